// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile is not served here): a collection of map objects.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import java.util.ArrayList;
import java.util.List;

public class BaseMapObjectCollection extends MapObject {
  final Map map;
  final List<MapObject> children = new ArrayList<>();

  BaseMapObjectCollection(Map map, BaseMapObjectCollection parent) {
    super(parent);
    this.map = map;
  }

  public PlacemarkMapObject addPlacemark(Point point) {
    PlacemarkMapObject placemark = new PlacemarkMapObject(this, point);
    children.add(placemark);
    return placemark;
  }

  public void remove(MapObject mapObject) {
    if (children.remove(mapObject)) {
      invalidate(mapObject);
    }
  }

  public void clear() {
    for (MapObject child : children) {
      invalidate(child);
    }
    children.clear();
  }

  /** The placemarks placed straight in this collection, in the order they were added. */
  public List<PlacemarkMapObject> getPlacemarks() {
    List<PlacemarkMapObject> placemarks = new ArrayList<>();
    for (MapObject child : children) {
      if (child instanceof PlacemarkMapObject) {
        placemarks.add((PlacemarkMapObject) child);
      }
    }
    return placemarks;
  }

  private static void invalidate(MapObject mapObject) {
    mapObject.valid = false;
    if (mapObject instanceof BaseMapObjectCollection) {
      ((BaseMapObjectCollection) mapObject).clear();
    }
  }
}
