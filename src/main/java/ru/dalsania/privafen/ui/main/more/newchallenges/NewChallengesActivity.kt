/*
 * Shows one challenge's details. It reads an optional challenge id from the launching intent, asks
 * the view model for the challenge as a flow of states, and on success fills a multi-type list and
 * a bottom panel. The panel's button, info text and member badge depend on whether the user has
 * joined and whether the challenge is finished. Joining re-requests the challenge with the value
 * the join call returns, so the screen redraws in its new state. A separate collector watches a
 * shared subscription-completion value and opens the main screen when a subscription started from
 * here completes.
 */
package ru.dalsania.privafen.ui.main.more.newchallenges

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import ru.dalsania.privafen.ui.main.more.newchallenges.holders.ChallengeHeaderViewHolder
import ru.dalsania.privafen.ui.main.more.newchallenges.holders.ChallengePrizeViewHolder
import ru.dalsania.privafen.ui.main.more.newchallenges.holders.ChallengeUserViewHolder
import ru.dalsania.privafen.ui.main.more.newchallenges.holders.SimpleRecyclerViewHolder
import ru.dalsania.privafen.ui.main.more.newchallenges.items.ChallengeHeaderItem
import ru.dalsania.privafen.ui.main.more.newchallenges.items.SimpleRecyclerItem
import app.theme.ThemeAttrs
import ru.privafen.ui.hide
import ru.privafen.ui.loadImage
import ru.privafen.ui.pxToDp
import ru.privafen.ui.setMargins
import app.theme.setVisibleIf
import ru.privafen.ui.show
import app.ui.items.LineItem
import app.ui.items.SimpleText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import recycler.ItemAdapter
import ru.dalsania.privafen.R
import ui.binding.ActivityNewChallengeBinding
import ru.dalsania.privafen.ui.main.subscription.SubscriptionScreen
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.ui.utils.model.SpaceSeparator
import ru.dalsania.privafen.util.ConcatSpannableParams
import ru.dalsania.privafen.util.buildSpannedText
import ru.dalsania.privafen.util.hasActiveSubscription
import ru.privafen.common.api.ui.base.activity.BaseActivity
import ru.privafen.mobile.network.api.models.challenges.response.Challenge
import ru.privafen.mobile.network.api.models.challenges.response.ChallengePrizeItem
import ru.privafen.mobile.network.api.models.challenges.response.ChallengeUserItem
import ui.onboarding.holder.SpaceSeparatorViewHolder
import app.ui.common.SystemBarsHelper
import ui.viewholder.LineItemViewHolder
import ui.viewholder.TextItemViewHolder

class NewChallengesActivity : BaseActivity<ActivityNewChallengeBinding>(ActivityNewChallengeBinding::inflate) {
    /**
     * Supplies the challenge and join flows, the list items, and the member, finished and title
     * values read after a successful load.
     */
    override val viewModel: NewChallengesViewModel by viewModels()
    /**
     * A single adapter serves the whole list; it maps each item class to the holder and layout
     * registered in onViewCreated.
     */
    private val adapter = ItemAdapter()
    /**
     * Tag matched against values emitted by SubscriptionScreen.subscriptionCompleted; it is the
     * class name, so every instance of this screen shares it.
     */
    private val requestId = NewChallengesActivity::class.java.name

    override fun onScopeCreated(lifecycleScope: CoroutineScope) {
        // Null when the extra is absent; it is passed to the view model unchanged.
        val challengeId = intent.getStringExtra("param_challenge_id")
        getChallenges(challengeId)
        lifecycleScope.launch {
            // Returns to the main screen once the subscription requested from this screen is completed
            SubscriptionScreen.subscriptionCompleted.collect {
                // Emissions carrying any other tag are ignored, so completions requested from
                // other screens do not navigate from here.
                if (it == requestId) {
                    ScreenRouter.openPrivafenMain(this@NewChallengesActivity)
                    // Resetting the value to null after navigating stops the same completion from
                    // matching again on a later collection.
                    SubscriptionScreen.subscriptionCompleted.value = null
                }
            }
        }
    }

    override fun shouldPadSides(): Boolean = false

    /**
     * Each call starts a new collection in lifecycleScope that lasts as long as that scope; only
     * the success payload is cast to Challenge and bound.
     */
    private fun getChallenges(id: String?) {
        val source = viewModel
            .getChallenges(id)
        source.onEach { state ->
            handleState(state, onSuccess = { bindChallenge(it as Challenge?) })
        }.launchIn(lifecycleScope)
    }

