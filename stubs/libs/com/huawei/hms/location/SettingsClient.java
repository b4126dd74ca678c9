// Stand-in for Huawei HMS Core (com.huawei.hms is not served here): checks location settings; without HMS Core every check fails as "service missing".
package com.huawei.hms.location;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.common.ApiException;

public class SettingsClient {
  public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
    return Task.forException(new ApiException(HuaweiApiAvailability.SERVICE_MISSING, "HMS Core is not available"));
  }
}
