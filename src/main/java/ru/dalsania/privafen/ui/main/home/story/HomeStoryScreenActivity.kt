/*
 * Shows story groups full-screen in a horizontal pager inside a drag-to-dismiss host activity. The
 * group list comes from stored preferences, and the starting group id and title come from the
 * launching intent. The pager's pages rotate like a cube, and the current and settled group ids go
 * out through static flows in the companion object. Events on the visibility flow move the pager:
 * true advances and closes after the last group, while false steps back. Window features are
 * requested before super.onCreate, and listeners on the shared-element enter transition animate
 * the card's corner radius.
 */
package ru.dalsania.privafen.ui.main.home.story

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.transition.Fade
import android.transition.Transition
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.viewModels
import androidx.cardview.widget.CardView
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.profile.HomePrefsStorage
import ru.privafen.ui.dpToPx
import app.ui.common.SystemBarsHelper
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import java.io.Serializable
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.ui.main.home.story.drag_dismiss.DragDismissHostActivity
import ui.binding.HomeStoryBinding
import clicks.onClick

class HomeStoryScreenActivity : DragDismissHostActivity() {

    companion object {
        /**
         * Group id of the page the pager has settled on, set when scrolling goes idle and once
         * after the first jump. Being static, it outlives one activity instance.
         */
        private val selectedStoryIdFlow: MutableStateFlow<Int> = MutableStateFlow(0)
        /**
         * Updated the moment a page is selected, before the scroll settles, so during a swipe it
         * can run ahead of selectedStoryIdFlow.
         */
        private val currentStoryIdFlow: MutableStateFlow<Int> = MutableStateFlow(0)
        /**
         * With no replay, one buffered slot and DROP_OLDEST, an emit never suspends. A collector
         * that starts late misses earlier events, and a burst keeps only the newest.
         */
        private val visibilityEvents: MutableSharedFlow<Boolean> = MutableSharedFlow(
            replay = 0,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

        /**
         * These getters hand out the mutable flows, so any caller can both read and write them.
         */
        fun getSelectedStoryId(): MutableStateFlow<Int> = selectedStoryIdFlow
        fun getCurrentStoryId(): MutableStateFlow<Int> = currentStoryIdFlow
        fun getVisibilityEvents(): MutableSharedFlow<Boolean> = visibilityEvents
        fun getInsetBottomFlow(): MutableStateFlow<Int> = insetBottomFlow

        /**
         * A story group screen went away, so the home stories row rebinds to show viewed state.
         */
        val storiesChangedFlow: MutableSharedFlow<Boolean> = MutableSharedFlow(
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

        /**
         * Holds the last bottom inset set by setBottomInset. As a StateFlow, it passes on only
         * changed values.
         */
        private val insetBottomFlow = MutableStateFlow(0)
    }

    /**
     * Publishes the host's bottom inset to every collector of insetBottomFlow.
     */
    override fun setBottomInset(insetBottom: Int) {
        getInsetBottomFlow().value = insetBottom
    }

    private val viewModel by viewModels<HomeStoryScreenViewModel>()

    /**
     * Read from stored preferences rather than the intent, on first use in createContentView.
     */
    private val params: HomeStoryScreenActivityParam by lazy {
        HomePrefsStorage.getStoryScreenParam()
    }

    /**
     * position is the page's offset from the centre in page widths. A page to the left hinges on
     * its right edge and a page to the right on its left, so neighbours turn about their shared
     * edge. At -0.5 the rotation is -22.5 degrees.
     */
    class PageTransformer : ViewPager2.PageTransformer {
        override fun transformPage(page: View, position: Float) {
            val pageWidth = page.width.toFloat()
            val pivotX = if (position < 0f) pageWidth else 0f

            val pivotY = page.height * 0.5f

            page.pivotX = pivotX
            page.pivotY = pivotY
            page.rotationY = 45f * position
        }
    }

    data class HomeStoryScreenActivityParam(
        val items: List<HomeStoryGroupData>,
        val needPostContentViewed: Boolean = false,
        val withAutoSwitchMode: Boolean = false,
    ) : Serializable

    private val adapter: HomeStoryGroupsAdapter by lazy {
        HomeStoryGroupsAdapter(this, storyTitle)
    }

    private val cardView: CardView by lazy { findViewById(R.id.card) }
    /**
     * The default "" means this fails only when the intent has no extras at all.
     */
    private val storyTitle: String by lazy {
        intent.extras?.getString(
            "param_story_title",
            ""
        ) ?: error("incorrect state. Parameter story title not found")
    }

    /**
     * A missing key yields 0; if no group has id 0, the pager opens at the first page.
     */
    private val storyId: Int by lazy {
        this.intent.extras?.getInt("param_story_id", 0)
            ?: error("incorrect state. Parameter story_id not found")
    }

    /**
     * Assigned in createContentView, so the paging helpers must not run before that.
     */
    private lateinit var binding: HomeStoryBinding

    override fun createContentView(parent: ViewGroup): View {
        binding = HomeStoryBinding.inflate(layoutInflater, parent, false)

        val transition: Transition = Fade(Fade.IN)
        transition.duration = 400L
        window.enterTransition = transition

        with(binding.viewPager) {
            adapter = this@HomeStoryScreenActivity.adapter
            // Keeps two pages on each side built, so neighbouring groups are ready while the cube
            // rotation shows them.
            offscreenPageLimit = 2
            setPageTransformer(HomeStoryScreenActivity.PageTransformer())
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                override fun onPageSelected(position: Int) {
                    getCurrentStoryId().value =
                        this@HomeStoryScreenActivity.adapter.groups[position].groupId
                }

                // The settled id is published only once the scroll ends, so half-finished swipes
                // never change it.
                override fun onPageScrollStateChanged(state: Int) {
                    if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        getSelectedStoryId().value =
                            this@HomeStoryScreenActivity.adapter.groups[binding.viewPager.currentItem].groupId
                    }
                }
            })
        }

