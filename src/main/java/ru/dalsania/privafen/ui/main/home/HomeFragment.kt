/*
 * Runs the home screen: a horizontally paged card carousel that advances by itself every five
 * seconds, a row of stories, and a vertical list of typed blocks built from the view model's block
 * data. Collectors started in onLaunchCollectors pass view-model LiveData and flows to showCards,
 * showStories and buildBlockList. The companion flows cardsFlow and homeBlocksFlow let other code
 * start or stop the auto-scroll. Auto-scroll runs on a background scheduler whose ticks post back
 * to the pager; it stops in onPause and restarts in onResume and after each page selection. A card
 * or story group requested before its data has loaded is held in a companion field and opened once
 * the data arrives.
 */
package ru.dalsania.privafen.ui.main.home

import androidx.appcompat.app.AppCompatActivity
import extensions.showEnableNotificationsDialog
import recycler.ItemAdapter
import recycler.ItemHolder
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.ui.helpers.ImageColorUtils
import config.AppConfig
import app.ui.common.FragmentShowHelper
import ru.dalsania.privafen.ui.main.profile_new.main.model.ErrorCode
import app.home.blocks.HomeChallengeHolder as HomeBlockChallengeViewHolder
import app.home.blocks.HomeClassTypesDiscountHolder as HomeBlockClassTypeDiscountViewHolder
import app.home.blocks.DiscountSelectionBlockHolder as HomeBlockDiscountSelectionViewHolder
import app.home.blocks.HomeInfoBlockHolder as HomeBlockInfoViewHolder
import app.home.blocks.HomeMultiSelectionHolder as HomeBlockMultiSelectionViewHolder
import app.home.blocks.StudiosBlockHolder as HomeBlockStudiosViewHolder
import app.home.blocks.HomeSubscriptionHolder as HomeSubscriptionViewHolder
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.dalsania.privafen.R
import ui.binding.HomeBinding as FragmentHomeBinding
import ui.binding.ChallengeBlockBinding as HomeBlockChallengeBinding
import ui.binding.HomeBlockDiscountSelectionBinding as HomeBlockClassTypeDiscountBinding
import ui.binding.StudiosDiscountSelectionBinding as HomeBlockDiscountSelectionBinding
import ui.binding.InfoBlockItemBinding as HomeBlockInfoBinding
import ui.binding.HomeBlockMultiSelectionItemBinding
import ui.binding.HomeBlockStudioItemBinding
import ui.binding.HomeBlocksItemPromoPlusBinding as HomeBlockSubscriptionBinding
import ru.dalsania.privafen.ui.main.PrivafenActivity
import ru.dalsania.privafen.ui.main.home.adapters.HomeCardsPagerAdapter
import ru.dalsania.privafen.ui.main.home.adapters.HomeStoriesAdapter
import ru.dalsania.privafen.ui.main.home.story.HomeStoryScreenActivity
import ru.dalsania.privafen.ui.main.notification.settings.NotificationSettingsViewModel
import ru.dalsania.privafen.ui.main.user.add_email.AddEmailBottomDialog
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.ui.utils.model.SpaceSeparator
import ru.dalsania.privafen.util.NotificationPermissionHelper
import ru.privafen.analytics.SourceName
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.common.api.ui.base.fragment.BaseFragment
import ru.privafen.mobile.network.api.models.Diffable
import ru.privafen.mobile.network.api.models.home.blocks.mapper.HomeBlockChallenge
import ru.privafen.mobile.network.api.models.home.blocks.mapper.HomeBlockClassTypeDiscountSelection
import ru.privafen.mobile.network.api.models.home.blocks.mapper.HomeBlockDiscountSelection
import ru.privafen.mobile.network.api.models.home.blocks.mapper.HomeBlockInfo
import ru.privafen.mobile.network.api.models.home.blocks.mapper.HomeBlockMultiSelection
import ru.privafen.mobile.network.api.models.home.blocks.mapper.HomeBlockNotification
import ru.privafen.mobile.network.api.models.home.blocks.mapper.HomeBlockStudios
import ru.privafen.mobile.network.api.models.home.blocks.mapper.HomeBlocks
import ru.privafen.mobile.network.api.models.home.blocks.mapper.HomeSubscriptionData
import ru.privafen.mobile.network.api.models.home.cards.HomeCardsResponse
import ru.privafen.mobile.network.api.models.home.stories.HomeStoriesResponse
import ru.privafen.mobile.network.api.models.studios.Studio
import ui.onboarding.holder.SpaceSeparatorViewHolder
import ru.dalsania.privafen.ui.main.home.adapters.holders.HomeNotificationViewHolder
import ui.binding.HomeBlocksItemNotificationEnableBinding
import app.profile.HomePrefsStorage
import state.VisibilityFlowHolder
import app.theme.ThemeAttrs
import app.theme.runWhenHalfVisible
import app.theme.setVisibleIf

