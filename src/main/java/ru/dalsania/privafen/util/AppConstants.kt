package ru.dalsania.privafen.util

import ru.dalsania.privafen.R
import ru.dalsania.privafen.data.remote_confige.FirebaseRemoteConfigRepositoryImpl
import ru.dalsania.privafen.di.PrivafenApp

/**
 * Read once, on first access, so PrivafenApp.instance must already be set and later locale changes
 * are not picked up.
 */
val errorTitle: String = PrivafenApp.instance.getString(R.string.error_title)

fun getMerchantId2(): String {
    val repository = FirebaseRemoteConfigRepositoryImpl()
    return repository.merchantId
}
