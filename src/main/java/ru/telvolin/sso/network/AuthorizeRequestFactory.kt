package ru.telvolin.sso.network

import ru.telvolin.sso.data.SSOSettings

/**
 * Copies clientId and state from the settings into a new AuthorizeStart.
 */
internal fun SSOSettings.toAuthDetails() = AuthorizeStart(
    clientId = clientId,
    state = state
)
