/*
 * Adapts keystore-backed string encryption to SSOCipher. decrypt turns any Exception into a null
 * result and logs the error only when a logger is set. Callers such as StorageImpl therefore treat
 * an unreadable value as absent. encrypt has no catch, so its failures reach the caller.
 */
package ru.telvolin.sso.data

import ru.telvolin.sso.account.AccountModule
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogCategory
import ru.telvolin.sso.utils.decrypt as keystoreDecrypt
import ru.telvolin.sso.utils.encrypt as keystoreEncrypt

internal class SSOCipherImpl : SSOCipher {

    override fun decrypt(cipherText: String): String? {
        return try {
            cipherText.keystoreDecrypt()
        } catch (e: Exception) {
            AccountModule.getLogger()?.log(
                SSOLog.Error(
                    message = "[SSOCipher] Error on decrypt cipher text: ${e.message}",
                    category = SSOLogCategory.SYSTEM,
                    throwable = e
                )
            )
            null
        }
    }

    override fun encrypt(text: String): String {
        return text.keystoreEncrypt()
    }
}
