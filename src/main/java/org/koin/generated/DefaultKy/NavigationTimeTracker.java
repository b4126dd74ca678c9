/*
 * o.b_2 subclass that passes every navigation event to super and reacts only to event code 6, by
 * timestamping it and starting a WebAuthTimeoutCheck.
 */
package org.koin.generated.DefaultKy;

import android.os.Bundle;

import java.util.Calendar;

import kotlinx.coroutines.BuildersKt;

public final class NavigationTimeTracker extends o.b_2 {

    @Override
    public final void onNavigationEvent(int navigationEvent, Bundle extras) {
        super.onNavigationEvent(navigationEvent, extras);
        switch (navigationEvent) {
            case 6:
                // The check is given the wall-clock millis at the moment event 6 arrived. It is
                // handed to BuildersKt.d together with the main scope taken from
                // CustomTabsServiceConnector.secondaryLazy.
                long timeInMillis = Calendar.getInstance().getTimeInMillis();
                BuildersKt.d(((CoroutineScopes) (CoroutineScopesProvider) CustomTabsServiceConnector.secondaryLazy.getValue()).getMainScope(), null, null, new WebAuthTimeoutCheck(timeInMillis, null), 3, null);
                return;
        }
    }
}
