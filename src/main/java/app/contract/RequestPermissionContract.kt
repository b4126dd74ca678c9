/*
 * Requests one runtime permission through the multiple-permissions request action and reports
 * whether it was granted. A permission that is already held is answered at once, without launching
 * anything.
 */
package app.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.core.content.ContextCompat

class RequestPermissionContract : ActivityResultContract<String, Boolean>() {

    fun buildIntent(context: Context, input: String): Intent {
        return Intent(RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS)
            .putExtra(RequestMultiplePermissions.EXTRA_PERMISSIONS, arrayOf(input))
    }

    override fun createIntent(context: Context, input: String): Intent {
        return buildIntent(context, input)
    }

    /**
     * A non-null value skips the launch entirely. Null means the permission is not yet held, so
     * the intent from createIntent is dispatched.
     */
    override fun getSynchronousResult(context: Context, input: String): ActivityResultContract.SynchronousResult<Boolean>? {
        return if (ContextCompat.checkSelfPermission(context, input) == PackageManager.PERMISSION_GRANTED) {
            SynchronousResult(true)
        } else {
            null
        }
    }


    override fun parseResult(resultCode: Int,
    intent: Intent?): Boolean {
        // A null intent or any code other than RESULT_OK counts as denied. buildIntent puts
        // exactly one permission in the array, so any granted entry means that permission was
        // granted. A missing or all-denied array yields false.
        if (intent != null && resultCode == Activity.RESULT_OK) {
            val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
            if (grantResults != null) {
                for (result in grantResults) {
                    if (result == PackageManager.PERMISSION_GRANTED) {
                        return true
                    }
                }
            }
            return false
        }
        return false
    }
}
