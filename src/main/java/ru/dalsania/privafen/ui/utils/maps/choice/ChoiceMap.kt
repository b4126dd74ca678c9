/*
 * Wraps a map holder (choiceMap) behind MapController: it moves the camera, finds the user's
 * location, places one marker, applies day or night styling, and feeds studio groups into
 * clustering. choiceMap exposes two optional maps, one styled with Google map style options (f())
 * and one with Huawei options (b()), and every configure or style method acts on whichever of them
 * is non-null. initMap must deliver choiceMap before any other method that touches it, because the
 * field is lateinit. Location requests share one lazily created provider client, and fixes are
 * saved through LocationUtils.
 */
package ru.dalsania.privafen.ui.utils.maps.choice

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.os.Looper
import android.util.DisplayMetrics
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import ap.Paginator
import bp.StudioClusterItem
import com.google.android.gms.maps.model.MapStyleOptions
import io.reactivex.rxjava3.disposables.Disposable
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.huawei.clustering.icon_generator.NewIconGenerator
import ru.dalsania.privafen.ui.main.classes_map.ClassesClusterRenderer
import ru.dalsania.privafen.ui.main.studios_2.map_2.MapClusterRenderer
import ru.dalsania.privafen.util.LocationUtils
import ru.dalsania.privafen.util.isDarkMode
import ru.dalsania.privafen.util.setupClusterManager
import ru.dalsania.privafen.util.setupPaginator
import ru.dalsania.privafen.util.setupSimpleClusterManager
import ru.dalsania.privafen.util.setupSimplePaginator
import ru.privafen.common.api.utils.hasPermissions
import ru.privafen.mobile.network.api.models.studios.StudiosGroup
import ru.privafen.ui.captureBitmap
import vp.LatLng2
import map.MapController
import x3.i_2
import x3.m_2

class ChoiceMap: MapController {
  override fun initMap(fragmentManager: FragmentManager, onInitMap: () -> Unit) {
    val mapFragment = x3.l_2()

    fragmentManager.s().b(R.id.fmMapContainer, mapFragment).i()
    // The subscription is kept so onDestroy can dispose it. Each emission replaces choiceMap and
    // calls onInitMap again. On error the failure is only logged, onInitMap never runs and
    // choiceMap stays uninitialized.
    locationDisposable = mapFragment.B().e(object : io.reactivex.rxjava3.observers.a_2<i_2>() {
      override fun onNext(map: i_2) {
        choiceMap = map
        onInitMap()
      }

      override fun onError(e: Throwable) {
        gr.a_2.d(e)
      }

      override fun onComplete() {

      }
    })
  }

  /**
   * Created on first use from the application context and shared by both location flows and by
   * LocationUpdateCallback.
   */
  private val locationProviderClient: r3.a_2 by lazy {
    t3.a_2.a.a(PrivafenApp.context)
  }

  override fun setMyLocationEnabled(myLocationEnabled: Boolean) {
    choiceMap.D(myLocationEnabled)
  }

  override fun moveCameraToUserLocation(zoomLevel: Float, afterSuccessAction: ((LatLng2) -> Unit)?) {
    val onSuccess = { location: LatLng2 ->
      moveCameraTo(zoomLevel, location, animated = true)
      if (afterSuccessAction != null) afterSuccessAction(location)
    }
    requestLocationSafely(locationProviderClient, onSuccess)
  }

  /**
   * Only IllegalStateException is caught and logged; any other exception from the request reaches
   * the caller.
   */
  private fun requestLocationSafely(client: r3.a_2, function: (LatLng2) -> Unit) {
    try {
      requestUserLocation(client, function)
    } catch (e: IllegalStateException) {
      gr.a_2.d(e)
    }
  }

