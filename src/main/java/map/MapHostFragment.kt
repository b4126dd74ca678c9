/*
 * Hosts a MapKit MapView inside a full-size FrameLayout built in code and hands that view to a
 * caller once it exists. A caller that registers through whenMapReady before onCreateView has run
 * gets its callback stored and fired from onViewCreated; if the view already exists, the callback
 * runs at once. onStart and onStop forward lifecycle to both the MapKit singleton and the view in
 * mirrored order: MapKit starts first and stops last.
 */
package map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.mapview.MapView

class MapHostFragment : Fragment() {
    private var mapView: MapView? = null
    private var readyCallback: ((MapView) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = FrameLayout(requireContext()).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        mapView = MapView(requireContext()).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
        }.also { addView(it) }
    }

    override fun onDestroyView() {
        // Clearing the reference means a whenMapReady call made after the view is destroyed is
        // deferred again instead of receiving a dead view.
        mapView = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        MapKitFactory.getInstance().onStart()
        mapView?.onStart()
    }

    override fun onStop() {
        mapView?.onStop()
        MapKitFactory.getInstance().onStop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mapView?.let { readyCallback?.invoke(it) }
    }

    // Если whenMapReady вызвали до onCreateView — отложим колбэк
    fun whenMapReady(callback: (MapView) -> Unit) {
        val mv = mapView
        if (mv != null) {
            callback(mv)
        } else {
            readyCallback = callback
        }
    }
}
