/*
 * Renders the home screen's challenge card from a HomeBlockChallenge, deciding first whether the
 * card should appear at all and then which texts, progress and image to show. bindChallenge hides
 * the block when there is no challenge, when it is over and the user is not a member, or when it
 * ended or was unlocked more than seven days ago. Otherwise it picks an achievement via
 * getActualAchievement and branches on achievement presence, unlock state, membership and end
 * state. Both the card and the join button lead to one click handler, which opens either the
 * new-challenges screen or the achievements screen.
 */
package ru.dalsania.privafen.ui.main.home.adapters.holders

import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import recycler.ItemHolder
import ui.binding.ChallengeBlockBinding as HomeBlocksChallengeBinding
import java.util.Calendar
import java.util.Date
import logging.Logger
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.router.ScreenRouter
import app.ui.common.DateUtils
import ru.privafen.mobile.network.api.models.achievements.AchievementItem
import ru.privafen.mobile.network.api.models.home.blocks.mapper.HomeBlockChallenge
import ru.privafen.ui.getColorCompat
import ru.privafen.ui.hide
import ru.privafen.ui.loadImage
import app.theme.bind
import ru.privafen.ui.show
import ru.privafen.ui.showOrHide

class HomeChallengeViewHolder(val view: View, root: ViewGroup) : ItemHolder<Any?>(view, root) {

  val binding by lazy { viewBinding as HomeBlocksChallengeBinding }

  /**
   * The adapter must pass a HomeBlockChallenge here; any other type fails the cast with
   * ClassCastException.
   */
  override fun onBindData(data: Any?) {
    bindChallenge(data as HomeBlockChallenge)
  }

  fun getLocalizedString(@StringRes resId: Int): String {
    return itemView.context.getString(resId)
  }

