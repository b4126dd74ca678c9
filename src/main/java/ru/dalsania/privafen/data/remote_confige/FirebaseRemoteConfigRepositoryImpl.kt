/*
 * Backs the remote config interface with the FirebaseRemoteConfig singleton. fetchData switches to
 * the IO dispatcher, applies builder-default settings and the bundled XML defaults, then starts a
 * fetch whose completion listener activates the new values and runs the callback. Property getters
 * read the singleton on every access instead of caching, so they reflect newly activated values
 * without re-creating this class. The parameter keys are kept in the companion object, and
 * cancelRecurentReason also parses a list-like string.
 */
package ru.dalsania.privafen.data.remote_confige

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

import ru.dalsania.privafen.R
import ru.privafen.analytics.api.AnalyticWrapper

import logging.Logger

class FirebaseRemoteConfigRepositoryImpl : FirebaseRemoteConfigRepository {

    /**
     * Returns as soon as the fetch has been started, not when it finishes. Callers that need fresh
     * values must wait for the callback.
     */
    override suspend fun fetchData(callback: (() -> Unit)?) {
        withContext(Dispatchers.IO) {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            val configSettings = FirebaseRemoteConfigSettings.Builder().build()
            remoteConfig.setConfigSettingsAsync(configSettings)
            remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
            fetchRemoteConfigParameters(FirebaseRemoteConfig.getInstance(), callback)
        }
    }

    override val cancelRecurentReason: List<String>
        get() {
            val reasons = FirebaseRemoteConfig.getInstance().getValue(CANCEL_RECURENT_REASON)
                .asString()
            // Strips brackets, splits on commas and drops empty pieces. For example, ["a","b"]
            // becomes "a" and "b" with their quotes, and an empty config string yields an empty
            // list. A comma inside a reason splits it into separate items.
            return reasons.replace("[", "")
                .replace("]", "")
                .split(",")
                .filter { it.isNotEmpty() }
                .map {
                    // Removes the first and last character of each item, which are the surrounding
                    // quotes in the example above.
                    it.substring(1, it.length - 1)
                }
        }

    override val helpWorkTime: String
        get() = FirebaseRemoteConfig.getInstance().getString(HELP_WORK_TIME)

    override val appIconMarchSalePeriod: String
        get() = FirebaseRemoteConfig.getInstance().getString(APP_ICON_MARCH_SALE_PERIOD)

    override val appIconNewYearPeriod: String
        get() = FirebaseRemoteConfig.getInstance().getString(APP_ICON_NEW_YEAR_PERIOD)

    override val appIconBlackFridayPeriod: String
        get() = FirebaseRemoteConfig.getInstance().getString(APP_ICON_BLACK_FRIDAY_PERIOD)

    override val minSupportedVersionCode: Long
        get() = FirebaseRemoteConfig.getInstance().getLong(MIN_SUPPORTED_VESION_CODE)

    override val recommendedVersionCode: Long
        get() = FirebaseRemoteConfig.getInstance().getLong(RECOMMENTED_VERSION_CODE)

    override val giftDeliveryPrice: Long
        get() = FirebaseRemoteConfig.getInstance().getLong(GIFT_DELIVIRY_PRICE)

    override val giftBoxPrice: Long
        get() = FirebaseRemoteConfig.getInstance().getLong(GIFT_BOX_PRICE)

    override val instagramAvailable: Boolean
        get() = FirebaseRemoteConfig.getInstance().getBoolean(INSTAGRAM_AVAILABLE)

    /**
     * Reads the prod merchant key. getValue(...).asString() returns the same string that getString
     * would.
     */
    override val merchantId: String
        get() = FirebaseRemoteConfig.getInstance().getValue(CP_MERCHANT_PROD).asString()

    override val freeFreezingDescription: String
        get() = FirebaseRemoteConfig.getInstance().getString(FREE_FREEZING_DESCRIPTION)

    override val paidFreezingDescription: String
        get() = FirebaseRemoteConfig.getInstance().getString(PAID_FREEZING_DESCRIPTION)

    override val freeFreezingDaysCount: Long
        get() = FirebaseRemoteConfig.getInstance().getLong(FREE_FREEZING_DAYS_COUNT)

    override val paidFreezingDaysCount: Long
        get() = FirebaseRemoteConfig.getInstance().getLong(PAID_FREEZING_DAYS_COUNT)

    override val paidFreezingPrice: Long
        get() = FirebaseRemoteConfig.getInstance().getLong(PAID_FREEZING_PRICE)

    private fun fetchRemoteConfigParameters(
        remoteConfig: FirebaseRemoteConfig,
        callback: (() -> Unit)?
    ) {
        // The argument is the minimum fetch interval in seconds. Within 3600 seconds (one hour) of
        // the last successful fetch, the library serves cached values instead of contacting the
        // server.
        remoteConfig.fetch(3600L)
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    Logger.info(FirebaseRemoteConfigRepositoryImpl::class.java.canonicalName, "Fetched")
                    // Fetched values stay invisible to the getters until activate runs. The
                    // callback waits for activation so that callers reading right after it see the
                    // new values.
                    remoteConfig.activate().addOnCompleteListener {
                        Logger.info(FirebaseRemoteConfigRepositoryImpl::class.java.canonicalName, "Activated")
                        callback?.invoke()
                    }
                } else {
                    Logger.error(FirebaseRemoteConfigRepositoryImpl::class.java.canonicalName, "Fetch Failed")
                    // Reports the failure with the task's exception and passes null for both
                    // lesson fields.
                    AnalyticWrapper.sendSimpleEventCustomDimensionsFunctionsFailed(
                        lessonType = null,
                        lessonPlacement = null,
                        error = task.exception
                    )
                    // The callback runs on both branches, so callers can rely on it to continue.
                    callback?.invoke()
                }
            }
    }

    companion object {
        /**
         * Remote Config parameter keys. A key that is present in neither the fetched config nor
         * remote_config_defaults reads as the library's static default: an empty string, zero or
         * false.
         */
        private const val CANCEL_RECURENT_REASON = "cancel_recurrent_reasons_new"
        private const val HELP_WORK_TIME = "help_work_time"
        private const val APP_ICON_NEW_YEAR_PERIOD = "app_icon_new_year_period_2"
        private const val APP_ICON_BLACK_FRIDAY_PERIOD = "app_icon_black_friday_period"
        private const val APP_ICON_MARCH_SALE_PERIOD = "app_icon_march_sale_period"
        private const val MIN_SUPPORTED_VESION_CODE = "min_supported_android_version_code"
        private const val RECOMMENTED_VERSION_CODE = "recommended_android_version_code"
        private const val GIFT_DELIVIRY_PRICE = "gift_delivery_price"
        private const val GIFT_BOX_PRICE = "gift_box_price"
        private const val INSTAGRAM_AVAILABLE = "instagram_available"
        private const val CP_MERCHANT_DEV = "cp_merchant_public_id_dev"
        private const val CP_MERCHANT_PROD = "cp_merchant_public_id_prod"
        private const val FREE_FREEZING_DESCRIPTION = "free_freezing_description"
        private const val PAID_FREEZING_DESCRIPTION = "paid_freezing_description"
        private const val FREE_FREEZING_DAYS_COUNT = "free_freezing_days_count"
        private const val PAID_FREEZING_DAYS_COUNT = "paid_freezing_days_count"
        private const val PAID_FREEZING_PRICE = "paid_freezing_price"
    }
}
