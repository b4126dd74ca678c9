/*
 * Rejected-login event for the web view flow, named avtorizaciya-rejected-login and tagged with
 * ssoEventLabel error_webview_authorize. The device id is read from AccountModule settings at
 * construction, and referer, headers, state and category default to null.
 */
package ru.telvolin.sso.metrica

import ru.telvolin.sso.account.AccountModule
import ru.telvolin.sso.logger.SSOLogCategory

class EventLoginError(
    details: String?,
    referer: String? = null,
    headers: String? = null,
    state: String? = null,
    category: SSOLogCategory? = null
) : SSOCommonEvent(
    eventAction = "rejected",
    eventLabel = "login",
    details = details,
    referer = referer,
    headers = headers,
    ssoEventLabel = "error_webview_authorize",
    state = state,
    deviceId = AccountModule.getSettings().deviceId,
    category = category,
    actionGroup = "non_interactions"
)
