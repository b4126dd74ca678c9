package ru.telvolin.sso.logger

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

internal data class LogMessage(
    // Пользователь (MSISDN)
    @SerializedName("user_id")
    val userId: String? = null,
    // Тип сообщения
    @SerializedName("event")
    val event: String,
    // Подтип сообщения
    @SerializedName("type")
    val type: String,
    @SerializedName("realm")
    val realm: String?,
    // Идентификатор клиента (имя пакета приложения)
    @SerializedName("client_id")
    val clientId: String,
    // Дополнительные данные
    @SerializedName("details")
    val details: String? = null,
    // Тип аккаунта
    @SerializedName("token_type")
    val tokenType: String,
    // unixTimeMillis
    @SerializedName("timestamp")
    val timestamp: Long = System.currentTimeMillis(),
    // Идентификатор устройства
    @SerializedName("device_id")
    val deviceId: String?,
    // Платформа
    @SerializedName("platform")
    val platform: String = "Android",
    // Время с начала события, мс
    @SerializedName("elapsed_time")
    val elapsedTime: Long? = null,
    // Источник сессии
    @SerializedName("referer")
    val referer: String? = null,
    @SerializedName("headers")
    val headers: String? = null,
    @SerializedName("state")
    val state: String? = null,
    // Тип SDK, с помощью которого осуществляется логирование
    @SerializedName("sdk")
    val sdk: String = "sso",
    // Версия SDK, с помощью которого осуществляется логирование
    @SerializedName("sdk_version")
    val sdkVersion: String = "5.3.0",
    // Данные об устройстве (отладочная информация)
    @SerializedName("vpn")
    val vpn: Boolean? = null,
    @SerializedName("network_type")
    val networkType: String? = null,
    @SerializedName("os")
    val os: String? = null,
    @SerializedName("model")
    val model: String? = null,
    @SerializedName("brand")
    val brand: String? = null,
    @SerializedName("category")
    val category: String? = null
) {

    companion object {
        /**
         * One Gson instance is shared by every message rather than built per call.
         */
        private val gson: Gson = GsonBuilder().create()
    }

    /**
     * Serializes this whole message, including the default sdk, sdk_version and platform values.
     */
    fun toText(): String {
        return gson.toJson(this)
    }
}