class HomeFragment :
    BaseFragment<FragmentHomeBinding>(FragmentHomeBinding::inflate) {

    /**
     * Scoped to this fragment by viewModels(). provideViewModel returns the same instance to the
     * base class.
     */
    override val viewModel: HomeViewModel by viewModels()

    /**
     * Its cards list drives three things: whether restartAutoScroll schedules anything, the
     * wrap-around in autoScrollTick, and the colors of the pager dots.
     */
    val cardsAdapter by lazy {
        HomeCardsPagerAdapter(this)
    }

    /**
     * The adapter needs requireContext and requireActivity, so it is built lazily on first use,
     * after the fragment is attached, not when the fragment is constructed.
     */
    private val storiesAdapter by lazy {
        HomeStoriesAdapter(
            requireContext(),
            requireActivity()
        )
    }
    /**
     * Holds the mixed block list. setupBlockFactories maps each item class to a holder factory and
     * a binding or layout.
     */
    private val blockAdapter = ItemAdapter()

    /**
     * Pending auto-scroll ticks are stopped by cancelling the scheduled task and clearing
     * scheduler.queue, so a tick that is running at that moment does not repeat.
     */
    private val scheduler = ScheduledThreadPoolExecutor(0)
    /**
     * Handle of the current repeating auto-scroll task. It is null until restartAutoScroll first
     * finds cards to scroll.
     */
    private var autoScrollFuture: ScheduledFuture<*>? = null

    /**
     * Calling this when nothing is scheduled has no effect: a null future is skipped and clearing
     * an empty queue does nothing.
     */
    private fun cancelAutoScroll() {
        autoScrollFuture?.cancel(false)
        scheduler.queue.clear()
    }

    /**
     * Ids of studio blocks already reported as shown, so each block is tracked at most once until
     * resetShownBlocks clears the list.
     */
    private val shownStudioIds = ArrayList<String>()
    private var shownMultiIds: MutableList<String> = ArrayList()

    /**
     * Set once the class type discount block has been reported as shown; cleared again by
     * resetShownBlocks.
     */
    private var analyticsSent = false

    /**
     * Activity-result launchers are registered as fields, so registration happens while the
     * fragment is being constructed, before it is created.
     */
    private val permissionLauncher = NotificationPermissionHelper.registerPermissionLauncher(this) { isGranted ->
        onNotificationPermissionResult(isGranted)
    }

    /**
     * Launched when the user picks "all" on the class type discount block; the result is handled
     * by onScheduleResult.
     */
    private val scheduleLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onScheduleResult(result)
        }

    companion object {
        /**
         * Replay of 1 with DROP_OLDEST means emitting never suspends, and a collector that starts
         * later still gets the latest value. True reloads the cards and restarts auto-scroll;
         * false stops it.
         */
        val cardsFlow = MutableSharedFlow<Boolean>(1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
        /**
         * Works the other way round from cardsFlow: true cancels auto-scroll and false restarts
         * it.
         */
        val homeBlocksFlow = MutableSharedFlow<Boolean>(1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

        /**
         * Id of a card to open as soon as the cards load. showCards opens the match and clears
         * this field.
         */
        var scheduledCardId: Int? = null

        /**
         * Set by openStoryGroup when the group is not loaded yet, and consumed by showStories. It
         * lives in the companion, so it is shared by every instance of this fragment.
         */
        private var scheduledGroupId: Int? = null
    }

    /**
     * The phone and email dialogs are shown on childFragmentManager. A result with either key
     * sends the SMS or email subscription again as enabled, after onSubscribeError opened a dialog
     * because that contact was not verified.
     */
    override fun onFragmentCreate() {
        childFragmentManager.setFragmentResultListener("phone_added", this) { _, _ -> onPhoneAddedResult() }
        childFragmentManager.setFragmentResultListener("email_added", this) { _, _ -> onEmailAddedResult() }
    }

    override fun onLaunchCollectors(lifecycleScope: CoroutineScope) {
        lifecycleScope.launch {
            // Each non-null emission reloads the screen data and clears the shown-tracking state,
            // so blocks can be reported again.
            VisibilityFlowHolder.getVisibleFlow().filterNotNull().collect {
                viewModel.invalidateAndReload()
                resetShownBlocks()
            }
        }
        lifecycleScope.launch {
            // Only a true value refreshes the user.
            VisibilityFlowHolder.getReferalFlow().collect { if (it) viewModel.updateUser(true) }
        }
        lifecycleScope.launch {
            // Any emission clears the shown-tracking state. On true, the stories adapter is also
            // given its current response again, which rebinds the stories row.
            cardsFlow.collect {
                updateAutoScroll(it)
                if (it) {
                    viewModel.loadCards()
                    storiesAdapter.setStoriesResponse(storiesAdapter.storiesResponse)
                }
                resetShownBlocks()
            }
        }
        lifecycleScope.launch {
            // Lets another screen pause the card carousel while it is in front, and resume it
            // afterwards.
            homeBlocksFlow.collect {
                if (it) cancelAutoScroll()
                else restartAutoScroll()
            }
        }
        lifecycleScope.launch {
            // Set by the story screen; a true value rebinds the whole stories row.
            HomeStoryScreenActivity.storiesChangedFlow.collect { refresh ->
                if (refresh) storiesAdapter.notifyDataSetChanged()
            }
        }
        lifecycleScope.launch {
            // Each new set of blocks rebuilds the list from scratch in buildBlockList.
            viewModel.blocksFlow.collect { buildBlockList(it) }
        }
        // The observer is tied to viewLifecycleOwner, so updates stop when the view is destroyed.
        // Null values are ignored.
        viewModel.cards.observe(viewLifecycleOwner) {
            if (it != null) showCards(it)
        }
        viewModel.stories.observe(viewLifecycleOwner) {
            if (it != null) showStories(it)
        }
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        // Child 0 of a ViewPager2 is its inner RecyclerView. Turning off its nested scrolling
        // keeps the horizontal pager out of the vertical page's nested scrolling. The safe cast
        // skips this if the child has another type.
        val viewPager = binding.viewPager
        (viewPager.getChildAt(0) as? RecyclerView)?.isNestedScrollingEnabled = false
        binding.viewPager.adapter = cardsAdapter
        binding.storiesList.adapter = storiesAdapter
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                // State 0 is ViewPager2.SCROLL_STATE_IDLE. Auto-scroll is restarted only when
                // nothing is queued, so a timer that is already running is not reset every time
                // the pager settles.
                if (state == 0 && scheduler.queue.size == 0)
                    restartAutoScroll()
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // The dots take the selected card's title color. Restarting the timer means the next
            // automatic advance comes a full five seconds after any selection, whether the user or
            // a tick made it.
            override fun onPageSelected(position: Int) {
                binding.pagerDots.animateToPage(
                    position,
                    parseTitleColor(cardsAdapter.cards.getOrNull(position)?.title_color)
                )
                restartAutoScroll()
            }
        })
        // Runs here because it sets the adapter on binding.recyclerView, which needs the view.
        setupBlockFactories()
    }

    override fun shouldObserveNetwork() = true

    override fun provideViewModel(): BaseViewModel = viewModel

    /**
     * Passes the theme text color as the default for parseColorOrDefault.
     */
    fun parseTitleColor(titleColor: String?): Int {
        return ImageColorUtils.parseColorOrDefault(titleColor, ThemeAttrs.getTextColor(requireContext()))
    }

    /**
     * The dots are hidden for zero or one card. Example: with 3 cards and currentItem 1, three
     * dots are drawn with the second selected, colored by card 1's title color. If currentItem is
     * past the end of the list, getOrNull gives null and the default color is used.
     */
    fun updatePagerDots(data: HomeCardsResponse) {
        binding.pagerDots.setVisibleIf(data.data.size > 1)
        val currentItem = binding.viewPager.currentItem
        binding.pagerDots.setPageState(
            data.data.size,
            currentItem,
            parseTitleColor(data.data.getOrNull(currentItem)?.title_color)
        )
    }

    /**
     * The dots are updated before the adapter gets the new list, so they use the pager position
     * from before the update. restartAutoScroll runs after the cards are set, so its isNotEmpty
     * check sees the new list.
     */
    private fun showCards(it: HomeCardsResponse) {
        scheduler.queue.clear()
        updatePagerDots(it)

        cardsAdapter.cards = it.data
        restartAutoScroll()
        // Card ids are converted with toInt before the comparison. After the first match the field
        // is set to null, so a second card with the same id does not open again.
        if (scheduledCardId != null) {
            it.data.forEach { card ->
                if (card.id.toInt() == scheduledCardId) {
                    ScreenRouter.openHomeCard(
                        requireActivity(),
                        card
                    )

                    scheduledCardId = null
                }
            }
        }
    }

    /**
     * The story screen receives all loaded groups plus the requested id. Once a match opens,
     * scheduledGroupId becomes null. Later groups are then compared against null and never match,
     * so the !! is only reached while the id is set.
     */
    private fun showStories(stories: HomeStoriesResponse) {
        storiesAdapter.setStoriesResponse(stories)
        if (scheduledGroupId != null) {
            storiesAdapter.groups.forEach { story ->
                if (story.groupId == scheduledGroupId) {
                    val param = HomeStoryScreenActivity.HomeStoryScreenActivityParam(storiesAdapter.groups)

                    ScreenRouter.openHomeStory(
                        requireActivity(),
                        param,
                        scheduledGroupId!!
                    )

                    scheduledGroupId = null
                }
            }
        }
    }

    /**
     * Example: with 3 cards, ticks at 5 s, 10 s and 15 s move the pager 0→1→2→0. The scheduler
     * thread only reads userVisibleHint; the pager change is posted to run on the view's thread.
     * With no cards, nothing is scheduled.
     */
    fun restartAutoScroll() {
        cancelAutoScroll()

        if (cardsAdapter.cards.isNotEmpty())
            autoScrollFuture = scheduler.scheduleWithFixedDelay(
                {
                    if (userVisibleHint) {
                        binding.viewPager.post { autoScrollTick() }
                    }
                },
                5L,
                5L,
                TimeUnit.SECONDS
            )
    }

    /**
     * Gives the cardsFlow collector a single entry point for both directions.
     */
    fun updateAutoScroll(needShow: Boolean) {
        if (needShow) restartAutoScroll()
        else cancelAutoScroll()
    }

    private fun onPhoneAddedResult() {
        updateSubscribes(NotificationSettingsViewModel.SmsSubscription, true)
    }

    private fun onEmailAddedResult() {
        updateSubscribes(NotificationSettingsViewModel.EmailSubscription, true)
    }

    fun showPhoneDialog() {
        ScreenRouter.showAddPhoneDialog(childFragmentManager)
    }

    private fun showEmailDialog() {
        FragmentShowHelper.showIfNotShown(AddEmailBottomDialog(), childFragmentManager, null)
    }

    /**
     * The POST_NOTIFICATIONS runtime permission exists from API 33. Below that level nothing can
     * be requested, so the enable-notifications dialog is shown directly.
     */
    fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= 33) {
            NotificationPermissionHelper.requestNotificationPermission(permissionLauncher)
        } else {
            onNotificationsDisabled()
        }
    }

    /**
     * If the user denied but a rationale may still be shown, nothing happens, so the request can
     * be made again later. If the user denied and no rationale is allowed, the prompt will not
     * appear again, so the user is sent to the enable-notifications dialog.
     */
    private fun onNotificationPermissionResult(isGranted: Boolean) {
        val shouldShowRationale =
            shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")
        if (isGranted) {
            AnalyticWrapper.trackPushPermission(true)
        } else if (!shouldShowRationale) {
            onNotificationsDisabled()
        }
    }

    /**
     * The lambda given to the dialog records that push permission was refused and switches the
     * push subscription off.
     */
    fun onNotificationsDisabled() {
        (requireActivity() as AppCompatActivity).showEnableNotificationsDialog {
            AnalyticWrapper.trackPushPermission(false)
            updateSubscribes(NotificationSettingsViewModel.PushSubscription, false)
        }
    }

    private fun onScheduleResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // A missing extra returns the -1 default, which becomes null, so nothing is opened.
            val classTypeId = (result.data?.getIntExtra("schedule_class_type_id", -1)).takeIf { it != -1 }
            // Assumes the host activity is a PrivafenActivity, or the cast throws.
            classTypeId?.let { (requireActivity() as PrivafenActivity).openClassTypeFromBanner(it, true) }
        }
    }

    // Logs the class type discount block once it is fully visible on screen
    fun onListScrolled() {
        // Runs on every list scroll and after each rebuild or resume. It stops at the first failed
        // check, so only the first successful call sends the event.
        if (!analyticsSent && isVisible && isFragmentActive()) {
            val block = blockAdapter.getItems().firstOrNull { it is HomeBlockClassTypeDiscountSelection } ?: return
            // A negative position means the block is not in the list, and nothing is tracked.
            val index = blockAdapter.getItems().indexOf(block).takeIf { it >= 0 }
            if (index != null) {
                // The holder is null while the block is off screen or not laid out yet. A later
                // scroll calls this again.
                val holder = binding.recyclerView.findViewHolderForAdapterPosition(index) ?: return
                holder.itemView.runWhenHalfVisible { onClassTypeHintShown() }
            }
        }
    }

    private fun onClassTypeHintShown() {
        analyticsSent = true
        AnalyticWrapper.trackClassTypeDiscountShown()
    }

    /**
     * A posted tick can run after the fragment has gone inactive, so it returns early in that
     * case.
     */
    private fun autoScrollTick() {
        if (!isFragmentActive()) return

        val current = binding.viewPager.currentItem

        // Example: with 4 cards, position 2 moves to 3, and position 3 wraps back to 0.
        if (current < cardsAdapter.cards.size - 1) {
            binding.viewPager.setCurrentItem(current + 1, true)
        } else {
            binding.viewPager.setCurrentItem(0, true)
        }
    }

    /**
     * Each addBoundItem ties an item class to a holder factory and a binding inflater.
     * SpaceSeparator uses a layout resource instead.
     */
    private fun setupBlockFactories() {
        blockAdapter.addBoundItem(HomeBlockStudios::class.java, ::createStudioHolder, ::studioBinding)
        blockAdapter.addBoundItem(HomeBlockMultiSelection::class.java, ::createMultiSelectionHolder, ::multiBinding)
        blockAdapter.addBoundItem(HomeBlockDiscountSelection::class.java, ::createDiscountHolder, ::discountBinding)
        blockAdapter.addBoundItem(
            HomeBlockClassTypeDiscountSelection::class.java,
            ::createClassTypeDiscountHolder,
            ::classTypeBinding
        )
        blockAdapter.addBoundItem(HomeBlockInfo::class.java, ::createInfoHolder, ::infoBinding)
        blockAdapter.addBoundItem(HomeBlockChallenge::class.java, ::createChallengeHolder, ::challengeBinding)
        blockAdapter.addClassItem(SpaceSeparator::class.java, ::createSeparatorHolder, R.layout.space_separator_layout)
        blockAdapter.addBoundItem(HomeSubscriptionData::class.java, ::createSubscriptionHolder, ::subscriptionBinding)
        blockAdapter.addBoundItem(HomeBlockNotification::class.java, ::createNotificationHolder, ::notificationBinding)

        binding.recyclerView.adapter = blockAdapter

        // Every scroll re-checks whether the class type discount block is visible enough to
        // report.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                onListScrolled()
            }
        })
    }

    /**
     * The holder gets the window's decor view width as it is at creation time, plus callbacks to
     * toggle a favorite, open a studio with its selection title and shared card view, and report
     * the block as shown.
     */
    private fun createStudioHolder(view: View, parentView: ViewGroup): ItemHolder<*> =
        HomeBlockStudiosViewHolder(
            view,
            parentView,
            lifecycle,
            requireActivity().window.decorView.width,
            { viewModel.onFavoriteClick(it) },
            { studio, title, itemView -> openStudioItem(studio, title, itemView) },
            { trackStudioShown(it) }
        )

    /**
     * The layout is inflated against binding.root for layout params but not attached; the adapter
     * adds it to the list. The other binding functions below follow the same pattern.
     */
    private fun studioBinding(): ViewBinding =
        HomeBlockStudioItemBinding.inflate(LayoutInflater.from(context), binding.root, false)

    private fun createMultiSelectionHolder(view: View, parentView: ViewGroup): ItemHolder<*> =
        HomeBlockMultiSelectionViewHolder(view, parentView) {
            trackMultiShown(it)
        }

    private fun multiBinding(): ViewBinding =
        HomeBlockMultiSelectionItemBinding.inflate(LayoutInflater.from(context), binding.root, false)

    /**
     * A tap on a discounted studio opens it with the home analytics source.
     */
    private fun createDiscountHolder(view: View, parentView: ViewGroup): ItemHolder<*> =
        HomeBlockDiscountSelectionViewHolder(view, parentView) {
            ScreenRouter.openStudioItem(
                requireActivity(),
                it,
                analyticsSource
            )
        }

    private fun discountBinding(): ViewBinding =
        HomeBlockDiscountSelectionBinding.inflate(LayoutInflater.from(context), binding.root, false)

    /**
     * The first lambda handles a tap on a single class type. The second opens the full selection
     * through scheduleLauncher, and its result returns in onScheduleResult.
     */
    private fun createClassTypeDiscountHolder(view: View, parentView: ViewGroup): ItemHolder<*> =
        HomeBlockClassTypeDiscountViewHolder(view, parentView, {
            AnalyticWrapper.trackClassTypeDiscountClick()

            (requireActivity() as PrivafenActivity).openClassTypeFromBanner(it.id, true)
        }) {
            AnalyticWrapper.trackClassTypeDiscountAllClick()

            ScreenRouter.openClassTypesSelection(parentView.context, scheduleLauncher)
        }

    private fun classTypeBinding(): ViewBinding =
        HomeBlockClassTypeDiscountBinding.inflate(LayoutInflater.from(context), binding.root, false)

    private fun createInfoHolder(view: View, parentView: ViewGroup): ItemHolder<*> =
        HomeBlockInfoViewHolder(view, parentView) {
            ScreenRouter.openUri(requireContext(), it)
        }

    private fun infoBinding(): ViewBinding =
        HomeBlockInfoBinding.inflate(LayoutInflater.from(context), binding.root, false)

    private fun createChallengeHolder(view: View, parentView: ViewGroup): ItemHolder<*> =
        HomeBlockChallengeViewHolder(view, parentView)

    private fun challengeBinding(): ViewBinding =
        HomeBlockChallengeBinding.inflate(LayoutInflater.from(context), binding.root, false)

    private fun createSeparatorHolder(view: View, parentView: ViewGroup): ItemHolder<*> =
        SpaceSeparatorViewHolder(view, parentView)

    /**
     * The offer click is reported only when analytics is enabled in AppConfig.
     */
    private fun createSubscriptionHolder(view: View, parentView: ViewGroup): ItemHolder<*> =
        HomeSubscriptionViewHolder(view, parentView) {
            if (AppConfig.isAnalyticsEnabled()) {
                AnalyticWrapper.trackSubscriptionOfferClick()
            }
        }

    private fun subscriptionBinding(): ViewBinding =
        HomeBlockSubscriptionBinding.inflate(LayoutInflater.from(context), binding.root, false)

    private fun createNotificationHolder(view: View, parentView: ViewGroup): ItemHolder<*> =
        HomeNotificationViewHolder(view, parentView) { onNotificationBlockClick(it) }

    private fun notificationBinding(): ViewBinding =
        HomeBlocksItemNotificationEnableBinding.inflate(LayoutInflater.from(context), binding.root, false)

    /**
     * The block type is the class name of the channel to turn on; push also needs the OS permission.
     */
    private fun onNotificationBlockClick(type: String) {
        when (type) {
            // Push is marked as subscribed first, and then the OS permission is requested.
            NotificationSettingsViewModel.PushSubscription::class.java.name -> {
                updateSubscribes(NotificationSettingsViewModel.PushSubscription, true)
                requestNotificationPermission()
            }
            NotificationSettingsViewModel.EmailSubscription::class.java.name ->
                updateSubscribes(NotificationSettingsViewModel.EmailSubscription, true)
            NotificationSettingsViewModel.SmsSubscription::class.java.name ->
                updateSubscribes(NotificationSettingsViewModel.SmsSubscription, true)
        }
    }

    /**
     * Types not listed are dropped. A "discount" block needs a non-empty studio list and
     * attributes. "classTypeDiscount" is skipped only when hideDiscounts is true, and shown when
     * the feature variants are null. For "subscriptionOfferBlock", requireNotNull throws
     * IllegalArgumentException when the subscription is null.
     */
    fun buildBlockList(blocks: HomeBlocks) {
        val list = mutableListOf<Diffable<*>>()

        blocks.data.forEach { block ->
            when (block.type) {
                "studio" -> list.add(HomeBlockStudios(block.id, block.type, block.attributes, block.studioList))

                "multi" -> list.add(
                    HomeBlockMultiSelection(
                        block.id,
                        block.type,
                        block.attributes,
                        block.selectionList
                    )
                )

                "discount" ->
                    block.studioList
                        ?.takeIf { it.isNotEmpty() && block.attributes != null }
                        ?.let { list.add(HomeBlockDiscountSelection(block.id, block.type, block.attributes, it)) }

                "classTypeDiscount" ->
                    if (viewModel.userProfileStorage.getFeaturesVariants()?.hideDiscounts != true)
                        block.discountClassTypes
                            ?.takeIf { it.isNotEmpty() }
                            ?.let {
                                list.add(
                                    HomeBlockClassTypeDiscountSelection(
                                        block.id,
                                        block.type,
                                        it
                                    )
                                )
                            }

                "infoBlock" -> list.add(HomeBlockInfo(block.id, block.type, block.attributes))
                "challenge" -> list.add(HomeBlockChallenge(block.id, block.type, block.challengeData))
                "subscriptionOfferBlock" -> list.add(requireNotNull(block.subscription))
                // Notification blocks use a subscription class name as their type, the same
                // strings onNotificationBlockClick matches on.
                NotificationSettingsViewModel.PushSubscription::class.java.name,
                NotificationSettingsViewModel.EmailSubscription::class.java.name,
                NotificationSettingsViewModel.SmsSubscription::class.java.name ->
                    list.add(HomeBlockNotification(block.type))
            }
        }

        // The separator is always appended, so even an empty response produces a one-item list.
        list.add(SpaceSeparator.create())

        blockAdapter.submitList(list)

        // Reported on every rebuild that contains the offer while visible; unlike studio and multi
        // blocks, this event is not de-duplicated.
        if (blockAdapter.getItems().any { it is HomeSubscriptionData } && isVisible && AppConfig.isAnalyticsEnabled())
            AnalyticWrapper.trackSubscriptionOfferShown()

        // Posted, so the visibility check runs after the new list has been laid out.
        binding.recyclerView.post { onListScrolled() }
    }

    /**
     * Clears all shown-tracking state, so the next display of each block reports again.
     */
    fun resetShownBlocks() {
        shownStudioIds.clear()
        shownMultiIds.clear()
        analyticsSent = false
    }

    /**
     * An item without attributes is reported with an empty title. The studio tracker below follows
     * the same rule.
     */
    private fun trackMultiShown(item: HomeBlockMultiSelection) {
        if (!shownMultiIds.contains(item.id)) {
            shownMultiIds.add(item.id)
            AnalyticWrapper.trackMultiSelectionShown(item.attributes?.title ?: "")
        }
    }

    private fun trackStudioShown(item: HomeBlockStudios) {
        if (!shownStudioIds.contains(item.id)) {
            shownStudioIds.add(item.id)
            AnalyticWrapper.trackStudiosBlockShown(item.attributes?.title ?: "")
        }
    }

    private fun openStudioItem(studio: Studio, title: String, view: View) {
        ScreenRouter.openStudioItem(
            requireActivity(),
            studio,
            analyticsSource,
            selectionTitle = title,
            sharedCardView = view
        )
    }

    /**
     * Three outcomes. First, a loaded group with a referral link whose stories have all been
     * watched shows referral info, but only if the user has a personal promo code. Second, any
     * other loaded group opens in the story screen. Third, an unloaded group is held in
     * scheduledGroupId and stories are reloaded, so showStories opens it later.
     */
    fun openStoryGroup(id: Int) {
        val storyList = storiesAdapter.groups.filter {
            it.groupId == id
        }

        // False when the group is missing or its first entry has no item list.
        val containsReferralLink = (storyList.firstOrNull()
            ?.itemList
            ?.any { it.button_link?.contains("referral-program") == true } == true)

        // A missing group or null item list counts as not watched. An empty item list counts as
        // watched, because all() on an empty list is true; in that case containsReferralLink is
        // false, so the story still opens.
        val watched = storyList
            .firstOrNull()
            ?.itemList
            ?.all { storyData ->
                HomePrefsStorage.getShownStoryIds().contains(storyData.id.toString())
            } ?: false

        if (storyList.isNotEmpty() && containsReferralLink && watched) {
            val userInfo = viewModel.userProfileStorage.getUserInfo()
            if (userInfo.personalPromocode != null) {
                ScreenRouter.showReferralInfo(childFragmentManager)
            }
        } else {
            if (storyList.isNotEmpty()) {
                ScreenRouter.openHomeStory(
                    requireActivity(),
                    HomeStoryScreenActivity.HomeStoryScreenActivityParam(storyList),
                    id
                )
            } else {
                scheduledGroupId = id
                lifecycleScope.launch {
                    viewModel.loadStories()
                }
            }
        }
    }

    /**
     * Stops ticks while the screen is not in the foreground.
     */
    override fun onPause() {
        super.onPause()
        cancelAutoScroll()
    }

    /**
     * Restarts scrolling, re-initializes the view model, asks for push permission if needed, and
     * re-checks block visibility after the next layout.
     */
    override fun onResume() {
        super.onResume()
        restartAutoScroll()
        viewModel.onInitialize()
        checkPushSubscription()
        binding.recyclerView.post { onListScrolled() }
    }

    /**
     * Collected in viewModelScope, not in the view's scope. Each emitted state goes to
     * handleState, and errors go to onSubscribeError.
     */
    fun updateSubscribes(type: NotificationSettingsViewModel.SubscriptionType, isChecked: Boolean) {
        viewModel.viewModelScope.launch {
            viewModel.updateSubscribes(type, isChecked).collect {
                handleState(
                    it,
                    false,
                    onError = { error, message -> onSubscribeError(error, message) }
                )
            }
        }
    }

    /**
     * An unverified phone opens the add-phone dialog, and an unverified email opens the add-email
     * dialog. Their results come back through the listeners set in onFragmentCreate. Any other
     * error, including one that is not an ErrorCode, shows the message.
     */
    private fun onSubscribeError(error: Any?, message: String) {
        (error as? ErrorCode)?.errorCode.let {
            if (it == "err.phone_is_not_verified") {
                showPhoneDialog()
            } else if (it == "err.email_is_not_verified") showEmailDialog()
            else showError(message)
        }
    }

    /**
     * Asks for the permission only when the account has push switched on but the OS permission is
     * missing, and records that the request came from the home screen.
     */
    fun checkPushSubscription() {
        val user = viewModel.userProfileStorage.getUserInfo()
        if (user.settings?.accountSubscribes?.push == true && !NotificationPermissionHelper.hasNotificationPermission()) {
            requestNotificationPermission()
            AnalyticWrapper.trackRequestForPush(AnalyticWrapper.RequestForPushLocation.HOME)
        }
    }

    /**
     * Reads SourceName.HOME on each access. It is passed when opening studios from this screen.
     */
    val analyticsSource: String
        get() = SourceName.HOME.value
}
