// Stand-in for the VK SDK (com.vk:android-sdk-core / -api are not served here): the SDK's entry point.
// There is no VK app or VK server here: a login started through it ends at once as one the user
// cancelled (the result comes back to the activity's onActivityResult), and API calls fail.
package com.vk.api.sdk

import android.app.Activity
import android.content.Intent
import com.vk.api.sdk.auth.VKAuthCallback
import com.vk.api.sdk.auth.VKScope
import com.vk.api.sdk.exceptions.VKAuthException
import com.vk.api.sdk.requests.VKRequest
import java.io.IOException

object VK {
    /** The request code of VK's login activity. */
    const val VK_APP_AUTH_CODE = 282

    private var config: VKApiConfig? = null

    @JvmStatic
    fun setConfig(config: VKApiConfig) {
        this.config = config
    }

    @JvmStatic
    fun getApiVersion(): String = config?.version ?: VKApiConfig.DEFAULT_API_VERSION

    @JvmStatic
    fun login(activity: Activity, scopes: Collection<VKScope> = emptySet()) {
        val onActivityResult = Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
            .apply { isAccessible = true }
        activity.window.decorView.post { onActivityResult.invoke(activity, VK_APP_AUTH_CODE, Activity.RESULT_CANCELED, Intent()) }
    }

    @JvmStatic
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: VKAuthCallback): Boolean {
        if (requestCode != VK_APP_AUTH_CODE) return false
        callback.onLoginFailed(VKAuthException(resultCode))
        return true
    }

    @JvmStatic
    @Throws(InterruptedException::class, IOException::class)
    fun <T> executeSync(request: VKRequest<T>): T =
        throw IOException("VK API is not reachable: ${request.method} was not sent")
}
