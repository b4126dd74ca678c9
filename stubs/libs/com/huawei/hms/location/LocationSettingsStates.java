// Stand-in for Huawei HMS Core (com.huawei.hms is not served here): which location sources the device has.
package com.huawei.hms.location;

public class LocationSettingsStates {
  private final boolean locationPresent;

  public LocationSettingsStates(boolean locationPresent) {
    this.locationPresent = locationPresent;
  }

  public boolean isLocationPresent() {
    return locationPresent;
  }
}
