/*
 * Platform names whose toString gives the lowercase wire value, such as "android".
 */
package com.yandex.xplat.yandex.pay

enum class ClientPlatform(private val value: String) {
    ANDROID("android");

    override fun toString(): String = value
}
