// Stand-in for Huawei HMS Core (com.huawei.hms is not served here): a request for location updates.
package com.huawei.hms.location;

public class LocationRequest {
  public static LocationRequest create() {
    return new LocationRequest();
  }
}