  private fun requestUserLocation(client: r3.a_2, onSuccess: (LatLng2) -> Unit) {
    val locationRequest: r3.d_2 = r3.d_2.a.a()
    val locationCallback = SingleLocationCallback(onSuccess, client)
    val task = client.d()
    // A null result counts as false and takes the update-request branch.
    val listener = { location: r3.b_2? ->
      if (location?.a() == true) {
        val lastLocationTask = client.a()
        // If the last known location comes back null, onSuccess is never called and no update
        // request is made.
        lastLocationTask.e { task ->
          val lastLocation = task.a()
          if (lastLocation != null) {
            onSuccess(LatLng2(lastLocation.latitude, lastLocation.longitude))
          }
        }
      } else {
        // Updates are delivered on the main looper, and SingleLocationCallback unregisters itself
        // after its first fix.
        client.c(locationRequest, locationCallback, Looper.getMainLooper())
      }
    }
    task.b(listener)
    // Gestures are turned off as soon as the listener is attached, before any location has
    // arrived.
    disableMapGestures()
  }

  class SingleLocationCallback(
    private val onSuccess: (LatLng2) -> Unit,
    private val client: r3.a_2
  ) : r3.c_2 {
    override fun b(locationResult: r3.e_2?) {
      if (locationResult == null) return

      // The return inside forEach leaves b() after the first element, so only the first location
      // is passed on and the callback is removed. An empty list leaves it registered.
      locationResult.b().forEach { location ->
        onSuccess(LatLng2(location.latitude, location.longitude))
        client.b(this)
        return
      }
    }

    override fun a(locationAvailability: r3.b_2?) {
    }
  }

  override fun moveCameraTo(
    zoom: Float?,
    latLng: LatLng2,
    animated: Boolean,
    duration: Int
  ) {
    // Any exception is logged and swallowed, including an access to choiceMap before initMap has
    // set it. With a zoom the two-argument update is built; with null only the coordinate is
    // passed.
    try {
      val coordinate = x3.g_2(latLng.latitude, latLng.longitude)
      val cameraUpdate = if (zoom != null) {
        x3.e_2.a.a().a(coordinate, zoom)
      } else {
        x3.e_2.a.a().b(coordinate)
      }

      if (animated) {
        choiceMap.a(cameraUpdate, duration, null)
      } else {
        choiceMap.c(cameraUpdate)
      }
    } catch (e: Exception) {
      gr.a_2.d(e)
    }
  }

  override fun configureClusterManager(
    context: Context,
    zoomMap: (LatLng2, Boolean) -> Boolean,
    showSelectedStudioItem: Function2<*, *, *>,
    lifecycleScope: LifecycleCoroutineScope,
    metrics: DisplayMetrics
  ) {
    // The two branches are independent, and both run when both maps are present.
    choiceMap.f()?.let { myMap ->
      val manager = bf.c_2<StudiosGroup>(context, myMap)

      manager.l(
        cf.d_2(
          metrics.widthPixels,
          metrics.heightPixels,
        ),
      )

      val renderer = MapClusterRenderer(
        context,
        myMap,
        manager
      )
      // Kept so updateClusters can push category drawables into this renderer.
      clusterRenderer = renderer

      manager.o(renderer)
      myMap.j(manager)

      setupClusterManager(
        manager,
        { coordinate, animated -> zoomMap(coordinate, animated) },
        showSelectedStudioItem,
        lifecycleScope
      )
      clusterManager = manager
    }

    choiceMap.b()?.let { myMap ->
      paginator = Paginator(context, myMap).apply {
        iconGenerator = NewIconGenerator(context, myMap)

        s(iconGenerator!!)

        // The paginator itself receives camera-idle events.
        myMap.setOnCameraIdleListener(this)

        setupPaginator(this, { coordinate, animated ->
          zoomMap(coordinate, animated)
        }, showSelectedStudioItem, lifecycleScope, iconGenerator!!)

      }
      myMap.setOnCameraMoveListener {
        onCameraMoved()
      }
    }
  }

