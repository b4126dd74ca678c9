/*
 * Shows one studio's detail screen. It reads a Studio and several flags from the launching intent,
 * puts an about-studio fragment into the studioView container, and binds the schedule buttons,
 * photo pager, favorite heart, share action and ultra styling through updateElements. After that
 * first render, onScopeCreated loads fresh studio data from the view model and renders it again
 * without analytics. onScopeReady listens to FilterEvents.studioSelected so that favorite changes
 * made elsewhere update the heart icon. Both scope callbacks read the lateinit studio field, so
 * they rely on onViewCreated having set it first; otherwise the access throws.
 */
package ru.dalsania.privafen.ui.main.studio_item

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.transition.Transition
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat.Type.navigationBars
import androidx.core.view.WindowInsetsCompat.Type.systemBars
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2

import clicks.onClick
import app.contract.PassThroughContract
import app.home.GirlsOnlyAlert
import app.home.UltraManager
import app.theme.ThemeAttrs
import app.theme.applyGrayButtonStyle as applyDisabledButtonStyle
import app.theme.applyPrimaryButtonStyle
import ru.privafen.ui.hide
import ru.privafen.ui.isVisible
import ru.privafen.ui.loadImage
import ru.privafen.ui.pxToDp
import ru.privafen.ui.setMargins
import app.theme.setVisibleIf
import ru.privafen.ui.show
import app.ui.common.ExtraKeys
import app.ui.common.SnackbarHelper
import app.ui.common.createShareChooser
import app.ui.common.createShareStudioIntent
import app.ui.common.getNavigationBarHeight
import app.ui.common.getStatusBarHeight
import app.ui.common.SystemBarsHelper
import app.ui.helpers.ImageColorUtils
import app.ui.helpers.ImageHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import org.json.JSONObject

import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.FilterEvents
import ru.dalsania.privafen.ui.main.studio_item.pages.about.AboutStudioFragment
import ru.dalsania.privafen.ui.main.studio_item.photo_view.StudioPhotoScreenParam
import ru.dalsania.privafen.ui.main.studios.adapters.StudioImagesAdapter
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.privafen.analytics.SourceName
import ru.privafen.analytics.api.Analytic
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.analytics.api.NewAnalyticActions
import ru.privafen.common.api.ui.base.activity.BaseActivity
import ru.privafen.mobile.network.api.models.SuccessResponse
import ru.privafen.mobile.network.api.models.studios.Studio
import ru.privafen.ui.utils.FmOutdatedIcons

import ui.binding.StudioItemBinding

class StudioItemActivity : BaseActivity<StudioItemBinding>(StudioItemBinding::inflate) {
    /**
     * Set from the intent in onViewCreated and onNewIntent, and replaced by applyStudio with
     * server data. Click lambdas inside updateElements capture that method's parameter, which
     * shadows this field, so they keep the instance from the call that bound them.
     */
    private lateinit var studio: Studio

    /**
     * When true, it hides the small schedule button or, for studios without howToGet text, the
     * whole llBottomButton row.
     */
    private var needHideScheduleBtn = false

    /**
     * This flag and the next one are only forwarded to ScreenRouter.openStudioClasses by
     * openScheduleWithFilters.
     */
    private var applyClassesFilter = false

    private var applyStudiosClassesTypesFilter = false

    /**
     * Holds the registered pager callback so a later updateElements call can unregister it first.
     * Otherwise a stale callback would keep writing the counter with the old gallery size.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    override val viewModel: StudioItemViewModel by viewModels()

    /**
     * Being lazy, this is read once from the intent current at first access; replacing the intent
     * in onNewIntent does not refresh it.
     */
    private val selectionTitle: String? by lazy {
        intent.extras?.getString("selection_title")
    }

    private val imagesAdapter by lazy {
        // The lambda reads the studio field at click time, so a photo opened after applyStudio
        // gets the refreshed studio.
        StudioImagesAdapter { openStudioPhoto(studio, it) }
    }

