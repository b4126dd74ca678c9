/*
 * Receives incoming links, records app-open and push-click analytics, then sorts the link text by
 * substring and dispatches it. Adjust short links are resolved asynchronously, Adjust scheme links
 * are converted, and Sber ID callbacks and payment redirects are handled in place. Everything else
 * is checked against the login state and, for signed-in users, passed through Firebase Dynamic
 * Links before routeDeepLink picks an in-app or external destination. Signed-out users go to
 * registration, with the link kept in HomePrefsStorage as pending or, for corporate links, only
 * the corporate code kept. onNewIntent repeats the push and routing steps for links that reach an
 * existing instance.
 */
package ru.dalsania.privafen.util.deeplink

import adjust.DeeplinkUtils
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import cloud.galvenor.mobile_sdk.Galvenor
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustDeeplink
import com.adjust.sdk.AdjustLinkResolution
import kotlin.jvm.internal.Ref
import logging.Logger
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import ru.dalsania.privafen.R
import ru.dalsania.privafen.data.galvenor.GalvenorFirebaseMessagingService
import ru.dalsania.privafen.data.galvenor.GalvenorNotificationConstructor
import ru.dalsania.privafen.data.galvenor.model.GalvenorPushItem
import ru.dalsania.privafen.ui.registration.RegisterActivity
import ru.dalsania.privafen.ui.registration.sber.SberAuth
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.util.withClearTop
import ru.privafen.analytics.api.Analytic
import sid.sdk.auth.model.SIDResultModel
import sid.sdk.init.SID
import app.profile.HomePrefsStorage
import app.profile.ShareStorage
import app.profile.UserSession

/**
 * Entry point for all deep links into the app.
 *
 * Handles Adjust links, dynamic links, Sber SID auth callbacks, payment result URLs, and the app's own deep
 * links. Decides whether to route the user to the auth screen (if unauthenticated) or directly to the
 * destination feature screen.
 */
class DeepLinkActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super<Activity>.onCreate(savedInstanceState)

        // Reported only on a fresh start, so recreating the activity from saved state does not
        // count as a second app open.
        if (savedInstanceState == null) {
            Analytic.reportAppOpenActivity(this)
        }

        // Push-click handling runs before link parsing, whether or not the intent carries a link.
        handleGalvenorIntent(intent)

        val link: Uri? = intent?.data
        Logger.log("intent res = $link")

        // A mutable holder lets the Firebase listeners below replace the link with the dynamic
        // link's path. Calling toString on a null Uri yields the text "null", so linkStr and this
        // value are never null.
        val deepLink = Ref.ObjectRef<String?>().apply {
            element = link.toString()
        }

        val linkStr = link.toString()
        val isAuthorized = UserSession().isAuthorized()

        when {
            // Adjust short link — resolve it and then route
            linkStr.contains("shortlink.example") && !linkStr.contains("/i/") -> {
                // Resolution finishes in a callback, so the activity stays open until routing
                // happens; if processing throws, the error is only logged and the activity is not
                // finished.
                AdjustLinkResolution.resolveLink(
                    linkStr,
                    arrayOf("shortlink.example")
                ) { resolvedLink: Uri? ->
                    try {
                        Adjust.processAndResolveDeeplink(
                            AdjustDeeplink(resolvedLink),
                            applicationContext
                        ) { url: String? ->
                            routeDeepLink(DeeplinkUtils.convert(url!!))
                        }
                    } catch (e: Exception) {
                        Logger.log("error parse adjustLink $e")
                    }
                }
            }

            linkStr.contains("fmadjust://") && !linkStr.contains("/i/") -> {
                try {
                    routeDeepLink(DeeplinkUtils.convert(linkStr))
                } catch (e: Exception) {
                    Logger.log("error parse adjustLink $e")
                }
            }

            linkStr.contains(SberAuth.getAuthPrefix()) -> {
                val sberAuthResult = extractSberAuthResult(linkStr)
                SberAuth.handle(sberAuthResult.first)

                // Signed-in users go to the Sber SSO screen. Signed-out users who have seen
                // onboarding go to RegisterActivity, unless the result had to be rebuilt from the
                // link; in that case, as for users without onboarding, the registration start
                // opens.
                when {
                    isAuthorized -> {
                        ScreenRouter.openSberSsoAuth(this)
                    }

                    ShareStorage().isOnboardingShown() && !sberAuthResult.second -> {
                        val intent = Intent(this, RegisterActivity::class.java)
                        intent.withClearTop()
                        startActivity(intent)
                    }

                    else -> ScreenRouter.openStartRegister(this)
                }
                finish()
            }

            // Only an embedded link that SberAuth manages to extract is opened externally; the
            // activity closes either way.
            linkStr.contains(SberAuth.getPaymentPrefix()) -> {
                val deeplink = SberAuth.extractDeepLink(linkStr)
                deeplink?.let { ScreenRouter.openExternalUrl(this, it) }
                finish()
            }

            listOf(
                "://payments/success",
                "://payments/failure"
            ).any { linkStr.contains(it) } -> {
                // Payment result links open no screen; the activity just finishes.
                finish()
            }

            else -> {
                // For signed-out users this stores the link and opens registration, so the
                // dynamic-link lookup below is skipped.
                checkAuthAndRoute(linkStr)
                if (!isAuthorized) return

                // When Firebase returns data, its link path replaces the raw link; on failure the
                // raw link is routed unchanged, so both listeners end in routeDeepLink.
                FirebaseDynamicLinks.getInstance()
                    .getDynamicLink(intent)
                    .addOnSuccessListener(this) { pendingDynamicLinkData: PendingDynamicLinkData? ->
                        pendingDynamicLinkData?.let { data ->
                            deepLink.element = data.link?.path.toString()
                        }
                        routeDeepLink(deepLink.element?.toString() ?: return@addOnSuccessListener)
                    }
                    .addOnFailureListener(this) { e ->
                        Logger.warn("FDL getDynamicLink:onFailure $e")
                        routeDeepLink(deepLink.element?.toString() ?: return@addOnFailureListener)
                    }
            }
        }
    }

    /**
     * Returns the SID result paired with a flag that is true only when the result was built from
     * the link text instead of taken from the SDK. Example: the SDK reports no success and the
     * link holds "result=SUCCESS&state=s1&code=c9"; splitting on "&" and then "=" gives state "s1"
     * and code "c9", and the pair is (a success result with those values, true).
     */
    private fun extractSberAuthResult(linkStr: String): Pair<SIDResultModel?, Boolean> {
        var sberAuthResult = SID.Login.getIDAuthResult(intent)
        val isResultSuccess = sberAuthResult.isSuccess

        // When the SDK reports no success but the link does, build a successful result from the link's state and code
        return if (isResultSuccess != true && linkStr.contains("result=SUCCESS")) {
            val sberState = linkStr
                .split("&")
                .filter { it.contains("state=") }
                .firstOrNull()
                ?.split("=")
                ?.last()

            val sberCode = linkStr
                .split("&")
                .filter { it.contains("code=") }
                .firstOrNull()
                ?.split("=")
                ?.last()

            sberAuthResult = SIDResultModel(true, sberState, null, sberCode, null, null)
            sberAuthResult to true
        } else {
            sberAuthResult to false
        }
    }

    /**
     * Sends unauthenticated users to the registration start screen, keeping the link as pending (or, for
     * corporate links, the corporate code).
     */
    private fun checkAuthAndRoute(deepLink: String) {
        if (!UserSession().isAuthorized()) {
            if (deepLink.contains("link-corporate")) {
                handleCorporateLink(deepLink)
            } else {
                HomePrefsStorage.setDeepLink(deepLink)
            }
            // This does not stop the caller, so each caller re-checks authorisation after calling
            // it.
            finish()
            ScreenRouter.openStartRegister(this)
        }
    }

    /**
     * Keeps the last "/"-separated segment as the corporate code, e.g. ".../link-corporate/AB12"
     * stores "AB12"; other links are ignored.
     */
    private fun handleCorporateLink(deepLink: String) {
        if (deepLink.contains("link-corporate")) {
            deepLink.split("/")
                .asReversed()
                .firstOrNull()
                ?.let { code ->
                    HomePrefsStorage.setCorporateCode(code)
                }
        }
    }

    private fun routeDeepLink(deepLink: String) {
        checkAuthAndRoute(deepLink)
        if (!UserSession().isAuthorized()) return

        // A substring found anywhere in the link, including host or query, sends it to the in-app
        // router; anything unmatched opens as an external URL.
        val isInAppLink = deepLink.contains("gift") ||
            deepLink.contains("challenges") ||
            deepLink.contains("classes") ||
            deepLink.contains("profile") ||
            deepLink.contains("profile/help") ||
            deepLink.contains("courses") ||
            deepLink.contains("checkout") ||
            deepLink.contains("studioinfo") ||
            deepLink.contains("studios") ||
            deepLink.contains("/i/") ||
            deepLink.contains("checkin") ||
            deepLink.contains("story") ||
            deepLink.contains("referral-program") ||
            deepLink.contains("change-subscription-offer") ||
            deepLink.contains("link-corporate") ||
            deepLink.contains("plus/activate") ||
            deepLink.contains("app/settings") ||
            deepLink.contains("activate-promocode")

        if (isInAppLink) {
            // Corporate links store their code here even for signed-in users and are then still
            // opened in-app.
            handleCorporateLink(deepLink)
            ScreenRouter.openPrivafenWithDeepLink(this, deepLink)
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        } else {
            ScreenRouter.openExternalUrl(this, deepLink)
        }

        finish()
    }

    /**
     * When the intent has a push key, the click is reported once with the button key if it differs
     * from the push key, and always once with an empty button key. The attached push item, if any,
     * then goes to analytics. The notification is cancelled for every non-null intent, with or
     * without push extras.
     */
    private fun handleGalvenorIntent(intent: Intent?) {
        intent?.run {
            val uniqKey = getStringExtra("uniqKey")
            val clickUniqKey = getStringExtra("buttonUniqKey")

            if (uniqKey != null) {
                if (uniqKey != clickUniqKey) {
                    Galvenor.onPushClicked(applicationContext, uniqKey, clickUniqKey)
                }

                Galvenor.onPushClicked(applicationContext, uniqKey, "")

                GalvenorFirebaseMessagingService.prepareGalvenorPushInfoToAnalytics(
                    this.getSerializableExtra("galvenor_intent_info") as? GalvenorPushItem
                )
            }
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(GalvenorNotificationConstructor.id - 1)
        }
    }

    /**
     * Links delivered to an existing instance skip the sorting done in onCreate and go straight to
     * routeDeepLink; any exception there is logged.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Analytic.reportAppOpenIntent(intent)
        handleGalvenorIntent(intent)
        try {
            routeDeepLink(intent.data.toString())
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

}