  fun bindChallenge(data: HomeBlockChallenge) {
    super.onBindData(data)
    // The block is shown first because a reused holder may have been hidden by an earlier bind;
    // each early return below hides it again.
    showBlock()

    val challenge = data.challengeData?.challenge
    if (challenge == null) {
      hideBlock()
      return
    }

    // challengeData is known to be non-null here, since challenge was read from it.
    val achievement = challenge.getActualAchievement(
        data.challengeData!!.challenges,
        data.challengeData!!.achievements
    )
    val isMember = challenge.isMember
    val isChallengeOver = challenge.isOver == 1
    var isAchievementUnlocked = achievement?.unlocked ?: false

    // A finished challenge the user never joined is hidden regardless of dates.
    if (isChallengeOver && !isMember) {
      hideBlock()
      return
    }

    // Finished challenges stay visible for a week after their end date
    if (isChallengeOver || isAchievementUnlocked) {
      // Example: with date_to on 10 March, the card disappears once the current time passes the
      // same clock time on 17 March.
      val lastDate = DateUtils.parseDate(challenge.date_to)
      val calendar = Calendar.getInstance()
      calendar.time = lastDate
      calendar.add(Calendar.DATE, 7)
      if (Date().time > calendar.time.time) {
        hideBlock()
        return
      }
    }

    binding.vContainer.setOnClickListener { onChallengeClick(achievement, this@HomeChallengeViewHolder, data, it) }
    // The join button just triggers the container's click, so both controls go to the same place.
    binding.btnJoin.setOnClickListener { onJoinClick(this@HomeChallengeViewHolder, it) }

    var challengePeriod: String
    try {
      // Builds the subtitle period: date_to as "d MMMM", and date_from as "dd" when both fall in
      // the same month, otherwise "d MMMM". For 3 to 10 March this passes "03" and "10 March" to
      // R.string.challenge_period; for one single day only "10 March" is used.
      challengePeriod = DateUtils.formatDate(challenge.date_to!!, "d MMMM")
      challengePeriod = (DateUtils.formatDate(challenge.date_from!!, "MM") == DateUtils.formatDate(challenge.date_to!!, "MM")).let {
        DateUtils.formatDate(challenge.date_from!!, if (it) "dd" else "d MMMM")
      }.let { fromDate ->
          val shouldUseOnlyDate = DateUtils.formatDate(challenge.date_from!!, "dd.MM.yyyy") ==
              DateUtils.formatDate(challenge.date_to!!, "dd.MM.yyyy")
          if (!shouldUseOnlyDate) {
            itemView.context.getString(R.string.challenge_period, fromDate, challengePeriod)
          } else {
            challengePeriod
          }
        }
    } catch (ex: Exception) {
      // Any parse or format failure is logged and leaves the period text empty.
      Logger.d(ex)
      challengePeriod = ""
    }

    val context = itemView.context
    if (achievement != null) {
      binding.progressBar.max = achievement.totalToUnlock
      // Progress is the amount already done. Example: totalToUnlock 10 and leftToUnlock 3 give 7,
      // shown as "7/10".
      binding.progressBar.progress = achievement.totalToUnlock - achievement.leftToUnlock
      binding.tvProgress.text = "${binding.progressBar.progress}/${binding.progressBar.max}"

      if (isAchievementUnlocked) {
        binding.tvTitle.text = getLocalizedString(R.string.challenge_achievement_title_left_finished_success)
        binding.tvSubtitle.setTextColor(context.getColorCompat(R.color.blackColor))
        binding.tvSubtitle.show().text =
            getLocalizedString(R.string.challenge_achievement_subtitle_left_finished_success)
        binding.btnJoin.hide()
        binding.tvDescription.hide()
        binding.progressContainer.hide()
      } else {
        binding.tvSubtitle.setTextColor(context.getColorCompat(R.color.greyColor))
        if (isMember || isChallengeOver) {
          if (isChallengeOver) {
            binding.tvTitle.text = getLocalizedString(R.string.challenge_achievement_title_left_finished_by_time)
            binding.tvSubtitle.text = getLocalizedString(R.string.challenge_achievement_subtitle_left_finished_by_time)
          } else {
            binding.tvTitle.text = achievement.descriptionHowToGet
            binding.tvSubtitle.text = challengePeriod
          }
          binding.btnJoin.hide()
          binding.tvDescription.hide()
          // isAchievementUnlocked is false in this branch, so the progress row is shown only for
          // members.
          binding.progressContainer.showOrHide(isMember && !isAchievementUnlocked)
        } else {
          binding.tvTitle.text = getLocalizedString(R.string.challenge_achievement_title_enter)
          binding.tvDescription.show().text = achievement.descriptionHowToGet
          binding.tvSubtitle.text = challengePeriod
          binding.progressContainer.hide()
          binding.btnJoin.show()
        }
      }
      // The image is blurred with radius 4 until the achievement is unlocked.
      binding.ivImage.bind(
          achievement.imageUnlockedPngSmallUrl,
          circleCrop = false,
          blurRadius = if (isAchievementUnlocked) null else 4
      )
    } else {
      // Without an achievement there is no progress row; the challenge's own cover, title and
      // description are used instead.
      binding.progressContainer.hide()
      binding.ivImage.bind(challenge.cover_image, blurRadius = null)

      if (isMember || isChallengeOver) {
        if (isChallengeOver) {
          binding.tvTitle.text = getLocalizedString(R.string.challenge_achievement_title_left_finished_by_time)
        } else {
          binding.tvTitle.text = challenge.title
        }
        binding.btnJoin.hide()
      } else {
        binding.tvTitle.text = getLocalizedString(R.string.challenge_achievement_title_enter)
        binding.btnJoin.show()
      }

      binding.tvSubtitle.setTextColor(context.getColorCompat(R.color.greyColor))
      binding.tvSubtitle.text = challengePeriod
      binding.tvDescription.show().text =
          challenge.description
    }
  }

  private fun onChallengeClick(
      item: AchievementItem?,
      holder: HomeChallengeViewHolder,
      data: HomeBlockChallenge,
      it: View
  ) {
    // The route depends on whether an achievement was found when the card was bound.
    if (item == null) {
      ScreenRouter.openNewChallenges(holder.itemView.context, data.challengeData!!.challenge.id)
    } else {
      ScreenRouter.openChallengeAchievements(
          holder.itemView.context,
          data.challengeData!!
      )
    }
  }

  private fun onJoinClick(holder: HomeChallengeViewHolder, it: View) {
    holder.binding.vContainer.callOnClick()
  }
}
