/*
 * Shows a mayor achievement taken from the "mayorAchievement" extra. It displays the visit count,
 * a description built from the pluralised count and the month of the achievement date, the result,
 * the data description and the receipt date. Sharing hides the date, button, description and close
 * icon, then waits one second. It then captures only the achievement container, saves it to the
 * cache directory, shares it with promo text and finishes.
 */
package ru.dalsania.privafen.ui.main.achievements.item

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import ru.privafen.ui.hide
import app.theme.setVisibleIf
import app.ui.common.DateUtils
import app.ui.common.SystemBarsHelper
import app.ui.common.shareUriWithText
import app.ui.helpers.ImageHelper
import clicks.onClick
import ru.dalsania.privafen.R
import ui.binding.ActivityShareMayorAchievementBinding
import ru.dalsania.privafen.ui.main.achievements.list.domain.models.Achievement
import ru.dalsania.privafen.util.captureViewBitmap
import ru.dalsania.privafen.util.getMonthName
import ru.privafen.common.api.ui.base.activity.BaseActivity

class ShareMayorAchievementActivity :
    BaseActivity<ActivityShareMayorAchievementBinding>(ActivityShareMayorAchievementBinding::inflate) {

    /**
     * Resolved on first use in onViewCreated. A missing extra throws IllegalStateException, so the
     * screen cannot open without it.
     */
    private val achievement: Achievement by lazy {
        intent.extras?.getParcelable<Achievement>("mayorAchievement")
            ?: throw IllegalStateException("unknown param")
    }

    private var sharedUri: Uri? = null

    override fun shouldPadSides(): Boolean = false

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(savedInstanceState: Bundle?) {
        SystemBarsHelper.makeStatusBarTransparent(window)

        binding.ivClose.onClick {
            finishActivity(this)
        }

        binding.tvCount.text = achievement.visitsCount.toString()
        // The parsed month is reduced by one before getMonthName, so a parsed 3 becomes index 2.
        // If there is no date or it does not parse, the description keeps its layout text.
        achievement.dateAchievement?.let { DateUtils.parseMonth(it) }?.let { monthNumber ->
            binding.tvCountDescription.text = getString(
                R.string.achievement_visits_count_description,
                achievement.visitsCount.getVisitsPlural(),
                getMonthName(monthNumber - 1).lowercase()
            )
        }
        binding.tvMayorIn.text = achievement.result
        binding.tvDescription.text = achievement.usedDataDescription
        // The date view is hidden for a blank date, but its text is still formatted from the
        // possibly null value.
        binding.tvAchivDate.setVisibleIf(!achievement.dateAchievement.isNullOrBlank())
        binding.tvAchivDate.text = getString(
            R.string.achievement_date_receiving,
            DateUtils.formatServerDateTime(achievement.dateAchievement, "d MMMM yyyy")
        )
        binding.btnShare.setOnClickListener { view ->
            onShareClick(view)
        }
    }

    private fun onShareClick(view: View) {
        binding.tvAchivDate.hide()
        binding.btnShare.hide()
        binding.tvDescription.hide()
        binding.ivClose.hide()

        // The delay lets the hidden views drop out of the drawn layout before clContainer is
        // captured.
        Handler().postDelayed({
            shareAchievementImage()
        }, 1000)
    }

    private fun shareAchievementImage() {
        val bitmap = binding.clAchievement.captureViewBitmap()
        // When saving returns null, sharing is skipped, but finish() still closes the screen.
        sharedUri = ImageHelper.saveBitmapForSharing(bitmap, this, cacheDir)
        sharedUri?.let { safeUri ->
            val shareText = getString(R.string.achieve_sharing_text) +
                    getString(R.string.promo_sharing_referral_link)
            shareUriWithText(safeUri, shareText, this)
        }
        finish()
    }

    private fun finishActivity(activity: ShareMayorAchievementActivity) {
        activity.finish()
    }

    companion object
}
