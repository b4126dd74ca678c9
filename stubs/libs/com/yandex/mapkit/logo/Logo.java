// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile is not served here): the Yandex logo on the map; keeps its padding.
package com.yandex.mapkit.logo;

public class Logo {
  private Padding padding = new Padding(0, 0);

  public void setPadding(Padding padding) {
    this.padding = padding;
  }

  public Padding getPadding() {
    return padding;
  }
}
