// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile is not served here): the window a map is drawn in; converts points to screen pixels.
package com.yandex.mapkit.map;

import com.yandex.mapkit.ScreenPoint;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.mapview.MapView;

public class MapWindow {
  private final MapView view;
  private final Map map;

  public MapWindow(MapView view, Map map) {
    this.view = view;
    this.map = map;
  }

  public Map getMap() {
    return map;
  }

  /** Where the point appears on the view (the camera target is at the view's centre). */
  public ScreenPoint worldToScreen(Point worldPoint) {
    double[] point = map.project(worldPoint);
    double[] centre = map.project(map.getCameraPosition().getTarget());
    return new ScreenPoint(
        (float) (view.getWidth() / 2.0 + point[0] - centre[0]),
        (float) (view.getHeight() / 2.0 + point[1] - centre[1]));
  }
}
