// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile is not served here): receives location fixes and status changes.
package com.yandex.mapkit.location;

public interface LocationListener {
  void onLocationUpdated(Location location);

  void onLocationStatusUpdated(LocationStatus status);
}
