/*
 * Animates a bottom sheet container's height between scenes while playing two inflated animator
 * resources alongside it. The start capture records the view's height and pins the container's
 * layout height to its current pixel size. The end capture measures the container for the new
 * content, bounded by the screen width and available height. createAnimator reads those stored
 * heights back and plays a height animator together with the inflated child animators. The height
 * animator returns the container to WRAP_CONTENT_VALUE when it ends, and
 * onAnimationCompleteListener runs when the whole set ends.
 */
package com.yandex.pay.core.ui.transitions

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Point
import android.transition.Transition
import android.transition.TransitionValues
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

/**
 * Transition that animates the height of the bottom sheet container (the parent of the
 * transitioned view) from its current height to the height measured for the new content,
 * and plays the start and end animator resources together with it.
 *
 * Known limitations:
 * - the available height is the screen height minus the height given by [getStatusBarHeight]
 */
public class BottomSheetTransition(
    private val endAnimatorRes: Int,
    private val startAnimatorRes: Int,
) : Transition() {

    /**
     * Holds a single callback invoked when the combined animator set ends; a new assignment
     * replaces the previous one, and the default does nothing.
     */
    public var onAnimationCompleteListener: () -> Unit = { }

    override fun captureStartValues(transitionValues: TransitionValues) {
        transitionValues.values[HEIGHT_TRANSITION_HEIGHT] = transitionValues.view.height
        transitionValues.values[HEIGHT_TRANSITION_VIEW_TYPE] =
            HEIGHT_TRANSITION_VALUE_VIEW_TYPE_START

        /**
         * Ensure we start from exactly the same height
         */
        transitionValues.view.parent.let { it as View }.apply {
            // The parent must be a View or the cast throws; writing its current pixel height back
            // replaces any wrap-content height, so the container keeps the old size while the new
            // content is laid out, until the animator moves it.
            val layoutParams = this.layoutParams
            layoutParams.height = this.height
            this.layoutParams = layoutParams
        }
    }

    override fun captureEndValues(transitionValues: TransitionValues) {
        // The parent container is measured, not the transitioned view, so the end value is the
        // container's wrapped height for the new content within the bounds set by
        // measureContentHeight.
        val wrapHeight =
            measureContentHeight(transitionValues.view.parent.let { it as View })

        transitionValues.values[HEIGHT_TRANSITION_HEIGHT] = wrapHeight
        transitionValues.values[HEIGHT_TRANSITION_VIEW_TYPE] =
            HEIGHT_TRANSITION_VALUE_VIEW_TYPE_END
    }

    override fun createAnimator(
        sceneRoot: ViewGroup?,
        startValues: TransitionValues?,
        endValues: TransitionValues?,
    ): Animator? {

        // A view captured in only one of the two scenes gets no animator.
        if (startValues == null || endValues == null) return null

        // Both casts rely on the captures having stored Int heights under
        // HEIGHT_TRANSITION_HEIGHT.
        val startHeight = startValues.values[HEIGHT_TRANSITION_HEIGHT] as Int
        val endHeight = endValues.values[HEIGHT_TRANSITION_HEIGHT] as Int

        val heightAnimator = prepareHeightAnimator(startHeight, endHeight, endValues.view)

        // Start-resource animators target the old scene's view and end-resource animators target
        // the new one, so outgoing and incoming content animate while the height changes.
        val animatorList = mutableListOf<Animator>().apply {
            add(heightAnimator)
            addAll(loadStartAnimators(startValues.view))
            addAll(loadEndAnimators(endValues.view))
        }

        return AnimatorSet()
            .apply {
                // A duration set on an AnimatorSet applies to every child, so 400 ms overrides any
                // duration given in the inflated resources.
                duration = 400
                playTogether(animatorList)

                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animator: Animator) = Unit

                    override fun onAnimationEnd(animator: Animator) {
                        onAnimationCompleteListener()
                    }

                    override fun onAnimationCancel(animator: Animator) = Unit

                    override fun onAnimationStart(animator: Animator) = Unit
                })
            }
    }

    /**
     * The resource's root must be an animator set or the cast throws; its children are retargeted
     * to the given view, so the resource does not need to name a target.
     */
    private fun loadStartAnimators(view: View): List<Animator> {
        return (AnimatorInflater.loadAnimator(view.context, startAnimatorRes) as AnimatorSet)
            .childAnimations.apply {
                forEach { it.setTarget(view) }
            }
    }

    /**
     * Same steps as loadStartAnimators, using endAnimatorRes and the new scene's view.
     */
    private fun loadEndAnimators(view: View): List<Animator> {
        return (AnimatorInflater.loadAnimator(
            view.context,
            endAnimatorRes
        ) as AnimatorSet)
            .childAnimations.apply {
                forEach { it.setTarget(view) }
            }
    }

    private fun prepareHeightAnimator(
        startHeight: Int,
        endHeight: Int,
        view: View,
    ): ValueAnimator {
        return ValueAnimator.ofInt(startHeight, endHeight).apply {

            val container = view.parent.let { it as View }

            // Each update writes the animated value into the container's layout height, so a
            // change from 1200 to 800 passes through the intermediate pixel heights.
            addUpdateListener { anim -> applyAnimatedHeight(container, anim) }
            addListener(WrapHeightListener(container))
        }
    }

    private fun measureContentHeight(
        view: View
    ): Int {
        // On a 1080x2000 screen with a 60 px status bar, the container is measured at exactly 1080
        // wide and at most 1940 tall, so content wanting 800 px yields 800 and content wanting
        // 2500 px is capped at 1940.
        val availableHeight = getAvailableHeight(view)
        val widthSpec = widthMeasureSpec(view)
        val heightSpec = heightMeasureSpec(availableHeight)
        view.measure(widthSpec, heightSpec)
        return view.measuredHeight
    }

    private fun getAvailableHeight(view: View) = getScreenSize(view).y - getStatusBarHeight(view.context)

    private fun getScreenWidth(view: View) = getScreenSize(view).x

    private fun getScreenSize(view: View) = Point().apply {
        val wm = view.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getSize(this)
    }

    /**
     * getIdentifier returns 0 when the platform dimension is absent, and then no status bar height
     * is subtracted.
     */
    private fun getStatusBarHeight(context: Context): Int {
        val identifier = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (identifier > 0) context.resources.getDimensionPixelSize(identifier) else 0
    }

    private fun widthMeasureSpec(view: View) =
        View.MeasureSpec.makeMeasureSpec(getScreenWidth(view), View.MeasureSpec.EXACTLY)

    private fun heightMeasureSpec(availableHeight: Int) =
        View.MeasureSpec.makeMeasureSpec(availableHeight, View.MeasureSpec.AT_MOST)

    /**
     * The framework compares only these keys between the start and end captures.
     */
    override fun getTransitionProperties(): Array<String> {
        return TRANSITION_PROPERTIES
    }

    companion object {
        private const val HEIGHT_TRANSITION_HEIGHT = "heightTransition:height"
        private const val HEIGHT_TRANSITION_VIEW_TYPE = "heightTransition:viewType"

        private const val HEIGHT_TRANSITION_VALUE_VIEW_TYPE_START = "start"
        private const val HEIGHT_TRANSITION_VALUE_VIEW_TYPE_END = "end"

        private const val WRAP_CONTENT_VALUE = -2

        private val TRANSITION_PROPERTIES =
            arrayOf(HEIGHT_TRANSITION_HEIGHT, HEIGHT_TRANSITION_VIEW_TYPE)

        /**
         * Reassigning layoutParams makes the view request a new layout, so each animated height is
         * applied on the next layout pass.
         */
        private fun applyAnimatedHeight(container: View, anim: ValueAnimator) {
            container.layoutParams.apply {
                this.height = anim.animatedValue as Int
                container.layoutParams = this
            }
        }
    }

    /**
     * Attached only to the height animator; after the last animated height it returns the
     * container to wrap-content sizing, so later content changes resize it normally.
     */
    private class WrapHeightListener(private val view: View) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animator: Animator) = Unit

        override fun onAnimationEnd(animator: Animator) {
            view.layoutParams.apply {
                this.height = WRAP_CONTENT_VALUE
                view.layoutParams = this
            }
        }

        override fun onAnimationCancel(animator: Animator) = Unit

        override fun onAnimationStart(animator: Animator) = Unit
    }
}
