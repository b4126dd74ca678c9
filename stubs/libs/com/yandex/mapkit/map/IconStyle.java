// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile is not served here): how a placemark's icon is placed.
package com.yandex.mapkit.map;

import android.graphics.PointF;

public class IconStyle {
  private PointF anchor;

  public PointF getAnchor() {
    return anchor;
  }

  public IconStyle setAnchor(PointF anchor) {
    this.anchor = anchor;
    return this;
  }
}
