/*
 * Turns the SMS retriever broadcast and a consent activity result into a four-digit code for one
 * registered callback. startSmsRetriever installs a receiver and hands each retrieved intent to
 * the caller's onSms. The register overloads return an ActivityLauncher; results that come back
 * through handleActivityResult, handleFragmentResult or handleResult go to handleSmsIntent.
 * handleSmsIntent checks the message text, notifies smsListener once and unregisters the receiver.
 * smsReceiver and smsListener are process-wide state shared by every caller, so a newer receiver
 * or callback replaces the older one.
 */
package ru.telvolin.sso.sms

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import app.contract.f_2
import ru.telvolin.sso.utils.runSafely
import w9.b_2

internal object SmsConsentHelper : ConsentLauncher {

    // Message that starts with a four-digit code followed by " - " and text
    private val SMS_PATTERN = Regex("\\d{4} - .+")

    /**
     * Receiver installed by startSmsRetriever; every unregister path sets it back to null after
     * its runSafely-wrapped unregister call.
     */
    private var smsReceiver: SmsBroadcastReceiver? = null
    /**
     * Single consumer of the next matching code; it is cleared after one delivery, so setCallback
     * must be called again for each code.
     */
    private var smsListener: ConsentLauncher.ConsentCallback? = null

    /**
     * registerForActivityResult must be called before the owner reaches STARTED; results are
     * routed to handleSmsIntent through the private handlers.
     */
    override fun register(activity: ComponentActivity): ActivityLauncher {
        val launcher = activity.registerForActivityResult(f_2()) { result ->
            handleActivityResult(activity, result)
        }
        return ActivityLauncher(launcher)
    }

    override fun register(fragment: Fragment): ActivityLauncher {
        val launcher = fragment.registerForActivityResult(f_2()) { result ->
            handleFragmentResult(fragment, result)
        }
        return ActivityLauncher(launcher)
    }

    /**
     * Unregisters from the fragment's host activity, so the fragment must still be attached or
     * requireActivity throws inside runSafely; smsReceiver is cleared either way.
     */
    override fun unregister(fragment: Fragment) {
        runSafely {
            smsReceiver?.let { receiver ->
                fragment.requireActivity().unregisterReceiver(receiver)
            }
        }
        smsReceiver = null
    }

    /**
     * Only unregisters the current receiver from the activity and forgets it; nothing is launched
     * here.
     */
    override fun requestConsent(activity: Activity) {
        runSafely {
            smsReceiver?.let { receiver ->
                activity.unregisterReceiver(receiver)
            }
        }
        smsReceiver = null
    }

    /**
     * Wraps a launcher registered elsewhere; its results reach this object only if the caller
     * passes them to handleResult.
     */
    override fun register(launcher: ActivityResultLauncher<*>): ActivityLauncher {
        return ActivityLauncher(launcher)
    }

    override fun handleResult(activity: Activity, activityResult: ActivityResult) {
        handleSmsIntent(activity, activityResult.resultCode, activityResult.data)
    }

    override fun setCallback(listener: ConsentLauncher.ConsentCallback) {
        smsListener = listener
    }

    private fun handleActivityResult(activity: ComponentActivity, result: ActivityResult) =
        handleSmsIntent(activity, result.resultCode, result.data)

    private fun handleFragmentResult(hostFragment: Fragment, result: ActivityResult) {
        handleSmsIntent(hostFragment.requireActivity(), result.resultCode, result.data)
    }

    /**
     * A non-OK result, missing data or missing message extra returns before the receiver is
     * unregistered.
     */
    private fun handleSmsIntent(activity: Activity, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK || data == null) return
        val smsMessage = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE") ?: return
        // matches needs the whole text to fit and the dot stops at line breaks. For "1234 - Your
        // code" the listener gets "1234", while "12345 - x" or a multi-line text gets nothing.
        if (smsMessage.matches(SMS_PATTERN)) {
            smsListener?.onConsent(smsMessage.substring(0, 4))
            // Cleared so the same listener is never fired twice.
            smsListener = null
        }
        // Runs whether or not the text matched, so retrieval ends once any message with the extra
        // arrives.
        runSafely {
            smsReceiver?.let { receiver ->
                activity.unregisterReceiver(receiver)
            }
        }
        smsReceiver = null
    }

    fun getReceiver(): SmsBroadcastReceiver? = smsReceiver

    /**
     * Unregisters any earlier receiver first, because the field is about to be overwritten and
     * would lose the only reference to it.
     */
    fun startSmsRetriever(activity: Activity, onSms: (Intent) -> Unit) {
        runSafely { smsReceiver?.let { activity.unregisterReceiver(it) } }
        val receiver = SmsBroadcastReceiver { intent -> onSms(intent) }
        smsReceiver = receiver
        // The receiver is registered only inside the block passed to k, not at this call.
        b_2.a(activity)
            .B("MTC_ID")
            .k {
                // The overload taking receiver flags exists from API 33. RECEIVER_EXPORTED lets a
                // broadcast from another app reach the receiver, and the SEND permission limits
                // senders to holders of that permission.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    activity.registerReceiver(
                        receiver,
                        IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"),
                        "com.google.android.gms.auth.api.phone.permission.SEND",
                        null,
                        Context.RECEIVER_EXPORTED,
                    )
                } else {
                    activity.registerReceiver(
                        receiver,
                        IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"),
                        "com.google.android.gms.auth.api.phone.permission.SEND",
                        null,
                    )
                }
            }
    }
}
