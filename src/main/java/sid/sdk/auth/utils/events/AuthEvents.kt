/*
 * Defines the closed set of authentication events, each a SIDEvents, so handlers can match them
 * exhaustively. ReLoginStatus carries a result together with a callback the receiver invokes to
 * decide whether to continue to the web.
 */
package sid.sdk.auth.utils.events

import kotlin.e_2
import sid.sdk.auth.model.SIDResultModel
import sid.sdk.global.utils.events.SIDEvents

internal sealed interface AuthEvents : SIDEvents {

    data class ReLoginStatus(
        val result: SIDResultModel,
        val continueAppToWeb: (continueToWeb: Boolean) -> Unit,
    ) : AuthEvents

    data object ReLoginStatusReject : AuthEvents

    data object ReLoginIsLite : AuthEvents

    data object WebAuthReject : AuthEvents

    /**
     * Both fields have defaults, so the event can report a failing link, a missing URI, or
     * neither.
     */
    data class WebViewError(
        val errorLink: String? = null,
        val uriIsNull: Boolean = false,
    ) : AuthEvents

    @e_2
    data object WebViewReject : AuthEvents
}
