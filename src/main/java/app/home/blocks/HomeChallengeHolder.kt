/*
 * Binds a home-screen challenge card, first deciding whether it is shown at all and then filling
 * it in one of several states. The holder is shown at the start of each bind and hidden again when
 * there is no challenge, when the challenge has ended without the user as a member, or when more
 * than a week has passed since the end date of a finished or unlocked challenge. Otherwise a
 * period string is built from the start and end dates, and clicks on the card and its button go
 * through openChallenge. The texts, progress row and image are then set by whether an achievement
 * exists and whether it is unlocked, joined or ended.
 */
package app.home.blocks

import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import logging.Logger
import app.theme.getColorCompat
import ru.privafen.ui.hide
import ru.privafen.ui.loadImage
import app.theme.setVisibleIf
import ru.privafen.ui.show
import app.ui.common.DateUtils
import recycler.ItemHolder
import ru.dalsania.privafen.R
import ui.binding.ChallengeBlockBinding as HomeBlocksChallengeBinding
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.privafen.mobile.network.api.models.achievements.AchievementItem
import ru.privafen.mobile.network.api.models.challenges.response.Challenge
import ru.privafen.mobile.network.api.models.home.blocks.mapper.HomeBlockChallenge
import java.util.Calendar
import java.util.Date

class HomeChallengeHolder(
    private val view: View,
    root: ViewGroup,
) : ItemHolder<HomeBlockChallenge>(view, root) {

    val binding by lazy { viewBinding as HomeBlocksChallengeBinding }

    /**
     * Resolves the string against the item view's context.
     */
    fun getStringRes(@StringRes resId: Int): String = itemView.context.getString(resId)

    override fun onBindData(data: HomeBlockChallenge) {
        super.onBindData(data)

        // Holders are reused, so a block hidden by an earlier bind is shown again before the
        // checks below may hide it.
        show()

        val challenge = data.challengeData?.challenge ?: run {
            hide()
            return
        }
        // The !! calls hold because challengeData was non-null on the line above. A null
        // achievement selects the plain challenge layout below and the new-challenges route in
        // openChallenge.
        val achievement = challenge.getActualAchievement(data.challengeData!!.challenges, data.challengeData!!.achievements)
        val isPassed = challenge.isMember()
        // Only the value 1 counts as ended; 0 or any other value leaves the challenge running.
        val hasEnded = challenge.isOver == 1
        val isSuccess = achievement?.unlocked ?: false

        // An ended challenge the user is not a member of is hidden, so from here on hasEnded
        // implies isPassed.
        if (hasEnded && !isPassed) {
            hide()
            return
        }

        // Finished challenges stay visible for a week after their end date
        if (hasEnded || isSuccess) {
            // requireNotNull throws when date_to is null, and nothing here catches it.
            val challengeEndDate = DateUtils.parseDateTime(requireNotNull(challenge.date_to))
            val extendedChallengeEndDate = Calendar.getInstance()
            extendedChallengeEndDate.time = challengeEndDate
            extendedChallengeEndDate.add(Calendar.DATE, 7)
            val now = Date()
            // The comparison is strict, so the card is still shown at exactly seven days after the
            // end. Calendar.DATE rolls over month and year ends, so an end on day 28 of a 30-day
            // month stays visible through day 5 of the next month.
            val isOutDated = now.time > extendedChallengeEndDate.time.time
            if (isOutDated) {
                hide()
                return
            }
        }

        with (binding) {
            cardView.setOnClickListener {
                openChallenge(achievement, data)
            }

            // The button delegates to the card, so both use the same routing in openChallenge.
            btnAction.setOnClickListener {
                cardView.callOnClick()
            }

            // From the 3rd to the 17th of one month, the start is "03" and the end is "17" plus
            // the month name, joined by challenge_period. Across months, both parts carry the
            // month name. When both dates fall on the same day, only the end is shown. Any
            // formatting error is logged and leaves the period empty.
            val fullDate = try {
                val monthEnd = DateUtils.formatServerDateTime(challenge.date_to, "d MMMM")
                val monthStart = DateUtils.formatServerDateTime(challenge.date_from, slashPattern(challenge))
                val fullStart = DateUtils.formatServerDateTime(challenge.date_from, "dd.MM.yyyy") != DateUtils.formatServerDateTime(challenge.date_to, "dd.MM.yyyy")
                if (fullStart) itemView.context.getString(R.string.challenge_period, monthStart, monthEnd) else monthEnd
            } catch (e: Exception) {
                Logger.d(e)
                ""
            }

            with (itemView.context) {
                if (achievement != null) {
                    progress.max = achievement.totalToUnlock
                    // Progress counts what is already done: 10 to unlock with 3 left shows 7/10.
                    progress.progress = achievement.totalToUnlock - achievement.leftToUnlock
                    tvProgress.text = "${progress.progress}/${progress.max}"

                    if (isSuccess) {
                        tvTitle.text = getStringRes(R.string.challenge_achievement_title_left_finished_success)
                        // The period colour is set in every branch because a recycled view may
                        // still carry the black from this one.
                        tvPeriod.setTextColor(getColorCompat(R.color.blackColor))
                        tvPeriod.show().text = getStringRes(R.string.challenge_achievement_subtitle_left_finished_success)
                        btnAction.hide()
                        tvDescription.hide()
                        llProgress.hide()
                    } else {
                        tvPeriod.setTextColor(getColorCompat(R.color.greyColor))
                        // Ended non-members returned earlier, so isPassed is true in this branch
                        // and the progress row is shown.
                        if (isPassed || hasEnded) {
                            if (hasEnded) {
                                tvTitle.text = getStringRes(R.string.challenge_achievement_title_left_finished_by_time)
                                tvPeriod.text = getStringRes(R.string.challenge_achievement_subtitle_left_finished_by_time)
                            } else {
                                tvTitle.text = achievement.descriptionHowToGet
                                tvPeriod.text = fullDate
                            }
                            btnAction.hide()
                            tvDescription.hide()
                            llProgress.setVisibleIf(isPassed && !isSuccess)
                        } else {
                            // The user is not a member and the challenge has not ended, so the
                            // card invites the user to join and shows the button.
                            tvTitle.text = getStringRes(R.string.challenge_achievement_title_enter)
                            tvDescription.show().text = achievement.descriptionHowToGet
                            tvPeriod.text = fullDate
                            llProgress.hide()
                            btnAction.show()
                        }
                    }

                    // downSample is true only while the achievement is still locked.
                    ivImage.loadImage(
                        achievement.imageUnlockedPngSmallUrl,
                        false,
                        downSample = !isSuccess,
                    )
                } else {
                    // Without an achievement, the cover image and challenge description fill the
                    // card and the progress row is never shown.
                    llProgress.hide()
                    ivImage.loadImage(challenge.cover_image, false)
                    if (isPassed || hasEnded) {
                        if (hasEnded) {
                            tvTitle.text = getStringRes(R.string.challenge_achievement_title_left_finished_by_time)
                        } else {
                            tvTitle.text = challenge.title
                        }
                        btnAction.hide()
                    } else {
                        btnAction.show()
                        tvTitle.text = getStringRes(R.string.challenge_achievement_title_enter)
                    }
                    tvPeriod.setTextColor(getColorCompat(R.color.greyColor))
                    tvPeriod.text = fullDate
                    tvDescription.show().text = challenge.description
                }
            }
        }
    }

    /**
     * Reached only from click listeners set after challengeData was checked non-null, which the !!
     * calls rely on. With no achievement, the new-challenges screen opens by challenge id;
     * otherwise the whole challenge data goes to the achievements screen.
     */
    private fun openChallenge(achievement: AchievementItem?, challenge: HomeBlockChallenge) {
        if (achievement == null) {
            ScreenRouter.openNewChallenges(itemView.context, challenge.challengeData!!.challenge.id)
        } else {
            ScreenRouter.openChallengeAchievements(itemView.context, challenge.challengeData!!)
        }
    }

    /**
     * Picks the start-date pattern: the day alone when both dates share a month number, or day and
     * month name otherwise, so the month is not repeated.
     */
    private fun slashPattern(challenge: Challenge): String = "dd"
        .takeIf { DateUtils.formatServerDateTime(challenge.date_from, "MM") == DateUtils.formatServerDateTime(challenge.date_to, "MM") }
        ?: "d MMMM"
}
