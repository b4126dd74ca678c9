// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile is not served here): the map's collection of objects, which may hold placemarks and nested collections.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.image.ImageProvider;

public class MapObjectCollection extends BaseMapObjectCollection {
  MapObjectCollection(Map map, BaseMapObjectCollection parent) {
    super(map, parent);
  }

  public PlacemarkMapObject addPlacemark(Point point, ImageProvider image) {
    PlacemarkMapObject placemark = addPlacemark(point);
    placemark.setIcon(image);
    return placemark;
  }

  public ClusterizedPlacemarkCollection addClusterizedPlacemarkCollection(ClusterListener clusterListener) {
    ClusterizedPlacemarkCollection collection = new ClusterizedPlacemarkCollection(map, this, clusterListener);
    children.add(collection);
    return collection;
  }
}
