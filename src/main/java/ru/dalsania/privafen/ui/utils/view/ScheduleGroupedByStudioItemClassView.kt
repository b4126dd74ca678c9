/*
 * A list-item card that shows one studio: its badges, name, rating, distance, location marker and
 * that studio's class schedule. The host calls setup(studio) to bind everything and feed the
 * classes to classesAdapter. The host also registers its click and load callbacks through the
 * setters. Each callback is looked up only when a click or scroll happens, so setters may run
 * before or after setup. A "calendar on map" filter flag decides whether the card shows a plain
 * logo or a photo gallery with a favourite button.
 */
package ru.dalsania.privafen.ui.utils.view

import android.Manifest
import android.content.Context
import android.location.Location
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import app.home.FilterManager
import app.home.UltraManager

import app.profile.UserSession

import ru.privafen.ui.getIntensityDrawable as getStatusDrawable
import ru.privafen.ui.hide
import ru.privafen.ui.hideAll
import ru.privafen.ui.loadImage
import ru.privafen.ui.setMargins
import app.theme.setVisibleIf
import ru.privafen.ui.show

import ru.dalsania.privafen.util.debounce.setOnClickListenerWithDebounce
import app.ui.common.DateUtils
import app.ui.common.arePermissionsGranted
import app.ui.helpers.ImageColorUtils
import app.ui.helpers.ImageHelper

import java.text.DecimalFormat

import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.classes.adapters.ScheduleGroupStudioGalleryAdapter
import ru.dalsania.privafen.ui.main.classes.adapters.ScheduleGroupedByClassWithoutContainerAdapter
import ru.dalsania.privafen.ui.main.home.HomeViewModel
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.MetroFilterOption
import ru.dalsania.privafen.util.FormatUtils
import ru.dalsania.privafen.util.LocationSettingsHelper
import ru.dalsania.privafen.util.cityOrDefault
import ru.dalsania.privafen.util.getViewString
import ru.privafen.mobile.network.api.StringUtils
import ru.privafen.mobile.network.api.models.LatLng
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.privafen.mobile.network.api.models.classes.ScheduleGroupByClassModel
import ru.privafen.mobile.network.api.models.studios.GeoPoint
import ru.privafen.mobile.network.api.models.studios.Studio
import ru.privafen.ui.api.custom_view.ButtonLoading
import ru.privafen.ui.utils.FmIcons
import ui.binding.ViewScheduleGroupedByStudioBinding

