/*
 * Presenter for the account-picker dialog: keeps the AccountItem rows, rebuilds them from the
 * identity token repository and pushes them to the optional LoginDialogView. authenticate marks
 * one row active and starts a cancellable seamless login whose SeamlessLoginCallback reports back
 * through removeAccountAndNotify, updateItemStates and addAccountFromResult. Deleting an account
 * removes it from the repository and the rows, then either asks the view to add an account when
 * none remain or redraws the list.
 */
package ru.telvolin.sso.view.bottomdialog.mvp

import ru.telvolin.sso.account.AccountModule
import ru.telvolin.sso.account.IdentityTokenRepository
import ru.telvolin.sso.data.SSOAccount
import ru.telvolin.sso.data.SSOSettings
import ru.telvolin.sso.data.ValidatorResult
import ru.telvolin.sso.network.AuthorizeRequestFactory
import ru.telvolin.sso.network.SsoTokenFetcher
import ru.telvolin.sso.usecases.CancellableRequestExecutor
import ru.telvolin.sso.usecases.seamless.SeamlessFilter
import ru.telvolin.sso.utils.SsoUtils

class LoginDialogPresenter(
    var view: LoginDialogView?,
    val settings: SSOSettings,
    private val tokenUrlSource: SsoTokenFetcher,
    private val isSeamlessDisabledUseCase: SeamlessFilter,
) {

    private var authUseCase: CancellableRequestExecutor? = null
    /**
     * The view receives this same list object, so later clear and removeAll calls change what it
     * already holds.
     */
    private val accountItems: MutableList<AccountItem> = mutableListOf()

    fun cancelAuth() {
        authUseCase?.cancel()
    }

    fun loadAccounts() {
        showAccounts(repository.accounts)
    }

    fun confirmDeleteAt(position: Int) {
        // An out-of-range position is ignored through getOrNull.
        accountItems.getOrNull(position)?.let { view?.confirmDelete(it.account) }
    }

    internal fun addAccountFromResult(result: ValidatorResult.Success, repository: IdentityTokenRepository) {
        val token = result.token
        val account = SSOAccount(token)
        // The SeamlessLoginCompletable finishes the login once the repository reports on the add.
        repository.addAccount(account, SeamlessLoginCompletable(token, account, this, result))
    }

    fun authenticate(account: SSOAccount) {
        if (authUseCase == null) {
            authUseCase = CancellableRequestExecutor(tokenUrlSource, null)
        }
        // Cancels any earlier request before starting one for this account.
        authUseCase?.cancel()
        // Marks only this row active and clears the loading and error flags on every row.
        updateItemStates(account, active = true)

        val request = SsoUtils.forRequest(settings, account.token)
            .apply { deviceId = repository.deviceId }

        // force the login prompt when seamless login is disabled for this account
        if (isSeamlessDisabledUseCase.accept(account, request.clientId)) {
            request.promptLogin()
        }

        if (authUseCase == null) {
            authUseCase = CancellableRequestExecutor(tokenUrlSource, null)
        }
        authUseCase?.open(request, SeamlessLoginCallback(this, account))
        AccountModule.requestUseCaseProvider().execute(AuthorizeRequestFactory.toAuthDetails(settings))
    }

    internal fun removeAccountAndNotify(account: SSOAccount) {
        repository.remove(account)
        accountItems.removeAll { it.account == account }
        view?.onRemoved(accountItems)
    }

    fun deleteAccount(account: SSOAccount) {
        repository.remove(account)
        accountItems.removeAll { it.account == account }
        view?.onRemoved(accountItems)
        val accounts = repository.accounts
        if (accounts.isEmpty()) {
            view?.addAccount()
            return
        }
        showAccounts(accounts)
    }

    fun showAccounts(list: List<SSOAccount>) {
        accountItems.clear()
        // Rows are matched to the current account by equality; when currentAccount is null, no row
        // is marked.
        accountItems.addAll(list.map { AccountItem(it, repository.currentAccount == it) })
        view?.updateList(accountItems)
    }

    /**
     * Read from AccountModule on every access; throws IllegalStateException when the module holds
     * no repository.
     */
    internal val repository: IdentityTokenRepository get() = AccountModule.identityTokenRepository
        ?: error("IdentityTokenRepository not initialized")

    internal fun updateItemStates(
        account: SSOAccount,
        active: Boolean = false,
        error: Boolean = false,
    ) {
        // Example with rows A and B: updateItemStates(A, error = true) leaves A with isError true
        // and isActive false, and B with all three flags false.
        accountItems.forEach {
            it.isActive = (it.account == account) && active
            it.isLoading = false
            it.isError = (it.account == account) && error
        }
        view?.updateList(accountItems)
    }
}
