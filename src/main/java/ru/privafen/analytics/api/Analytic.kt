/*
 * Routes app analytics to AppMetrica, Adjust, an analytics module and Sentry. trackAction is the
 * central dispatcher: for each action it picks the sinks. trackEvent reports to AppMetrica and, by
 * default, sends an Adjust event whose token is the lowercased event name. trackAdjustToken sends
 * an explicit Adjust token, and sendModuleEvent logs to the module. The payment helpers feed into
 * trackAction, and sendSentryMetricsEvent wraps a suspend call in a Sentry transaction.
 * AnalyticsContext.init must run before any member that reads the application or component
 * getters, because those read lateinit state.
 */
package ru.privafen.analytics.api

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent

import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import io.sentry.Sentry
import io.sentry.SpanStatus

import java.util.HashMap
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.json.JSONObject

import adjust.AdjustLifecycleCallbacks
import adjust.DeeplinkUtils
import ru.dalsania.privafen.R
import analytics.AnalyticsModuleAppInfo
import ru.privafen.mobile.analytics.PrivafenAnalyticsModule
import tracking.UserIdTracker

object Analytic {

    /**
     * Re-read from AnalyticsContext on every access, so it throws until AnalyticsContext.init has
     * set analyticsComponent.
     */
    private val analyticsComponent: AnalyticsModuleAppInfo
        get() = AnalyticsContext.analyticsComponent.moduleAppInfo()

    private val analyticsModule: PrivafenAnalyticsModule
        get() = analyticsComponent.analyticsModule

    private val application: Application
        get() = AnalyticsContext.application

    /**
     * Cache filled by getDeviceId. If AppMetrica returns null it stays null, and the next
     * getDeviceId call asks again.
     */
    var deviceId: String? = null
    /**
     * Empty until the Adjust adid callback reaches saveAdjustDeviceId.
     */
    var adjustDeviceId: String = ""

    /**
     * Input to trackPaymentData. Other carries 0.0 and produces no events.
     */
    sealed class PaymentData(val value: Double) {
        class PurchasePaymentData(value: Double) : PaymentData(value)
        class SubscriptionPaymentData(value: Double) : PaymentData(value)
        class RepeatPaymentData(value: Double) : PaymentData(value)
        data object Other : PaymentData(0.0)
    }

    /**
     * Sends FIRST_PURCHASE or REPEAT_PURCHASE, then PURCHASE with the amount under "value", which
     * trackAction's PURCHASE branch reads back. For example, trackPurchase(true, 499.0) yields
     * FIRST_PURCHASE, then PURCHASE with value "499.0" and currency "RUB".
     */
    fun trackPurchase(isFirst: Boolean, value: Double) {
        when (isFirst) {
            true -> trackAction(NewAnalyticActions.FIRST_PURCHASE)
            else -> trackAction(NewAnalyticActions.REPEAT_PURCHASE)
        }
        trackAction(
            NewAnalyticActions.PURCHASE,
            jsonObject = JSONObject().apply {
                put("value", value)
            }
        )
    }

    fun trackSubscribe() {
        trackAction(NewAnalyticActions.SUBSCRIBE)
    }

    fun trackPaymentData(
        paymentData: PaymentData,
        isFirst: Boolean
    ) {
        // Purchase and repeat payments are handled alike, with isFirst choosing first or repeat. A
        // subscription also sends SUBSCRIBE after the purchase events.
        when (paymentData) {
            is PaymentData.PurchasePaymentData -> {
                trackPurchase(isFirst, paymentData.value)
            }
            is PaymentData.SubscriptionPaymentData -> {
                trackPurchase(isFirst, paymentData.value)
                trackSubscribe()
            }
            is PaymentData.RepeatPaymentData -> {
                trackPurchase(isFirst, paymentData.value)
            }
            is PaymentData.Other -> Unit
        }
    }

    fun setUserProfileId(userId: String) {
        AppMetrica.setUserProfileID(userId)
    }

