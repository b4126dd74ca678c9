/*
 * Launches the caller's own Intent unchanged and returns the raw result code and data intent
 * wrapped in an ActivityResult, leaving their meaning to the caller.
 */
package app.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

class PassThroughContract : ActivityResultContract<Intent, ActivityResult>() {

    fun buildIntent(context: Context, input: Intent): Intent {
        return input
    }

    override fun createIntent(context: Context, input: Intent): Intent {
        return buildIntent(context, input)
    }


    override fun parseResult(resultCode: Int,
    intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }

    companion object
}
