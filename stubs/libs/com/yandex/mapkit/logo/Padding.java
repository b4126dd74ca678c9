// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile is not served here): the logo's distance from the map's edges.
package com.yandex.mapkit.logo;

public class Padding {
  private final int horizontalPadding;
  private final int verticalPadding;

  public Padding(int horizontalPadding, int verticalPadding) {
    this.horizontalPadding = horizontalPadding;
    this.verticalPadding = verticalPadding;
  }

  public int getHorizontalPadding() {
    return horizontalPadding;
  }

  public int getVerticalPadding() {
    return verticalPadding;
  }
}
