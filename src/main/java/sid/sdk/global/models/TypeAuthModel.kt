package sid.sdk.global.models

/**
 * How a login was started; type is the value sent as auth_type.
 */
enum class TypeAuthModel(val type: String) {
    APP_2_APP("APP_2_APP"),
    APP_2_WEB("APP_2_WEB"),
    OIDC_2_APP("OIDC_2_APP"),
}
