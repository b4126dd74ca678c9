/*
 * Shows the signed-in user's profile as one scrolling list of mixed item types that all share a
 * single ItemAdapter. setupList registers one holder factory and one binding inflater for each
 * model class, and wires each holder's click callbacks to ScreenRouter screens, analytics events,
 * the shared class and studio filters, or view-model actions. Lifecycle order matters:
 * onFragmentCreate registers the child result listeners, and onViewReady starts the update check,
 * hooks up pull-to-refresh, registers the item types and then calls onViewRestored to attach the
 * adapter and load the user. A new item list reaches onListChanged, which stops the refresh
 * spinner, submits the list and sets the activity's profile badge from it.
 */
package ru.dalsania.privafen.ui.main.profile_new.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contract.PassThroughContract
import ui.binding.FragmentProfileNewBinding
import ui.binding.IncomingInviteScheduleItemBinding as ItemIncomingInviteBinding
import ui.binding.ItemProfileAccountAndCertificateBinding
import ui.binding.ItemProfileAchievementSectionBinding
import ui.binding.ProfileFullNameBinding as ItemProfileFullNameBinding
import ui.binding.ProfileOptionBinding as ItemProfileOptionBottomBinding
import ui.binding.ProfileOptionTopBinding as ItemProfileOptionTopBinding
import ui.binding.ProfilePlusItemBinding as ItemProfilePlusItemBinding
import ui.binding.ItemProfilePreviousAndNextBookingsBinding
import ui.binding.ItemProfileRecurrentFailedBinding
import ui.binding.ItemProfileReferralBinding
import ui.binding.ProfileBottomBlockBinding as ItemProfileSocialBinding
import app.dialog.DialogButton
import app.dialog.DialogFactory
import app.ui.common.FragmentShowHelper
import app.ui.common.InAppUpdateManager
import ru.dalsania.privafen.ui.main.profile_new.main.model.ProfileCounterType
import app.ui.common.SnackbarHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.base.presenter.PresenterFragment
import profile.AchievementSectionItem
import profile.ProfileAccountAndCertificateData
import profile.ProfileBookings
import profile.ProfileCashback
import profile.ProfileHeader
import profile.ProfileRetryItem
import profile.ProfileVersionItem
import recycler.ItemAdapter
import ru.dalsania.privafen.R
import ru.dalsania.privafen.data.filter.ClassesFilter
import ru.dalsania.privafen.data.filter.FilterUpdateActionData
import ru.dalsania.privafen.data.filter.StudiosFilter
import ru.dalsania.privafen.di.AppDependencies
import ru.dalsania.privafen.di.AppEvents
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.ui.main.PrivafenActivity
import ru.dalsania.privafen.ui.main.classes.ClassCodeModelScreenParam
import ru.dalsania.privafen.ui.main.payment.promocode.PromoCodeInteractor
import ru.dalsania.privafen.ui.main.profile_new.main.holder.AccountCertificateHolder
import ru.dalsania.privafen.ui.main.profile_new.main.holder.AchievementSectionHolder
import ru.dalsania.privafen.ui.main.profile_new.main.holder.IncomingInviteHolder
import ru.dalsania.privafen.ui.main.profile_new.main.holder.PlusHolder
import ru.dalsania.privafen.ui.main.profile_new.main.holder.ProfileFullNameViewHolder
import ru.dalsania.privafen.ui.main.profile_new.main.holder.ProfileOptionBottomHolder
import ru.dalsania.privafen.ui.main.profile_new.main.holder.ProfileOptionHolder
import ru.dalsania.privafen.ui.main.profile_new.main.holder.ProfilePreviousAndNextBookingsViewHolder
import ru.dalsania.privafen.ui.main.profile_new.main.holder.BottomBlockHolder
import ru.dalsania.privafen.ui.main.profile_new.main.holder.RecurrentFailedHolder
import ru.dalsania.privafen.ui.main.profile_new.main.holder.ReferralHolder
import ru.dalsania.privafen.ui.main.profile_new.main.model.ProfileOptionBottom
import ru.dalsania.privafen.ui.main.profile_new.main.model.ProfileOptionTop
import ru.dalsania.privafen.ui.main.profile_new.main.model.SocialNetworkType
import ru.dalsania.privafen.ui.main.profile_new.main.utils.LogoutBottomDialog
import ru.dalsania.privafen.ui.main.profile_new.personal.ProfilePersonalActivity
import ru.dalsania.privafen.ui.main.success.SuccessPaymentBottomDialog
import ru.dalsania.privafen.ui.main.success.SuccessPaymentScreenParam
import ru.dalsania.privafen.ui.main.user.add_email.AddEmailBottomDialog
import ru.dalsania.privafen.ui.main.user.add_phone.AddPhoneScreenParam
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.dalsania.privafen.ui.utils.model.SpaceSeparator
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.privafen.mobile.network.api.models.classes.Status as ClassStatus
import ru.privafen.mobile.network.api.models.home.blocks.mapper.ChallengeData
import ru.privafen.mobile.network.api.models.referral.Reward
import ru.privafen.mobile.network.api.models.services.subscription.PrivafenPlusPayData
import ru.privafen.mobile.network.api.models.user.RecurrentDataRetry
import ui.onboarding.holder.SpaceSeparatorViewHolder
import app.ui.items.SimpleText
import ui.viewholder.TextItemViewHolder
import app.home.UltraManager
import java.util.Locale

