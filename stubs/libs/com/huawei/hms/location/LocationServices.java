// Stand-in for Huawei HMS Core (com.huawei.hms is not served here): entry point to the HMS location clients.
package com.huawei.hms.location;

import android.app.Activity;

public final class LocationServices {
  private LocationServices() {}

  public static SettingsClient getSettingsClient(Activity activity) {
    return new SettingsClient();
  }
}
