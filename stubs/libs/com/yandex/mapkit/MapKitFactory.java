// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile is not served here): keeps the API key and the one MapKit instance.
package com.yandex.mapkit;

import android.content.Context;

public final class MapKitFactory {
  private static String apiKey;
  private static MapKit instance;

  private MapKitFactory() {}

  public static void setApiKey(String key) {
    apiKey = key;
  }

  public static void initialize(Context context) {
    if (apiKey == null) {
      throw new IllegalStateException("MapKitFactory.setApiKey must be called before initialize");
    }
    if (instance == null) {
      instance = new MapKit(context.getApplicationContext());
    }
  }

  public static MapKit getInstance() {
    if (instance == null) {
      throw new IllegalStateException("MapKitFactory.initialize must be called first");
    }
    return instance;
  }
}
