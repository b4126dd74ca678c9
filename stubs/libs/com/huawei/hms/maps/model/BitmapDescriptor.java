// Stand-in for Huawei HMS Core (com.huawei.hms is not served here): a bitmap for a map icon.
package com.huawei.hms.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptor {
  private final Bitmap bitmap;

  BitmapDescriptor(Bitmap bitmap) {
    this.bitmap = bitmap;
  }

  public Bitmap getBitmap() {
    return bitmap;
  }
}
