/*
 * Decides which SSO accounts may be added to storage and which are listed from it. The rules are a
 * fixed set of known type strings, the per-type flags in SSOAccountConfig and an optional operator
 * whitelist. addAccount parses the token into an SSOAccount and throws on the first rule it
 * breaks; otherwise it stores the account, then calls saveToken and flush on the repository.
 * getAccounts applies the same rules as filters over everything in storage, so accounts stored
 * under looser settings are hidden rather than deleted. remove and removeByMsisdn hand straight to
 * storage.
 */
package ru.telvolin.sso.usecases

import ru.telvolin.sso.account.SSOAccountConfig
import ru.telvolin.sso.account.storage.AccountStorage
import ru.telvolin.sso.data.SSOAccount
import ru.telvolin.sso.data.UnsupportedNumberTypeException
import ru.telvolin.sso.data.UnsupportedOperatorException
import ru.telvolin.sso.data.repository.AccountRepository

internal class AccountManager3(
    private val accountStorage: AccountStorage,
    private val config: SSOAccountConfig,
    private val avatarRepository: AccountRepository,
) : AccountManager2 {

    companion object {
        /**
         * Matching is case-insensitive. A type outside this set makes addAccount throw and makes
         * getAccounts drop the account. No config flag here mentions "mobile" or "iot".
         */
        private val SUPPORTED_TYPES = setOf(
            "fix",
            "lbsv",
            "mgts",
            "virtual",
            "mobile",
            "mrmsk",
            "email",
            "cis",
            "iot"
        )
    }

    /**
     * Read once when the manager is built. An empty array lets any operator through; otherwise
     * only an operator equal to "mMTS" passes, in both addAccount and getAccounts.
     */
    private val allowedOperators = if (config.isOnlyMtsAccountAllowed) arrayOf("mMTS") else arrayOf()

    @Throws(UnsupportedNumberTypeException::class, UnsupportedOperatorException::class)
    override fun addAccount(newToken: String) {
        val sso = SSOAccount(newToken)
        if (allowedOperators.isNotEmpty()) {
            if (!allowedOperators.contains(sso.operator)) {
                throw UnsupportedOperatorException
            }
        }
        // forEach is inline, so the return below exits addAccount itself. No two entries are equal
        // ignoring case, so at most one iteration runs the checks; with no match, control reaches
        // the final throw.
        SUPPORTED_TYPES.forEach { type ->
            if (type.equals(sso.type, ignoreCase = true)) {
                // The checks run in this order and the first failing one sets the message; for
                // example, a virtual account with virtual numbers disallowed always reports
                // 'VIRTUAL'.
                if (!config.isVirtualNumberAllowed && sso.isVirtualType) {
                    throw UnsupportedNumberTypeException("Number type 'VIRTUAL' is not supported")
                }
                if (!config.isFixedNumbersAllowed && sso.isFixedType) {
                    throw UnsupportedNumberTypeException("Number type 'FIX' is not supported")
                }
                if (!config.isMrmskAllowed && sso.isMrmskType) {
                    throw UnsupportedNumberTypeException("Number type 'MRMSK' is not supported")
                }
                if (!config.isMgtsAllowed && sso.isMgtsType) {
                    throw UnsupportedNumberTypeException("Number type 'MGTS' is not supported")
                }
                if (!config.isLbsvAllowed && sso.isLbsvType) {
                    throw UnsupportedNumberTypeException("Number type 'LBSV' is not supported")
                }
                if (!config.isEmailAllowed && sso.isEmailType) {
                    throw UnsupportedNumberTypeException("Number type 'EMAIL' is not supported")
                }
                if (!config.isCISAllowed && sso.isCISType) {
                    throw UnsupportedNumberTypeException("Number type 'CIS' is not supported")
                }
                // Storage is written only after every check passes. saveToken gets null here,
                // where AvatarSyncUseCase2 passes the id token's picture, and flush follows it.
                accountStorage.add(sso)
                avatarRepository.saveToken(sso.msisdn, null)
                avatarRepository.flush()
                return
            }
        }
        throw UnsupportedNumberTypeException("Unknown number type '${sso.type}'")
    }

    /**
     * Each filter is independent, so their order does not change the result; a fresh ArrayList is
     * returned on every call.
     */
    override fun getAccounts(): ArrayList<SSOAccount> {
        var accounts = accountStorage.getAll()
            .filter { account -> SUPPORTED_TYPES.any { it.equals(account.type, true) } }
            .filter { account -> if (config.isVirtualNumberAllowed) true else account.isVirtualType.not() }
            .filter { account ->
                if (allowedOperators.isEmpty()) {
                    true
                } else {
                    allowedOperators.contains(account.operator)
                }
            }
            .filter { account -> if (config.isMgtsAllowed) true else account.isMgtsType.not() }
            .filter { account -> if (config.isLbsvAllowed) true else account.isLbsvType.not() }
            .filter { account -> if (config.isMrmskAllowed) true else account.isMrmskType.not() }
            .filter { account -> if (config.isFixedNumbersAllowed) true else account.isFixedType.not() }
            .filter { account -> if (config.isEmailAllowed) true else account.isEmailType.not() }
            .filter { account -> if (config.isCISAllowed) true else account.isCISType.not() }
        return ArrayList(accounts)
    }

    override fun remove(token: String) = accountStorage.remove(SSOAccount(token))

    override fun removeByMsisdn(msisdn: String) = accountStorage.removeByMsisdn(msisdn)
}
