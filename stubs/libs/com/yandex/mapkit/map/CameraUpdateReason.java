// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile is not served here): what moved the camera.
package com.yandex.mapkit.map;

public enum CameraUpdateReason { GESTURES, APPLICATION }
