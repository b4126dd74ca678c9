/*
 * Opens a picker for openable content of the MIME type given as input and yields the chosen item's
 * Uri, or null when the result is not RESULT_OK or carries no data.
 */
package app.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

open class GetContentContract : ActivityResultContract<String, Uri?>() {

    open fun buildIntent(context: Context, input: String): Intent {
        return Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(input)
    }

    override fun createIntent(context: Context, input: String): Intent {
        return buildIntent(context, input)
    }

    /**
     * Final and always null, so every request goes through the picker.
     */
    final override fun getSynchronousResult(context: Context, input: String): ActivityResultContract.SynchronousResult? {
        return null
    }


    final override fun parseResult(resultCode: Int,
    intent: Intent?): Uri? {
        return if (resultCode == Activity.RESULT_OK) intent?.data else null
    }
}
