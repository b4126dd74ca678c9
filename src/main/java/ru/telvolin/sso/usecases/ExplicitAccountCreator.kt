/*
 * Registers the SSO account from SsoConstants directly with Android's AccountManager, with no
 * password and an empty user-data bundle.
 */
package ru.telvolin.sso.usecases

import android.accounts.AccountManager
import androidx.core.os.bundleOf
import ru.telvolin.sso.network.SsoConstants

class ExplicitAccountCreator(
    private val am: AccountManager
) : AccountCreator {

    override fun addAccount() {
        am.addAccountExplicitly(
            SsoConstants.getSsoAccount(),
            null,
            bundleOf()
        )
    }
}
