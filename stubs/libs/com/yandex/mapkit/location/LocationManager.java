// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile is not served here): keeps the app's location subscriptions. Its location source is Android's own
// LocationManager: each new subscriber is told, on the main thread, the newest location that Android knows, or that locations are not available when it knows none.
package com.yandex.mapkit.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.yandex.mapkit.geometry.Point;
import java.util.ArrayList;
import java.util.List;

public class LocationManager {
  private final List<LocationListener> listeners = new ArrayList<>();
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final android.location.LocationManager source;

  public LocationManager(Context context) {
    source = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
  }

  public void subscribeForLocationUpdates(SubscriptionSettings settings, LocationListener listener) {
    listeners.add(listener);
    handler.post(() -> {
      if (listeners.contains(listener)) {
        Location location = lastKnown();
        if (location != null) {
          listener.onLocationUpdated(location);
        } else {
          listener.onLocationStatusUpdated(LocationStatus.NOT_AVAILABLE);
        }
      }
    });
  }

  public void unsubscribe(LocationListener listener) {
    listeners.remove(listener);
  }

  Location lastKnown() {
    android.location.Location newest = null;
    for (String provider : source.getProviders(true)) {
      android.location.Location fix = source.getLastKnownLocation(provider);
      if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
        newest = fix;
      }
    }
    return newest == null ? null : new Location(new Point(newest.getLatitude(), newest.getLongitude()), newest.getTime());
  }
}
