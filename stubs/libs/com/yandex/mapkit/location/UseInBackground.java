// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile is not served here): whether a subscription may run in the background.
package com.yandex.mapkit.location;

public enum UseInBackground { ALLOW, DISALLOW }