    /**
     * Copies only top-level keys; nested JSON objects stay as JSONObject values.
     */
    private fun jsonToMap(jsonObject: JSONObject): Map<String, Any?> {
        return jsonObject.keys().asSequence().associateWith { jsonObject[it] }
    }

    /**
     * The event name is used both as the AppMetrica event name and as the only JSON key, and a
     * null value becomes an empty string. When sendAdjust is true, the Adjust token is the
     * lowercased name.
     */
    fun reportOldAction(
        event: OldAnalyticsAction,
        value: String? = null,
        sendAdjust: Boolean = true,
    ) {
        trackEvent(
            eventName = event.name,
            jsonObject = JSONObject().apply { this.put(event.name, value ?: "") },
            sendAdjust = sendAdjust,
        )
    }

    /**
     * When an application is passed, the Elvis operator skips this.application, so init can fill
     * the cache without reading AnalyticsContext.
     */
    private fun getDeviceId(application: Application? = null): String? {
        if (deviceId == null) {
            deviceId = AppMetrica.getDeviceId(application ?: this.application)
        }
        return deviceId
    }

    // Device id of the shared Amplitude client.
    fun analyticsIdentifier(): String? = AmplitudeWrapperAmplitude().deviceId

    /**
     * Selects the Adjust sandbox or production environment in initAdjust.
     */
    fun isSandbox(): Boolean = analyticsComponent.isDebugFlavor

