// Stand-in for the VK SDK (com.vk:android-sdk-core / -api are not served here): a call of a VK API method; the JSON answer is handed back as it is.
package com.vk.api.sdk.requests

open class VKRequest<T>(var method: String, var requestApiVersion: String? = null) {
    val params = LinkedHashMap<String, String>()

    fun addParam(name: String, value: String?): VKRequest<T> {
        if (value != null) params[name] = value
        return this
    }
}