    /**
     * Registered as a property initializer, so the registration happens at construction, before
     * the activity starts. On a matching result, the pager jumps without animation to the saved
     * photo's index. For example, items [a, b, c] with url b give setCurrentItem(1, false).
     */
    private val photoLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(PassThroughContract()) { result ->
            // 105 is the result code returned by the photo screen
            if (result.resultCode == 105) {
                // A missing extra yields "". Because the gallery is filtered to non-empty strings,
                // "" never matches, and firstOrNull falls back to index 0.
                val url = result.data?.extras?.getString("param_photo_saved_url", "")
                requireBinding().viewPager.setCurrentItem(
                    imagesAdapter.items.withIndex().firstOrNull { it.value == url }?.index ?: 0,
                    false,
                )
            }
        }

    /**
     * Both heart drawables are created once and shared by updateElements and applyFavorite.
     */
    private val heartSelectedIcon by lazy {
        ImageHelper.getOutdatedIconDrawable(FmOutdatedIcons.HEART_SELECTED)
    }

    private val heartUnselectedIcon by lazy {
        ImageHelper.getOutdatedIconDrawable(FmOutdatedIcons.HEART_UNSELECTED)
    }

    /**
     * The order matters here. The flags must be read before updateElements, which reads
     * needHideScheduleBtn, and before openScheduleWithFilters, which forwards the filter flags.
     */
    override fun onViewCreated(savedInstanceState: Bundle?) {
        val param = JSONObject().apply {
            put("af_content_type", "studio")
        }
        Analytic.trackAction(NewAnalyticActions.VIEW_STUDIO, jsonObject = param)
        // A missing studio extra ends the screen with an IllegalStateException from error().
        studio = intent.getParcelableExtra<Studio>(ExtraKeys.studioItemKey) ?: error("unknown param")
        applyClassesFilter = intent.getBooleanExtra("need_apply_classes_filter", false)
        applyStudiosClassesTypesFilter = intent.getBooleanExtra("need_apply_studios_classes_types_filter", false)
        needHideScheduleBtn = intent.getBooleanExtra("need_hide_schedule_btn", false)
        showAboutStudio(studio)
        updateElements(studio)

        // The schedule screen is opened only after this screen is fully bound, so it sits on top
        // of a ready detail view.
        if (intent.getBooleanExtra("need_open_schedule", false)) {
            openScheduleWithFilters(studio)
        }

        animateEnter()
    }

    /**
     * The base paddings are captured once, outside the listener. Every insets pass then adds to
     * the original value instead of accumulating: a bottom padding of 16 plus a navigation bar of
     * 48 gives 64 on each pass, not 112 on the second.
     */
    override fun onInsetsSkipped() {
        SystemBarsHelper.makeStatusBarTransparent(window)
        val paddingTop = requireBinding().toolbarView.paddingTop
        val paddingBottom = requireBinding().bottomButtonsBar.paddingBottom
        val paddingScreenBottom = requireBinding().studioItem.studioView.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(requireBinding().root) { _, windowInsets ->
            val statusBarHeight = maxOf(windowInsets.getInsets(systemBars()).top, getStatusBarHeight(this))
            val navigationHeight = maxOf(
                windowInsets.getInsets(navigationBars()).bottom,
                getNavigationBarHeight(),
            )
            // The sum is in pixels and is converted with pxToDp before being handed to setMargins.
            requireBinding().toolbarView.setMargins(top = (paddingTop + statusBarHeight).pxToDp())
            requireBinding().bottomButtonsBar.updatePadding(bottom = paddingBottom + navigationHeight)
            requireBinding().studioItem.studioView.updatePadding(
                bottom = paddingScreenBottom + navigationHeight,
            )
            // Returning the insets unchanged lets the dispatch continue to child views.
            windowInsets
        }
        // This triggers an insets pass now that the listener is installed.
        requireBinding().root.requestApplyInsets()
    }

