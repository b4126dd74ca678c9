// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile is not served here): a group of placemarks drawn as one; tap() delivers a tap on it to its listeners.
package com.yandex.mapkit.map;

import com.yandex.mapkit.geometry.Point;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Cluster {
  private final List<PlacemarkMapObject> placemarks;
  private final PlacemarkMapObject appearance;
  private final List<ClusterTapListener> tapListeners = new ArrayList<>();
  boolean valid = true;

  Cluster(BaseMapObjectCollection collection, List<PlacemarkMapObject> placemarks) {
    this.placemarks = Collections.unmodifiableList(new ArrayList<>(placemarks));
    double latitude = 0;
    double longitude = 0;
    for (PlacemarkMapObject placemark : placemarks) {
      latitude += placemark.getGeometry().getLatitude();
      longitude += placemark.getGeometry().getLongitude();
    }
    appearance = new PlacemarkMapObject(collection, new Point(latitude / placemarks.size(), longitude / placemarks.size()));
  }

  public PlacemarkMapObject getAppearance() {
    return appearance;
  }

  public List<PlacemarkMapObject> getPlacemarks() {
    return placemarks;
  }

  public int getSize() {
    return placemarks.size();
  }

  public boolean isValid() {
    return valid;
  }

  public void addClusterTapListener(ClusterTapListener listener) {
    if (!tapListeners.contains(listener)) {
      tapListeners.add(listener);
    }
  }

  public void removeClusterTapListener(ClusterTapListener listener) {
    tapListeners.remove(listener);
  }

  /** Delivers a tap on this cluster; true when a listener handled it. */
  public boolean tap() {
    for (ClusterTapListener listener : new ArrayList<>(tapListeners)) {
      if (listener.onClusterTap(this)) {
        return true;
      }
    }
    return false;
  }
}
