// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile is not served here): a location fix.
package com.yandex.mapkit.location;

import com.yandex.mapkit.geometry.Point;

public class Location {
  private final Point position;
  private final long absoluteTimestamp;

  public Location(Point position, long absoluteTimestamp) {
    this.position = position;
    this.absoluteTimestamp = absoluteTimestamp;
  }

  public Point getPosition() {
    return position;
  }

  public long getAbsoluteTimestamp() {
    return absoluteTimestamp;
  }
}
