package ru.telvolin.sso.data.deviceid

import android.content.Context
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import ru.telvolin.sso.account.AccountModule
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogCategory
import ru.telvolin.sso.utils.SsoUtils

/**
 * The SerializedName keys form the encoded JSON. Renaming a property leaves the format unchanged,
 * but changing a key stops earlier strings from decoding into that field.
 */
data class DeviceId(
    @SerializedName("uuid") val uuid: String,
    @SerializedName("platform") val platform: String,
    @SerializedName("vendor") val vendor: String,
    @SerializedName("model") val model: String,
    @SerializedName("name") val name: String,
    @SerializedName("ip") val ipAddress: String,
    @SerializedName("timezone") val timeZone: String,
    @SerializedName("locale") val language: String,
    @SerializedName("useragent") val useragent: String = "",
    @SerializedName("version") var version: String? = "",
    @SerializedName("screenSize") var screen: String?,
    @SerializedName("systemVersion") var osVersion: String?,
) {

    /**
     * Base64 of the Gson JSON. decode reverses it.
     */
    fun encode(): String {
        val json: String = Gson().toJson(this)
        return SsoUtils.base64Encode(json)
    }

    companion object {

        fun fromContext(context: Context): DeviceId = DeviceIdGenerator.generate(context)

        /**
         * Returns null without logging for an empty string. Returns null with a logged error when
         * base64 or JSON parsing fails.
         */
        fun decode(data: String): DeviceId? {
            if (data.isEmpty()) {
                return null
            }

            try {
                val jsonString = SsoUtils.base64Decode(data)
                // Gson builds the object without running the constructor. Default values are
                // therefore not applied, and absent keys leave even non-null properties null.
                val devId: DeviceId? = Gson().fromJson(jsonString, DeviceId::class.java)
                return devId
            } catch (ex: Exception) {
                AccountModule.getLogger()?.log(SSOLog.Error("Can't decode base64", SSOLogCategory.SYSTEM, ex))
                return null
            }
        }

        /**
         * Keeps every field, uuid included, and replaces only version.
         */
        internal fun upgrade(oldDeviceId: DeviceId): DeviceId = DeviceIdGenerator.migrate(oldDeviceId)

    }

    /**
     * Internal DeviceId builder
     * @property uuid device uuid
     * @property platform device platform - OS
     * @property vendor device hardware vendor info
     * @property model device hardware model info
     * @property name device name
     * @property ipAddress device ip
     * @property timeZone device timezone
     * @property language device language
     * @property useragent device useragent
     * @property screen device screen
     * @property osVersion device OS version
     */
    class Builder {

        /**
         * Every field starts as an empty string, so build never passes null, even for the nullable
         * screen and osVersion.
         */
        private var uuid: String = ""
        private var platform: String = ""
        private var vendor: String = ""
        private var model: String = ""
        private var name: String = ""
        private var ipAddress: String = ""
        private var timeZone: String = ""
        private var language: String = ""
        private var useragent: String = ""
        private var version: String = ""
        private var screen: String = ""
        private var osVersion: String = ""

        /**
         * Set device uuid
         * @param uuid device uuid
         */
        fun setUuid(uuid: String) {
            this.uuid = uuid
        }

        /**
         * Set Android platform type
         */
        fun setAndroidPlatform() {
            this.platform = "Android"
        }

        /**
         * Set device vendor info
         * @param vendor device vendor info
         */
        fun setVendor(vendor: String) {
            this.vendor = vendor
        }

        /**
         * Set device model info
         * @param model device model info
         */
        fun setModel(model: String) {
            this.model = model
        }

        /**
         * Set device name
         * @param name device name
         */
        fun setName(name: String) {
            this.name = name
        }

        /**
         * Set device ip address
         * @param ipAddress device ip address
         */
        fun setIpAddress(ipAddress: String) {
            this.ipAddress = ipAddress
        }

        /**
         * Set device timezone
         * @param timeZone device timezone info
         */
        fun setTimeZone(timeZone: String) {
            this.timeZone = timeZone
        }

        /**
         * Set device preferred language
         * @param language device preferred language
         */
        fun setLanguage(language: String) {
            this.language = language
        }

        /**
         * Set device useragent
         * @param useragent device useragent
         */
        fun setUseragent(useragent: String) {
            this.useragent = useragent
        }

        /**
         * Set device screen
         * @param screen device screen
         */
        fun setScreen2(screen: String) {
            this.screen = screen
        }

        /**
         * Set device OS version
         * @param osVersion device OS version
         */
        fun setOsVersion2(osVersion: String) {
            this.osVersion = osVersion
        }

        /**
         * This is the same literal that DeviceIdGenerator.migrate writes. Keep the two in step.
         */
        fun setDefaultVersion() {
            this.version = "5.3.0"
        }

        fun build(): DeviceId = DeviceId(
            uuid,
            platform,
            vendor,
            model,
            name,
            ipAddress,
            timeZone,
            language,
            useragent,
            version,
            screen,
            osVersion,
        )

        companion object{
            // Accepts the value without storing it
            fun checkParam(param: String) {
            }
        }

    }

}
