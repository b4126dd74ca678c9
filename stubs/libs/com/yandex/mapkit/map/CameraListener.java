// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile is not served here): told of camera moves.
package com.yandex.mapkit.map;

public interface CameraListener {
  void onCameraPositionChanged(
      Map map, CameraPosition cameraPosition, CameraUpdateReason cameraUpdateReason, boolean finished);
}
