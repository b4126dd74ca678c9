/*
 * Turns an auth callback Uri into a SIDResultModel by checking it against values kept in
 * AuthRamStorage. On success it fills the model, reports analytics and updates token storage. On
 * failure it picks an error description and reports it. Both paths clear the stored state at the
 * end.
 */
package org.koin.generated.DefaultKy

import android.net.Uri
import java.util.Calendar
import sid.sdk.auth.model.SIDResultModel

internal class AuthResultHandler(
    private val ramStorage: AuthRamStorage,
    private val analytic: AuthAnalytics
) : SidAuthSuccessChecker {
    /**
     * Built on first use only, which happens only on the success path; SYNCHRONIZED keeps a single
     * instance across threads.
     */
    private val lazyStorage = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ResolveDependencyLambda5())

    override fun parseResult(uri: Uri): SIDResultModel {
        val result = SIDResultModel()
        val state = uri.getQueryParameter("state")
        val nonce = ramStorage.nonce
        val authType = ramStorage.authType

        // Success needs a code parameter and a state equal to the stored one, so a right state
        // without a code still fails.
        result.isSuccess = hasAuthCode(uri) && ramStorage.state == state

        if (result.isSuccess == true) {
            result.state = state
            result.nonce = nonce
            result.authCode = uri.getQueryParameter("code")
            lazyStorage.value.updateAppTokenCallInformation()
            analytic.reportDefaultAuth()

            val token = uri.getQueryParameter("app_token")

            // The token is saved only when the callback carries app_token; a missing one leaves
            // stored tokens untouched.
            if (token != null) {
                lazyStorage.value.saveAppToken(token, authType)
            }
            lazyStorage.value.trackAuthUid()
            ramStorage.timestamp = Calendar.getInstance().timeInMillis
        } else {
            result.errorDescription = when {
                // An absent error parameter and the text "null" both skip this
                // branch.
                (uri.getQueryParameter("error") ?: "null") != "null" -> uri.getQueryParameter("error")
                // Reached only when there is no usable error parameter; a state mismatch is then
                // named before falling back to internal_error.
                ramStorage.state != uri.getQueryParameter("state") -> "invalid_state"
                else -> "internal_error"
            }
            result.errorCode = uri.getQueryParameter("error_code")
            // A null errorCode skips "_" but still prints as "null", so code "401" gives
            // "401_invalid_state" and no code gives "nullinvalid_state".
            analytic.reportAuthResult(result.errorCode?.plus("_") + result.errorDescription)
        }

        // Runs after both branches have compared ramStorage.state, so the comparisons above must
        // stay before it.
        ramStorage.clearState()

        return result
    }

    companion object {
        /**
         * True for any present code, even an empty one.
         */
        internal fun hasAuthCode(uri: Uri) = uri.getQueryParameter("code") != null
    }
}
