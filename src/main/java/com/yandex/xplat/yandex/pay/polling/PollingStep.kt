/*
 * Polling outcomes, RETRY or DONE, each rendering as its lowercase string.
 */
package com.yandex.xplat.yandex.pay.polling

enum class PollingStep(private val value: String) {
    RETRY("retry"),
    DONE("done");

    override fun toString(): String {
        return this.value
    }
}
