/*
 * Picks the AccountManager2 implementation that backs SSO data. If the system AccountManager holds
 * an account named "MTC" (any case), a local wrapper over the system AccountManager is used.
 * Otherwise the master-app use case runs, and the search is timed with Tracer and logged. A
 * provider-backed remote manager is built for the found package, or a no-op stub is used when
 * nothing is found.
 */
package ru.telvolin.sso.account.manager

import android.accounts.AccountManager
import android.content.Context
import ru.telvolin.sso.account.AccountModule
import ru.telvolin.sso.logger.Tracer
import ru.telvolin.sso.usecases.GetSSOMasterAppUseCase

class AccountManagerFactoryImpl(
    private val context: Context,
    private val am: AccountManager,
    private val getSSOMasterAppUseCase: GetSSOMasterAppUseCase
): AccountManagerFactory {

    override fun createAccountManager(): AccountManager2 {
        return when {
            hasMtcAccount() -> {
                // Wraps a fresh AccountManager.get(context) rather than the injected am, which is
                // only used for the presence check.
                AccountManagerLocal(AccountManager.get(context))
            }
            else -> {
                Tracer.start("FIND_SSO")
                val info = getSSOMasterAppUseCase.invoke()
                AccountModule.sdkLogger().d(
                    tag = "search_master_app",
                    message = "Search time to find sdk sso: ${
                        Tracer.end(
                            "FIND_SSO",
                            true
                        )
                    } millis, is found: ${info != null}"
                )
                if (info != null) {
                    RemoteAccountManager(context, info.packageName)
                } else {
                    AccountManagerStub()
                }
            }
        }
    }

    fun hasMtcAccount(): Boolean {
        // Any failure while listing accounts, such as a SecurityException, counts as no account,
        // which sends creation down the remote or stub path.
        return try {
            am.accounts.any { account ->
                account.name.equals("MTC", ignoreCase = true)
            }
        } catch (_: Throwable) {
            false
        }
    }
}