    /**
     * The shared text uses the title the view model holds at the moment of sharing, that is, from
     * the last loaded challenge.
     */
    private fun shareChallenge() {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        // The challenge's title fills the placeholder in the share text.
        sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.challenge_info).format(viewModel.title))
        sendIntent.type = "text/plain"

        startActivity(Intent.createChooser(sendIntent, null))
    }

    override fun showLoading() {
        binding.loadingLayout.root.show()
    }

    /**
     * Chooses one of three bottom-panel states. Finished hides the button and shows clickable
     * accent text. Joined points the button to an external link and shows the member badge. Not
     * joined makes the button join and shows a highlighted subscription prompt. The finished check
     * comes first, so a finished challenge ignores member.
     */
    private fun setState(
        member: Boolean,
        finished: Boolean
    ) {
        if (finished) {
            binding.actionButton.hide()
            // The helper joins the prefix and suffix strings, colouring one part with colorAccent.
            val builder = buildSpannedText(
                arrayOf(
                    ConcatSpannableParams(
                        this@NewChallengesActivity.getString(R.string.challenge_follow_in_suffix),
                        R.color.colorAccent,
                        this@NewChallengesActivity.getString(R.string.challenge_follow_in_prefix)
                    )
                ),
                this@NewChallengesActivity
            )
            binding.infoText.show()
            binding.infoText.setText(builder, TextView.BufferType.SPANNABLE)
            binding.infoText.setOnClickListener {
                ScreenRouter.openUri(this@NewChallengesActivity, "https://t.me/example_channel")
            }
            binding.memberStatus.hide()
        } else {
            binding.actionButton.show()

            if (member) {
                binding.infoText.show()
                binding.infoText.setTextColor(ThemeAttrs.getInfoTextColor(this@NewChallengesActivity))
                binding.infoText.text = getString(R.string.challenge_subscribe_info)
                binding.actionButton.text = getString(R.string.challenge_go_to_social)
                binding.actionButton.setOnClickListener {
                    ScreenRouter.openUri(this@NewChallengesActivity, "https://t.me/example_channel")
                }
                binding.infoText.hide()
                binding.memberStatus.show()
            } else {
                binding.actionButton.text = getString(R.string.challenge_enter_into)
                binding.actionButton.setOnClickListener {
                    // The join result payload is treated as a challenge id and reloaded, so the
                    // refreshed challenge passes through bindChallenge and setState again.
                    viewModel.acceptChallenge()
                        .onEach { state ->
                            handleState(state, onSuccess = { getChallenges(it as String?) })
                        }
                        .launchIn(lifecycleScope)
                }

                // SPAN_EXCLUSIVE_INCLUSIVE lets the highlight colour also cover any text later
                // appended at the span's end.
                val builder = SpannableStringBuilder()
                builder.append(
                    getString(R.string.challenge_pay_sub),
                    ForegroundColorSpan(ThemeAttrs.getHighlightColor(this@NewChallengesActivity)),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )

                binding.infoText.text = builder
                // The prompt is visible only for users without an active subscription; the click
                // listener below is set either way.
                binding.infoText.setVisibleIf(!viewModel.userDataHelper().getPersonalData().hasActiveSubscription)
                binding.memberStatus.hide()

                binding.infoText.setOnClickListener {
                    ScreenRouter.openSubscription(this@NewChallengesActivity, false)
                }
            }
        }

        // The visibility changes above alter the bottom panel's height, so the scroll margin is
        // recomputed after every state change.
        updateScrollPadding()
    }

    override fun hideLoading() {
        binding.loadingLayout.root.hide()
    }

    // Keeps the list content above the bottom panel
    private fun updateScrollPadding() {
        // Measuring here gives measuredHeight before any layout pass; that height becomes the
        // scroll view's bottom margin.
        binding.bottomPanel.measure(MATCH_PARENT, WRAP_CONTENT)
        binding.nestedScrollView.setMargins(0, 0, 0, binding.bottomPanel.measuredHeight.pxToDp())
    }

    /**
     * A null challenge leaves the screen as it was. The list is submitted first, and member and
     * finished are read from the view model after buildItems has run.
     */
    private fun bindChallenge(data: Challenge?) {
        if (data != null) {
            adapter.submitList(viewModel.buildItems(data))
            setState(
                viewModel.member,
                viewModel.finished
            )

            // A null or blank cover URL skips loading, so the header image stays as it was.
            data.cover_image.takeIf { !it.isNullOrBlank() }?.run {
                binding.headerImage.loadImage(this@run, false)
            }
        }
    }

    override fun showError(message: String) {
        showErrorDialogFragment(message, getString(R.string.error_title))
    }

    override fun onViewCreated(state: Bundle?) {
        // A transparent status bar lets the header image reach the top edge. Transparent expanded
        // and collapsed titles keep the toolbar title text from showing in either state.
        SystemBarsHelper.makeStatusBarTransparent(window)
        with(binding) {
            collapsingToolbar.setExpandedTitleColor(Color.TRANSPARENT)
            collapsingToolbar.setCollapsedTitleTextColor(Color.TRANSPARENT)
            setSupportActionBar(toolbar)

            // Every item class that buildItems can return needs a registration here, and these
            // must be in place before the first list is submitted in bindChallenge.
            adapter.addClassItem(SpaceSeparator::class.java,
                { view: View, root: ViewGroup -> SpaceSeparatorViewHolder(view, root) },
                R.layout.space_separator_layout)
            adapter.addClassItem(LineItem::class.java,
                { itemView: View, root: ViewGroup -> LineItemViewHolder(itemView, root) },
                R.layout.simple_line_separator)
            adapter.addClassItem(ChallengeHeaderItem::class.java,
                { view: View, root: ViewGroup -> ChallengeHeaderViewHolder(view, root) },
                R.layout.challenge_header)
            adapter.addClassItem(SimpleRecyclerItem::class.java,
                { itemView: View, root: ViewGroup -> SimpleRecyclerViewHolder(itemView, root) },
                R.layout.simple_recycler)
            adapter.addClassItem(SimpleText::class.java,
                { itemView: View, root: ViewGroup -> TextItemViewHolder(itemView, root) },
                R.layout.simple_text_item)
            adapter.addClassItem(ChallengePrizeItem::class.java,
                { itemView: View, root: ViewGroup -> ChallengePrizeViewHolder(itemView, root) },
                R.layout.new_challenge_prize_item)
            adapter.addClassItem(ChallengeUserItem::class.java,
                { itemView: View, root: ViewGroup -> ChallengeUserViewHolder(itemView, root) },
                R.layout.challenge_user_item)
            // The adapter is attached once its view types are registered.
            recyclerView.adapter = adapter

            // Back closes only this screen; share opens the system chooser with the challenge
            // text.
            backButton.setOnClickListener { finish() }
            shareButton.setOnClickListener { shareChallenge() }
        }
    }

    companion object
}
