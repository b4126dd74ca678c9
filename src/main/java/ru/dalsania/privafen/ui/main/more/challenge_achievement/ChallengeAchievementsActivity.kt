/*
 * Shows the current achievement of one challenge, read from a ChallengeData passed in the intent.
 * It sets the title, period text, description, progress bar and button from three facts: whether
 * the achievement is unlocked, whether the user is a member, and whether the challenge is over.
 * onViewCreated wires the close button and calls updateView with the membership stored in the
 * challenge. The enter button asks the view model to join, and on success calls updateView(true)
 * again to redraw the screen as a member.
 */
package ru.dalsania.privafen.ui.main.more.challenge_achievement

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import ru.privafen.ui.hide
import ru.privafen.ui.loadImage
import app.theme.setVisibleIf
import ru.privafen.ui.show
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger
import ru.dalsania.privafen.R
import ui.binding.ActivityChallengeAchievementsBinding
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.privafen.common.api.ui.base.activity.BaseActivity
import ru.privafen.mobile.network.api.models.challenges.response.Challenge
import ru.privafen.mobile.network.api.models.home.blocks.mapper.ChallengeData
import app.ui.common.DateUtils

class ChallengeAchievementsActivity : BaseActivity<ActivityChallengeAchievementsBinding>(ActivityChallengeAchievementsBinding::inflate) {
    override val viewModel by viewModels<ChallengeAchievementsViewModel>()

    /**
     * Lazy, so the intent is read on first use after creation; a missing or wrongly typed
     * "param_data" extra throws through error().
     */
    private val challengeData by lazy { readChallengeData() }

    private fun readChallengeData(): ChallengeData {
        val data = intent.getSerializableExtra("param_data") as? ChallengeData

        return data ?: error("unknown param")
    }

    companion object {
        /**
         * Corner radius handed to loadImage whenever the grayscale flag is not set.
         */
        private const val DEFAULT_SIZE = 8
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun openScheduleChooser(view: View) {
        // The view argument is ignored; the main screen is opened through ScreenRouter.
        ScreenRouter.openPrivafenMain(this)
    }

    private fun onEnterChallenge(challenge: Challenge) {
        // A null id becomes an empty string, which the view model still passes to the repository
        // because it skips only null.
        viewModel
            .acceptChallenge(challenge.id.orEmpty())
            .onEach { handleResponse(it, onSuccess = { updateView(true) }) }
            .launchIn(lifecycleScope)
    }

    private fun updateView(isMember: Boolean) {
        val challenge = challengeData.challenge
        // The !! throws if getActualAchievement finds no achievement for these challenges and
        // achievements.
        val actualAchievement = challenge.getActualAchievement(challengeData.challenges, challengeData.achievements)!!

        val dateStartPattern = "d MMMM"
        var dateEndPattern = "d MMMM"
        var dateEndText = ""
        try {
            // The end date in "d MMMM" form is kept on its own when start and end fall on the same
            // day.
            dateEndText = DateUtils.formatServerDateTime(challenge.date_to, dateEndPattern)
            val monthStart = DateUtils.formatServerDateTime(challenge.date_from, "MM")
            val monthEnd = DateUtils.formatServerDateTime(challenge.date_to, "MM")
            var dateStartFormat = dateStartPattern
            // In the same month only the start day is shown, so 3 March to 20 March gives "03" for
            // the start; across months the start keeps its month name.
            if (monthStart == monthEnd) {
                dateStartFormat = "dd"
            }
            val dateStart = DateUtils.formatServerDateTime(challenge.date_from, dateStartFormat)

            val dateStartDay = DateUtils.formatServerDateTime(challenge.date_from, "dd.MM.yyyy")
            val dateEndDay = DateUtils.formatServerDateTime(challenge.date_to, "dd.MM.yyyy")

            // Full dates are compared, so a one-day challenge shows just the end date instead of a
            // period.
            if (dateStartDay != dateEndDay) {
                dateEndText = getString(R.string.challenge_period, dateStart, dateEndText)
            }
        } catch (e: Exception) {
            // Any formatting failure leaves the period text empty instead of crashing the screen.
            Logger.d(e)
            dateEndText = ""
        }

        val challengeOver = challenge.isOver == 1
        val unlocked = actualAchievement.unlocked
        binding.progress.max = actualAchievement.totalToUnlock
        // Progress counts steps done: a total of 10 with 3 left gives 7 and the label "7/10".
        binding.progress.progress = actualAchievement.totalToUnlock - actualAchievement.leftToUnlock
        binding.tvProgress.text = "${binding.progress.progress}/${binding.progress.max}"
        var showImageGrayscale = false

        // Branch order matters: unlocked wins over membership and end time, and non-members of a
        // running challenge see how to get it.
        if (unlocked) {
            binding.tvTitle.text = getString(R.string.challenge_achievement_title_left_finished_success)
            binding.tvPeriod.text = getString(R.string.challenge_achievement_subtitle_left_finished_success)
            binding.tvDescription.hide()
            binding.llProgress.hide()
            showImageGrayscale = true
        } else if (!isMember && !challengeOver) {
            binding.tvTitle.text = getString(R.string.challenge_achievement_title_enter)
            binding.tvDescription.show().text = actualAchievement.descriptionHowToGet
            binding.tvPeriod.text = dateEndText
            binding.llProgress.hide()
        } else {
            if (challengeOver) {
                binding.tvTitle.text = getString(R.string.challenge_achievement_title_left_finished_by_time)
                binding.tvPeriod.text = getString(R.string.challenge_achievement_subtitle_left_finished_by_time)
            } else {
                binding.tvTitle.text = actualAchievement.descriptionHowToGet
                binding.tvPeriod.text = dateEndText
            }
            binding.tvDescription.hide()
            // Unlocked is always false in this branch, so only membership decides whether progress
            // is visible.
            binding.llProgress.setVisibleIf(isMember && !unlocked)
        }

        // When the grayscale flag is set, a null radius is passed instead of DEFAULT_SIZE.
        binding.ivImage.loadImage(actualAchievement.imageUnlockedPngBigUrl, false, radius = if (!showImageGrayscale) DEFAULT_SIZE else null)
        // Text and listener are replaced on every call, so the updateView(true) after joining
        // switches the button to the schedule action.
        if (isMember) {
            binding.btnApply.text = getString(R.string.challenge_achievement_btn_choose_schedule)
            binding.btnApply.setOnClickListener { openScheduleChooser(it) }
        } else {
            binding.btnApply.text = getString(R.string.btn_enter_challenge)
            binding.btnApply.setOnClickListener { onEnterChallenge(challenge) }
        }

    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        binding.ivClose.setOnClickListener(::onBackClick)
        updateView(challengeData.challenge.isMember())
    }

}
