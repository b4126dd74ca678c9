// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile is not served here): the MapKit instance that MapKitFactory hands out.
package com.yandex.mapkit;

import com.yandex.mapkit.location.LocationManager;

public class MapKit {
  private boolean started;

  public void onStart() {
    started = true;
  }

  public void onStop() {
    started = false;
  }

  public boolean isStarted() {
    return started;
  }

  public LocationManager createLocationManager() {
    return new LocationManager();
  }
}