/**
 * Presenter-based fragment whose view binding is built by profileBindingInflater; it hands its
 * view model to the base class through provideViewModel.
 */
class ProfileFragmentNew : PresenterFragment<FragmentProfileNewBinding>(profileBindingInflater) {
    companion object {}

    /**
     * Scoped to this fragment by viewModels(), so the same instance outlives view re-creation and
     * is shared by every callback below.
     */
    override val viewModel: ProfileViewModel by viewModels()

    /**
     * Created lazily, so the interactor is only built the first time the promo code dialog is
     * requested from the account/certificate item.
     */
    private val promoCodeInteractor: PromoCodeInteractor by lazy {
        PromoCodeInteractor(childFragmentManager, "profile", this)
    }

    /**
     * The adapter belongs to the fragment, not to the view, so its items outlive view re-creation;
     * onViewRestored attaches it to each new recycler.
     */
    private val adapter = object : ItemAdapter() {}
    /**
     * Registered as a property initializer because activity result registration has to happen
     * before the fragment is created; openSettings launches with it and handleActivityResult
     * receives the outcome.
     */
    private val launcher = registerForActivityResult(PassThroughContract()) {
        handleActivityResult(it)
    }

    /**
     * Each registration pairs a model class with a holder factory, which gets the inflated view
     * and a root, and an inflater that inflates against binding.root without attaching. The
     * adapter picks the holder by the item's class.
     */
    private fun setupList() {
        binding.profileRecycler.adapter = adapter
        // Hides the activity's bottom bar once the first item has scrolled out of view. For
        // example, first visible position 2 hides it, and scrolling back to position 0 shows it
        // again. Nothing happens if the layout manager is not a LinearLayoutManager or the host is
        // not a PrivafenActivity.
        binding.profileRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                (recyclerView.layoutManager as? LinearLayoutManager)?.also {
                    (requireActivity() as? PrivafenActivity)?.setBottomBarHidden(
                        it.findFirstVisibleItemPosition() > 0
                    )
                }
            }
        })
        // The header holder gets five callbacks, in order: open personal data, counter taps, the
        // ultra toggle, the stories link and open main.
        adapter.addBoundItem(ProfileHeader::class.java, { itemView, root ->
            ProfileFullNameViewHolder(
                itemView,
                root,
                { startActivity(Intent(context, ProfilePersonalActivity::class.java)) },
                { type, count ->
                    activity?.let { host ->
                        when (type) {
                            // Visits opens past bookings and logs the tapped counter value.
                            ProfileCounterType.visits -> {
                                ScreenRouter.openBookingsPast(host)
                                AnalyticWrapper.profileVisitsClick(count)
                            }
                            // Friends opens upcoming bookings and passes the counter value on to
                            // that screen.
                            ProfileCounterType.friends -> {
                                ScreenRouter.openBookingsNext(host, count)
                                AnalyticWrapper.profileFriendsClick(count)
                            }
                            // Favorites switches to the studios tab, clears the studio filter,
                            // turns on the favorite flag and then emits an update. tryEmit does
                            // not suspend, and its result is ignored.
                            ProfileCounterType.favorites -> {
                                (requireActivity() as? PrivafenActivity)?.selectTab(R.id.action_studios)
                                StudiosFilter.clear(false)
                                StudiosFilter.isStudiosFavorite = true
                                StudiosFilter.studiosFilterUpdate.tryEmit(FilterUpdateActionData(true))
                            }
                        }
                    }
                },
                { isEnabled ->
                    UltraManager.setUltraUserEnabled2(isEnabled)
                    // After the ultra setting changes, both the class filter and the studio filter
                    // drop their ultra state and are reapplied, then the main background is
                    // redrawn.
                    ClassesFilter.clearUltraState()
                    ClassesFilter.applyFilter()
                    StudiosFilter.clearUltraState()
                    StudiosFilter.applyFilter()
                    (requireActivity() as? PrivafenActivity)?.updateMainBackground()
                },
                {
                    // Nothing opens when ultra or its storiesLink is null.
                    UltraManager.getUltra()?.storiesLink?.let {
                        ScreenRouter.openExternalUrl(requireContext(), it)
                    }
                },
                { ScreenRouter.openPrivafenMain(requireActivity()) }
            )
        }) {
            ItemProfileFullNameBinding.inflate(LayoutInflater.from(context), binding.root, false)
        }
        // The status code comes from the booking when there is one and falls back to the class's
        // own status.
        adapter.addBoundItem(ProfileBookings::class.java, { itemView, root ->
            ProfilePreviousAndNextBookingsViewHolder(itemView, root) { classModel, fromButton ->
                val code = classModel.booking?.status?.code ?: classModel.status?.code
                // A button tap depends on the status. A finished class opens the review screen if
                // needReview is true and otherwise opens its studio, if any. Any other status
                // shows the booking's code and QR, if a booking exists. Tapping the item itself
                // opens the class sheet, tagged with this class's simple name.
                if (fromButton) {
                    if (code == ClassStatus.CODE_OVER) {
                        if (classModel.booking?.needReview == true) {
                            ScreenRouter.openSendReview(requireContext(), classModel)
                        } else {
                            classModel.studio?.let { studio ->
                                ScreenRouter.openStudio(requireContext(), studio)
                            }
                        }
                    } else {
                        classModel.booking?.let { booking ->
                            ScreenRouter.showClassCode(
                                ClassCodeModelScreenParam(booking.code, booking.qrCodeUrl),
                                childFragmentManager
                            )
                        }
                    }
                } else {
                    ScreenRouter.showClassItem(childFragmentManager, classModel, this.javaClass.simpleName)
                }
            }
        }) {
            ItemProfilePreviousAndNextBookingsBinding.inflate(LayoutInflater.from(context), binding.root, false)
        }
        adapter.addBoundItem(ProfileCashback::class.java, { itemView, root ->
            PlusHolder(itemView, root) { price ->
                AnalyticWrapper.profilePlusBuyClick()
                // A null price is paid as 0.0. The success callback ignores its second argument
                // and shows the success sheet in the PrivafenPlus state.
                presenter.pay(PrivafenPlusPayData(paymentCost = price?.toDouble() ?: 0.0)) { paymentData, _ ->
                    ScreenRouter.showSuccessPayment(
                        childFragmentManager,
                        SuccessPaymentScreenParam(
                            SuccessPaymentBottomDialog.Companion.State.PrivafenPlus,
                            paymentData
                        )
                    )
                }
            }
        }) {
            ItemProfilePlusItemBinding.inflate(LayoutInflater.from(context), binding.root, false)
        }
        // The three callbacks open main, open the gift screen and show the promo code dialog, in
        // that order.
        adapter.addBoundItem(ProfileAccountAndCertificateData::class.java, { itemView, root ->
            AccountCertificateHolder(
                itemView,
                root,
                { ScreenRouter.openPrivafenMain(requireActivity()) },
                { ScreenRouter.openGift(requireContext()) },
                { promoCodeInteractor.showPromoCodeDialog() }
            )
        }) {
            ItemProfileAccountAndCertificateBinding.inflate(LayoutInflater.from(context), binding.root, false)
        }
        // A Reward item renders as the referral card, and tapping it shows the referral info
        // sheet.
        adapter.addBoundItem(Reward::class.java, { itemView, root ->
            ReferralHolder(itemView, root) {
                ScreenRouter.showReferralInfo(childFragmentManager)
            }
        }) {
            ItemProfileReferralBinding.inflate(LayoutInflater.from(context), binding.root, false)
        }
        // Tapping the achievement section opens the achievements screen on the host activity.
        adapter.addBoundItem(AchievementSectionItem::class.java, { itemView, root ->
            AchievementSectionHolder(itemView, root) {
                ScreenRouter.openAchievements(requireActivity())
            }
        }) {
            ItemProfileAchievementSectionBinding.inflate(LayoutInflater.from(context), binding.root, false)
        }
        // Each top option maps to exactly one action; the when covers every ProfileOptionTop value
        // it names.
        adapter.addBoundItem(ProfileOptionTop::class.java, { itemView, root ->
            ProfileOptionHolder(itemView, root) { option ->
                when (option) {
                    // The FAQ link is the privafen_links format string filled with "faq?". Inside
                    // this branch the option is always FAQ, so the inner else never applies.
                    ProfileOptionTop.FAQ -> ScreenRouter.openWebView(
                        requireContext(),
                        resources.getString(
                            R.string.privafen_links,
                            when (option) {
                                ProfileOptionTop.FAQ -> "faq?"
                                else -> ""
                            }
                        ).toUri()
                    )
                    ProfileOptionTop.PURSE -> ScreenRouter.openPaymentData(requireContext())
                    ProfileOptionTop.CITY -> ScreenRouter.openSelectCity(requireContext())
                    ProfileOptionTop.HELP -> ScreenRouter.openHelp(requireContext())
                    ProfileOptionTop.SETTINGS -> openSettings()
                    ProfileOptionTop.CERTIFICATES -> ScreenRouter.openGift(requireContext())
                    // openChallenge does nothing when the view model has no challenge data.
                    ProfileOptionTop.CHALLENGE -> openChallenge(viewModel.challengeData)
                    ProfileOptionTop.MY_ADDRESSES -> ScreenRouter.openMyAddresses(requireContext())
                    ProfileOptionTop.COURSES -> ScreenRouter.openCourses(requireContext(), true)
                    ProfileOptionTop.PRIVACY -> ScreenRouter.openPrivacy(requireContext())
                    // Exit opens the logout sheet. Its callback starts logoutCollectJob, which is
                    // built with this fragment.
                    ProfileOptionTop.EXIT -> {
                        val dialog = LogoutBottomDialog.create {
                            // The restart follows the logout's action signal. The coroutine is
                            // tied to the view lifecycle, so destroying the view cancels it.
                            viewLifecycleOwner.lifecycleScope.launch(block = logoutCollectJob(this@ProfileFragmentNew))
                        }
                        // The dialog is shown with LogoutBottomDialog::class.toString() as its
                        // fragment tag.
                        FragmentShowHelper.showIfNotShown(
                            dialog,
                            childFragmentManager,
                            LogoutBottomDialog::class.toString()
                        )
                    }
                }
            }
        }) {
            ItemProfileOptionTopBinding.inflate(LayoutInflater.from(context), binding.root, false)
        }
        // Bottom options open the developer screen, the business link, or a link built from
        // privafen_links.
        adapter.addBoundItem(ProfileOptionBottom::class.java, { itemView, root ->
            ProfileOptionBottomHolder(itemView, root) { option ->
                when (option) {
                    ProfileOptionBottom.DEVELOP -> ScreenRouter.openDeveloper(requireContext())
                    // The corporate option opens the business link string directly, without any
                    // formatting.
                    ProfileOptionBottom.CORP_USER -> ScreenRouter.openWebView(
                        requireContext(),
                        getString(R.string.privafen_for_busines_link).toUri()
                    )
                    else -> ScreenRouter.openWebView(
                        requireContext(),
                        resources.getString(
                            R.string.privafen_links,
                            when (option) {
                                // Any bottom option other than DEVELOP, CORP_USER and OFFER fills
                                // the format with an empty string.
                                ProfileOptionBottom.OFFER -> "offerta?"
                                else -> ""
                            }
                        ).toUri()
                    )
                }
            }
        }) {
            ItemProfileOptionBottomBinding.inflate(LayoutInflater.from(context), binding.root, false)
        }
        // The version block logs the social type's lowercased name and opens that network's fixed
        // URL. The when has no else, so every SocialNetworkType needs its own branch.
        adapter.addBoundItem(ProfileVersionItem::class.java, { itemView, root ->
            BottomBlockHolder(
                itemView,
                root,
                { type ->
                    AnalyticWrapper.profileSocialClick(type.name.lowercase(Locale.getDefault()))
                    ScreenRouter.openExternalUrl(
                        requireContext(),
                        when (type) {
                            SocialNetworkType.VK -> "https://www.vk.com/examplecompany"
                            SocialNetworkType.INSTAGRAM -> "https://www.instagram.com/examplecompany/"
                            SocialNetworkType.TG -> "https://t.me/examplecompany"
                        }
                    )
                },
                {
                    (requireActivity() as PrivafenActivity).updateManager?.checkForUpdate(true, true)
                }
            )
        }) {
            ItemProfileSocialBinding.inflate(LayoutInflater.from(context), binding.root, false)
        }
        // The separator is registered with a layout resource rather than a binding inflater.
        adapter.addClassItem(
            SpaceSeparator::class.java,
            { itemView, root -> SpaceSeparatorViewHolder(itemView, root, true) },
            R.layout.space_separator_layout
        )
        // The holder receives the decor view's width once, at creation. A view that has not been
        // laid out yet reports a width of 0.
        adapter.addBoundItem(ProfileRetryItem::class.java, { itemView, root ->
            RecurrentFailedHolder(
                itemView,
                root,
                requireActivity().window.decorView.width,
                { reason, isRetry ->
                    AnalyticWrapper.recurrentChangeCardClick(
                        viewModel.userDataHelper().getPersonalDataRecurrent()?.amount,
                        viewModel.userDataHelper().getPersonalDataRecurrent()?.service?.duration,
                        reason
                    )
                    // Confirming calls changeCard on the host with the same isRetry flag. The "no"
                    // button has no action.
                    val dialog = DialogFactory.create(
                        null,
                        PrivafenApp.context.getString(R.string.subscription_change_card_confirm_message),
                        DialogButton(PrivafenApp.context.getString(R.string.yes)) {
                            (requireActivity() as PrivafenActivity).changeCard(isRetry)
                        },
                        DialogButton(PrivafenApp.context.getString(R.string.no))
                    )
                    FragmentShowHelper.showIfNotShown(dialog, childFragmentManager, null)
                },
                { reason, isRetry ->
                    if (isRetry) {
                        // Retry collects the immediate subscription flow in the view lifecycle
                        // scope, so destroying the view cancels the collection.
                        viewLifecycleOwner.lifecycleScope.launch {
                            viewModel.activateSubscribeNow().collect(PaymentSuccessCollector(this@ProfileFragmentNew))
                        }
                    } else {
                        // Without retry, the cancel tap is logged with the same recurrent amount
                        // and duration, then the cancel subscription screen opens.
                        AnalyticWrapper.recurrentCancelClick(
                            viewModel.userDataHelper().getPersonalDataRecurrent()?.amount,
                            viewModel.userDataHelper().getPersonalDataRecurrent()?.service?.duration,
                            reason
                        )
                        ScreenRouter.openCancelSubscriptionActivity(requireActivity())
                    }
                }
            )
        }) {
            ItemProfileRecurrentFailedBinding.inflate(LayoutInflater.from(context), binding.root, false)
        }
        // ClassModel items render as incoming invites. Rejecting sets the invite-shown flag before
        // calling reject.
        adapter.addBoundItem(ClassModel::class.java, { itemView, root ->
            IncomingInviteHolder(
                itemView,
                root,
                { inviteId -> viewModel.confirmIncomingInvite(inviteId) },
                { inviteId ->
                    viewModel.setFriendInviteShownFlag(true)
                    viewModel.rejectIncomingInvite(inviteId)
                },
                { ScreenRouter.openPrivafenMain(requireActivity()) }
            )
        }) {
            ItemIncomingInviteBinding.inflate(LayoutInflater.from(context), binding.root, false)
        }
        // Plain text rows also use a layout resource instead of a binding inflater.
        adapter.addClassItem(
            SimpleText::class.java,
            { itemView, root -> TextItemViewHolder(itemView, root, true) },
            R.layout.simple_text_item
        )
    }

    /**
     * Steps run in order: update check, refresh listener, item registration, then onViewRestored,
     * so the adapter knows every type before the first load.
     */
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        (requireActivity() as? PrivafenActivity)?.updateManager?.also {
            // Passes true only when the update dialog was not shown today.
            it.checkForUpdate(!it.wasShownToday())

            // Every emission of update progress data rebuilds the items for as long as the view
            // exists.
            InAppUpdateManager.getUpdateInProgressData().observe(viewLifecycleOwner) {
                viewModel.refreshItems()
            }
        }

        binding.profileRefresh.setOnRefreshListener(::onRefresh)
        setupList()
        onViewRestored()
    }

    /**
     * Always reports this fragment as a root screen.
     */
    fun isRootScreen(): Boolean = true

    /**
     * Reattaches the adapter and loads the user with the default arguments; onViewReady calls it
     * after setupList.
     */
    fun onViewRestored() {
        binding.profileRecycler.adapter = adapter
        viewModel.reloadUserInfo()
    }

    override fun provideViewModel(): BaseViewModel = viewModel

    /**
     * Checks the plus block's visibility on each resume so it can be logged as shown.
     */
    override fun onResume() {
        super.onResume()

        checkVisibleBooking()
    }

    override fun onFragmentCreate() {
        // This key must match the one passed to the add-phone screen in onAddPhoneClick, or the
        // bookings will not reload after a phone is added.
        childFragmentManager.setFragmentResultListener(
            "subscribe_phone_added_book_incoming",
            this
        ) { _, _ -> viewModel.reloadUserInfo(showLoading = false) }
        // Adding an email reloads the user without showing the loading indicator as well.
        childFragmentManager.setFragmentResultListener(
            "email_added",
            this
        ) { _, _ -> viewModel.reloadUserInfo(showLoading = false) }
    }

    /**
     * Each collector runs in its own coroutine, so one flow that never ends does not block the
     * others. App-wide messages are routed to showError.
     */
    override fun onLaunchCollectors(scope: CoroutineScope) {
        scope.launch {
            AppEvents.messages.collect { showError(it) }
        }
        scope.launch {
            // The item list arrives through the view-state flow; invite errors come separately.
            viewModel.uiStateFlow.collect(ProfileViewStateCollector(this@ProfileFragmentNew))
        }
        scope.launch {
            viewModel.errorFlow.collect(ErrorCollector(this@ProfileFragmentNew))
        }
        scope.launch {
            // The logout signals completion here, and the app restarts.
            viewModel.actionFlow.collect(ReloadCollector(this@ProfileFragmentNew))
        }
        scope.launch {
            // The user loaded anew (a booking, a purchase, an edit) rebuilds the profile.
            AppDependencies.profileUpdated().collect(ProfileRefreshCollector(this@ProfileFragmentNew))
        }
    }

    fun openSettings() {
        ScreenRouter.openSettings(requireContext(), launcher)
    }

    // Reports the plus block as shown when it is fully on screen
    fun checkVisibleBooking() {
        // Looks up the first ProfileCashback in the adapter's items and compares its index with
        // the completely visible range.
        val items = adapter.getItems()
        val plusItem = items.firstOrNull { it is ProfileCashback }
        if (plusItem != null) {
            // Unchecked cast, so this needs a LinearLayoutManager on the recycler.
            val manager = binding.profileRecycler.layoutManager as LinearLayoutManager
            val firstVisible = manager.findFirstCompletelyVisibleItemPosition()
            val lastVisible = manager.findLastCompletelyVisibleItemPosition()
            val index = items.indexOf(plusItem)
            // For example, the plus item at index 3 with positions 1 to 4 completely visible is
            // logged. When nothing is completely visible, both ends are -1, and no item index
            // falls in -1..-1.
            if (index in firstVisible..lastVisible) {
                AnalyticWrapper.profilePlusShown()
            }
        }
    }

    /**
     * Returns early on null data. Otherwise it opens the challenges screen for the challenge's id.
     */
    fun openChallenge(challengeData: ChallengeData?) {
        if (challengeData == null) {
            return
        }
        ScreenRouter.openNewChallenges(requireContext(), challengeData.challenge.id)
    }

    /**
     * Passes the message to the base implementation unchanged.
     */
    override fun showError(message: String) {
        super.showError(message)
    }

    /**
     * Drops the message while the fragment is not resumed, which keeps dialog transactions out of
     * the stopped state.
     */
    override fun showMessage(message: String) {
        if (!isResumed) {
            return
        }
        FragmentShowHelper.showIfNotShown(
            DialogFactory.create(null, message),
            childFragmentManager,
            null
        )
    }

    /**
     * finishAffinity closes this activity and the ones below it in the task. Finishing is not
     * immediate, so the same activity is still available to start the restart.
     */
    fun finishAndRestart() {
        requireActivity().finishAffinity()
        ScreenRouter.restartPrivafen(requireActivity())
    }

    /**
     * Shows the snackbar only while the fragment is added and still attached to an activity.
     */
    fun onShowAlert(message: String) {
        if (isAdded && activity != null) {
            SnackbarHelper.showSnackbar(binding.profileRootContainer, message)
        }
    }

    /**
     * Turns the spinner on only if it is not already refreshing.
     */
    override fun showLoading() {
        with(binding.profileRefresh) {
            if (!isRefreshing) {
                isRefreshing = true
            }
        }
    }

    /**
     * Turns the spinner off only if it is currently refreshing.
     */
    override fun hideLoading() {
        with(binding.profileRefresh) {
            if (isRefreshing) {
                isRefreshing = false
            }
        }
    }

    /**
     * Pull-to-refresh always forces a reload.
     */
    private fun onRefresh() {
        viewModel.reloadUserInfo(forced = true)
    }

    /**
     * Stops the spinner first, then submits the list and updates the badge from that same list.
     */
    fun onListChanged(items: List<Any>) {
        if (binding.profileRefresh.isRefreshing) {
            binding.profileRefresh.isRefreshing = false
        }
        adapter.submitList(items)

        updateActivityBadge(items)
    }

    /**
     * The badge is on if any of three cases holds. For example, a list with a ProfileRetryItem and
     * no invite turns it on, and a list with none of the three turns it off.
     */
    fun updateActivityBadge(items: List<Any>) {
        val hasFriendInviteIncoming =
            (items.firstOrNull { it is ClassModel } as? ClassModel)?.friendInvite != null
        val hasFailedPayment = items.find { it is ProfileRetryItem } != null
        // Any ProfileAccountAndCertificateData item in the list counts as gift cards to redeem.
        val hasGiftCardsToRedeem = items.find { it is ProfileAccountAndCertificateData } != null
        if (hasFriendInviteIncoming || hasFailedPayment || hasGiftCardsToRedeem) {
            (activity as? PrivafenActivity)?.setProfileBadge(true)
        } else {
            (activity as? PrivafenActivity)?.setProfileBadge(false)
        }
    }

    /**
     * Any result code other than 201 is ignored.
     */
    private fun handleActivityResult(result: ActivityResult) {
        // 201 is returned by the settings screen
        if (result.resultCode == 201) {
            (requireActivity() as? PrivafenActivity)?.also {
                // selectDefaultTab is called right after recreate on the same activity instance.
                it.recreate()
                it.selectDefaultTab()
            }
        }
    }

    /**
     * Opens the add-email sheet through FragmentShowHelper.showIfNotShown on the child fragment
     * manager.
     */
    fun onAddEmailClick() {
        FragmentShowHelper.showIfNotShown(AddEmailBottomDialog(), childFragmentManager, null)
    }

    /**
     * The key passed here is the one onFragmentCreate listens on to reload the user.
     */
    fun onAddPhoneClick() {
        ScreenRouter.showAddPhoneDialog(
            childFragmentManager,
            AddPhoneScreenParam("subscribe_phone_added_book_incoming")
        )
    }

}
