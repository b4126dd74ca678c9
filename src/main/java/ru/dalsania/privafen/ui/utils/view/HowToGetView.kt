/*
 * Shows a studio's "how to get there" block: the address with an optional distance from the user,
 * a map centred on the studio, a build-route button, free-text directions and a list of nearby geo
 * points. Callers set it up through show(), which stores the fragment manager and studio, fills
 * the texts and then starts the map through showStudioLocation(). That method passes initMap() as
 * the map's ready callback, and initMap() wires the map tap and the route button. show() only
 * works once per instance because it sets initialized at the end. setMetroStations() and
 * setAddressClickAction() can be called on their own at any time.
 */
package ru.dalsania.privafen.ui.utils.view

import android.content.Context
import android.location.Location
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import ui.binding.HowToGetBinding
import ui.binding.StudioMetroVariantBinding
import app.ui.helpers.ImageHelper
import logging.Logger
import map.MapController
import ru.dalsania.privafen.ui.main.maps.MapReadyCallback
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.util.ConcatSpannableParams
import ru.dalsania.privafen.util.LocationSettingsHelper
import ru.dalsania.privafen.util.buildSpannedText
import ru.privafen.mobile.network.api.StringUtils
import ru.privafen.mobile.network.api.models.LatLng
import ru.privafen.mobile.network.api.models.studios.GeoPoint
import ru.privafen.mobile.network.api.models.studios.Studio
import ru.privafen.ui.hide
import ru.privafen.ui.isVisible
import app.theme.setVisibleIf
import java.text.DecimalFormat

class HowToGetView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), MapReadyCallback {

    private val binding = HowToGetBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * "#.#" keeps at most one fractional digit and drops a trailing zero, e.g. 2.46 becomes "2.5"
     * and 3.0 becomes "3".
     */
    private val distanceFormat = DecimalFormat("#.#")

    /**
     * Guards show(): once true, later show() calls do nothing, so passing a different studio to
     * the same view has no effect.
     */
    var initialized = false
    var fragmentManager: FragmentManager? = null
    var studio: Studio? = null

    /**
     * Last list passed to setMetroStations(), kept so an equal list can skip rebuilding the rows.
     */
    private var geoPoints: List<GeoPoint> = emptyList()
    /**
     * Read when the address row is tapped, not when the listener is set, so an action set after
     * show() still works.
     */
    private var addressClickAction: (() -> Unit)? = null

    override val zoomLevel = 12f

    private fun setHowToGetInfo(howToGet: String?) {
        // setVisibleIf returns the same view, so visibility and the text stay in step; blank
        // directions only hide the view and leave its old text.
        val howToGetInfo = binding.tvHowToGet.setVisibleIf(!howToGet.isNullOrBlank())!!
        if (howToGetInfo.isVisible) {
            binding.tvHowToGet.text = howToGetInfo.context.getString(R.string.event_how_to_get_note, howToGet)
        }
    }

    fun clearMapSelection() {
        binding.mapContainer.resetView()
    }

    /** Frees the map once the screen's view is destroyed. */
    fun onDestroy() {
        binding.mapContainer.map?.releaseResources()
    }

    /**
     * Does nothing until show() has set fragmentManager. The marker position is parsed from the
     * studio's lat and lng strings; if either is null or empty, no address is passed.
     */
    override fun showStudioLocation() {
        fragmentManager?.let { manager ->
            binding.mapContainer.initMap(
                fragmentManager = manager,
                needShowUserLocationIfPossible = false,
                addressToShow = studio?.takeIf { !it.lat.isNullOrEmpty() && !it.lng.isNullOrEmpty() }?.let {
                    // Non-numeric coordinate strings are logged and turned into null, so the map
                    // still initializes without an address instead of throwing.
                    try {
                        LatLng(requireNotNull(it.lat).toDouble(), requireNotNull(it.lng).toDouble())
                    } catch (e: Exception) {
                        Logger.d(e)
                        null
                    }
                },
                needMoveToMarker = true,
                defaultZoom = zoomLevel,
                onInitMap = ::initMap
            )
        }
    }

