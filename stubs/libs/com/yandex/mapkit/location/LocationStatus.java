// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile is not served here): whether locations are available.
package com.yandex.mapkit.location;

public enum LocationStatus { NOT_AVAILABLE, AVAILABLE, RESET }
