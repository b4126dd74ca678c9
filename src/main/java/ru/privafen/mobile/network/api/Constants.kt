/*
 * Network-layer constants, with the fallback error text read from application string resources.
 */
package ru.privafen.mobile.network.api

import ru.dalsania.privafen.R
import ru.privafen.mobile.network.NetworkMain

val UNKNOWN_ERROR_MSG: String = NetworkMain.application.getString(R.string.unknown_error)

const val ERROR_NEED_CONFIRAMATION = "err.need_confirmation"

const val ANOTHER_CITY_ID = 155
