/*
 * Builds authorization errors raised inside the SDK when the Oauth or Uid value is missing. Both
 * factories share one message template and leave code and status null.
 */
package com.yandex.xplat.yandex.pay

internal open class MobileBackendInvalidAuthorizationError(message: String) :
    ExternalConvertibleError(kind = ExternalErrorKind.authorization, trigger = ExternalErrorTrigger.internal_sdk, code = null, status = null, message = message) {

    companion object {
        private val description = "Mobile backend invalid authorization error"
        /**
         * The field name appears quoted in the message, so createForUid reports that the "Uid"
         * field is missing and asks for both values.
         */
        private fun createForField(field: String) =
            MobileBackendInvalidAuthorizationError(
                "$description: \"$field\" field is missing. " +
                "Please, make sure that both \"Oauth\" & \"Uid\" values are provided."
            )
        fun createForOauth() = createForField("Oauth")
        fun createForUid() = createForField("Uid")
    }
}
