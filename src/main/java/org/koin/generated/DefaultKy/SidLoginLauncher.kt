package org.koin.generated.DefaultKy

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import sid.sdk.global.models.TypeAuthModel

object SidLoginLauncher {

    /**
     * Created on first access and then reused. SYNCHRONIZED ensures concurrent first callers run
     * AppContextSupplier only once.
     */
    val appContext: Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED, AppContextSupplier)

    fun canHandleUri(uriString: String?): Boolean {
        if (uriString == null) return false
        // Short strings are rejected without building an intent, so "ab" returns false.
        if (uriString.length < 3) return false

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uriString))
        return try {
            val pm = appContext.packageManager
            // MATCH_DEFAULT_ONLY keeps only activities with the DEFAULT category, which are the
            // ones an implicit startActivity could pick.
            val resolvers = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            resolvers.isNotEmpty()
        } catch (e: Error) {
            false
        }
    }

    /******************************************************************************************************************
     ************************************************* Can open sid_login *********************************************
     ******************************************************************************************************************/

    fun canOpenSidLogin(): Boolean {
        val uri = Uri.Builder()
            .scheme("sidlogin")
            .authority("sid")
            .build()
        if (canHandleUri(uri.toString())) return true

        val standardUrl = Uri.Builder()
            .scheme(StringDecoder.decode("63324a6c636d4a68626d74705a4778765a326c75"))
            .authority(StringDecoder.decode("63324a6c636d4a68626d74705a413d3d"))
            .build()

        return canHandleUri(standardUrl.toString())
    }

    /******************************************************************************************************************
     *************************************************** Open sid_login ***********************************************
     ******************************************************************************************************************/

    fun openSidLogin(uri: Uri): Boolean {
        val customIntent = runCatching {
            val uriResult = uri.buildUpon()
                .scheme("sidlogin")
                .authority("sid")
                .appendQueryParameter("auth_type", TypeAuthModel.APP_2_APP.type)
                .build()

            appContext.startActivity(
                Intent(Intent.ACTION_VIEW, uriResult).apply {
                    // The context is the application context, not an Activity, and Android
                    // requires NEW_TASK to start an activity from it.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                },
            )
        }
        // runCatching captures launch failures such as having no matching activity, so control
        // falls through to the second target.
        if (customIntent.isSuccess) return true

        val resultIntent = runCatching {
            val uriResult = uri.buildUpon()
                .scheme(StringDecoder.decode("63324a6c636d4a68626d74705a4778765a326c75"))
                .authority(StringDecoder.decode("63324a6c636d4a68626d74705a413d3d"))
                .appendQueryParameter("auth_type", TypeAuthModel.APP_2_APP.type)
                .build()

            appContext.startActivity(
                Intent(Intent.ACTION_VIEW, uriResult).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                },
            )
        }
        // True only if the second launch did not throw either.
        return resultIntent.isSuccess
    }
}
