// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile is not served here): what a location subscription is for.
package com.yandex.mapkit.location;

public enum Purpose { GENERAL, NAVIGATION }
