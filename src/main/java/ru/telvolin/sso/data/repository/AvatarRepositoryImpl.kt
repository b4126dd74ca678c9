/*
 * Keeps avatar URLs keyed by msisdn in an in-memory map, read from AccountManager2 as one JSON
 * string on first use and written back whole by flush. saveToken edits only the map, so changes
 * reach storage only after flush.
 */
package ru.telvolin.sso.data.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import ru.telvolin.sso.account.AccountModule
import ru.telvolin.sso.account.manager.AccountManager2
import ru.telvolin.sso.data.SSOAccount
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogCategory

/**
 * Реализация репозитория аватарок [AccountRepository] с ленивой подгрузкой в поле
 *
 * @property accountStorage [AccountManager2]
 */
class AvatarRepositoryImpl(private val accountStorage: AccountManager2) : AccountRepository {

  /**
   * Lazy: the first read or write triggers loadAvatars. A missing or unparsable stored value
   * yields an empty map.
   */
  private val avatarCache: HashMap<String, String> by lazy { loadAvatars(accountStorage) }

  override fun flush() {
    try {
      val json = Gson().toJson(avatarCache)
      accountStorage.putValue("avatarListKey", json)
    } catch (e: Exception) {
      AccountModule.logger()?.log(SSOLog.Error("Error on save avatars to account manager", category = SSOLogCategory.SYSTEM, e))
    }
  }

  override fun getToken(account: SSOAccount): String? {
    // With no cached entry for the msisdn, the account's own avatarUrl is returned, which may be
    // null.
    return avatarCache[account.msisdn] ?: account.avatarUrl
  }

  override fun saveToken(msisdn: String, avatarUrl: String?) {
    // A null URL deletes the entry, so getToken falls back to the account's value.
    if (avatarUrl == null) {
      avatarCache.remove(msisdn)
    } else {
      avatarCache[msisdn] = avatarUrl
    }
  }

  private fun loadAvatars(accountStorage: AccountManager2): HashMap<String, String> {
    val data = accountStorage.getValue("avatarListKey") ?: return HashMap()
    return try {
      val type = AvatarMapTypeToken().type
      Gson().fromJson(data, type)
    } catch (e: Exception) {
      AccountModule.logger()?.log(SSOLog.Error("Error on load avatars from account manager", category = SSOLogCategory.SYSTEM, e))
      HashMap()
    }
  }

  private class AvatarMapTypeToken : TypeToken<HashMap<String?, String?>?>()
}
