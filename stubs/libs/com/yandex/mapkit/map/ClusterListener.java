// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile is not served here): told of each cluster that clustering makes.
package com.yandex.mapkit.map;

public interface ClusterListener {
  void onClusterAdded(Cluster cluster);
}