        binding.closeButton.onClick { closeScreen() }
        adapter.groups = params.items

        // For example, if storyId matches the item at index 3, the pager jumps straight there
        // without animating. With no match it stays at index 0.
        binding.viewPager.setCurrentItem(
            params.items.firstOrNull { it.groupId == storyId }?.let {
                params.items.indexOf(it).coerceAtLeast(0)
            } ?: 0,
            false
        )
        // The opened page is the selected one: the pager reports no idle state for a jump without
        // animation, and the group's page shows its story once its id is selected.
        getSelectedStoryId().value = adapter.groups.getOrNull(binding.viewPager.currentItem)?.groupId ?: 0

        // Collects for the activity's lifecycle; each event moves one page, and moving past the
        // last page closes the screen.
        lifecycleScope.launch {
            getVisibilityEvents()
                .collect { isVisible ->
                    if (isVisible) {
                        goToNextPage()
                    } else {
                        goToPreviousPage()
                    }
                }
        }

        // A viewed report is posted only when the params ask for it, and only for the opened
        // group; later swipes post nothing here.
        if (params.needPostContentViewed) {
            // The group on the opened page is loaded.
            params.items.getOrNull(binding.viewPager.currentItem)?.let { loadStoryGroup(it.groupId) }
        }

        return binding.root
    }

    private fun loadStoryGroup(storyGroupId: Int) {
        // Collected in lifecycleScope, so the work is cancelled with the activity; the returned
        // Job is dropped.
        viewModel.postContentViewed(storyGroupId).launchIn(this.lifecycleScope)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is set, so this comes ahead of
        // super.onCreate.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        super.onCreate(savedInstanceState)
        HomeStoryGroupFragment.setMuted(false)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        SystemBarsHelper.makeStatusBarTransparent(window)
        window.navigationBarColor = Color.TRANSPARENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // This property exists only from API 29, hence the version check.
            window.isNavigationBarContrastEnforced = false
        }
        WindowInsetsControllerCompat(
            window,
            window.decorView
        ).isAppearanceLightStatusBars = false
        addSharedElementListener()
    }

    private fun addSharedElementListener() {
        window.sharedElementEnterTransition.addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition?) {
                // Animating "radius" drives CardView.setRadius from 13 dp to 0 over 400 ms,
                // matching the fade duration.
                ObjectAnimator.ofFloat(
                    cardView, "radius",
                    13.dpToPx(this@HomeStoryScreenActivity).toFloat(), 0f
                )
                    .apply {
                        duration = 400L
                    }
                    .start()
            }

            override fun onTransitionEnd(transition: Transition?) {
                // The listener removes itself, so the shrink runs once before the reverse listener
                // is attached.
                window.sharedElementEnterTransition.removeListener(this)
                startCardRadiusAnimation()
            }

            override fun onTransitionCancel(transition: Transition?) {
            }

            override fun onTransitionPause(transition: Transition?) {
            }

            override fun onTransitionResume(transition: Transition?) {
            }
        })
    }

    private fun startCardRadiusAnimation() {
        // This listener stays attached, so every later start of the same transition object grows
        // the radius from 0 back to 13 dp.
        window.sharedElementEnterTransition.addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition?) {
                ObjectAnimator.ofFloat(
                    cardView, "radius",
                    0f, 13.dpToPx(this@HomeStoryScreenActivity).toFloat()
                )
                    .apply {
                        duration = 400L
                    }
                    .start()
            }

            override fun onTransitionEnd(transition: Transition?) {
            }

            override fun onTransitionCancel(transition: Transition?) {
            }

            override fun onTransitionPause(transition: Transition?) {
            }

            override fun onTransitionResume(transition: Transition?) {
            }
        })
    }

    private fun closeScreen() {
        // In auto-switch mode the activity finishes directly, which also routes through the
        // override of finish. Otherwise the back dispatcher gets the press, so registered back
        // callbacks take their turn first.
        if (params.withAutoSwitchMode) {
            finish()
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun goToNextPage() {
        // With 3 groups at index 2, 2 < 2 is false, so the screen closes instead of scrolling.
        if (binding.viewPager.currentItem < params.items.size - 1) {
            binding.viewPager.scrollPage(true)
        } else {
            closeScreen()
        }
    }

    private fun goToPreviousPage() {
        // A back event on the first page is ignored rather than closing the screen.
        if (binding.viewPager.currentItem == 0) return
        binding.viewPager.scrollPage(false)
    }

    override fun finish() {
        if (params.withAutoSwitchMode) {
            // Every finish in auto-switch mode, including the close button, opens this screen with
            // a cleared task first.
            ScreenRouter.openPrivafenClearTask(this, true)
        }
        super.finish()
    }

    // Switches the page by fake-dragging the pager across its full width.
    fun ViewPager2.scrollPage(leftToRight: Boolean) {
        // Remembers the last animated value, so each frame drags only by the change since the
        // previous frame.
        var prevValue = 0
        val animatedValue = ValueAnimator.ofInt(0, width)
        animatedValue.addUpdateListener { valueAnimator: ValueAnimator ->
            val currentValue = valueAnimator.animatedValue as Int
            // With a width of 1080 and frames at 0, 300, 700 and 1080, the drags are 300, 400 and
            // 380, summing to one full page.
            val currentPxToDrag = (currentValue - prevValue).toFloat()

            // A negative drag moves content left, which brings in the next page.
            fakeDragBy(if (leftToRight) -1 * currentPxToDrag else currentPxToDrag)

            prevValue = currentValue
        }
        animatedValue.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // The fake drag must begin before the first update, or fakeDragBy has no effect.
                beginFakeDrag()
            }

            override fun onAnimationEnd(animation: Animator) {
                // Ending the drag lets the pager settle on the nearest page and report the idle
                // state.
                endFakeDrag()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        // Easing over 300 ms makes the switch start and stop smoothly.
        animatedValue.interpolator = AccelerateDecelerateInterpolator()
        animatedValue.duration = 300L
        animatedValue.start()
    }
}