    /**
     * Builds the Adjust config for the environment, wires the deferred deeplink listener, and
     * registers lifecycle callbacks that receive the config. It then requests the adid
     * asynchronously so it can be stored.
     */
    fun initAdjust(saveAdjustDeeplinkAction: (String) -> Unit) {
        val environment = if (isSandbox()) {
            AdjustConfig.ENVIRONMENT_SANDBOX
        } else {
            AdjustConfig.ENVIRONMENT_PRODUCTION
        }
        val config = AdjustConfig(application, "YOUR_ADJUST_APP_TOKEN", environment).apply {
            setOnDeferredDeeplinkResponseListener { deeplink ->
                handleDeferredDeeplink(saveAdjustDeeplinkAction, deeplink)
            }
        }
        application.registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks(config, application))
        Adjust.getAdid { adid ->
            saveAdjustDeviceId(adid!!)
        }
    }

    /**
     * Passes the deeplink, converted by DeeplinkUtils, to the caller's save action; the false
     * return leaves opening it to the app.
     */
    private fun handleDeferredDeeplink(
        saveAdjustDeeplinkAction: (String) -> Unit,
        uri: Uri
    ): Boolean {
        saveAdjustDeeplinkAction(DeeplinkUtils.convert(uri.toString()))

        // The SDK does not open the deferred deeplink by itself
        return false
    }

    /**
     * Writes the id to profile storage first, then mirrors it in adjustDeviceId.
     */
    private fun saveAdjustDeviceId(deviceId: String) {
        val profileStorage = analyticsComponent.userProfileStorage
        profileStorage.saveDeviceIdAdjust(deviceId)
        adjustDeviceId = deviceId
    }

    /**
     * Activates AppMetrica with the key from resources. An empty userId leaves the profile id
     * unset, and the final call fills the deviceId cache.
     */
    fun init(
        application: Application,
        handleFirstActivationAsUpdate: Boolean,
        userId: String
    ) {
        val config = AppMetricaConfig
            .newConfigBuilder(application.getString(R.string.appmetrica_api_key))
            .handleFirstActivationAsUpdate(handleFirstActivationAsUpdate)
            .build()
        AppMetrica.activate(application, config)
        AppMetrica.enableActivityAutoTracking(application)
        userId.takeIf { it.isNotEmpty() }?.let {
            AppMetrica.setUserProfileID(it)
        }
        getDeviceId(application)
    }

    /**
     * Calls action with each user id set through UserIdTracker, the current one first.
     */
    fun observeUserId(action: (String?) -> Unit) {
        // Each call starts its own collector, so every action registered this way is invoked on
        // each emission.
        CoroutineScope(EmptyCoroutineContext).launch {
            UserIdTracker.userId.collect { action(it) }
        }
    }

    fun reportAppOpenActivity(activity: Activity) {
        AppMetrica.reportAppOpen(activity)
    }

    /**
     * A null intent reports nothing.
     */
    fun reportAppOpenIntent(intent: Intent?) {
        intent?.let {
            AppMetrica.reportAppOpen(it)
        }
    }

    /**
     * userId is read only by the COMPLETE_REGISTRATION branch, and jsonObject is ignored by
     * branches that do not pass it on.
     */
    fun trackAction(
        action: NewAnalyticActions,
        userId: String? = null,
        jsonObject: JSONObject = JSONObject(),
    ) {
        when (action) {
            // AppMetrica gets no parameters here. The Adjust token gets the JSON with keys
            // lowercased and values stringified, so {"Code": 12} becomes {"code": "12"}.
            NewAnalyticActions.PROMOCODE_ACTIVATION -> {
                trackEvent(action.eventName, sendAdjust = false)
                trackAdjustToken(
                    AdjustAnalyticToken.PROMOCODE_ACTIVATION,
                    jsonToMap(jsonObject).mapKeys { it.key.lowercase() }
                        .mapValues { it.value.toString() }
                )
            }

            // AppMetrica receives the caller's JSON under a fixed name, while Adjust gets its own
            // token with user_id, which is empty when userId is null.
            NewAnalyticActions.COMPLETE_REGISTRATION -> {
                trackEvent(
                    "af_complete_registration",
                    jsonObject,
                    sendAdjust = false,
                )
                trackAdjustToken(
                    action = AdjustAnalyticToken.COMPLETE_REGISTRATION,
                    callbackParams = mapOf(
                        "user_id" to (userId ?: "")
                    )
                )
            }

            // The default sendAdjust also sends an Adjust event whose token is the lowercased
            // event name.
            NewAnalyticActions.FIRST_BOOK -> {
                trackEvent(action.eventName)
            }

            NewAnalyticActions.REPEAT_BOOK -> {
                trackEvent(action.eventName)
            }

            // Rebuilds the payload: value is stringified from the incoming JSON, and a missing key
            // gives "null". The currency is fixed to RUB, and Adjust is skipped.
            NewAnalyticActions.PURCHASE -> {
                trackEvent(
                    eventName = action.eventName,
                    jsonObject = JSONObject().apply {
                        put(
                            "value",
                            jsonToMap(jsonObject)["value"].toString()
                        )
                        put(
                            "currency",
                            "RUB"
                        )
                    },
                    sendAdjust = false
                )
            }

            NewAnalyticActions.SUBSCRIBE -> {
                trackEvent(action.eventName, sendAdjust = false)
            }

            NewAnalyticActions.SPENT_CREDITS -> {
                trackEvent(action.eventName, jsonObject = jsonObject)
            }

            // The module receives no parameters, and AppMetrica and Adjust both use the fixed name
            // af_initiated_checkout.
            NewAnalyticActions.INITIATE_CHECKOUT -> {
                sendModuleEvent(action.eventName)
                trackEvent("af_initiated_checkout")
            }

            NewAnalyticActions.FIRST_PURCHASE,
            NewAnalyticActions.REPEAT_PURCHASE -> {
                trackEvent(action.eventName, sendAdjust = false)
            }

            NewAnalyticActions.ADD_TO_WISHLIST -> {
                trackEvent(action.eventName)
            }

            NewAnalyticActions.VIEW_STUDIO,
            NewAnalyticActions.VIEW_CLASS -> {
                trackEvent(
                    eventName = action.eventName,
                    jsonObject = jsonObject
                )
            }

            // Goes to all three sinks, with Adjust reached through a dedicated token. studio_id
            // survives only when numeric: 42 gives "42", but the string "42" gives "".
            NewAnalyticActions.STUDIO_PAGE_VIEWED -> {
                sendModuleEvent(eventName = action.eventName, jsonObject = jsonObject)
                trackEvent(
                    eventName = action.eventName,
                    jsonObject = jsonObject,
                    sendAdjust = false
                )
                val studioId = (jsonToMap(jsonObject)["studio_id"] as? Number)?.toString()
                val map = mapOf(Pair("studio_id", studioId ?: ""))
                trackAdjustToken(
                    action = AdjustAnalyticToken.STUDIO_PAGE_VIEWED,
                    callbackParams = map,
                    partnerParams = map
                )
            }

            else -> {
                // Every action without its own branch goes to the module, to AppMetrica, and to
                // Adjust with the lowercased event name as its token.
                sendModuleEvent(action.eventName, jsonObject)
                trackEvent(
                    eventName = action.eventName,
                    jsonObject = jsonObject,
                )
            }
        }
    }

    private fun trackAdjustEvent(
        eventToken: String,
        callbackParams: Map<String, String>,
        partnerParams: Map<String, String>,
    ) {
        val adjustEvent = AdjustEvent(eventToken)
         callbackParams.forEach {
            adjustEvent.addCallbackParameter(it.key, it.value)
         }
         partnerParams.forEach {
            adjustEvent.addPartnerParameter(it.key, it.value)
         }
         Adjust.trackEvent(adjustEvent)
    }

    fun trackAdjustToken(
        action: AdjustAnalyticToken,
        callbackParams: Map<String, String> = HashMap(),
        partnerParams: Map<String, String> = HashMap(),
    ) {
        val adjustEvent = AdjustEvent(action.token)
        callbackParams.forEach {
            adjustEvent.addCallbackParameter(it.key, it.value)
        }
        partnerParams.forEach {
            adjustEvent.addPartnerParameter(it.key, it.value)
        }
        Adjust.trackEvent(adjustEvent)
    }

    /**
     * AppMetrica receives the JSON serialized as a string. The Adjust token is the lowercased
     * name, for example "Sign_Up" becomes "sign_up". Callback and partner params reach Adjust only
     * when sendAdjust is true.
     */
    fun trackEvent(
        eventName: String,
        jsonObject: JSONObject = JSONObject(),
        sendAdjust: Boolean = true,
        callbackParams: Map<String, String> = HashMap(),
        partnerParams: Map<String, String> = HashMap(),
    ) {
        AppMetrica.reportEvent(eventName, jsonObject.toString())
        if (sendAdjust) {
            trackAdjustEvent(
                eventToken = eventName.lowercase(),
                callbackParams,
                partnerParams
            )
        }
    }

    /**
     * A null JSON sends null parameters; otherwise each top-level value is stringified.
     */
    fun sendModuleEvent(eventName: String, jsonObject: JSONObject? = null) {
        analyticsModule.logEvent(
            eventName = eventName,
            parameters = jsonObject?.let { json ->
                hashMapOf<String, String>().apply {
                    for (key in json.keys()) {
                        this[key] = json[key].toString()
                    }
                }
            }
        )
    }

    /**
     * Opens a Sentry transaction named after the action with operation "api_call" and binds it to
     * the scope. On return it is marked OK; on any Throwable it is marked INTERNAL_ERROR and the
     * error is attached and rethrown. It is finished in both cases.
     */
    suspend fun <T> sendSentryMetricsEvent(
        actions: MetricsAnalyticActions,
        function: suspend () -> T
    ): T {
        val transaction = Sentry.startTransaction(actions.eventName, "api_call")
        Sentry.configureScope { scope ->
            scope.transaction = transaction
        }
        return try {
            val result = function()
            transaction.status = SpanStatus.OK
            result
        } catch (error: Throwable) {
            transaction.status = SpanStatus.INTERNAL_ERROR
            transaction.throwable = error
            throw error
        } finally {
            transaction.finish()
        }
    }
}
