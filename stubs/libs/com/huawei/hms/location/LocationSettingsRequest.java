// Stand-in for Huawei HMS Core (com.huawei.hms is not served here): the location requests whose settings are to be checked.
package com.huawei.hms.location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LocationSettingsRequest {
  private final List<LocationRequest> requests;

  private LocationSettingsRequest(List<LocationRequest> requests) {
    this.requests = Collections.unmodifiableList(requests);
  }

  public List<LocationRequest> getLocationRequests() {
    return requests;
  }

  public static class Builder {
    private final List<LocationRequest> requests = new ArrayList<>();

    public Builder addLocationRequest(LocationRequest request) {
      requests.add(request);
      return this;
    }

    public LocationSettingsRequest build() {
      return new LocationSettingsRequest(new ArrayList<>(requests));
    }
  }
}
