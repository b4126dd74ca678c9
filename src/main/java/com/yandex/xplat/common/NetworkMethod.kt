/*
 * HTTP methods whose toString gives the lowercase name, e.g. POST prints "post".
 */
package com.yandex.xplat.common

enum class NetworkMethod(private val value: String) {
    GET("get"),
    POST("post");

    override fun toString(): String {
        return this.value
    }
}
