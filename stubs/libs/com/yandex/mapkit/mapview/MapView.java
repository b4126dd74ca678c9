// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile is not served here): the view that shows a map (nothing is drawn here; the map keeps what is put on it).
package com.yandex.mapkit.mapview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.yandex.mapkit.map.Map;
import com.yandex.mapkit.map.MapWindow;

public class MapView extends FrameLayout {
  private final Map map = new Map();
  private final MapWindow mapWindow = new MapWindow(this, map);
  private boolean started;

  public MapView(Context context) {
    super(context);
  }

  public MapView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public Map getMap() {
    return map;
  }

  public MapWindow getMapWindow() {
    return mapWindow;
  }

  public void onStart() {
    started = true;
  }

  public void onStop() {
    started = false;
  }

  public boolean isStarted() {
    return started;
  }
}
