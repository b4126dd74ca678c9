/*
 * Rejected-login event for the seamless flow, with the same name as EventLoginError:
 * avtorizaciya-rejected-login. It uses ssoEventLabel error_seamless_authorize and a category fixed
 * to SEAMLESS. Its parameters put state before headers, unlike EventLoginError, which matters when
 * arguments are passed by position.
 */
package ru.telvolin.sso.metrica

import ru.telvolin.sso.account.AccountModule
import ru.telvolin.sso.logger.SSOLogCategory

internal class EventSeamlessLoginError(
    details: String?,
    referer: String? = null,
    state: String? = null,
    headers: String? = null,
) : SSOCommonEvent(
    eventAction = "rejected",
    eventLabel = "login",
    details = details,
    referer = referer,
    headers = headers,
    ssoEventLabel = "error_seamless_authorize",
    state = state,
    deviceId = AccountModule.getSettings().deviceId,
    category = SSOLogCategory.SEAMLESS,
    actionGroup = "non_interactions"
)
