/*
 * Developer settings screen that shows the current user id, API base URLs, access token and device
 * UUID, and edits flags in DeveloperPreferences. Checkbox states are loaded from the preferences
 * before any change listener is attached, so the initial setChecked calls neither write back nor
 * restart. Toggling the dev or preprod server saves the flag and calls
 * DeveloperApiDialog.restartApp. The prod-is-debug flag is only saved.
 */
package ru.dalsania.privafen.ui.main.developer

import android.content.Intent
import android.os.Bundle

import app.developer.dialog.DeveloperApiDialog
import app.di2.ApiEndpoints
import app.ui.common.showIfNotShown
import app.profile.UserSession
import ru.privafen.ui.isVisible
import app.theme.setVisibleIf

import ui.binding.DeveloperBinding as ActivityDeveloperBinding
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.network.services.account.AccountService
import ru.privafen.common.api.ui.base.activity.BaseActivity

class DeveloperActivity : BaseActivity<ActivityDeveloperBinding>(ActivityDeveloperBinding::inflate) {

    override fun onViewCreated(savedInstanceState: Bundle?) {
        binding.tvUserId.text = "UserId = ${UserSession().getUserId()}"
        binding.cbDevIsProd.isChecked = DeveloperPreferences.isProdIsDebug
        binding.cbConnectToDev.isChecked = DeveloperPreferences.isConnectToDev
        binding.cbConnectToPreprod.isChecked = DeveloperPreferences.isConnectToPreprod
        binding.tvCurentApiValue.text = ApiEndpoints.baseUrl
        binding.tvCurentApiIDValue.text = ApiEndpoints.baseIdUrl
        binding.tvCurentAccessTokenValue.text = AccountService.getUserToken()
        // The URL-change rows are shown only when connected to dev. This is decided once here, so
        // a toggle takes effect in the UI only after the screen is rebuilt.
        binding.llApiChange.setVisibleIf(DeveloperPreferences.isConnectToDev)
        binding.llApiIDChange.setVisibleIf(DeveloperPreferences.isConnectToDev)
        // A custom UUID, when set, takes precedence over the app's device UUID.
        binding.tvCurentUuidValue.text =
            DeveloperPreferences.customUuid ?: PrivafenApp.galvenorDeviceUuid

        binding.llApiChange.setOnClickListener {
            // Each settings row opens DeveloperApiDialog with its own numeric argument: 1 and 4
            // for the two URLs, 2 for the UUID and 3 for the token.
            DeveloperApiDialog.newInstance(1)
                .showIfNotShown(supportFragmentManager, null)
        }

        binding.llApiIDChange.setOnClickListener {
            DeveloperApiDialog.newInstance(4)
                .showIfNotShown(supportFragmentManager, null)
        }

        binding.llNetworkLogs.setOnClickListener {
            startActivity(Intent(this, DeveloperNetworkLogs::class.java))
        }

        // The row is forced visible, so the following isVisible check always passes and the
        // listener is attached.
        binding.llDevIsProd.setVisibleIf(true)
        if (binding.llDevIsProd.isVisible) {
            binding.cbDevIsProd.setOnCheckedChangeListener { _, b ->
                DeveloperPreferences.isProdIsDebug = b
            }
        }
        binding.llConnectToDev.setVisibleIf(true)
        if (binding.llConnectToDev.isVisible) {
            binding.cbConnectToDev.setOnCheckedChangeListener { _, b ->
                DeveloperPreferences.isConnectToDev = b
                // Unlike prodIsDebug, changing the server choice calls DeveloperApiDialog.restartApp.
                DeveloperApiDialog.restartApp(this)
            }
        }

        binding.llUuidChange.setOnClickListener {
            DeveloperApiDialog.newInstance(2)
                .showIfNotShown(supportFragmentManager, null)
        }
        binding.llAccessToken.setOnClickListener {
            DeveloperApiDialog.newInstance(3)
                .showIfNotShown(supportFragmentManager, null)
        }
        // The preprod listener is attached unconditionally, with no visibility check like the
        // other two flags have.
        binding.cbConnectToPreprod.setOnCheckedChangeListener { _, b ->
            DeveloperPreferences.isConnectToPreprod = b
            DeveloperApiDialog.restartApp(this)
        }
    }
}
