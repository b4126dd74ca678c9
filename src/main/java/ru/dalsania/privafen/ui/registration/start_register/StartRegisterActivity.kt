/*
 * Runs a three-page onboarding carousel. Each tap on the next button fades the background and icon
 * images to the next page, bumps the step counter with a short vibration, and recolours the pager
 * dots. The step counter is the state that the click handler and the dot colouring both read, and
 * page n uses the drawables at index n-1. After the third page the same button logs completion,
 * closes this screen and routes on by a stored onboarding flag.
 */
package ru.dalsania.privafen.ui.registration.start_register

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import ru.dalsania.privafen.util.debounce.setOnClickListenerWithDebounce
import app.ui.helpers.ImageHelper
import ru.dalsania.privafen.R
import ui.binding.StartRegisterBinding as ActivityStartRegisterBinding
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.common.api.ui.base.activity.BaseActivity
import ru.privafen.ui.utils.FmIcons
import app.profile.ShareStorage
import app.theme.ThemeAttrs
import ru.privafen.ui.dpToPx
import app.theme.getColorCompat

internal class StartRegisterActivity : BaseActivity<ActivityStartRegisterBinding>(
    ActivityStartRegisterBinding::inflate,
) {
    override val viewModel: StartRegisterViewModel by viewModels()
    /**
     * The page now on screen, counted from 1. The click handler raises it after each tap, and
     * updateDots lights every dot whose index is below it.
     */
    private var currentStep = 1
    private val dotCount = 3
    private val dotViews = ArrayList<ImageView>()

    /**
     * Indexed in parallel with iconResIds. showPage reads index page-1 from both lists, so each
     * page needs an entry in each list.
     */
    private val backgroundResIds = listOf(
        R.drawable.bg_onboarding_1,
        R.drawable.bg_onboarding_3,
        R.drawable.bg_onboarding_4,
    )

    private val iconResIds = listOf(
        R.drawable.ic_onboarding_1,
        R.drawable.ic_onboarding_3,
        R.drawable.ic_onboarding_4,
    )

    override fun shouldPadSides(): Boolean = false

    override fun onViewCreated(savedInstanceState: Bundle?) {
        window.navigationBarColor = getColor(R.color.onboarding_nav_bar)

        // Content is drawn behind the system bars, and the status bar is made transparent so the
        // background image shows through.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = getColorCompat(R.color.transparent)

        AnalyticWrapper.onboardingStarted()
        AnalyticWrapper.onboardingPageShown(1)

        // Runs from the navigation bar colour at the bottom to the theme background at the top, so
        // the bar blends into the screen.
        requireBinding().gradientView.background = android.graphics.drawable.GradientDrawable(
            android.graphics.drawable.GradientDrawable.Orientation.BOTTOM_TOP,
            intArrayOf(
                getColor(R.color.onboarding_nav_bar),
                ThemeAttrs.colorBackground(this)
            )
        )

        requireBinding().backgroundImage.setImageResource(backgroundResIds[0])
        requireBinding().infoImage.setImageResource(iconResIds[0])

        addPagerDots()
        setupExtras()

        requireBinding().nextButton.setOnClickListenerWithDebounce {
            // Step 1 shows page 2, step 2 shows page 3, and any later step leaves the screen.
            when (currentStep) {
                1 -> showPage(2)
                2 -> showPage(3)
                else -> {
                    // Last page reached: leave the onboarding
                    AnalyticWrapper.onboardingFinished()

                    openNextScreen()
                }
            }

            // This runs on every tap, the last one included. After the first tap currentStep is 2,
            // so two dots are lit.
            setCurrentStep(currentStep + 1)
            updateDots()
        }

        viewModel.onInitialize()
    }

    private fun setCurrentStep(step: Int) {
        currentStep = step

        vibrate()
    }

    private fun vibrate() {
        // The safe cast gives null if the service is missing, and the hasVibrator check then
        // treats that as no vibrator. The pulse lasts 1 ms.
        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        if (vibrator?.hasVibrator() == true) {
            vibrator.vibrate(VibrationEffect.createOneShot(1, VibrationEffect.DEFAULT_AMPLITUDE))
        }
    }

    private fun showPage(page: Int) {
        // Returns without animating when the page has no drawables, for example page 4 with
        // three-entry lists.
        val bgResId = backgroundResIds.getOrNull(page - 1) ?: return
        val iconRes = iconResIds.getOrNull(page - 1) ?: return

        val outAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out)
        val inAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in)

        // The new images are set only when the fade-out ends, so the swap happens while the views
        // are faded. Both views share the same out and in animation objects.
        outAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                ImageHelper.setImageResource(requireBinding().backgroundImage, bgResId)
                ImageHelper.setImageResource(requireBinding().infoImage, iconRes)

                requireBinding().backgroundImage.startAnimation(inAnimation)
                requireBinding().infoImage.startAnimation(inAnimation)

                if (page in 1..3) {
                    AnalyticWrapper.onboardingPageShown(page)
                }
            }
        })

        requireBinding().backgroundImage.startAnimation(outAnimation)
        requireBinding().infoImage.startAnimation(outAnimation)
    }

    private fun setupExtras() {
    }

    private fun addPagerDots() {
        dotViews.clear()
        for (i in 1..dotCount) {
            val dot = ImageView(this)
            ImageHelper.setIcon(dot, FmIcons.PAGER_DOTS_8)
            // Only the first dot starts white, which matches currentStep 1.
            dot.setColorFilter(getColor(if (i == 1) R.color.whiteEver else R.color.purple_30))
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // 3 dp on each side, so neighbouring dots sit 6 dp apart.
                setMargins(3.dpToPx(this@StartRegisterActivity), 0, 3.dpToPx(this@StartRegisterActivity), 0)
            }
            dot.layoutParams = params
            dotViews.add(dot)
            requireBinding().pagerDots.addView(dot)
        }
    }

    private fun updateDots() {
        dotViews.forEachIndexed { i, view ->
            view.setColorFilter(
                getColor(if (i < currentStep) R.color.whiteEver else R.color.purple_30)
            )
        }
    }

    private fun openNextScreen() {
        // Read before finish(); if the flag is not set, onboarding opens, otherwise the sign-in
        // screen.
        val isShown = ShareStorage().isOnboardingShown()

        // finish() only schedules the close, so the routing calls below still run from this
        // activity.
        finish()

        if (!isShown) {
            ScreenRouter.openOnBoarding(this)

            return
        }

        ScreenRouter.openRegister(this)
    }
}