class ScheduleGroupedByStudioItemClassView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // Reached through the clickListener lambda given to classesAdapter when a class row is tapped.
    private var classClickListener: ((clickedClass: ClassModel) -> Unit)? = null

    private var studioClickListener: ((studio: Studio) -> Unit)? = null

    // Gets the first class date as yyyy-MM-dd, or null, plus the studio and a callback. The
    // callback takes the replacement schedule and whether still more can be fetched.
    private var moreClickListener: ((date: String?, studio: Studio, callback: (List<ScheduleGroupByClassModel>, Boolean) -> Unit) -> Unit)? = null

    private var favStudioClickListener: ((ev: HomeViewModel.StudioFavoriteClick) -> Unit)? = null

    // Set from the studio in setup and overwritten by applyClasses. The more button's callback
    // reads it to decide whether the button stays visible.
    private var hasMoreClasses = false

    // Called from classesAdapter's loadMoreScrollListener, which drops that listener's third
    // argument before forwarding.
    private var loadMoreScheduleListener: ((studioId: String?, typeId: Long, subscriber: (Long, List<ClassModel>?, Boolean) -> Unit) -> Unit)? = null

    // Keeps at most one decimal, so 2.46 km shows as "2.5" and 3.0 km as "3".
    private val distanceFormat = DecimalFormat("#.#")

    // Hands the class to the adapter's replaceClass, so the adapter decides how it is matched
    // against the current list.
    fun addClass(classModel: ClassModel) {
        classesAdapter.replaceClass(classModel)
        classesAdapter.hasDiscountedClasses()
    }

    fun setClassClickListener(clickListener: (ev: ClassModel) -> Unit) {
        classClickListener = clickListener
    }

    fun setFavStudioClickListener(clickListener: (ev: HomeViewModel.StudioFavoriteClick) -> Unit) {
        favStudioClickListener = clickListener
    }

    fun setLoadMoreScheduleScrollListener(clickListener: (studioId: String?, typeId: Long, subscriber: (Long, List<ClassModel>?, Boolean) -> Unit) -> Unit) {
        loadMoreScheduleListener = clickListener
    }

    fun setMoreClickListener(clickListener: (date: String?, studio: Studio, callback: (List<ScheduleGroupByClassModel>, Boolean) -> Unit) -> Unit) {
        moreClickListener = clickListener
    }

    fun setStudioClickListener(clickListener: (ev: Studio) -> Unit) {
        studioClickListener = clickListener
    }

    // The first card gets a larger top margin (32 rather than 16), so it sits further from
    // whatever is above the list.
    fun setupFirstItem(isFirstItem: Boolean) {
        binding.clClassItem.setMargins(top = if (isFirstItem) 32 else 16)
    }

    fun setup(studio: Studio) {
        bindBadges(studio)
        bindStudioInfo(studio)

        val studioClasses = studio.classes
        hasMoreClasses = studio.hasMoreClasses == true
        with(binding.rvSchedule) {
            // Null or empty classes hide the schedule. When classes are null, submitList is
            // skipped and the adapter keeps its previous contents, hidden.
            setVisibleIf(!studioClasses.isNullOrEmpty())

            adapter = classesAdapter
            if (studioClasses != null) {
                classesAdapter.submitList(studioClasses)
            }
        }

        // Taken from the first schedule item of the first class and cut down from "yyyy-MM-dd
        // HH:mm:ss" to "yyyy-MM-dd". Any missing link in the chain gives null.
        val firstStudioClassDate =
            studioClasses?.firstOrNull()
            ?.scheduleItems
            ?.firstOrNull()
            ?.startTime
            ?.let { DateUtils.reformatDate(it, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd") }

        binding.btnMore.apply {
            setText(getViewString(R.string.item_schedule_grouped_by_studio_btn_next))
            setVisibleIf(hasMoreClasses)
            // Switches the button to its loading state until the listener answers through the
            // callback. The callback then replaces the whole schedule and decides visibility from
            // the updated field.
            setOnClickListenerWithDebounce {
                this.showLoading()
                moreClickListener?.invoke(firstStudioClassDate, studio, { classes: List<ScheduleGroupByClassModel>, hasMoreClasses: Boolean ->
                    applyClasses(classes, hasMoreClasses)
                    this.showContent()
                    // The qualified this is needed because the lambda parameter hasMoreClasses
                    // shadows the field. applyClasses has already copied the parameter into that
                    // field.
                    setVisibleIf(this@ScheduleGroupedByStudioItemClassView.hasMoreClasses)
                })
            }
        }
        binding.llStudioInfo.apply {
            setOnClickListenerWithDebounce {
                studioClickListener?.invoke(studio)
            }
        }
    }

    // Inflated into this layout while the view is being built. Property initializers run in
    // declaration order, so this happens before the adapters declared further down.
    val binding = ViewScheduleGroupedByStudioBinding.inflate(LayoutInflater.from(context), this, true)

    // Each badge's visibility is set on every call, so a recycled card never keeps a badge from a
    // previous studio.
    fun bindBadges(studio: Studio) {
        binding.apply {
                ivUltraOnly.setVisibleIf(UltraManager.isUltraOnlyStudio(studio))
                ivNew.setVisibleIf( studio.isNew)
                ivOnline.setVisibleIf( studio.online)
                ivDogFriendly.setVisibleIf( studio.dogFriendly)
                ivGirlsOnly.setVisibleIf( studio.girlsOnly)
                ivPromo.setVisibleIf( studio.promo)
                ivPremium.setVisibleIf( studio.isPremium)
        }
    }

    fun bindStudioInfo(studio: Studio) {
        binding.tvName.apply {
            text = studio.title
            isSelected = true
        }

        // Both branches set the logo, gradient, gallery and heart one way or the other, so
        // switching the filter flag between binds leaves no stale views.
        if (FilterManager.hasCalendarOnMap().not()) {
            binding.ivStudioLogo.loadImage(studio.mainLogo(UltraManager.isUltraFeatureEnabled()),
                crop = true
            )
            listOf(
                binding.vUltraGradient,
                binding.rvStudioGallery,
                binding.fabHeart
            ).hideAll()
        } else {
            binding.ivStudioLogo.hide()
            setupCalendarOnMap(studio)
        }

        binding.tvCountReviewsAndDistance.apply {
            val locationPermissionGranted = arePermissionsGranted(context,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            // Location counts as off if the fine-location permission is missing or GPS is
            // disabled.
            val isLocationOff = locationPermissionGranted.not() || LocationSettingsHelper.isGpsEnabled().not()
            // When location is off, the city centre coordinates are used. Otherwise the current
            // value of the lifecycle holder is used, and that value may be null.
            val userLocation = if (isLocationOff) {
                    FormatUtils.parseLatLng(UserSession().getUserInfo().cityOrDefault.centerCoordinates).let { latLng ->
                        LatLng(latLng.latitude, latLng.longitude)
                    }
                } else {
                    LocationSettingsHelper.getLifecycleHolder().value?.let { value: Location ->
                        LatLng(
                            value.latitude,
                            value.longitude
                        )
                    }
                }
            // The distance is shown only when the device location is available
            val distance = if (userLocation == null || isLocationOff) {
                ""
            } else {
                // For example, 2.46 km becomes " · 2.5 " followed by the distance_to_you string,
                // which is appended to the review text below.
                val distanceKm = LocationSettingsHelper.distanceInKm(
                    userLocation,
                    StringUtils.convertToGmsLatLng(studio.coordinates)
                )
                " · ${distanceFormat.format(distanceKm)} ${context.getString(R.string.distance_to_you)}"
            }
            // Zero reviews hides the rating and star and shows the no-reviews string plus the
            // distance. Otherwise, 12 reviews gives "(12)" plus the distance, and the rating
            // number is shown.
            if (studio.reviewsCount == 0) {
                binding.tvRating.hide()
                binding.ivStar.hide()

                text = "${context.getString(R.string.no_have_reviews)}$distance"
            } else {
                binding.tvRating.show()
                binding.ivStar.show()

                binding.tvRating.text = studio.rating.toString()

                text = "(${studio.reviewsCount})$distance"
            }
        }

        binding.tvMetro.apply {
            text = studio.mainGeoPointTitle
            isSelected = true
        }

        // mainGeoPoint is preferred and geoPoint is the fallback. If both are null, the icon and
        // its tint are left untouched.
        val categoryGeo: GeoPoint? = studio.mainGeoPoint ?: studio.geoPoint
        if (categoryGeo != null) {
            ImageHelper.setImage(binding.ivMetro, categoryGeo.type_id?.getStatusDrawable(context))
            // Points whose type_id is in MetroFilterOption.ids are tinted with their metro line
            // colour. All other types use the colour from the other_location_color string
            // resource.
            ImageColorUtils.applyColorFilter(
                binding.ivMetro,
                color = if (MetroFilterOption.ids.contains(categoryGeo.type_id)) {
                    categoryGeo.metro_line_color
                } else {
                    binding.ivMetro.context.getString(R.string.other_location_color)
                },
            )
        }
    }

    // Shows the gallery and favourite button in place of the logo. The gradient appears only for
    // studios that UltraManager counts as Ultra.
    private fun setupCalendarOnMap(studio: Studio) {
        binding.vUltraGradient.setVisibleIf(UltraManager.isUltraStudio(studio))

        binding.rvStudioGallery.apply {
            show()

            galleryAdapter.apply {
                // Ultra studios get the compact gallery layout.
                compact = UltraManager.isUltraStudio(studio)
                submitList(studio.mainGallery(UltraManager.isUltraFeatureEnabled()))
            }

            adapter = galleryAdapter

        }
        binding.fabHeart.apply {
            show()

            ImageHelper.setImage(
                this,
                ImageHelper.getIconDrawable(if (studio.isFavorite) FmIcons.LIKE else FmIcons.LIKE_UNSELECTED)
            )
            // toFavorite reads studio.isFavorite when the click happens. The icon, however, is set
            // only at bind time, so a re-bind is what shows the new state.
            setOnClickListenerWithDebounce {
                favStudioClickListener?.invoke(
                    HomeViewModel.StudioFavoriteClick(
                        id = studio.id,
                        studioTitle = studio.title,
                        toFavorite = !studio.isFavorite
                    )
                )
            }
        }
    }

    // Replaces the whole schedule rather than appending to it. The listener's result must
    // therefore contain every class to show.
    private fun applyClasses(classes: List<ScheduleGroupByClassModel>, hasMoreClasses: Boolean) {
        this.hasMoreClasses = hasMoreClasses
        classesAdapter.submitList(classes)
    }

    private val galleryAdapter = ScheduleGroupStudioGalleryAdapter()
    // Both lambdas read the listener fields when they run, so listeners set after construction are
    // still reached.
    private val classesAdapter = ScheduleGroupedByClassWithoutContainerAdapter(
        clickListener = { classClickListener?.invoke(it) },
        loadMoreScrollListener = { studioId, typeId, _, subscriber ->
            loadMoreScheduleListener?.invoke(studioId, typeId, subscriber)
        },
    )

}
