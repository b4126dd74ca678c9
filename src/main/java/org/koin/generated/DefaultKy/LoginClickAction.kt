/*
 * Click handler for a login bottom sheet. It sends a Click auth event tagged with the button name,
 * stand, session, app version and partner. It then starts phone login with the given Uri and
 * dismisses the sheet.
 */
package org.koin.generated.DefaultKy

import android.net.Uri
import sid.sdk.init.SID

class LoginClickAction(
    private val bottomSheet: LoginBottomSheet,
    private val button: String,
    private val url: Uri
) : () -> Unit {

    override fun invoke() {
        with(bottomSheet.uiState.value) {
            clickInteractor.sendAuthEvent(
                SerializedTypeH(
                    event_type = "Click",
                    stand = (stand as StandStorage).getOidcStand(),
                    session_id = (authState as AuthStateHolder).sessionId,
                    app_version = AppInfo.appVersion,
                    partner_id = (stand as StandStorage).partnerId,
                    element = button
                )
            )
            SID.Login.loginWhitTelephone(bottomSheet.requireActivity(),url)
        }
        bottomSheet.dismiss()
    }
}
