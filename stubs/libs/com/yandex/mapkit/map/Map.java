// Stand-in for Yandex MapKit (com.yandex.android:maps.mobile is not served here): the map behind a MapView. Keeps the camera, the style, the gesture switches and the
// listeners the app sets; move() puts the camera at once and tells the camera listeners; tap() and
// longTap() deliver taps on the map itself to the input listeners.
package com.yandex.mapkit.map;

import com.yandex.mapkit.Animation;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.logo.Logo;
import java.util.ArrayList;
import java.util.List;

public class Map {
  public interface CameraCallback {
    void onMoveFinished(boolean completed);
  }

  private CameraPosition cameraPosition = new CameraPosition(new Point(0, 0), 0f, 0f, 0f);
  private final MapObjectCollection mapObjects = new MapObjectCollection(this, null);
  private final Logo logo = new Logo();
  private final List<CameraListener> cameraListeners = new ArrayList<>();
  private final List<InputListener> inputListeners = new ArrayList<>();
  private String mapStyle;
  private boolean scrollGesturesEnabled = true;
  private boolean zoomGesturesEnabled = true;
  private boolean tiltGesturesEnabled = true;
  private boolean rotateGesturesEnabled = true;

  public boolean isValid() {
    return true;
  }

  public MapObjectCollection getMapObjects() {
    return mapObjects;
  }

  public Logo getLogo() {
    return logo;
  }

  public CameraPosition getCameraPosition() {
    return cameraPosition;
  }

  public void move(CameraPosition cameraPosition) {
    moveTo(cameraPosition, CameraUpdateReason.APPLICATION);
  }

  /**
   * The animation argument is ignored here: the camera jumps at once and the callback runs before
   * this returns, always with true, whereas MapKit animates the move and reports its end later.
   */
  public void move(CameraPosition cameraPosition, Animation animation, CameraCallback cameraCallback) {
    moveTo(cameraPosition, CameraUpdateReason.APPLICATION);
    if (cameraCallback != null) {
      cameraCallback.onMoveFinished(true);
    }
  }

  /** Moves the camera as a user's gesture does. */
  public void moveByGesture(CameraPosition cameraPosition) {
    moveTo(cameraPosition, CameraUpdateReason.GESTURES);
  }

  /**
   * Each listener gets a single call with finished set to true, whereas MapKit also reports
   * intermediate positions with finished false while the camera moves.
   */
  private void moveTo(CameraPosition position, CameraUpdateReason reason) {
    this.cameraPosition = position;
    for (CameraListener listener : new ArrayList<>(cameraListeners)) {
      listener.onCameraPositionChanged(this, position, reason, true);
    }
  }

  public void addCameraListener(CameraListener listener) {
    cameraListeners.add(listener);
  }

  public void removeCameraListener(CameraListener listener) {
    cameraListeners.remove(listener);
  }

  public void addInputListener(InputListener listener) {
    inputListeners.add(listener);
  }

  public void removeInputListener(InputListener listener) {
    inputListeners.remove(listener);
  }

  public void tap(Point point) {
    for (InputListener listener : new ArrayList<>(inputListeners)) {
      listener.onMapTap(this, point);
    }
  }

  public void longTap(Point point) {
    for (InputListener listener : new ArrayList<>(inputListeners)) {
      listener.onMapLongTap(this, point);
    }
  }

  /**
   * This stub always returns true and stores the string unchecked, whereas MapKit returns false
   * for a style it cannot apply.
   */
  public boolean setMapStyle(String style) {
    this.mapStyle = style;
    return true;
  }

  public String getMapStyle() {
    return mapStyle;
  }

  public boolean isScrollGesturesEnabled() {
    return scrollGesturesEnabled;
  }

  public void setScrollGesturesEnabled(boolean enabled) {
    scrollGesturesEnabled = enabled;
  }

  public boolean isZoomGesturesEnabled() {
    return zoomGesturesEnabled;
  }

  public void setZoomGesturesEnabled(boolean enabled) {
    zoomGesturesEnabled = enabled;
  }

  public boolean isTiltGesturesEnabled() {
    return tiltGesturesEnabled;
  }

  public void setTiltGesturesEnabled(boolean enabled) {
    tiltGesturesEnabled = enabled;
  }

  public boolean isRotateGesturesEnabled() {
    return rotateGesturesEnabled;
  }

  public void setRotateGesturesEnabled(boolean enabled) {
    rotateGesturesEnabled = enabled;
  }

  /** Web Mercator world pixel coordinates of a point at the camera's zoom (256-pixel tiles). */
  double[] project(Point point) {
    double size = 256 * Math.pow(2, cameraPosition.getZoom());
    double x = (point.getLongitude() + 180) / 360 * size;
    double sin = Math.sin(Math.toRadians(point.getLatitude()));
    double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size;
    return new double[] {x, y};
  }
}
