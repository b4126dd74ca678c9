// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile is not served here): a point on the map view, in pixels.
package com.yandex.mapkit;

public class ScreenPoint {
  private final float x;
  private final float y;

  public ScreenPoint(float x, float y) {
    this.x = x;
    this.y = y;
  }

  public float getX() {
    return x;
  }

  public float getY() {
    return y;
  }
}