    override fun onScopeCreated(lifecycleScope: CoroutineScope) {
        // Errors and the progress state are suppressed, so a failed refresh leaves the data from
        // the intent on screen. Only success re-renders.
        viewModel.getStudio(studio.id).onEach {
            handleState(
                it,
                showError = false,
                executeForProgress = false,
                onSuccess = { studio: Studio ->
                    applyStudio(studio)
                },
            )
        }.launchIn(lifecycleScope)
    }

    override fun onScopeReady(lifecycleScope: CoroutineScope) {
        lifecycleScope.launch {
            // Events for other studios are ignored. withNotify is false so this handler does not
            // call FilterEvents.selectStudio again.
            FilterEvents.studioSelected.collect { studio ->
                if (studio.id == this@StudioItemActivity.studio.id) {
                    applyFavorite(studio.id, studio.isFavorite, false)
                }
            }
        }
    }

    /**
     * Analytics are off here because onViewCreated already tracked this view for the same screen.
     */
    private fun applyStudio(studio: Studio) {
        this.studio = studio
        updateElements(studio, false)
    }

    /**
     * Fades the root from 0 to 1 over 800 ms when the shared-element enter transition starts. On
     * its end, the listener removes itself and posts animateExit to run after the current
     * callback.
     */
    private fun animateEnter() {
        window.sharedElementEnterTransition.addListener(object : Transition.TransitionListener {
            override fun onTransitionEnd(transition: Transition?) {
                transition?.removeListener(this)
                requireBinding().root.post { animateExit() }
            }

            override fun onTransitionResume(transition: Transition?) {}
            override fun onTransitionPause(transition: Transition?) {}
            override fun onTransitionCancel(transition: Transition?) {}

            override fun onTransitionStart(transition: Transition?) {
                ObjectAnimator.ofFloat(requireBinding().root, "alpha", 0f, 1f).apply {
                    duration = 800L
                    interpolator = DecelerateInterpolator()
                    start()
                }
            }
        })
    }

    private fun animateExit() {
        // Adds a second listener to the same transition object that fades the root from 1 to 0
        // over 400 ms the next time it starts. The listener removes itself on end or on cancel.
        window.sharedElementEnterTransition.addListener(object : Transition.TransitionListener {
            override fun onTransitionEnd(transition: Transition?) {
                transition?.removeListener(this)
            }

            override fun onTransitionResume(transition: Transition?) {}
            override fun onTransitionPause(transition: Transition?) {}
            override fun onTransitionCancel(transition: Transition?) {
                transition?.removeListener(this)
            }

            override fun onTransitionStart(transition: Transition?) {
                ObjectAnimator.ofFloat(requireBinding().root, "alpha", 1f, 0f).apply {
                    duration = 400L
                    interpolator = AccelerateInterpolator()
                    start()
                }
            }
        })
    }

    /**
     * Shifting by the bottom bar's height keeps the snackbar above the buttons. showError uses the
     * same placement.
     */
    private fun showSnackbar(msg: String) {
        SnackbarHelper.showSnackbar(
            container = requireBinding().coordinatorLayout,
            message = msg,
            translationY = requireBinding().bottomButtonsBar.height.toFloat(),
        )
    }

    private fun showAboutStudio(studio: Studio) {
        // replace rather than add, so repeated calls from onNewIntent swap the fragment instead of
        // stacking another one. The commit runs asynchronously.
        supportFragmentManager.beginTransaction()
            .replace(R.id.studioView, AboutStudioFragment.newInstance(studio))
            .commit()
    }

