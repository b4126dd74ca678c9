/*
 * Reports whether any account from AccountUseCase has the same msisdn as the account built from
 * the given token; an empty list gives false.
 */
package ru.telvolin.sso.usecases

import ru.telvolin.sso.data.SSOAccount

class AccountMatcher(val accountUseCase: AccountUseCase) : AccountValidator {

    override fun containsAccount(token: String): Boolean {
        val msisdn = SSOAccount(token).msisdn
        val accounts = accountUseCase.getAccounts()
        if (accounts.isEmpty()) return false
        for (account in accounts) {
            if (account.msisdn == msisdn) return true
        }
        return false
    }

}
