// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile is not served here): the MapKit instance that MapKitFactory hands out.
package com.yandex.mapkit;

import android.content.Context;
import com.yandex.mapkit.location.LocationManager;

public class MapKit {
  private final Context context;
  private boolean started;

  MapKit(Context context) {
    this.context = context;
  }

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
    return new LocationManager(context);
  }
}
