/*
 * When invoked, it stores an activity-result launcher in SharedLaunchers and passes the formatted
 * sms_sender string to B on the result of w9.b.a.
 */
package org.koin.generated.DefaultKy

import androidx.activity.ComponentActivity
import sid.sdk.auth.R

class RegisterSmsLauncher(val activity: ComponentActivity) : () -> Unit {

    override fun invoke() {
        SharedLaunchers.launcher = activity.registerForActivityResult(d.f(), SharedLaunchers.nothing)
        w9.b.a(activity).B(SmsSenderFormatter.format(activity.getString(R.string.sms_sender)))
    }
}
