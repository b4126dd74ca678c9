// Stand-in for Huawei HMS Core (com.huawei.hms is not served here): HMS Core is never available here, so the app takes its Google path.
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiApiAvailability {
  /** ConnectionResult.SERVICE_MISSING: HMS Core is not installed. */
  public static final int SERVICE_MISSING = 1;
  private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

  public static HuaweiApiAvailability getInstance() {
    return INSTANCE;
  }

  public int isHuaweiMobileServicesAvailable(Context context) {
    return SERVICE_MISSING;
  }
}
