/*
 * invoke queues a signature download on the executor and returns at once. A successful, non-empty
 * result replaces the stored signatures. An empty result leaves the store untouched, and a failure
 * is only logged. The DAO passed in is used only through its SignStore type.
 */
package ru.telvolin.sso.usecases

import java.util.concurrent.ExecutorService

import ru.telvolin.sso.account.AccountModule
import ru.telvolin.sso.data.api.ApiService
import ru.telvolin.sso.data.local.SignDao
import ru.telvolin.sso.data.local.SignStore
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogCategory

internal class SignUpdateUseCase(
    private val sha256SignApi: ApiService,
    dataSource: SignDao,
    private val executor: ExecutorService
): ConfirmAction {

    /**
     * The DAO is held as a SignStore, so only clear and insertAll are used on it.
     */
    private val signStore: SignStore = dataSource

    override fun invoke() {
        executor.execute {
            downloadSigns()
        }
    }


    private fun downloadSigns() {
        // Both branches return Unit, and nothing is reported back to the caller of invoke.
        sha256SignApi.getSigns().fold(
            onSuccess = { list ->
                AccountModule.logger()?.log(
                    SSOLog.Debug(
                        msg = "[UpdateSignsUseCase] received ${list.size} records",
                        category = SSOLogCategory.WORKER
                    )
                )
                if (list.isNotEmpty()) {
                    // Clearing first makes this a full replacement, not a merge. Empty strings are
                    // then dropped: ["a", "", "b"] leaves exactly a and b, and a list of only
                    // empty strings leaves the store empty.
                    signStore.clear()
                    signStore.insertAll(list.filter { it.isNotEmpty() })
                    AccountModule.logger()?.log(
                        SSOLog.Debug(
                            msg = "[UpdateSignsUseCase] updated",
                            category = SSOLogCategory.WORKER
                        )
                    )
                }
            },
            onFailure = {
                AccountModule.logger()?.log(
                    SSOLog.Error(
                        msg = "[UpdateSignsUseCase] Error on download sign file: ${it.message}",
                        category = SSOLogCategory.WORKER,
                        throwable = it
                    )
                )
            }
        )
    }
}
