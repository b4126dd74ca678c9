/*
 * Contract for a consent flow run from an Android activity. A ConsentCallback is set, consent is
 * requested from an activity, and the resulting ActivityResult is passed back through
 * handleResult. Registration returns an ActivityLauncher for an activity, a fragment or a result
 * launcher.
 */
package ru.telvolin.sso.sms;

import android.app.Activity;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;

public interface ConsentLauncher {
    void setCallback(ConsentCallback callback);

    void requestConsent(Activity activity);

    void handleResult(Activity activity, ActivityResult result);

    interface ConsentCallback {
        void onConsent(String code);

        void release();
    }

    /**
     * The overloads register against an activity, a fragment or an activity result launcher.
     */
    ActivityLauncher register(ComponentActivity activity);

    ActivityLauncher register(Fragment fragment);

    ActivityLauncher register(ActivityResultLauncher<?> source);

    /**
     * Of the three register targets, only fragments have an unregister counterpart.
     */
    void unregister(Fragment fragment);
}