    override fun initMap(map: MapController) {
        // A tap on the map acts like a tap on the address row, so it runs the same
        // addressClickAction.
        map.setMapTapListener { binding.addressLayout.callOnClick() }
        // The route button is shown only when the studio has non-blank coordinates; otherwise it
        // stays hidden with no listener set.
        val buildRouteButton = binding.buildRouteButton.setVisibleIf(!studio?.coordinates.isNullOrBlank())!!
        if (buildRouteButton.isVisible) {
            buildRouteButton.setOnClickListener {
                // All spaces are removed before routing, e.g. " 55.7, 37.6 " becomes "55.7,37.6".
                val coordinates = studio?.coordinates?.trim()?.replace(" ", "")
                if (coordinates != null) {
                    // Depends on fragmentManager still being set when the button is tapped; show()
                    // sets it before the map is started.
                    ScreenRouter.showMapFragment(
                        fragmentManager!!,
                        coordinates,
                        studio?.address.orEmpty()
                    )
                }
            }
        }
    }

    fun show(
            fragmentManager: FragmentManager,
            studio: Studio,
            title: String? = null
    ) {
        if (!initialized) {
            this.fragmentManager = fragmentManager
            this.studio = studio
            // The last known location from the helper's holder; if it is null, the distance part
            // is left out.
            val currentLocation = LocationSettingsHelper.getLifecycleHolder().value as Location?
            val distanceInKm = if (currentLocation != null) {
                LocationSettingsHelper.distanceInKm(
                    LatLng(currentLocation.latitude, currentLocation.longitude),
                    StringUtils.convertToGmsLatLng(studio.coordinates)
                )
            } else null
            // Joins the address and the distance as spans, with the distance in the secondary
            // colour after a space, e.g. an address then "2.5 " plus the distance_to_you text.
            // listOfNotNull drops whichever part is missing.
            binding.studioAddressText.setText(
                buildSpannedText(
                    listOfNotNull(
                        studio.address?.let { ConcatSpannableParams(it) },
                        distanceInKm?.let {
                            ConcatSpannableParams(
                                "${distanceFormat.format(it)} ${context.getString(R.string.distance_to_you)}",
                                R.color.font_secondary,
                                prefix = " "
                            )
                        }
                    ).toTypedArray(),
                    context
                ),
                TextView.BufferType.SPANNABLE
            )
            // A blank or null title keeps whatever title the layout already has.
            if (!title.isNullOrBlank()) {
                binding.titleText.text = title
            }
            // Must come after fragmentManager and studio are assigned, because
            // showStudioLocation() and initMap() read both.
            showStudioLocation()
            setHowToGetInfo(studio.howToGet)
            binding.addressLayout.setOnClickListener {
                addressClickAction?.invoke()
            }
            initialized = true
        }
    }

    fun setMetroStations(geoPoints: List<GeoPoint>) {
        // Skips the rebuild when an equal list arrives again, e.g. on repeated data updates.
        if (this.geoPoints == geoPoints) {
            return
        }
        binding.metroVariantsLayout.addPointViews(geoPoints)
        this.geoPoints = geoPoints
    }

    fun setAddressClickAction(action: () -> Unit) {
        this.addressClickAction = action
    }

    companion object {

        /**
         * Default row binding: station title, an icon chosen by type_id and line colour, the
         * expand arrow hidden and the row background removed.
         */
        private fun bindMetroPoint(view: StudioMetroVariantBinding, geoPoint: GeoPoint) {
            view.llMetro.tvMetro.text = geoPoint.title
            view.ivMetroExpand.hide()
            view.containerLayout.background = null
            ImageHelper.bindIcon(view.llMetro.ivMetro, geoPoint.type_id, geoPoint.metro_line_color)
        }

        /**
         * Rebuilds the rows from scratch and hides this layout when the list is empty. Each row is
         * inflated unattached and then added, and a given callback replaces the default binding.
         */
        fun LinearLayout.addPointViews(geoPoints: List<GeoPoint>, callback: ((StudioMetroVariantBinding, GeoPoint) -> Unit)? = null) {
            removeAllViews()
            setVisibleIf(geoPoints.isNotEmpty())
            if (isVisible) {
                geoPoints.forEach {
                    val view = StudioMetroVariantBinding.inflate(
                        LayoutInflater.from(context),
                        this,
                        false
                    )
                    if (callback != null) {
                        callback(view, it)
                    } else {
                        bindMetroPoint(view, it)
                    }
                    addView(view.root)
                }
            }
        }
    }
}
