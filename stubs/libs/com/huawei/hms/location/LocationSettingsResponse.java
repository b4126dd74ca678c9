// Stand-in for Huawei HMS Core (com.huawei.hms is not served here): the answer to a location settings check.
package com.huawei.hms.location;

public class LocationSettingsResponse {
  private final LocationSettingsStates states;

  public LocationSettingsResponse(LocationSettingsStates states) {
    this.states = states;
  }

  public LocationSettingsStates getLocationSettingsStates() {
    return states;
  }
}
