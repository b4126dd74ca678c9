/*
 * Provides extension helpers that animate views: slide-in, fades, background cross-fades,
 * rotation, vertical show and hide, and swipe-to-dismiss. It also has small ViewPager2, font-scale
 * and touch-blocking helpers. fadeInBackground and fadeOutBackground share state through one view
 * tag that holds whichever background animator was started last. Each cancels the stored animator
 * before starting its own, and a fade-out goes on to a fade-in only if it is still the stored
 * animator. The touch helpers set the view's single OnTouchListener, so calling
 * enableSwipeToDismiss and blockTouchRecursively on the same view means the later call replaces
 * the earlier listener.
 */
package app.ui.common

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Configuration
import android.transition.Fade
import android.transition.TransitionManager
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.RotateAnimation
import androidx.viewpager2.widget.ViewPager2
import ru.privafen.ui.dpToPx
import app.ui.helpers.ImageHelper
import ru.privafen.ui.utils.FmBackgrounds

fun View.slideInIfHidden(
    duration: Long = 250,
    fadeIn: Boolean = false,
    onEnd: (() -> Unit)? = null,
) {
    // A view that is already visible is not animated, but onEnd still runs, synchronously, so
    // callers get the callback in both cases.
    if (visibility == View.VISIBLE) {
        onEnd?.invoke()
        return
    }
    // Posting delays the slide until the view's queued message runs, so the parent's width is read
    // then rather than now.
    post {
        slideInFromRight(duration, fadeIn, onEnd)
    }
}

private fun View.slideInFromRight(duration: Long, fadeIn: Boolean, onEnd: (() -> Unit)?) {
    // The view starts one parent width to the right and animates back to 0. The view must have a
    // parent, because the cast to View requires one.
    translationX = (parent as View).width.toFloat()
    if (fadeIn) alpha = 0f
    visibility = View.VISIBLE
    // When fadeIn is false, alpha(alpha) targets the current opacity, so only the position
    // animates.
    animate()
        .translationX(0f)
        .alpha(if (fadeIn) 1f else alpha)
        .setDuration(duration)
        .setInterpolator(DecelerateInterpolator())
        .withEndAction { onEnd?.invoke() }
        .start()
}

fun View.setVisibilityWithFade(
    targetVisibility: Int,
    duration: Long = 200,
) {
    // beginDelayedTransition captures the current state, so it has to run before visibility
    // changes. The Fade targets only this view.
    TransitionManager.beginDelayedTransition(
        parent as? ViewGroup,
        Fade().apply {
            this.duration = duration
            addTarget(this@setVisibilityWithFade)
        },
    )
    visibility = targetVisibility
}

fun View.fadeInBackground(
    backgrounds: FmBackgrounds?,
    duration: Long,
) {
    // Tag key under which the running background animator is kept
    val currentAnimator = getTag(-12345) as? Animator
    currentAnimator?.cancel()

    if (backgrounds != null) {
        // The new drawable starts at alpha 0, which keeps it invisible until the animator raises
        // its alpha property to 255.
        val newBackground = ImageHelper.getBackgroundDrawable(backgrounds).apply { alpha = 0 }
        background = newBackground
        val newAnimator = ObjectAnimator.ofInt(newBackground, "alpha", 0, 255).setDuration(duration)
        newAnimator.start()
        // Storing the animator lets the next background call on this view find and cancel it.
        setTag(-12345, newAnimator)
    } else {
        background = null
        // A null backgrounds clears both the background and the stored animator.
        setTag(-12345, null)
    }
}

fun View.fadeOutBackground(
    backgrounds: FmBackgrounds? = null,
    duration: Long = 750,
) {
    val currentAnimator = getTag(-12345) as? Animator
    currentAnimator?.cancel()

    val currentBackground = background
    // When there is no background there is nothing to fade out, so it goes straight to the
    // fade-in.
    if (currentBackground == null) {
        fadeInBackground(backgrounds, duration)
        return
    }

    val fadeOutAnimator = ObjectAnimator.ofInt(currentBackground, "alpha", 255, 0).apply {
        this.duration = duration
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The identity check runs the fade-in only if no other animator has been stored in
                // the tag since this one.
                if (getTag(-12345) === animation) {
                    fadeInBackground(backgrounds, duration)
                }
            }
        })
    }
    fadeOutAnimator.start()
    // setTag comes after start, so the tag holds this animator while it runs.
    setTag(-12345, fadeOutAnimator)
}

