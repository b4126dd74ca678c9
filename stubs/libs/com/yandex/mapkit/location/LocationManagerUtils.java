// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile is not served here): the last location MapKit knew, which here is the newest that Android's own
// LocationManager knows (null when it knows none).
package com.yandex.mapkit.location;

import com.yandex.mapkit.MapKitFactory;

public final class LocationManagerUtils {
  private LocationManagerUtils() {}

  public static Location getLastKnownLocation() {
    return MapKitFactory.getInstance().createLocationManager().lastKnown();
  }
}
