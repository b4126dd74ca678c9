/*
 * Turns a diehard 3DS status reply into a NetworkServiceError. The kind comes from
 * externalErrorKind on the response, the trigger is always diehard, and the message lists status,
 * code, 3DS status and description, with N/A printed for each of the last three that is null.
 */
package com.yandex.xplat.yandex.pay.diehard

import com.yandex.xplat.yandex.pay.DiehardStatus3dsResponse
import com.yandex.xplat.yandex.pay.ExternalErrorTrigger
import com.yandex.xplat.yandex.pay.NetworkServiceError
import com.yandex.xplat.yandex.pay.externalErrorKind

internal class DiehardBackendApiError(
    private val response: DiehardStatus3dsResponse
) : NetworkServiceError(
    externalErrorKind(response),
    ExternalErrorTrigger.diehard,
    null,
    "Diehard Error: status - ${response.status}, code - ${response.statusCode ?: "N/A"}, status_3ds - ${response.status3ds ?: "N/A"}, description - ${response.statusDesc ?: "N/A"}"
)
