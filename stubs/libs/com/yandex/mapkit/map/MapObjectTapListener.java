// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile is not served here): told of taps on a map object; true means the tap was handled.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;

public interface MapObjectTapListener {
  boolean onMapObjectTap(MapObject mapObject, Point point);
}