    @SuppressLint("SetTextI18n")
    private fun updateElements(studio: Studio, needSendAnalytics: Boolean = true) {
        GirlsOnlyAlert.showGirlsOnlyAlert(studio, supportFragmentManager)

        if (!studio.howToGet.isNullOrEmpty()) {
            requireBinding().btnScheduleFull.hide()
            requireBinding().btnScheduleSmall.setVisibleIf(!needHideScheduleBtn)
            requireBinding().btnHowToGet.show()

            requireBinding().btnScheduleSmall.onClick {
                openScheduleWithFilters(studio)
            }

            if (UltraManager.isUltraStudio(studio)) {
                // Ultra studios only get the gray style; the click handler set above still opens
                // the schedule.
                requireBinding().btnScheduleSmall.applyDisabledButtonStyle()
            } else {
                requireBinding().btnScheduleSmall.applyPrimaryButtonStyle()
            }
            // Routes to ScreenRouter.openHowToGet through openSchedule.
            requireBinding().btnHowToGet.onClick {
                openSchedule(studio)
            }
        } else {
            requireBinding().btnScheduleSmall.hide()
            requireBinding().btnHowToGet.hide()
            requireBinding().btnScheduleFull.show()
            requireBinding().btnScheduleFull.onClick {
                openScheduleWithFilters(studio)
            }

            if (UltraManager.isUltraStudio(studio)) {
                requireBinding().btnScheduleFull.applyDisabledButtonStyle()
            } else {
                requireBinding().btnScheduleFull.applyPrimaryButtonStyle()
            }

            // llBottomButton visibility is set only in this branch.
            requireBinding().llBottomButton.setVisibleIf(!needHideScheduleBtn)
        }

        // A color int of 0 is fully transparent, so the collapsing toolbar shows no title text in
        // either state.
        requireBinding().studioCollapsingToolbarView.setExpandedTitleColor(0)
        requireBinding().studioCollapsingToolbarView.setCollapsedTitleTextColor(0)
        setSupportActionBar(requireBinding().toolbarView)

        requireBinding().fabHeart.onClick {
            // The flag is flipped, the icon changes and other screens are notified only in the
            // success block.
            if (studio.isFavorite) {
                // Each tap starts a new collection in lifecycleScope. The studio changed in the
                // success block is the captured parameter.
                viewModel.removeFromFavorites(studio).onEach { response ->
                    handleState(
                        response,
                        showError = false,
                        onSuccess = { result: SuccessResponse ->
                            studio.isFavorite = false
                            showSnackbar(result.detail)
                            applyFavorite(studio.id, false, true)
                        },
                    )
                }.launchIn(lifecycleScope)
            } else {
                viewModel.addToFavorites(studio).onEach { response ->
                    handleState(
                        response,
                        showError = false,
                        onSuccess = { result: SuccessResponse ->
                            studio.isFavorite = true
                            showSnackbar(result.detail)
                            applyFavorite(studio.id, true, true)
                        },
                    )
                }.launchIn(lifecycleScope)
            }
        }
        // Sets the icon for the current state; later changes go through applyFavorite.
        ImageHelper.setImage(requireBinding().fabHeart, if (studio.isFavorite) heartSelectedIcon else heartUnselectedIcon)

        requireBinding().fabShare.onClick {
            val message = createShareStudioIntent(
                context = this,
                studioTitle = studio.title,
                venueId = studio.mainGeoPointTitle,
                shortLink = studio.privafenLink,
            )
            // A custom chooser is built only when a selection title was passed in; otherwise the
            // system chooser is used with no title.
            val chooser = selectionTitle?.let {
                createShareChooser(this, message, "SINGLE_SELECTION", it)
            }

            startActivity(
                if (selectionTitle == null) Intent.createChooser(message, null) else chooser,
            )
        }

        requireBinding().fabClose.onClick {
            onBackPressedDispatcher.onBackPressed()
        }

        // Empty URLs are dropped, so the count and the pager only reflect real images.
        val gallery = studio.mainGallery(UltraManager.isUltraFeatureEnabled()).filter { it.isNotEmpty() }

        if (gallery.isNotEmpty()) {
            // The counter appears only for two or more images and starts at page one. With 3
            // images it reads "1 / 3", and selecting index 2 shows "3 / 3".
            if (gallery.count() > 1) {
                requireBinding().cardViewGalleryCount.show()
                requireBinding().tvGalleryCount.text = "1 / ${gallery.count()}"
            }

            requireBinding().viewPager.adapter = imagesAdapter
            imagesAdapter.submitList(gallery)
            pageChangeCallback?.let { requireBinding().viewPager.unregisterOnPageChangeCallback(it) }
            pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    requireBinding().tvGalleryCount.text = "${position + 1} / ${gallery.count()}"
                }
            }.also { requireBinding().viewPager.registerOnPageChangeCallback(it) }
        }

        // The title is sent as "title(id)", for example "Loft(42)". The source falls back to
        // SourceName.EMPTY when the intent has no source_name extra.
        if (needSendAnalytics) {
            val param = JSONObject().apply {
                put("studio_title", "${studio.title}(${studio.id})")
                put("studio_id", studio.id)
                put(
                    "source",
                    if (intent.extras?.containsKey("source_name") == true) {
                        intent.extras!!.get("source_name")
                    } else {
                        SourceName.EMPTY.value
                    },
                )
            }
            AnalyticWrapper.track(param)
        }

        // updateUltraView re-checks the ultra state itself, so this guard only avoids the call for
        // non-ultra studios.
        if (UltraManager.isUltraStudio(studio)) {
            updateUltraView()
        }

        requireBinding().discountBubble.setDiscountVisible(studio.hasDiscount)
    }


    private fun updateUltraView() {
        // When the block is not ultra, it stays hidden and the return@apply below skips all
        // styling.
        requireBinding().llUltraInfo.apply {
            setVisibleIf(UltraManager.isUltraStudio(studio))
            if (!isVisible) return@apply
            requireBinding().apply {
                ivUltraLogo.loadImage(
                    url = studio.mainLogo(UltraManager.isUltraFeatureEnabled()),
                    fitCenter = true,
                )
                // With zero reviews, both the rating and the star are hidden, and the rating text
                // is left unset.
                tvRating.setVisibleIf(studio.reviewsCount != 0)
                ivStar.setVisibleIf(studio.reviewsCount != 0)
                if (studio.reviewsCount != 0) {
                    tvRating.text = studio.rating.toString()
                }
                // A null interval leaves tvBookInterval with whatever text it already had.
                studio.bookIntervalString?.let {
                    tvBookInterval.text = getString(R.string.fragment_about_studio_book_interval, it)
                }

                tvStudioDescription.text = getString(R.string.studio_item_ultra_description, studio.title)

                // An unparsable or missing color falls back to the theme's ultra default.
                val bgColorUltra = ImageColorUtils.parseColorOrDefault(
                    colorString = studio.ultraGalleryBackgroundColor,
                    defaultColor = ThemeAttrs.getUltraDefaultColor(context),
                )
                // True when luminance is below 0.5, meaning a darker background, which then gets
                // the light text and stroke colors. Black (0.0) gives true; white (1.0) gives
                // false.
                val isLightColor = ColorUtils.calculateLuminance(bgColorUltra) < 0.5

                // BOTTOM_TOP puts the studio color at the bottom and fades into the theme
                // background at the top.
                val ultraGradient = GradientDrawable(
                    GradientDrawable.Orientation.BOTTOM_TOP,
                    intArrayOf(
                        bgColorUltra,
                        ThemeAttrs.getBackgroundColor(context),
                    ),
                )

                val mainTextColor = if (isLightColor) {
                    ThemeAttrs.getLightTextColor(context)
                } else {
                    ThemeAttrs.getDarkTextColor(context)
                }
                val strokeColor = if (isLightColor) {
                    ThemeAttrs.getLightStrokeColor(context)
                } else {
                    ThemeAttrs.getDarkStrokeColor(context)
                }

                llPageCount.background = ultraGradient
                flUltraBackground.setBackgroundColor(bgColorUltra)
                tvStudioDescription.setTextColor(mainTextColor)
                tvRating.setTextColor(mainTextColor)
                tvBookInterval.setTextColor(mainTextColor)
                separator.setBackgroundColor(strokeColor)
                mcUltra.setCardBackgroundColor(mainTextColor)
                // the icon sits on a card filled with the text color, so it takes the opposite one
                ivTextUltra.imageTintList = ColorStateList.valueOf(
                    if (isLightColor) ThemeAttrs.getDarkTextColor(context) else ThemeAttrs.getLightTextColor(context),
                )
            }
        }

        // The locked overlay shows per isUltraOnlyStudioLocked. Its more-info click is bound
        // whether or not it is visible.
        requireBinding().layoutUltraOnly.root.apply {
            setVisibleIf(UltraManager.isUltraOnlyStudioLocked(studio))
            requireBinding().layoutUltraOnly.tvMoreInfo.onClick {
                ScreenRouter.openUltraInformation(supportFragmentManager)
            }
        }
    }

    private fun openStudioPhoto(studio: Studio, photoUrl: String) {
        // Passing photoLauncher routes the photo screen's result back to the handler that moves
        // the pager.
        ScreenRouter.openStudioPhoto(
            context = this@StudioItemActivity,
            studioItemScreenParam = StudioPhotoScreenParam(
                studio = studio,
                photoUrl = photoUrl,
            ),
            launcherForResult = photoLauncher,
        )
    }

    private fun openSchedule(studio: Studio) {
        ScreenRouter.openHowToGet(this@StudioItemActivity, studio)
    }

    private fun openScheduleWithFilters(studio: Studio) {
        // instructorTypes is copied into a new ArrayList for the router call.
        ScreenRouter.openStudioClasses(
            context = this@StudioItemActivity,
            studio = studio,
            instructorTypes = ArrayList(studio.instructorTypes),
            needApplyClassesFilter = applyClassesFilter,
            needApplyStudiosClassesTypesFilter = applyStudiosClassesTypesFilter,
        )
    }

    /**
     * Updates only the icon, not studio.isFavorite. withNotify is true only for taps on this
     * screen, which broadcast the change to other listeners.
     */
    private fun applyFavorite(studioId: Int, isFavorite: Boolean, withNotify: Boolean) {
        ImageHelper.setImage(requireBinding().fabHeart, if (isFavorite) heartSelectedIcon else heartUnselectedIcon)
        if (withNotify) {
            FilterEvents.selectStudio(studioId, isFavorite)
        }
    }

    /**
     * Replacing intent makes later extra reads, such as source_name in updateElements, use the new
     * intent. The studio is kept if the new intent carries none. Flags missing from it reset to
     * false.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        this.intent = intent
        intent.getParcelableExtra<Studio>(ExtraKeys.studioItemKey)?.let { this.studio = it }
        this.needHideScheduleBtn = intent.getBooleanExtra("need_hide_schedule_btn", false)
        this.applyClassesFilter = intent.getBooleanExtra("need_apply_classes_filter", false)
        this.applyStudiosClassesTypesFilter = intent.getBooleanExtra("need_apply_studios_classes_types_filter", false)

        // Unlike onViewCreated, the schedule opens here before the fragment and views are rebound.
        if (intent.getBooleanExtra("need_open_schedule", false)) {
            openScheduleWithFilters(this.studio)
        }

        showAboutStudio(this.studio)
        updateElements(this.studio)
    }

    override fun showError(message: String) {
        SnackbarHelper.showSnackbar(
            container = requireBinding().coordinatorLayout,
            message = message,
            translationY = requireBinding().bottomButtonsBar.height.toFloat(),
        )
    }

    /**
     * The top inset is applied instead by onInsetsSkipped, which adds the status bar height to the
     * toolbar margin.
     */
    override fun shouldConsumeTopInset(): Boolean = false

    companion object
}
