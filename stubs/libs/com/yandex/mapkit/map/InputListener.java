// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile is not served here): told of taps on the map itself (not on its objects).
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;

public interface InputListener {
  void onMapTap(Map map, Point point);

  void onMapLongTap(Map map, Point point);
}
