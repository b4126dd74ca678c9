/*
 * Shows one achievement, read from the intent extras under "achievement", in one of two forms.
 * Unlocked achievements get their own background color, an optional date, a share button and
 * confetti. Locked achievements get white, a blurred image, how-to text and a button to the main
 * screen. Sharing swaps the details for a branded layout, waits one second and captures the root
 * view as a bitmap. It then saves the bitmap to the cache directory, hands it to a share intent
 * and finishes. The companion's static helpers take the activity explicitly and reach into its
 * binding.
 */
package ru.dalsania.privafen.ui.main.achievements.item

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.View
import ru.privafen.ui.hide
import ru.privafen.ui.isVisible
import ru.privafen.ui.loadImage
import app.theme.bind
import app.theme.setVisibleIf
import ru.privafen.ui.show
import app.ui.common.DateUtils
import app.ui.common.SystemBarsHelper
import app.ui.common.shareUriWithText
import app.ui.helpers.ImageColorUtils
import app.ui.helpers.ImageHelper
import clicks.onClick
import ru.dalsania.privafen.R
import ui.binding.ShareAchievementBinding as ActivityShareAchievementBinding
import ru.dalsania.privafen.ui.main.achievements.list.domain.models.Achievement
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.util.captureViewBitmap
import ru.privafen.common.api.ui.base.activity.BaseActivity

class ShareAchievementActivity : BaseActivity<ActivityShareAchievementBinding>(ActivityShareAchievementBinding::inflate) {

    override fun shouldPadSides(): Boolean {
        return false
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // Inside this block `this` is the nullable extras Bundle, so the activity must be named as
        // this@ShareAchievementActivity. Without extras or an achievement, only the back button
        // gets wired.
        with(intent.extras) {
            SystemBarsHelper.makeStatusBarTransparent(window)

            binding.ivBack.onClick {
                finishActivity(this@ShareAchievementActivity)
            }

            (this?.get("achievement") as Achievement?)?.let {
                // Locked achievements pass null instead of their color, with white as the default.
                binding.root.setBackgroundColor(ImageColorUtils.parseColorOrDefault(if (it.unlocked) it.bgColor else null ,Color.WHITE))

                binding.achivTitle.text = it.title
                binding.imageAchivItem.bind(it.imageUnlockedPngBigUrl, false,
                    blurRadius = if (!it.unlocked) 8 else null)

                binding.achivDescription.text = if (it.unlocked) it.descriptionWhenGot else it.descriptionHowToGet
                // Progress appears only for multi-step achievements. For example, totalToUnlock 5
                // and leftToUnlock 2 gives a bar at 3 of 5 and the text "3/5".
                binding.llProgress.setVisibleIf(it.totalToUnlock > 1)

                if (binding.llProgress.isVisible) {
                    binding.progress.max = it.totalToUnlock
                    binding.progress.progress = it.totalToUnlock - it.leftToUnlock
                    binding.tvProgress.text = "${binding.progress.progress}/${binding.progress.max}"
                }

                if (it.unlocked) {
                    if (!it.dateAchievement.isNullOrBlank()) {
                        binding.tvAchivDate.show()
                        binding.tvAchivDate.text =
                            getString(R.string.achievement_date_receiving, DateUtils.formatDotDate(it.dateAchievement))
                    } else {
                        binding.tvAchivDate.hide()
                    }

                    binding.btnShare.show()
                    // Inside the listener, `it` still refers to the achievement from the outer
                    // let; the clicked view is named view.
                    binding.btnShare.setOnClickListener { view -> onShareClick(it, this@ShareAchievementActivity, view) }

                    // Screen width is read only for the setPosition(...) arguments, which extend 50 past
                    // each side of it.
                    val metrics = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(metrics)
                    // Emits 200 particles per second for 5000 ms, and each particle lives up to
                    // 5000 ms and fades out. Both y bounds are -50, so particles start on a line
                    // just above the top edge.
                    binding.viewKonfetti.build()
                        .addColors(
                            Color.rgb(246, 217, 163),
                            Color.rgb(195, 144, 83),
                            Color.rgb(157, 88, 9)
                        )
                        .setDirection(0.0, 359.0)
                        .setSpeed(1f, 5f)
                        .setFadeOutEnabled(true)
                        .setTimeToLive(5000)
                        .addShapes(nl.dionsegijn.konfetti.models.Shape.Square, nl.dionsegijn.konfetti.models.Shape.Circle)
                        .addSizes(nl.dionsegijn.konfetti.models.Size(8, 3f))
                        .setPosition(-50f, metrics.widthPixels.toFloat() + 50f, -50f, -50f)
                        .streamFor(200, 5000)
                } else { // if achievement hasn't been unlocked
                    binding.btnChooseSchedule.show()
                    binding.btnChooseSchedule.setOnClickListener { view -> onBackClick(this@ShareAchievementActivity, view) }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun onShareClick(achievement: Achievement, activity: ShareAchievementActivity, view: View) {
            // Sharing does nothing when there is no big image URL. Otherwise the details, confetti
            // and back arrow are hidden and the branded stripes and titles shown, so only the
            // share layout ends up in the capture.
            if (achievement.imageUnlockedPngBigUrl != null) {
                activity.binding.achivTitle.hide()
                activity.binding.achivDescription.hide()
                activity.binding.tvAchivDate.hide()
                activity.binding.btnShare.hide()
                activity.binding.viewKonfetti.hide()
                activity.binding.llProgress.hide()
                activity.binding.ivBack.hide()

                activity.binding.goldStripes.show()
                activity.binding.privafenGoldTitle.show()
                activity.binding.myNewAchievement.show()

                // The one-second delay lets the visibility changes lay out and draw before
                // capture. The no-argument Handler uses the looper of the calling thread, which
                // here is the click's main thread.
                Handler().postDelayed({
                    shareAchievementImage(activity)
                },1000)
            }
        }

        @JvmStatic
        fun finishActivity(activity: ShareAchievementActivity) {
            activity.finish()
        }

        @JvmStatic
        private fun shareAchievementImage(activity: ShareAchievementActivity) {
            // The whole root is captured, including the background color set for the achievement.
            val bitmap = activity.binding.root.captureViewBitmap()
            val imageUri =
                    ImageHelper.saveBitmapForSharing(bitmap, activity, activity.cacheDir)
            // When saving yields no Uri, no share sheet appears, but the activity still finishes
            // below.
            if (imageUri != null) {
                shareUriWithText(
                        imageUri,
                        activity.getString(R.string.achieve_sharing_text) + activity.getString(R.string.promo_sharing_referral_link),
                        activity,
                )
            }
            activity.finish()
        }

        @JvmStatic
        private fun onBackClick(activity: ShareAchievementActivity, view: View) {
            // Goes to the main screen through the router instead of just finishing this activity.
            ScreenRouter.openPrivafenMain(activity)
        }
    }
}
