/*
 * Renders a studio's "about" page. The Studio passed in the fragment arguments is drawn once the
 * view is ready, and the screen is drawn again each time the activity-shared view model emits a
 * non-null studio. bindStudio is the single entry point. It calls the section binders for geo
 * points, trainers, mayor, amenities and contacts, and sets up the title, booking interval,
 * description, notes, rating, donate link and top banner itself, so each part shows or hides its
 * own layout. The isPremium flag is computed once from the argument studio and decides which
 * sections and click handlers appear. The fragment keeps the collapsed state of the geo point
 * list, and tapping rows flips it and redraws the list.
 */
package ru.dalsania.privafen.ui.main.studio_item.pages.about

import android.content.res.ColorStateList
import android.graphics.Paint
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.core.content.ContextCompat
import app.home.UltraManager
import ru.privafen.ui.hide
import ru.privafen.ui.isVisible
import ru.privafen.ui.loadImage
import ru.privafen.ui.makeInvisible
import ru.privafen.ui.setMargins
import app.theme.setVisibilityAll
import app.theme.setVisibleIf
import ru.privafen.ui.show
import clicks.onClick
import app.ui.common.PluralResources
import app.ui.helpers.ImageHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.dalsania.privafen.R
import ui.binding.FragmentAboutStudioBinding
import ui.binding.ItemStudioContactVariantBinding
import ru.dalsania.privafen.ui.main.mayor.MayorScreenParam
import ru.dalsania.privafen.ui.main.studio_item.StudioItemViewModel
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.ui.utils.view.HowToGetView.Companion.addPointViews
import ru.dalsania.privafen.util.getInstructorTypeLabel
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.common.api.ui.base.fragment.BaseFragment
import ru.privafen.mobile.network.api.models.studio.MayorModel
import ru.privafen.mobile.network.api.models.studios.GeoPoint
import ru.privafen.mobile.network.api.models.studios.Studio
import ru.privafen.mobile.network.api.models.studios.Trainer
import ru.privafen.mobile.network.api.models.studios.TrainerType
import ru.privafen.ui.utils.FmIcons

