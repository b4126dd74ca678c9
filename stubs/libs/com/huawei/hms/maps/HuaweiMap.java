// Stand-in for Huawei HMS Core (com.huawei.hms is not served here): a Huawei map; without HMS Core no map is ever made, so this only keeps camera and style.
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.MapStyleOptions;

public class HuaweiMap {
  private CameraPosition cameraPosition = new CameraPosition(0f);
  private MapStyleOptions mapStyle;

  public CameraPosition getCameraPosition() {
    return cameraPosition;
  }

  public boolean setMapStyle(MapStyleOptions style) {
    this.mapStyle = style;
    return true;
  }
}
