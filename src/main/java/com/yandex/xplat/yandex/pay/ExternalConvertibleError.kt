/*
 * Error that records its kind, trigger, and optional numeric code and status with a message.
 */
package com.yandex.xplat.yandex.pay

import com.yandex.xplat.common.YSError

open class ExternalConvertibleError(
    val kind: ExternalErrorKind,
    val trigger: ExternalErrorTrigger,
    val code: Int?,
    val status: String?,
    message: String
): YSError(message)
