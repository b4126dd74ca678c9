/*
 * Renders one class entry in a list by inflating a view binding into this LinearLayout and filling
 * it from a ClassModel. The public bind call runs five private binders in a fixed sequence:
 * badges, title and time, studio info with distance and metro, trainer, then shortfall-credit
 * info. Caller flags switch sections on or off, and the two grouping flags hide fields that a
 * surrounding group header already shows. Badges are only touched when isNeedInitShields is true,
 * so with it false they keep whatever state the view last had.
 */
package ru.dalsania.privafen.ui.utils.view

import android.Manifest
import android.location.Location
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import pricing.PriceFormatter
import app.home.UltraManager
import app.profile.UserSession
import app.theme.ThemeAttrs
import ru.privafen.ui.getIntensityDrawable as getStatusDrawable
import ru.privafen.ui.isVisible
import ru.privafen.ui.loadImage
import app.theme.setVisibleIf
import app.ui.common.DateUtils
import app.ui.common.arePermissionsGranted
import app.ui.helpers.ImageColorUtils
import app.ui.helpers.ImageHelper
import java.text.DecimalFormat
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.MetroFilterOption
import ru.dalsania.privafen.util.FormatUtils
import ru.dalsania.privafen.util.LocationSettingsHelper
import ru.dalsania.privafen.util.formatDuration
import ru.dalsania.privafen.util.shortenName
import ru.privafen.mobile.network.api.StringUtils
import ru.privafen.mobile.network.api.models.LatLng
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.privafen.mobile.network.api.models.classes.Status
import ui.binding.ViewClassItemBinding

class ClassItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = ViewClassItemBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Distance formatting keeps at most one fractional digit, so 2.0 km prints as "2" and 2.34 km
     * as "2.3".
     */
    private val distanceFormat = DecimalFormat("#.#")
    /**
     * Read in bindBadges to decide the plus bubble from the current user's subscription rather
     * than from the class.
     */
    private val userSession = UserSession()

    /**
     * Ultra-only, new and girls-only badges are hidden when grouped by studio. The online badge
     * shows if either the type check or the online flag is set. The discount bubble shows if the
     * caller passes hasDiscount or the model reports a discount.
     */
    private fun bindBadges(
        classModel: ClassModel, isNeedInitShields: Boolean, hasDiscount: Boolean,
        isGropedByStudio: Boolean
    ) {
        if (isNeedInitShields) {
            binding.mcUltraOnly.setVisibleIf(
                UltraManager.isUltraOnlyStudio(classModel.studio) && !isGropedByStudio
            )
            binding.ivOnline.setVisibleIf(classModel.isOnlineType() || classModel.online)
            binding.ivNew.setVisibleIf(classModel.isNew && !isGropedByStudio)
            binding.ivPromo.setVisibleIf(classModel.isPromoted)
            binding.ivGirlsOnly.setVisibleIf(classModel.studio?.girlsOnly == true && !isGropedByStudio)
            binding.discountBubble.setDiscountVisible(hasDiscount || classModel.hasDiscount())

            val plusInfo = userSession.getUserInfo().privafenPlus

            // Shown only when the user has plus info, it is active and its type is a
            // booking-discount type. A missing privafenPlus hides the bubble.
            binding.plusBubble.setVisibleIf(
                plusInfo != null && plusInfo.isActive && plusInfo.type.isBookingDiscountType
            )
        }
    }

    private fun bindTitle(
        classModel: ClassModel, isGroupedBySlot: Boolean,
        isGropedByStudio: Boolean
    ) {
        binding.tvClassName.text = classModel.classTitle

        // Promoted classes get the accent color, all others the primary text color.
        binding.tvClassName.setTextColor(
            if (classModel.isPromoted) ThemeAttrs.getAccentColor(context) else ThemeAttrs.getTextPrimaryColor(context)
        )

        val startTime = classModel.startTime
        val endTime = classModel.endTime
        // The range is formatted only when both times are present; otherwise the field is set to
        // an empty string.
        binding.tvClassTime.text = if (startTime != null && endTime != null) {
            DateUtils.formatTimeRange(startTime, endTime)
        } else {
            ""
        }

        binding.tvDuration.text = formatDuration(startTime, endTime)

        // With slot grouping the slot header carries the time, so the item shows divider and
        // duration instead of the range. For example, isGroupedBySlot true and isGropedByStudio
        // false shows divider and duration and hides the time range. Grouping by studio as well
        // hides all three.
        binding.ivDivider.setVisibleIf(isGroupedBySlot && !isGropedByStudio)
        binding.tvDuration.setVisibleIf(isGroupedBySlot && !isGropedByStudio)
        binding.tvClassTime.setVisibleIf(!isGroupedBySlot)
    }

    private fun bindShortfallCredits(
        isNeedInitShortfallCreditsInfo: Boolean,
        classModel: ClassModel?
    ) {
        val shortfallCreditInfo = classModel?.shortfallCreditInfo
        // The block appears only when the flag is on, credit info exists and the class status code
        // equals Status.CODE_AVAILABLE.
        binding.mcRefillInfo.setVisibleIf(
            isNeedInitShortfallCreditsInfo
                && shortfallCreditInfo != null
                && classModel?.status?.code == Status.CODE_AVAILABLE
        )

        // Stops before any formatting when the block is hidden.
        if (!binding.mcRefillInfo.isVisible) return


        val creditsText = shortfallCreditInfo?.let {
            with(PriceFormatter) { it.shortfallCreditInfo.formatCredits() }
        }

        // When purchasePrice is null the method returns here without setting any text.
        val price = shortfallCreditInfo?.purchasePrice?.toInt() ?: return
        val priceText = FormatUtils.formatPrice(price)

        // The resource takes the credits text and the price text as its two format arguments, in
        // that order.
        binding.tvRefillInfoSmall.text = context.getString(
            R.string.class_item_shortfall_credits_info,
            creditsText, priceText
        )
    }

    private fun bindStudioInfo(
        classModel: ClassModel, isNeedInitStudioInfo: Boolean,
        isNeedShowLocationFromCenter: Boolean
    ) {
        // Both studio rows share one flag, and everything below runs only when it is true.
        binding.llStudioInfo.setVisibleIf(isNeedInitStudioInfo)
        binding.llStudioLocationInfo.setVisibleIf(isNeedInitStudioInfo)

        if (isNeedInitStudioInfo) {
            binding.tvStudioName.text = classModel.studioTitle

            val isUltraStudio = UltraManager.isUltraStudio(classModel.studio)

            // The logo variant depends on whether the ultra feature is enabled, and ultra studios
            // load it without animation.
            binding.ivStudioImage.loadImage(
                url = classModel.studio?.mainLogo(UltraManager.isUltraFeatureEnabled()),
                isCircle = true,
                isAnimate = !isUltraStudio
            )

            binding.tvDistance.run {
                val hasPermission = context?.let { arePermissionsGranted(it,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) }
                val isGpsEnabled = hasPermission == true && LocationSettingsHelper.isGpsEnabled()
                // Device location is used when fine-location permission is granted and GPS is on,
                // or whenever isNeedShowLocationFromCenter is false. For example, permission
                // granted, GPS off and the flag true gives null, which hides the distance.
                val location = if (isGpsEnabled || !isNeedShowLocationFromCenter) {
                    LocationSettingsHelper.getLifecycleHolder().value as Location?
                } else {
                    null
                }
                val latLng = location?.run {
                    LatLng(
                        latitude, longitude
                    )
                }

                this.setVisibleIf(latLng != null)

                // latLng!! below depends on this visibility having just been set from latLng !=
                // null. With a null studio the text keeps its previous value.
                if (isVisible) {
                    classModel.studio?.apply {
                        val distanceInKm = LocationSettingsHelper.distanceInKm(
                            startLatLng = latLng!!,
                            endLatLng = StringUtils.convertToGmsLatLng(coordinates)
                            )

                        val distance = distanceFormat.format(distanceInKm)

                        // Produces text such as "2.3 " followed by the distance_to_you string,
                        // read through the TextView's own context.
                        text = "$distance ${this@run.context.getString(R.string.distance_to_you)}"
                    }
                }
            }

            binding.tvMetro.text = classModel.mainGeoPointTitle
            // Falls back from the main geo point to the plain geo point. The title above is set
            // even when both are null.
            val metro = classModel.studio?.let { it.mainGeoPoint ?: it.geoPoint }
            metro?.apply {
                ImageHelper.setImage(binding.ivMetro, type_id?.let { it.getStatusDrawable(context) })

                // Metro types listed in MetroFilterOption.ids are tinted with their line color,
                // and any other type with the color string from resources.
                ImageColorUtils.applyColorFilter(
                    binding.ivMetro,
                    if (MetroFilterOption.ids.contains(type_id)) metro_line_color else
                        binding.ivMetro.context.getString(R.string.other_location_color)
                )
            }

            binding.tvStudioName.requestLayout()
        }
    }

    private fun bindTrainer(
        classModel: ClassModel, isFromSchedule: Boolean,
        trainer: String?, isGroupedBySlot: Boolean,
        isGropedByStudio: Boolean
    ) {
        // bind passes !isNeedInitStudioInfo as isFromSchedule, so the caller's trainer is used
        // only when studio info is off. Otherwise the instructor name is shortened.
        val trainerName = if (trainer != null && isFromSchedule) {
            trainer
        } else {
            shortenName(classModel.instructorName)
        }

        binding.tvTrainerName.text = trainerName
        binding.tvTrainerName.setVisibleIf(trainerName.isNotEmpty())
        // Any digit in the name shows the few-masters marker.
        binding.clFewMasters.setVisibleIf(trainerName.any { it.isDigit() })

        binding.ivPerson.setVisibleIf(trainerName.isNotEmpty())
        // isBlank differs from isNotEmpty above, so a name of only spaces shows both the person
        // and the clock icon.
        binding.ivClock.setVisibleIf(trainerName.isBlank())
        // A non-empty name always shows the row. An empty name shows it only when grouped by slot
        // and not grouped by studio.
        binding.llTrainer.setVisibleIf(
            (trainerName.isNotEmpty() || isGroupedBySlot) &&
                    (trainerName.isNotEmpty() || !isGropedByStudio)
        )
    }

    fun resetBackground() {
        binding.root.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * The defaults give a standalone item: badges and studio info on, no grouping, and the credit
     * info off.
     */
    fun bind(
        classModel: ClassModel,
        isNeedInitShields: Boolean = true,
        isNeedInitStudioInfo: Boolean = true,
        trainer: String? = null,
        hasDiscount: Boolean = false,
        isGroupedBySlot: Boolean = false,
        isNeedShowLocationFromCenter: Boolean = false,
        isNeedInitShortfallCreditsInfo: Boolean = false,
        isGropedByStudio: Boolean = false
    ) {
        bindBadges(classModel, isNeedInitShields, hasDiscount, isGropedByStudio)
        bindTitle(classModel, isGroupedBySlot, isGropedByStudio)
        bindStudioInfo(classModel, isNeedInitStudioInfo, isNeedShowLocationFromCenter)
        bindTrainer(classModel, !isNeedInitStudioInfo, trainer, isGroupedBySlot, isGropedByStudio)
        bindShortfallCredits(isNeedInitShortfallCreditsInfo, classModel)
    }
}
