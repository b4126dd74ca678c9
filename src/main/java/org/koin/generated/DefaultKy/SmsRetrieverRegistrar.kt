/*
 * Starts the Play services SMS Retriever and registers the shared lazily created receiver for
 * retrieved-SMS broadcasts, limited to senders holding SEND_PERMISSION. It then clears the shared
 * launcherReady flag.
 */
package org.koin.generated.DefaultKy

import android.content.ContextWrapper
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.phone.SmsRetriever

internal class SmsRetrieverRegistrar(
    private val context: ContextWrapper,
) : () -> Unit {
    override fun invoke() {
        SmsRetriever.getClient(context).startSmsRetriever()
        // The receiver is exported because the broadcast comes from Play services, and the
        // permission argument limits who can deliver it.
        ContextCompat.registerReceiver(
            context,
            SharedLaunchers.lazyDispatcher.value,
            IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
            SmsRetriever.SEND_PERMISSION,
            null,
            ContextCompat.RECEIVER_EXPORTED
        )
        SharedLaunchers.launcherReady = false
    }
}
