package sid.sdk.auth.model

/**
 * Result of a Sber ID login redirect. isSuccess stays null until a redirect was read; on success
 * state, nonce and authCode are set, otherwise errorDescription and errorCode.
 */
data class SIDResultModel(
    var isSuccess: Boolean? = null,
    var state: String? = null,
    var nonce: String? = null,
    var authCode: String? = null,
    var errorDescription: String? = null,
    var errorCode: String? = null,
)