class AboutStudioFragment :
    BaseFragment<FragmentAboutStudioBinding>(FragmentAboutStudioBinding::inflate) {

    /**
     * Scoped to the host activity, so this fragment sees the same studioState instance as anything
     * else using activityViewModels with this type.
     */
    private val studioViewModel: StudioItemViewModel by activityViewModels()

    /**
     * Read lazily from the "studio_item" key that newInstance writes. The first access, in
     * onViewReady, throws IllegalStateException if the arguments are absent.
     */
    private val studio: Studio by lazy {
        arguments?.getParcelable("studio_item") ?: throw IllegalStateException("Missing arguments!")
    }

    /**
     * Computed once from the argument studio, never from view model emissions, so a later emitted
     * studio is still laid out by this first result.
     */
    private val isPremium: Boolean by lazy {
        UltraManager.isUltraStudio(studio)
    }

    /**
     * Starts collapsed and is not reset by bindStudio, so a rebind from the view model keeps
     * whatever the user last toggled.
     */
    private var geoPointsCollapsed: Boolean = true

    /**
     * Null states are filtered out, so until the view model supplies a studio the screen keeps the
     * one drawn from the arguments. bindStudio can therefore run once from onViewReady and again
     * for each emission.
     */
    override fun onLaunchCollectors(lifecycleScope: CoroutineScope) {
        studioViewModel.studioState
            .filterNotNull()
            .onEach {
                bindStudio(it)
            }
            .launchIn(lifecycleScope)
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        bindStudio(studio)
    }

    /**
     * The section is hidden and the method returns when none of the ten flags is set. Otherwise
     * each amenity is either greyed out and struck through or restored, so rebinding with a
     * different studio never leaves stale styling behind.
     */
    private fun bindAmenities(studio: Studio) {
        if (studio.hasShower || studio.hasTowel || studio.hasParking || studio.noNeedShoes || studio.hasWater || studio.allowFourteen || studio.allowSixteen || studio.hasCafe || studio.dogFriendly || studio.girlsOnly
        ) {
            binding.amenityLayout.show()
        } else {
            binding.amenityLayout.hide()
            return
        }

        val greyColor = ContextCompat.getColor(
            requireContext(),
            R.color.greyColor,
        )

        // The layout's own text colour is stored once per view so a later rebind can put it back.
        listOf(binding.showerText, binding.towelText, binding.parkingText, binding.cafeText, binding.shoesText, binding.waterText, binding.fourteenText, binding.sixteenText, binding.dogFriendlyText, binding.girlsOnlyText).forEach {
            // The tag is filled only when empty, so the colour captured is the original one and
            // not a grey set by an earlier bind.
            if (it.tag == null) it.tag = it.textColors
        }

        // Example: with hasShower false the icon gets the grey filter, the text turns grey, and
        // the strike-through bit is ORed into the existing paint flags without touching the
        // others.
        if (!studio.hasShower) {
            binding.showerIcon.setColorFilter(greyColor)
            binding.showerText.setTextColor(greyColor)
            binding.showerText.paintFlags = binding.showerText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            restoreAmenity(binding.showerIcon, binding.showerText)
        }

        if (!studio.hasTowel) {
            binding.towelIcon.setColorFilter(greyColor)
            binding.towelText.setTextColor(greyColor)
            binding.towelText.paintFlags = binding.towelText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            restoreAmenity(binding.towelIcon, binding.towelText)
        }

        if (!studio.hasParking) {
            binding.parkingIcon.setColorFilter(greyColor)
            binding.parkingText.setTextColor(greyColor)
            binding.parkingText.paintFlags = binding.parkingText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            restoreAmenity(binding.parkingIcon, binding.parkingText)
        }

        if (!studio.hasCafe) {
            binding.ivCafe.setColorFilter(greyColor)
            binding.cafeText.setTextColor(greyColor)
            binding.cafeText.paintFlags = binding.cafeText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            restoreAmenity(binding.ivCafe, binding.cafeText)
        }

        if (!studio.noNeedShoes) {
            binding.shoesIcon.setColorFilter(greyColor)
            binding.shoesText.setTextColor(greyColor)
            binding.shoesText.paintFlags = binding.shoesText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            restoreAmenity(binding.shoesIcon, binding.shoesText)
        }

        if (!studio.hasWater) {
            binding.waterIcon.setColorFilter(greyColor)
            binding.waterText.setTextColor(greyColor)
            binding.waterText.paintFlags = binding.waterText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            restoreAmenity(binding.waterIcon, binding.waterText)
        }

        if (!studio.allowFourteen) {
            binding.ivFourTeen.setColorFilter(greyColor)
            binding.fourteenText.setTextColor(greyColor)
            binding.fourteenText.paintFlags = binding.fourteenText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            restoreAmenity(binding.ivFourTeen, binding.fourteenText)
        }

        if (!studio.allowSixteen) {
            binding.sixteenIcon.setColorFilter(greyColor)
            binding.sixteenText.setTextColor(greyColor)
            binding.sixteenText.paintFlags = binding.sixteenText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            restoreAmenity(binding.sixteenIcon, binding.sixteenText)
        }

        if (!studio.dogFriendly) {
            binding.ivDogFriendly.setColorFilter(greyColor)
            binding.dogFriendlyText.setTextColor(greyColor)
            binding.dogFriendlyText.paintFlags = binding.dogFriendlyText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            restoreAmenity(binding.ivDogFriendly, binding.dogFriendlyText)
        }

        if (!studio.girlsOnly) {
            binding.ivGirlsOnly.setColorFilter(greyColor)
            binding.girlsOnlyText.setTextColor(greyColor)
            binding.girlsOnlyText.paintFlags = binding.girlsOnlyText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            restoreAmenity(binding.ivGirlsOnly, binding.girlsOnlyText)
        }
    }

    /**
     * Undoes the grey styling. The colour comes back only if the tag holds a ColorStateList, and
     * ANDing with the inverted mask clears just the strike-through bit.
     */
    private fun restoreAmenity(icon: ImageView, text: TextView) {
        icon.clearColorFilter()
        (text.tag as? ColorStateList)?.let { text.setTextColor(it) }
        text.paintFlags = text.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
    }

    /**
     * Old children are removed first so repeated binds do not pile up icons. Each non-null contact
     * adds one item, and the info layout is visible only when at least one was added.
     */
    private fun bindContacts(studio: Studio) {
        binding.contactsLayout.run {
            removeAllViews()

            studio.phone?.let {
                addView(createIconItem(FmIcons.PHONE) { dialPhone(it) })
            }

            studio.website?.let {
                addView(createIconItem(FmIcons.WEB) { openWebsite(it) })
            }

            studio.vk?.let {
                addView(createIconItem(FmIcons.VK_BLACK) { openVk(it) })
            }

            studio.instagram?.let {
                addView(createIconItem(FmIcons.INSTAGRAM_BLACK) { openInstagram(it) })
            }

            binding.contactsInfoLayout.setVisibleIf(childCount != 0)
        }
    }

    private fun bindGeoPoints(studio: Studio, geoPoints: List<GeoPoint>) {
        // While collapsed only the first point is shown
        val displayedGeoPoints = if (geoPointsCollapsed && geoPoints.isNotEmpty()) {
            // Example: with three points and the list collapsed one row is passed; after a toggle
            // all three are.
            geoPoints.subList(0, 1)
        } else {
            geoPoints
        }

        val container =
            binding.llMetroVariants

        container.addPointViews(displayedGeoPoints) { binding, geoPoint ->
            val isSingle = geoPoints.size == 1
            binding.llMetro.tvMetro.text =
                if (isSingle) {
                    studio.mainGeoPointTitle
                } else {
                    geoPoint.title
                }
            binding.llMetro.ivMetro.run {
                ImageHelper.bindIcon(this, geoPoint.type_id, geoPoint.metro_line_color)
            }

            // Only the row whose point matches the first point of the displayed list carries the expand
            // controls, and only when the studio has more than one point; every other row loses
            // its expand icon and background.
            if (displayedGeoPoints.firstOrNull()?.id == geoPoint.id && !isSingle) {
                // The expand arrow is turned 180 degrees only for non-premium studios while the
                // list is expanded.
                if (!geoPointsCollapsed && !isPremium) {
                    binding.ivMetroExpand.rotation = 180f
                }

                if (isPremium) {
                    binding.ivMetroExpand.hide()
                    binding.llMetro.tvMetroCont.setVisibleIf(geoPointsCollapsed)

                    if (geoPointsCollapsed) {
                        // Example: five points collapsed gives the label "+4", the count of hidden
                        // points.
                        binding.llMetro.tvMetroCont.text = "+${geoPoints.size - 1}"
                    }
                }

                // For non-premium studios only this first row toggles the list.
                if (!isPremium) {
                    binding.containerLayout.setOnClickListener {
                        toggleGeoPoints(studio, geoPoints)
                    }
                }
            } else {
                binding.ivMetroExpand.makeInvisible()
                binding.containerLayout.background = null
            }

            // For premium studios every row toggles the list, not only the first.
            if (isPremium) {
                binding.containerLayout.setOnClickListener {
                    toggleGeoPoints(studio, geoPoints)
                }
            }
        }
    }

    /**
     * Flips the shared flag and redraws the list from the same studio and points, which is how the
     * first-row click expands and collapses it.
     */
    private fun toggleGeoPoints(
        studio: Studio,
        geoPoints: List<GeoPoint>,
    ) {
        geoPointsCollapsed = !geoPointsCollapsed
        bindGeoPoints(studio, geoPoints)
    }

    /**
     * The section is shown and wired only when there is at least one trainer; the label comes from
     * the studio, not from the list.
     */
    private fun bindTrainers(studio: Studio, trainers: List<Trainer>) {
        if (trainers.isNotEmpty()) {
            binding.instructorsLayout.show()

            binding.llInstructorClickable.onClick { openStudio(studio) }

            binding.instructorTypeText.text = studio.getInstructorTypeLabel()
        }
    }

    /**
     * The card is filled only when a mayor exists, and the layout's visibility follows the same
     * null check.
     */
    private fun bindMayor(studio: Studio) {
        studio.mayor?.let { bindMayorCard(studio, it) }
        binding.mayorLayout.setVisibleIf(studio.mayor != null)
    }

    private fun bindStudio(studio: Studio) {
        // Geo points and trainers are bound only when their lists are non-null, so a null list
        // leaves those views as they were.
        studio.geoPoints?.let { bindGeoPoints(studio, it) }
        studio.instructors?.let { bindTrainers(studio, it) }
        bindMayor(studio)

        binding.titleLayout.setVisibleIf(!isPremium)

        if (binding.titleLayout.isVisible) {
            binding.ivStudioLogo.loadImage(studio.logo, isRounded = true)
            binding.studioTitle.text = studio.title
        }

        binding.bookIntervalLayout.setVisibleIf(!isPremium)

        if (binding.bookIntervalLayout.isVisible) {
            // setVisibleIf returns the view, so its visibility decides whether the formatted
            // interval text is set.
            if (binding.bookIntervalText.setVisibleIf(studio.bookIntervalString != null).visibility == View.VISIBLE) {
                binding.bookIntervalText.text =
                    getString(
                        R.string.fragment_about_studio_book_interval,
                        studio.bookIntervalString
                    )
            }
        }

        binding.locationCard.setVisibleIf(isPremium)
        binding.locationCard.setOnClickListener {
            openOnMap(studio)
        }
        binding.addressText.text = studio.address

        // A null description counts as length 0, so both views are hidden for null and for an
        // empty string.
        listOf(binding.descriptionTitleText, binding.tvDescription).setVisibilityAll(
            (studio.description?.length ?: 0) > 0,
        )

        binding.tvDescription.let { text ->
            if (text.visibility == View.VISIBLE) {
                // The description is parsed as HTML in legacy mode before it is assigned.
                val html = Html.fromHtml(studio.description, Html.FROM_HTML_MODE_LEGACY)
                text.setTrimLength(6)
                text.text = html
            }
        }

        listOf(binding.tvNoteTitle, binding.noteText).setVisibilityAll((studio.classesAbout?.length ?: 0) > 0)
        if (binding.tvNoteTitle.visibility == View.VISIBLE) {
            binding.noteText.setTrimLength(10)
            binding.noteText.text = studio.classesAbout
        }

        // Premium studios get a non-clickable address row and open the map through locationCard
        // instead.
        if (!isPremium) {
            binding.llAddress.setOnClickListener { openDirections(studio) }
        } else {
            binding.llAddress.isClickable = false
        }

        // The container shows only for a rating above zero. The review count and arrow are hidden
        // first and shown again only for a nonzero count, so a rebind with zero reviews does not
        // leave old views visible.
        binding.reviewContainer.setVisibleIf(studio.rating > 0f).let { container ->
            if (container.visibility == View.VISIBLE) {
                binding.ratingText.text = studio.rating.toString()
                binding.reviewCountText.hide()
                binding.ivLeftArrowComment.hide()

                if (studio.reviewsCount != 0) {
                    binding.reviewCountText.show()
                    binding.ivLeftArrowComment.show()
                    val reviewCount =
                        studio.reviewsCount
                    binding.reviewCountText.text =
                        "$reviewCount ${PluralResources.getPluralF(reviewCount)}"
                }
                binding.llReviewClickable.onClick { openReviews(studio) }
            }
        }
        bindAmenities(studio)
        bindContacts(studio)
        // The donate row is shown and wired only when a link exists.
        studio.donateLink?.let { donateLink ->
            binding.llDonate.show()
            binding.llDonate.onClick { openDonate(donateLink) }
        }

        binding.flTop.setVisibleIf(studio.isPremium).let {
            if (it.isVisible) {
                binding.topInfoText.text =
                    getString(
                        when (studio.instructorTypes.singleOrNull()) {
                            TrainerType.COACH -> R.string.studios_top_info_coach
                            TrainerType.MASTER -> R.string.studios_top_info_master
                            else -> R.string.studios_top_info_other
                        },
                    )
            }
        }
    }

    /**
     * The view is inflated with the parent for layout params but not attached, because
     * bindContacts adds it itself. A weight of 1 makes all contact items share the row width
     * equally.
     */
    private fun createIconItem(
        icon: FmIcons,
        action: () -> Unit,
    ) = ItemStudioContactVariantBinding.inflate(
        LayoutInflater.from(
            context,
        ),
        binding.contactsLayout,
        false,
    ).apply {
        ImageHelper.setIcon(ivImage, icon)
        ivImage.onClick {
            action()
        }
        root.layoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1f,
            )
    }.root

    private fun dialPhone(phone: String) {
        // Uses the contacts layout's context, as do the other contact actions below.
        ScreenRouter.callPhone(binding.contactsLayout.context, phone)
    }

    private fun openWebsite(website: String) {
        ScreenRouter.openExternalUrl(binding.contactsLayout.context, website)
    }

    private fun openVk(vk: String) {
        ScreenRouter.openExternalUrl(binding.contactsLayout.context, vk)
    }

    private fun openInstagram(instagram: String) {
        ScreenRouter.openExternalUrl(binding.contactsLayout.context, instagram)
    }

    private fun openStudio(studio: Studio) {
        AnalyticWrapper.trackStudioInstructorsClick(studio.title, studio.id)
        // The analytics event is sent before the trainers screen opens.
        ScreenRouter.openStudioTrainers(requireContext(), studio)
    }

    private fun openDirections(studio: Studio) {
        ScreenRouter.openStudioOnMap(requireContext(), studio)
    }

    private fun openReviews(studio: Studio) {
        // Navigation happens first, then the reviews click is tracked.
        openStudioPage(studio)
        AnalyticWrapper.trackStudioReviewsClick(studio.title, studio.id)
    }

    private fun openDonate(link: String) {
        ScreenRouter.openExternalUrl(requireContext(), link)
    }

    private fun openStudioPage(studio: Studio) {
        ScreenRouter.openStudioReviews(requireContext(), studio)
    }

    private fun openOnMap(studio: Studio) {
        ScreenRouter.openStudioOnMap(requireContext(), studio)
    }

    private fun bindMayorCard(studio: Studio, mayor: MayorModel) {
        // The anonymous text and default icon are used only when name and image are both null and
        // isItMe equals false.
        if (mayor.name == null && mayor.imageUrl == null && mayor.isItMe == false) {
            binding.mayorText.text = getString(R.string.mayor_anonymous)
            ImageHelper.setIcon(binding.ivMayor, FmIcons.BONUS_MAYOR)
            binding.subMayorIcon.hide()
        } else {
            // A non-blank image URL loads that image and shows the small sub icon. Null or blank
            // falls back to the default icon with no sub icon.
            if (!mayor.imageUrl.isNullOrBlank()) {
                binding.ivMayor.loadImage(url = mayor.imageUrl, false)
                binding.mayorText.text = getString(R.string.mayor_is, mayor.name)
                binding.subMayorIcon
                    .show()
            } else {
                ImageHelper.setIcon(binding.ivMayor, FmIcons.BONUS_MAYOR)
                binding.mayorText.text = getString(R.string.mayor_is, mayor.name)
                binding.subMayorIcon.hide()
            }
        }

        binding.mayorLayout.setOnClickListener { openMayorScreen(studio, mayor) }
        // The top margin is 24 for a premium studio and 16 otherwise, in whatever units setMargins
        // applies.
        binding.mayorLayout.setMargins(
            top = if (studio.isPremium) 24 else 16,
        )
    }

    private fun openMayorScreen(studio: Studio, mayor: MayorModel) {
        // The mayor screen goes through childFragmentManager, so it belongs to this fragment
        // rather than to the activity.
        ScreenRouter.showMayor(childFragmentManager, MayorScreenParam(studio, mayor, true))
    }

    companion object {
        /**
         * Stores the studio under "studio_item", the key the studio property reads back.
         */
        fun newInstance(type: Studio) = AboutStudioFragment().apply {
            arguments =
                bundleOf(
                    "studio_item" to type,
                )
        }
    }
}
