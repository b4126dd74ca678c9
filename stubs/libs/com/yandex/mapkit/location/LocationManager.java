// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile is not served here): keeps the app's location subscriptions. There is no location source here, so each new
// subscriber is told, on the main thread, that locations are not available.
package com.yandex.mapkit.location;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class LocationManager {
  private final List<LocationListener> listeners = new ArrayList<>();
  private final Handler handler = new Handler(Looper.getMainLooper());

  public void subscribeForLocationUpdates(SubscriptionSettings settings, LocationListener listener) {
    listeners.add(listener);
    handler.post(() -> {
      if (listeners.contains(listener)) {
        listener.onLocationStatusUpdated(LocationStatus.NOT_AVAILABLE);
      }
    });
  }

  public void unsubscribe(LocationListener listener) {
    listeners.remove(listener);
  }
}
