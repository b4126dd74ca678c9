// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile is not served here): a placemark: a point with an icon.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.image.ImageProvider;

public class PlacemarkMapObject extends MapObject {
  private Point geometry;
  private ImageProvider icon;
  private IconStyle iconStyle = new IconStyle();
  boolean visible = true;

  PlacemarkMapObject(BaseMapObjectCollection parent, Point geometry) {
    super(parent);
    this.geometry = geometry;
  }

  public Point getGeometry() {
    return geometry;
  }

  public void setGeometry(Point geometry) {
    this.geometry = geometry;
  }

  public void setIcon(ImageProvider image) {
    this.icon = image;
  }

  public void setIcon(ImageProvider image, IconStyle style) {
    this.icon = image;
    this.iconStyle = style;
  }

  public ImageProvider getIcon() {
    return icon;
  }

  public IconStyle getIconStyle() {
    return iconStyle;
  }

  /** False while the placemark is drawn as part of a cluster. */
  public boolean isVisible() {
    return visible;
  }
}
