// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile is not served here): great-circle distance between two points.
package com.yandex.mapkit.geometry;

public final class Geo {
  private static final double EARTH_RADIUS_METERS = 6371008.8;

  private Geo() {}

  /** Distance in meters (haversine). */
  public static double distance(Point first, Point second) {
    double lat1 = Math.toRadians(first.getLatitude());
    double lat2 = Math.toRadians(second.getLatitude());
    double dLat = lat2 - lat1;
    double dLon = Math.toRadians(second.getLongitude() - first.getLongitude());
    double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
        + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
    return 2 * EARTH_RADIUS_METERS * Math.asin(Math.min(1, Math.sqrt(h)));
  }
}
