/*
 * Login button handler. It tracks a Click analytics event built from the view model's config and
 * settings and the button name. Only then does it start app-to-app login with the stored Uri and
 * dismiss the dialog.
 */
package org.koin.generated.DefaultKy

import android.net.Uri
import sid.sdk.init.SID

class LoginClickLambda(
	val fragment: LoginDialogFragment,
	val buttonName: String,
	val uri: Uri,
) : () -> Unit {

	override operator fun invoke() {
		val code = LoginDialogFragment.code
		val viewModel = fragment.viewModel
		// report the button click before starting the app-to-app login
		val requestId = (viewModel.config as AuthConfig).requestId()
		val context = AnalyticsContext.current()
		val clientName = (viewModel.settings as AuthSettings).clientName
		val source = (viewModel.config as AuthConfig).source
		val event = AnalyticsEvent("Click", source, clientName, context, requestId, buttonName)
		viewModel.analytics.track(event)
		SID.Login.loginApp2App(fragment.requireActivity(), uri)
		fragment.dismiss()
	}
}
