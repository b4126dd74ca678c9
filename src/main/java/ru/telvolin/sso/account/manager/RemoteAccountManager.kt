/*
 * Stores user data in another app's content provider, whose base URI ProviderUris derives from the
 * package name. Each key becomes a path segment under that base. Reads query it and take column 0
 * of the first row, while writes insert ContentValues with a single "value" column. Exceptions are
 * logged and swallowed.
 */
package ru.telvolin.sso.account.manager

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import ru.telvolin.sso.account.AccountModule
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogCategory
import ru.telvolin.sso.provider.ProviderUris

class RemoteAccountManager(
    private val context: Context,
    packageName: String,
) : AccountManager2 {

    private val baseUri = ProviderUris.uriFor(packageName)

    override fun getUserData(key: String): String? {
        try {
            // The key is appended as-is after a slash, so a key "token" reads from "<base>/token".
            val uri = Uri.parse("$baseUri/$key")
            val cursor = context.contentResolver.query(
                uri,
                null,
                null,
                null,
                null
            )
            // A null cursor gives null. An empty cursor makes getString fail, and the catch below
            // also turns that into null. use closes the cursor in every case.
            return cursor?.use {
                it.moveToFirst()
                it.getString(0)
            }
        } catch (exception: Exception) {
            AccountModule.logger()?.log(
                SSOLog.Error(
                    "Can't fetch data from content provider",
                    SSOLogCategory.ACCOUNT_MANAGER,
                    exception
                )
            )
            return null
        }
    }

    override fun setUserData(key: String, value: String?) {
        val uri = Uri.parse("$baseUri/$key")
        val cv = ContentValues().apply {
            // The provider is expected to read the stored value from the "value" column. A null
            // value is put as an explicit null.
            put("value", value)
        }
        try {
            context.contentResolver.insert(uri, cv)
        } catch (exception: Exception) {
            AccountModule.logger()?.log(
                SSOLog.Error(
                    "[SSOAccountManagerRemote] Can't setUserData to content provider",
                    SSOLogCategory.ACCOUNT_MANAGER,
                    exception
                )
            )
        }
    }
}
