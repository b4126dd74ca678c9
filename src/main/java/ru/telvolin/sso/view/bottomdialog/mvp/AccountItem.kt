/*
 * Holds one account row's display state: a fixed account and current flag, plus active, loading
 * and error flags that the presenter rewrites.
 */
package ru.telvolin.sso.view.bottomdialog.mvp

import ru.telvolin.sso.data.SSOAccount

class AccountItem(
    val account: SSOAccount,
    var isActive: Boolean,
    var isLoading: Boolean,
    val current: Boolean,
    var isError: Boolean
) {
    constructor(account: SSOAccount, isCurrent: Boolean) : this(
        account = account,
        isActive = false,
        isLoading = false,
        current = isCurrent,
        isError = false
    )
}
