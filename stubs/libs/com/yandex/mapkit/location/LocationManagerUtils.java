// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile is not served here): the last location MapKit knew; with no location source here there is none.
package com.yandex.mapkit.location;

public final class LocationManagerUtils {
  private LocationManagerUtils() {}

  public static Location getLastKnownLocation() {
    return null;
  }
}