  // Refreshes the paginator when the zoom crosses levels 10/11 or 13/14
  private fun onCameraMoved() {
    // The zoom is truncated first, so 10.9 counts as 10. Example: lastZoom 10, new zoom 11.2 gives
    // 11 and a refresh; lastZoom 14, new 13 also refreshes; a jump from 9 to 12 does not, because
    // 12 is not one of the listed levels.
    if ((lastZoom < choiceMap.E().b().toInt()
          && (choiceMap.E().b().toInt() == 11 || choiceMap.E().b().toInt() == 14)) ||
      (lastZoom > choiceMap.E().b().toInt()
          && (choiceMap.E().b().toInt() == 10 || choiceMap.E().b().toInt() == 13))
    ) {
      paginator?.r(true)
      paginator?.j()
    }
    // Updated on every move, whether or not a refresh ran.
    lastZoom = choiceMap.E().b().toInt()
  }

  override fun configureSimpleClusterManager(
    context: Context,
    zoomMap: (LatLng2) -> Boolean,
    showSelectedStudioItem: Function2<*, *, *>
  ) {
    choiceMap.f()?.let { myMap ->
      val manager = bf.c_2<StudiosGroup>(context, myMap)

      // This renderer is not stored in clusterRenderer, so the category step in updateClusters
      // does not reach it.
      manager.o(ClassesClusterRenderer(context, myMap, manager))

      myMap.j(manager)

      setupSimpleClusterManager(
        manager,
        context,
        { coordinate -> zoomMap(coordinate) },
        showSelectedStudioItem
      )
      clusterManager = manager
    }

    // No icon generator or camera-move listener is set here, so the zoom-level refresh in
    // onCameraMoved is not wired in this mode.
    choiceMap.b()?.let { myMap ->
      paginator = Paginator(context, myMap).apply {
        myMap.setOnCameraIdleListener(this)

        setupSimplePaginator(
          this,
          context,
          { coordinate -> zoomMap(coordinate) },
          showSelectedStudioItem
        )
      }
    }
  }

  private var clusterRenderer: MapClusterRenderer? = null
  private var locationCallback: r3.c_2? = null

  override fun updateUserLocation(actionCallback: ((Location?) -> Unit)?) {
    val appContext = PrivafenApp.context

    if (!hasPermissions(
        appContext,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
      )
    ) {
      // Returns without calling actionCallback, so callers get no result when hasPermissions is
      // false.
      return
    }

    locationProviderClient.a().b { location: Location? ->
      if (location != null && location.latitude != 0.0 && location.longitude != 0.0) {
        LocationUtils.getLocationData().save(location)

        actionCallback?.invoke(location)
      } else {
        actionCallback?.invoke(null)

        // At most one update callback is registered while the field holds one; it is set here and
        // cleared when that callback removes itself.
        if (locationCallback == null) {
          val callback = LocationUpdateCallback(this)

          locationProviderClient.c(r3.d_2.a.a(), callback, Looper.getMainLooper())
          locationCallback = callback
        }
      }
    }
  }

  class LocationUpdateCallback(private val map: ChoiceMap) : r3.c_2 {
    override fun b(locationResult: r3.e_2?) {
      if (locationResult == null) return

      // Only a non-null location is saved. The callback removes itself either way, and a failed
      // removal is just logged.
      locationResult.a()?.let { location -> LocationUtils.getLocationData().save(location) }

      try {
        map.locationProviderClient.b(this)
      } catch (e: Exception) {
        gr.a_2.d(e)
      }
      // The identity check keeps a newer callback stored by updateUserLocation from being cleared
      // by an older one.
      if (map.locationCallback === this) map.locationCallback = null
    }

    override fun a(locationAvailability: r3.b_2?) {}
  }

  override fun disableMapGestures() {
    choiceMap.I().apply {
      m(false)
      n(false)
    }
  }

  /**
   * Set by either configure method, and left null until one of them finds its map.
   */
  private var clusterManager: bf.c_2<StudiosGroup>? = null
  private var paginator: Paginator? = null
  private var iconGenerator: NewIconGenerator? = null

  override fun setOnMapClickListener(listener: (LatLng2) -> Unit) {
    choiceMap.h { listener(LatLng2(it.a(), it.b())) }
  }

