/*
 * Loads the challenge list through ChallengeRepository, picks one challenge and turns it into a
 * flat list of diffable rows for the challenge screen. getChallenges has to run first, because it
 * sets challenge, finished, title and member. acceptChallenge uses the stored challenge, and
 * buildItems reads finished to choose the subtitle.
 */
package ru.dalsania.privafen.ui.main.more.newchallenges

import ru.dalsania.privafen.ui.main.more.newchallenges.items.ChallengeHeaderItem
import ru.dalsania.privafen.ui.main.more.newchallenges.items.MembersItem
import app.ui.common.DateUtils
import app.ui.items.LineItem
import app.ui.items.SimpleText
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.ui.utils.model.SpaceSeparator
import ru.privafen.analytics.api.Analytic
import ru.privafen.analytics.api.OldAnalyticsAction
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.mobile.network.api.models.Diffable
import ru.privafen.mobile.network.api.models.challenges.response.Challenge
import app.theme.ThemeAttrs

class NewChallengesViewModel: BaseViewModel() {

    private val repository = ChallengeRepository()

    private var challenge: Challenge? = null

    var member = false

    var finished = false

    var title = ""

    private val spacing = ThemeAttrs.getLineColor(PrivafenApp.instance)

    fun getChallenges(id: String?) = tryCatchViewStateFlow {
        repository.loadNewChallenges().apply {
            // With an id, this picks the challenge whose id matches, or null if none does; without
            // an id it takes the first one, or null on an empty list.
            challenge = if (id != null) data.firstOrNull { it.id == id } else data.firstOrNull()
            // Only an isOver value of exactly 1 counts as finished, and a null challenge gives
            // false.
            finished = challenge?.isOver == 1
            title = challenge?.title.orEmpty()
            // A missing challenge or a null isMember result leaves member false.
            member = challenge != null && challenge?.isMember() ?: false
        }
        challenge
    }

    fun acceptChallenge() = tryCatchViewStateFlow {
        // When no challenge has been loaded, an empty id is sent.
        repository.joinChallenge(challenge?.id.orEmpty())
        // This report runs only if joinChallenge returns normally, since an exception skips the
        // rest of the block.
        Analytic.reportOldAction(
            OldAnalyticsAction.CHALLENGE_PARTICIPATE,
            challenge?.id
        )
        challenge?.id
    }

    fun buildItems(data: Challenge): List<Diffable<*>> {
        val result = mutableListOf<Diffable<*>>()

        // A missing or non-numeric id becomes 0. The subtitle shows the date range only for an
        // unfinished challenge that has both dates; a finished one shows the finished text even
        // when dates exist, and any other case gives an empty string.
        result.add(ChallengeHeaderItem(
            id = data.id?.toIntOrNull() ?: 0,
            cover = data.cover_image.orEmpty(),
            title = data.title.orEmpty(),
            descriptionHtml = data.description.orEmpty(),
            regulationLink = data.rules_link.orEmpty(),
            subtitle = if (!finished && data.date_from != null && data.date_to != null)
                "${DateUtils.formatDayAndMonth(data.date_from!!)} - ${
                    DateUtils.formatDayAndMonth(data.date_to!!)
                }"
            else
                if (finished)
                    PrivafenApp.instance.getString(R.string.challenge_finished)
                else ""
        ))

        result.apply {
            addAll(
                listOf(
                    SpaceSeparator.small(),
                    LineItem(trailingIcon = spacing)
                )
            )
        }

        // The local val lets the null check smart-cast user, so it can be added directly as a row.
        val user = data.user
        if (user != null)
            result.apply {
                addAll(
                    listOf(
                        SpaceSeparator.medium(),
                        user,
                        SpaceSeparator.medium(),
                        LineItem(trailingIcon = spacing)
                    )
                )
            }

        // Comparing with true treats null members like an empty list, so no members block is
        // added.
        if (data.members?.isNotEmpty() == true)
            result.addAll(
                listOf(
                    SpaceSeparator.small(),
                    MembersItem(data.members!!),
                    SpaceSeparator.large(),
                    LineItem(trailingIcon = spacing)
                )
            )

        if (data.prizes?.isNotEmpty() == true) {
            result.apply {
                addAll(
                    listOf(
                        SpaceSeparator.large(),
                        SimpleText(
                            text = PrivafenApp.instance.getString(R.string.challenge_prizes),
                            textSize = 18f
                        )
                    )
                )
            }

            // Each prize becomes its own row, preceded by a large spacer.
            data.prizes!!.forEach {
                result.addAll(listOf(SpaceSeparator.large(), it))
            }
        }

        result.add(SpaceSeparator.large())

        return result
    }
}
