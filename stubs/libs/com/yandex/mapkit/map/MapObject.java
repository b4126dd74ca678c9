// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile is not served here): anything placed on the map. Keeps what the app sets on it; tap(point) delivers a tap
// the way the map does: to this object's tap listeners, then to those of the collections above it.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import java.util.ArrayList;
import java.util.List;

public class MapObject {
  final BaseMapObjectCollection parent;
  boolean valid = true;
  private Object userData;
  private float zIndex;
  private final List<MapObjectTapListener> tapListeners = new ArrayList<>();

  MapObject(BaseMapObjectCollection parent) {
    this.parent = parent;
  }

  public BaseMapObjectCollection getParent() {
    return parent;
  }

  public boolean isValid() {
    return valid;
  }

  public Object getUserData() {
    return userData;
  }

  public void setUserData(Object userData) {
    this.userData = userData;
  }

  public float getZIndex() {
    return zIndex;
  }

  public void setZIndex(float zIndex) {
    this.zIndex = zIndex;
  }

  public void addTapListener(MapObjectTapListener listener) {
    if (!tapListeners.contains(listener)) {
      tapListeners.add(listener);
    }
  }

  public void removeTapListener(MapObjectTapListener listener) {
    tapListeners.remove(listener);
  }

  /** Delivers a tap on this object; true when a listener handled it. */
  public boolean tap(Point point) {
    for (MapObject o = this; o != null; o = o.parent) {
      for (MapObjectTapListener listener : new ArrayList<>(o.tapListeners)) {
        if (listener.onMapObjectTap(this, point)) {
          return true;
        }
      }
    }
    return false;
  }
}
