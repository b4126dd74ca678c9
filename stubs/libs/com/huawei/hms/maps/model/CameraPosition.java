// Stand-in for Huawei HMS Core (com.huawei.hms is not served here): where a Huawei map's camera looks.
package com.huawei.hms.maps.model;

public class CameraPosition {
  public final float zoom;

  public CameraPosition(float zoom) {
    this.zoom = zoom;
  }
}
