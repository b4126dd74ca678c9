/*
 * Conversion event for a successful login, named avtorizaciya-confirmed-uspeshnyi_besshovnyi_vhod.
 * The device id is read from AccountModule settings each time an instance is constructed.
 */
package ru.telvolin.sso.metrica

import ru.telvolin.sso.account.AccountModule
import ru.telvolin.sso.logger.SSOLogCategory

class EventLoginAccountSuccess(
    details: String?,
    state: String?,
    category: SSOLogCategory?
) : SSOCommonEvent(
    eventAction = "confirmed",
    eventLabel = "uspeshnyi_besshovnyi_vhod",
    details = details,
    state = state,
    deviceId = AccountModule.getSettings().deviceId,
    category = category,
    actionGroup = "conversions"
)
