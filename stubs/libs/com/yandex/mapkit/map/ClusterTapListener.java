// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile is not served here): told of taps on a cluster; true means the tap was handled.
package com.yandex.mapkit.map;

public interface ClusterTapListener {
  boolean onClusterTap(Cluster cluster);
}
