/*
 * Errors for card binding, each with a message and a code from CardBindingServiceErrorCode, built
 * through companion factories. The challenge, redirect and undefined status errors embed the check
 * response as text produced by describeResponse, so logs show the service status and description.
 * Only cancelled is public; the rest are internal.
 */
package com.yandex.xplat.yandex.pay

import com.yandex.xplat.common.YSError

open class CardBindingServiceError(
    message: String,
    val code: CardBindingServiceErrorCode
): YSError(message) {

    companion object {
        fun cancelled(): CardBindingServiceError {
            return CardBindingServiceError(
                message = "Card binding operation cancelled",
                code = CardBindingServiceErrorCode.cancelled
            )
        }

        /**
         * The error may be of any type: a YSError contributes its message, anything else its
         * toString, and the result is quoted in the text.
         */
        internal fun challengeHandlingFailure(response: CheckBindingPaymentResponse, error: Any): CardBindingServiceError {
            return CardBindingServiceError(
                message = "Failed to handle 3ds challenge for response: ${describeResponse(response)}, " +
                        "error: \"${if (error is YSError) error.message else error.toString()}\"",
                code = CardBindingServiceErrorCode.challengeHandlingError)
        }

        /**
         * The redirect URL is quoted as it is, so a null shows as "null" in the message.
         */
        internal fun invalidRedirectUrlError(response: CheckBindingPaymentResponse): CardBindingServiceError {
            return CardBindingServiceError(
                message = "Invalid redirectUrl \"${response.redirectUrl}\" in response: ${describeResponse(response)}",
                code = CardBindingServiceErrorCode.challengeInvalidRedirectUrl)
        }

        internal fun emptyOAuthTokenError(): CardBindingServiceError {
            return CardBindingServiceError(
                message = "Unable to bind a new card: OAuth token is empty.",
                code = CardBindingServiceErrorCode.emptyOAuthToken)
        }

        /**
         * For status "failed" and a null description this gives "<DiehardResponse: status -
         * failed, desc - null>".
         */
        internal fun describeResponse(response: DiehardResponse): String = "<DiehardResponse: " +
                        "status - ${response.status}, " +
                        "desc - ${response.statusDesc ?: "null"}>"

        /**
         * Used when the payment status matches none of the expected values, so the raw status and
         * description are kept in the message.
         */
        internal fun undefinedStatusError(response: CheckBindingPaymentResponse): CardBindingServiceError {
            return CardBindingServiceError(
                message = "Undefined binding payment status: ${describeResponse(response)}",
                code = CardBindingServiceErrorCode.undefinedStatus
            )
        }
    }
}
