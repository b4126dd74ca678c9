// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile is not served here): placemarks that are grouped into clusters. clusterPlacemarks groups, at the camera's
// current zoom, placemarks lying within clusterRadius pixels of each other, as MapKit does (greedily,
// in the order they were added), and reports each group to the ClusterListener.
package com.yandex.mapkit.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ClusterizedPlacemarkCollection extends BaseMapObjectCollection {
  private final ClusterListener clusterListener;
  private List<Cluster> clusters = new ArrayList<>();

  ClusterizedPlacemarkCollection(Map map, BaseMapObjectCollection parent, ClusterListener clusterListener) {
    super(map, parent);
    this.clusterListener = clusterListener;
  }

  public void clusterPlacemarks(double clusterRadius, int minZoom) {
    dropClusters();
    List<PlacemarkMapObject> free = new ArrayList<>(getPlacemarks());
    if (map.getCameraPosition().getZoom() > minZoom) {
      return;
    }
    List<List<PlacemarkMapObject>> groups = new ArrayList<>();
    while (!free.isEmpty()) {
      PlacemarkMapObject first = free.remove(0);
      double[] origin = map.project(first.getGeometry());
      List<PlacemarkMapObject> group = new ArrayList<>();
      group.add(first);
      for (int i = 0; i < free.size(); ) {
        double[] p = map.project(free.get(i).getGeometry());
        if (Math.hypot(p[0] - origin[0], p[1] - origin[1]) <= clusterRadius) {
          group.add(free.remove(i));
        } else {
          i++;
        }
      }
      if (group.size() > 1) {
        groups.add(group);
      }
    }
    for (List<PlacemarkMapObject> group : groups) {
      for (PlacemarkMapObject placemark : group) {
        placemark.visible = false;
      }
      Cluster cluster = new Cluster(this, group);
      clusters.add(cluster);
      clusterListener.onClusterAdded(cluster);
    }
  }

  /** The clusters made by the last clusterPlacemarks call. */
  public List<Cluster> getClusters() {
    return Collections.unmodifiableList(clusters);
  }

  @Override
  public void clear() {
    dropClusters();
    super.clear();
  }

  private void dropClusters() {
    for (Cluster cluster : clusters) {
      cluster.valid = false;
      for (PlacemarkMapObject placemark : cluster.getPlacemarks()) {
        placemark.visible = true;
      }
    }
    clusters = new ArrayList<>();
  }
}
