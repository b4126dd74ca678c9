/*
 * Error type for polling failures, carrying just a message through YSError.
 */
package com.yandex.xplat.yandex.pay.polling

import com.yandex.xplat.common.YSError

class PollingError(message: String): YSError(message)
