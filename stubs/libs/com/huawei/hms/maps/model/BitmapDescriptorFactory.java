// Stand-in for Huawei HMS Core (com.huawei.hms is not served here): makes BitmapDescriptors.
package com.huawei.hms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
  private BitmapDescriptorFactory() {}

  public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
    return new BitmapDescriptor(bitmap);
  }
}