fun ViewPager2.scrollToPage(page: Int) {
    // Passing false jumps to the page without a smooth-scroll animation.
    setCurrentItem(page, false)
}

fun ViewPager2.disableUserInput() {
    // This blocks only swipes. Code calls such as scrollToPage still change pages.
    isUserInputEnabled = false
}

fun View.rotateView(fromDegrees: Float, toDegrees: Float, duration: Long = 300) {
    // Both pivots at 0.5 of the view's own size rotate it around its centre. fillAfter keeps the
    // final angle after the animation ends.
    val rotateAnimation = RotateAnimation(
        -fromDegrees, toDegrees,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f,
    )
    rotateAnimation.duration = duration
    rotateAnimation.fillAfter = true
    this.animation = rotateAnimation
}


fun View.slideVertically(show: Boolean, context: Context) {
    // The offset is 2 dp in pixels. Showing makes the view visible, shifted down by the offset at
    // alpha 0, then after 700 ms it rises to 0 with alpha 1. Hiding starts at once, moves down by
    // the offset and fades out.
    val offsetPx = 2.dpToPx(context).toFloat()
    if (show) {
        translationY = offsetPx
        alpha = 0f
        visibility = View.VISIBLE
    }
    animate()
        .setStartDelay(if (show) 700L else 0L)
        .translationY(if (show) 0f else offsetPx)
        .alpha(if (show) 1f else 0f)
        .setDuration(400L)
        .setInterpolator(DecelerateInterpolator())
        .withEndAction {
            // GONE is set only after the animation ends, so the fade-out stays visible while it
            // plays.
            if (!show) visibility = View.GONE
        }
        .start()
}

fun Context.withNormalFontScale(): Context {
    // The configuration is copied, so the context's own configuration keeps the user's font scale.
    // Only the returned context uses 1.0.
    val normalConfig = Configuration(resources.configuration).apply {
        fontScale = 1.0f
    }
    return createConfigurationContext(normalConfig)
}

fun View.enableSwipeToDismiss(swipeDistanceDp: Int = 120, alphaAnimation: Boolean = false, onDismiss: () -> Unit) {
    // The threshold is in pixels. Example: 120 dp at density 3.0 gives 360 px.
    val threshold = swipeDistanceDp * resources.displayMetrics.density
    var startX = 0f
    var currentX = 0f

    setOnTouchListener { _, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startX = event.rawX
                true
            }

            MotionEvent.ACTION_MOVE -> {
                val deltaX = event.rawX - startX
                // Only rightward drags move the view. A leftward move leaves translationX and
                // currentX at their last values.
                if (deltaX > 0) {
                    currentX = deltaX
                    translationX = currentX

                    if (alphaAnimation) {
                        // Alpha reaches 0 at 1.5 times the threshold. With a 360 px threshold, a
                        // 270 px drag gives 1 - 270/540 = 0.5.
                        alpha = (1f - deltaX / (threshold * 1.5f)).coerceIn(0f, 1f)
                    }
                }
                true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Past the threshold the view slides out by its own width and then onDismiss runs.
                // Otherwise it returns to 0 at full alpha.
                if (currentX > threshold) {
                    animate()
                        .translationX(width.toFloat())
                        .apply {
                            if (alphaAnimation) alpha(0f)
                        }
                        .setDuration(200)
                        .withEndAction { onDismiss() }
                        .start()
                } else {
                    animate().translationX(0f).alpha(1f).setDuration(200).start()
                }
                // Resetting currentX makes the next gesture start from zero.
                currentX = 0f
                true
            }

            else -> false
        }
    }
}

fun View.blockTouchRecursively(allowTouch: Boolean) {
    // Returning true consumes the event, so the view's own touch handling doesn't get it. The same
    // listener goes on every descendant, depth first.
    setOnTouchListener { _, _ -> !allowTouch }
    if (this is ViewGroup) {
        for (i in 0 until childCount) {
            getChildAt(i).blockTouchRecursively(allowTouch)
        }
    }
}