  @Suppress("UNCHECKED_CAST")
  override fun updateClusters(
    clusterItems: List<*>,
    onEmpty: (() -> Unit)?,
    categories: ArrayList<*>?,
    action: () -> Unit,
  ) {
    // Categories are applied before the items, so new cluster icons can use them.
    if (categories != null) {
      clusterRenderer?.setCategoryDrawables(categories)
      iconGenerator?.setCategoryImages(categories)
    }

    // Existing items are cleared first (d()), then added, then e() is called. onEmpty runs only
    // here, so it never fires when there is no cluster manager.
    clusterManager?.let { manager ->
      manager.d()
      if (clusterItems.isNotEmpty()) {
        manager.c(clusterItems as List<StudiosGroup>)
      } else {
        onEmpty?.invoke()
      }
      manager.e()
    }

    paginator?.let { manager ->
      manager.h(clusterItems.map { StudioClusterItem(it as StudiosGroup) })
    }

    action()
  }

  /**
   * Named companion, so callers reach it as ChoiceMap.initialize(app) without an instance.
   */
  companion object MapInitializer {
    fun initialize(app: Application) {
      o3.a_2.a.c(app)
    }
  }

  override fun animateToLocation(latLng: LatLng2, duration: Int) {
    // A null zoom with animation on keeps moveCameraTo on its coordinate-only path.
    moveCameraTo(null, latLng, true, duration)
  }

  override fun removeMarker() {
    marker?.remove()
  }

  override fun isInBounds(latLng: LatLng2): Boolean {
    return choiceMap.B().G().a().a(x3.g_2(latLng.latitude, latLng.longitude))
  }

  private lateinit var choiceMap: i_2
  /**
   * The starting value 9 is the reference for the first camera move in onCameraMoved.
   */
  private var lastZoom: Int = 9
  private var locationDisposable: Disposable? = null

  override fun getCenter(): LatLng2 {
    val center = choiceMap.E().a()
    return LatLng2(center.a(), center.b())
  }

  override fun getZoomLevel(): Float {
    return choiceMap.E().b()
  }

  override fun setOnCameraMoveStartedListener(listener: () -> Unit) {
    // The listener runs only when the value passed in is 1; every other value is dropped.
    choiceMap.d { i -> if (i == 1) listener() }
  }

  /**
   * Holds only the latest marker. addMarker overwrites it, so removeMarker removes just the most
   * recent one.
   */
  private var marker: m_2? = null

  override fun addMarker(latLng: LatLng2, markerBinding: a3.a_2) {
    // The binding is rendered to a bitmap, which becomes the marker icon.
    val bitmap = captureBitmap(markerBinding)

    val markerOptions = z3.a_2.a.a()
      .a(x3.g_2(latLng.latitude, latLng.longitude))
      .b(x3.b_2.a.a().a(bitmap))

    marker = choiceMap.e(markerOptions)
  }

  override fun applyMapStyle() {
    val appContext = PrivafenApp.context
    val isDarkMode = isDarkMode(appContext.resources)

    if (isDarkMode) {
      // Night or default style is chosen from the resources of the application context, not of any
      // activity.
      choiceMap.f()?.h(MapStyleOptions.loadRawResourceStyle(appContext, R.raw.map_style_night))
      choiceMap.b()?.setMapStyle(
        com.huawei.hms.maps.model.MapStyleOptions.loadRawResourceStyle(
          appContext,
          R.raw.map_style_night_hms
        )
      )
    } else {
      choiceMap.f()?.h(MapStyleOptions.loadRawResourceStyle(appContext, R.raw.map_style_default))
      choiceMap.b()?.setMapStyle(
        com.huawei.hms.maps.model.MapStyleOptions.loadRawResourceStyle(
          appContext,
          R.raw.map_style_default_hms
        )
      )
    }
  }

  override fun setOnCameraMoveListener(listener: () -> Unit) {
    choiceMap.g { listener() }
  }

  override fun onDestroy() {
    // Disposes only the initMap subscription; registered location callbacks are left as they are.
    locationDisposable?.dispose()
  }
}
