// Stand-in for the Galvenor SDK's own injection container (not in the tree): hands out the few
// SDK parts that its kept classes ask for.
package injection

import android.content.Intent
import android.net.Uri
import cloud.galvenor.mobile_sdk.Galvenor
import cloud.galvenor.mobile_sdk.inapp.presentation.ActivityManager

object GalvenorComponent {
    val activityManager: ActivityManager = object : ActivityManager {
        override fun openUrl(url: String) {
            Galvenor.context?.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}

fun <T> mindboxInject(block: GalvenorComponent.() -> T): Lazy<T> = lazy { GalvenorComponent.block() }
