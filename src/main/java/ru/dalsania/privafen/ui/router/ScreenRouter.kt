/*
 * Central navigation helper for the app. Each function either builds an explicit Intent with
 * extras and starts it (directly, through an ActivityResultLauncher, or with a scene-transition
 * bundle), or creates a dialog fragment and shows it on the given FragmentManager. Target screens
 * get their inputs only through intent extras, fragment arguments, or, for home stories,
 * HomePrefsStorage, so every literal key here must match what the receiving screen reads. Several
 * entry points into PrivafenActivity differ only in the ExtraKeys flag they set and the back-stack
 * helper they apply. Some routes switch on PriceFormatter or PrivafenApp checks, and the object
 * keeps no mutable state between calls.
 */
package ru.dalsania.privafen.ui.router

import android.app.Activity
import android.app.ActivityOptions
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.ui.common.ExtraKeys
import app.ui.common.showIfNotShown
import pricing.PriceFormatter
import app.profile.HomePrefsStorage
import java.io.Serializable
import ru.dalsania.privafen.R
import ru.dalsania.privafen.data.filter.StudioClassesFilter
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.ui.main.PrivafenActivity
import ru.dalsania.privafen.ui.main.achievements.item.ShareAchievementActivity
import ru.dalsania.privafen.ui.main.achievements.item.ShareMayorAchievementActivity
import ru.dalsania.privafen.ui.main.achievements.list.domain.models.Achievement
import ru.dalsania.privafen.ui.main.achievements.list.presentation.AchievementsActivity
import ru.dalsania.privafen.ui.main.booking_status.BookingStatusScreen
import ru.dalsania.privafen.ui.main.booking_status.BookingStatusScreenParam
import ru.dalsania.privafen.ui.main.cancel_subscription.CancelSubscriptionActivity
import ru.dalsania.privafen.ui.main.cancel_subscription.CancelSubscriptionScreenParam
import ru.dalsania.privafen.ui.main.cancel_subscription.CancelSubscriptionSuccessBottomDialog
import ru.dalsania.privafen.ui.main.choose_route_app.ChooseRouteAppDialog
import ru.dalsania.privafen.ui.main.class_bookmark.BookmarksBottomFragment
import ru.dalsania.privafen.ui.main.class_item.CancelClassBottomDialog
import ru.dalsania.privafen.ui.main.class_item.ClassItemBottomDialogContainer
import ru.dalsania.privafen.ui.main.class_item.ClassItemFragment
import ru.dalsania.privafen.ui.main.class_item.activate_predlag_dialog.RecurrentActivatePredlagFragment
import ru.dalsania.privafen.ui.main.class_item.invite_friend.InviteFriendInfoBottomDialog
import ru.dalsania.privafen.ui.main.class_item.invite_friend.InviteFriendInfoScreenParam
import ru.dalsania.privafen.ui.main.class_item.trainer.TrainerReviewBottomDialogContainer
import ru.dalsania.privafen.ui.main.class_types_selections.ClassTypesSelectionActivity
import ru.dalsania.privafen.ui.main.classes.ClassCodeBottomDialog
import ru.dalsania.privafen.ui.main.classes.ClassCodeModelScreenParam
import ru.dalsania.privafen.ui.main.classes.map.ScheduleMapActivity
import ru.dalsania.privafen.ui.main.classes_clarification.ClassesClarificationScreen
import ru.dalsania.privafen.ui.main.courses.lesson.VideoPlayerLessonActivity
import ru.dalsania.privafen.ui.main.courses.preview.CoursesScreen
import ru.dalsania.privafen.ui.main.developer.DeveloperActivity
import ru.dalsania.privafen.ui.main.event_item.EventItemActivity
import ru.dalsania.privafen.ui.main.event_item.schedule.EventScheduleScreen
import ru.dalsania.privafen.ui.main.event_item.schedule.EventScheduleScreenParam
import ru.dalsania.privafen.ui.main.freeze.FreezeSubscriptionActivity
import ru.dalsania.privafen.ui.main.geo.ShareGeoBottomDialog
import ru.dalsania.privafen.ui.main.gift_subscription.pages.delivery.GiftScreen
import ru.dalsania.privafen.ui.main.home.card_screen.HomeCardScreenActivity
import ru.dalsania.privafen.ui.main.home.story.HomeStoryScreenActivity
import ru.dalsania.privafen.ui.main.maps.HowToGetActivity
import ru.dalsania.privafen.ui.main.mayor.MayorBottomDialog
import ru.dalsania.privafen.ui.main.mayor.MayorScreenParam
import ru.dalsania.privafen.ui.main.more.HelpActivity
import ru.dalsania.privafen.ui.main.more.challenge_achievement.ChallengeAchievementsActivity
import ru.dalsania.privafen.ui.main.more.newchallenges.NewChallengesActivity
import ru.dalsania.privafen.ui.main.my_addresses.MyAddressesActivity
import ru.dalsania.privafen.ui.main.notification.NotificationActivity
import ru.dalsania.privafen.ui.main.notification.settings.NotificationSettingsActivity
import ru.dalsania.privafen.ui.main.partners.PartnerOfferBottomDialog
import ru.dalsania.privafen.ui.main.partners.PartnerOfferScreenParam
import ru.dalsania.privafen.ui.main.payment.card_payment_3ds.CardPayment3DSBottomDialog
import ru.dalsania.privafen.ui.main.payment.card_payment_3ds.CardPayment3DSScreenParam
import ru.dalsania.privafen.ui.main.payment.history.PaymentDataActivity
import ru.dalsania.privafen.ui.main.payment.history.PaymentHistoryActivity
import ru.dalsania.privafen.ui.main.payment.manage.ChangeSubscriptionActivity
import ru.dalsania.privafen.ui.main.payment.manage.ManageSubscriptionActivity
import ru.dalsania.privafen.ui.main.payment.manage.fm3.autopayment.ManageSubscriptionActivity_Fm3
import ru.dalsania.privafen.ui.main.payment.manage.fm3.plus.ManagePrivafenPlusActivity
import ru.dalsania.privafen.ui.main.payment.sbp.SbpPaymentBottomDialog
import ru.dalsania.privafen.ui.main.payment.sbp.SbpPaymentScreenParam
import ru.dalsania.privafen.ui.main.payment.sbp.SbpWebViewActivity
import ru.dalsania.privafen.ui.main.payment.sbp.nativ.SbpNativeScreen
import ru.dalsania.privafen.ui.main.profile.bookings.BookingsNextActivity
import ru.dalsania.privafen.ui.main.profile.bookings.BookingsPastActivity
import ru.dalsania.privafen.ui.main.profile_new.detailed.DetailedCreditsActivity
import ru.dalsania.privafen.ui.main.referral.ReferralIconInfoBottomSheet
import ru.dalsania.privafen.ui.main.referral.ReferralInfoBottomSheet
import ru.dalsania.privafen.ui.main.referral.SuccessReferralBottomSheet
import ru.dalsania.privafen.ui.main.review_send.SendReviewActivity
import ru.dalsania.privafen.ui.main.reviews_list.ReviewsStudioActivity
import ru.dalsania.privafen.ui.main.settings.SettingsScreen
import ru.dalsania.privafen.ui.main.settings.deactivate.ScreenSuccessDeactivateAccount
import ru.dalsania.privafen.ui.main.settings.privacy.PrivacyActivity
import ru.dalsania.privafen.ui.main.studio_item.StudioItemActivity
import ru.dalsania.privafen.ui.main.studio_item.pages.StudioClassesScreen
import ru.dalsania.privafen.ui.main.studio_item.pages.StudioClassesScreenParam
import ru.dalsania.privafen.ui.main.studio_item.pages.map.StudioOnMapActivity
import ru.dalsania.privafen.ui.main.studio_item.pages.trainers.TrainersStudioActivity
import ru.dalsania.privafen.ui.main.studio_item.photo_view.StudioPhotoScreenParam
import ru.dalsania.privafen.ui.main.studio_item.photo_view.StudioPhotoViewActivity
import ru.dalsania.privafen.ui.main.studio_selections.StudiosSelectionActivity
import ru.dalsania.privafen.ui.main.studios.filter.selectcity.SelectCityActivity
import ru.dalsania.privafen.ui.main.studios.map.StudiosMapActivity
import ru.dalsania.privafen.ui.main.subscription.SubscriptionScreen
import ru.dalsania.privafen.ui.main.subscription.fire_details.SubscriptionFireDetailsFragment
import ru.dalsania.privafen.ui.main.subscription.fm3.SubscriptionScreenParam
import ru.dalsania.privafen.ui.main.subscription.fm3.SubscriptionScreen_Fm3
import ru.dalsania.privafen.ui.main.subscription.refill_info.RefillInfoBottomDialogContainer
import ru.dalsania.privafen.ui.main.success.SuccessPaymentBottomDialog
import ru.dalsania.privafen.ui.main.success.SuccessPaymentScreenParam
import ru.dalsania.privafen.ui.main.ultra.UltraExplanationBottomSheet
import ru.dalsania.privafen.ui.main.ultra.UltraInformationBottomSheet
import ru.dalsania.privafen.ui.main.upgrade.UpgradeSuccessPaymentBottomDialog
import ru.dalsania.privafen.ui.main.eltebex.EltebexActivity
import ru.dalsania.privafen.ui.main.eltebex.EltebexScreenParam
import ru.dalsania.privafen.ui.main.user.add_name_surname.AddNameSurnameActivity
import ru.dalsania.privafen.ui.main.user.add_name_surname.AddNameSurnameScreenParam
import ru.dalsania.privafen.ui.main.user.add_payment_type.ScreenAddPaymentTypeBeforeBook
import ru.dalsania.privafen.ui.main.user.add_phone.AddPhoneActivity
import ru.dalsania.privafen.ui.main.user.add_phone.AddPhoneBottomDialog
import ru.dalsania.privafen.ui.main.user.add_phone.AddPhoneScreenParam
import ru.dalsania.privafen.ui.main.vpn.VpnRecommendCoordinator
import ru.dalsania.privafen.ui.main.webview.WebViewActivity
import ru.dalsania.privafen.ui.main.welcome_offer.WelcomeOfferFM3Activity
import ru.dalsania.privafen.ui.onboarding.OnBoardingActivity
import ru.dalsania.privafen.ui.onboarding.error_dialog.ErrorWithRetryBottomSheetDialog
import ru.dalsania.privafen.ui.onboarding.error_dialog.ErrorWithRetryScreenParam
import ru.dalsania.privafen.ui.registration.RegisterActivity
import ru.dalsania.privafen.ui.registration.sber.SberSsoAuthActivity
import ru.dalsania.privafen.ui.registration.start_register.StartRegisterActivity
import ru.dalsania.privafen.util.deeplink.DeepLinkActivity
import ru.dalsania.privafen.util.video.VideoPlayerActivity
import ru.dalsania.privafen.util.isAppUrl
import ru.dalsania.privafen.util.isStoreLink
import ru.dalsania.privafen.util.isTelegramLink
import ru.dalsania.privafen.util.withClearTop
import ru.dalsania.privafen.util.withClearTopAndSingleTop
import ru.dalsania.privafen.util.withFlagsExtra
import ru.dalsania.privafen.util.withNewTask
import ru.dalsania.privafen.util.withNewTaskClearTask
import ru.dalsania.privafen.util.withNewTaskFlags
import ru.dalsania.privafen.util.withSingleTop
import ru.privafen.analytics.api.Analytic
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.analytics.api.OldAnalyticsAction
import ru.privafen.mobile.network.api.models.billing.ClientBillingData
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.privafen.mobile.network.api.models.home.blocks.mapper.ChallengeData
import ru.privafen.mobile.network.api.models.home.cards.HomeCardsData
import ru.privafen.mobile.network.api.models.plus.PrivafenPlusUserData
import ru.privafen.mobile.network.api.models.services.Service
import ru.privafen.mobile.network.api.models.studios.Studio
import ru.privafen.mobile.network.api.models.studios.Trainer
import xyz.klinker.android.drag_dismiss.DragDismissIntentBuilder

/**
 * Stateless singleton. Its only members besides functions are the ShowSnackbar payload class and
 * three constant keys, so callers may use it from any screen without setup or teardown.
 */
object ScreenRouter {
    /**
     * Serializable so it can be passed as an intent extra under PrivafenActivity.argShowSnackbar.
     * color holds a color resource id.
     */
    class ShowSnackbar(
        val message: String,
        val duration: Int = 0,
        val color: Int = R.color.blackColor,
    ) : Serializable

    /**
     * Private keys, so receiving screens cannot reference them and must use the same literal
     * strings; they are read back only by ScheduleMapActivity (category ids) and
     * VideoPlayerLessonActivity (lesson id and saved position).
     */
    private const val PARAM_CATEGORY_IDS = "param_category_ids"
    private const val PARAM_LESSON_ID = "param_lesson_id"
    private const val PARAM_PLAYER_SAVED_POSITION = "param_player_saved_position"

    /**
     * Uses a null tag, so duplicate prevention is left entirely to showIfNotShown.
     */
    fun showSuccessReferral(fragmentManager: FragmentManager) {
        val dialog = SuccessReferralBottomSheet()
        dialog.showIfNotShown(fragmentManager, null)
    }

    /**
     * Plain-text share through the system chooser, so the user picks the target app each time
     * instead of a remembered default.
     */
    fun shareText(context: Context, text: String) {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, text)
            type = "text/plain"
        }
        // The chooser title is null, so the system uses its default title; startActivity is called
        // on the given context without adding a new-task flag.
        val shareIntent = Intent.createChooser(sendIntent, null)
        context.startActivity(shareIntent)
    }

    /**
     * Returns to PrivafenActivity and asks it to open the subscription tab. isNeedToClearTop only
     * selects between the two clear-top helpers; it never removes the clearing itself.
     */
    fun openPrivafenTab(
        context: Context,
        isNeedToClearTop: Boolean = false
    ) {
        val mainFlow = Intent(context, PrivafenActivity::class.java).apply {
            if (isNeedToClearTop) {
                withClearTopAndSingleTop()
            } else {
                withClearTop()
            }
            // Set unconditionally, so every call of this function is a request for the
            // subscription tab whatever the flag choice above.
            putExtra(ExtraKeys.openSubscriptionKey, true)
        }
        context.startActivity(mainFlow)
    }

    fun showSuccessPayment(
        fragmentManager: FragmentManager,
        successPaymentScreenParam: SuccessPaymentScreenParam,
    ) {
        val dialog = SuccessPaymentBottomDialog.newInstance(successPaymentScreenParam)
        dialog.showIfNotShown(fragmentManager, null)
    }

    /**
     * With a null snackbar no extra is written, so the call only brings PrivafenActivity to the
     * front through the clear-top/single-top helper.
     */
    fun openPrivafenWithSnackbar(
        context: Context,
        snackbar: ShowSnackbar? = null
    ) {
        val mainFlow = Intent(context, PrivafenActivity::class.java).apply {
            if (snackbar != null) {
                // ShowSnackbar implements Serializable, so Kotlin picks the Serializable putExtra
                // overload here; the receiver has to read it back as Serializable under the same
                // key.
                putExtra(PrivafenActivity.argShowSnackbar, snackbar)
            }
            withClearTopAndSingleTop()
        }
        context.startActivity(mainFlow)
    }

    /**
     * Puts the start-register screen in a fresh task. The transition override that follows only
     * applies when the context is an Activity; any other context skips it through the safe cast.
     */
    fun openStartRegister(context: Context) {
        val intent = Intent(context, StartRegisterActivity::class.java).apply {
            withNewTaskClearTask()
            withFlagsExtra()
        }
        context.startActivity(intent)
        // Called right after startActivity so the switch to the start-register screen happens
        // without a transition animation. The 401 handler calls this with the Application.
        (context as? Activity)?.overridePendingTransition(0, 0)
    }

    fun openPrivacy(context: Context) {
        val intent = Intent(context, PrivacyActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * Shows the trainer review sheet with the trainer and studio in its arguments; the receiving
     * fragment reads them back under "param_trainer" and "param_studio".
     */
    fun showTrainerReview(
        fragmentManager: FragmentManager,
        trainer: Trainer,
        studio: Studio,
    ) {
        // Early return when any fragment already holds the literal tag "javaClass", which
        // showClassItem uses as well, so a second call while such a fragment is attached does
        // nothing.
        if (fragmentManager.findFragmentByTag("javaClass") != null) return
        val container = TrainerReviewBottomDialogContainer().apply {
            arguments = bundleOf(
                "param_trainer" to trainer,
                "param_studio" to studio,
            )
        }
        container.showIfNotShown(fragmentManager, "javaClass")
    }

    /**
     * Opens the class detail sheet. needHideScheduleBtn defaults to false and showTrainerMode may
     * be null; both are stored in the arguments as given, null included.
     */
    fun showClassItem(
        fragmentManager: FragmentManager,
        classModel: ClassModel,
        previousViewName: String,
        needHideScheduleBtn: Boolean = false,
        showTrainerMode: ClassItemFragment.ShowTrainerMode? = null,
    ) {
        // The tag check runs before the analytics call, so VIEW_CLASS is reported only when a new
        // sheet is actually created, not on repeated taps.
        if (fragmentManager.findFragmentByTag("javaClass") != null) return
        Analytic.reportOldAction(OldAnalyticsAction.VIEW_CLASS)
        val container = ClassItemBottomDialogContainer().apply {
            // The classModel goes under ExtraKeys.classItemKey while the other three use literal
            // keys that ClassItemBottomDialogContainer has to read with the same spelling.
            arguments = bundleOf(
                ExtraKeys.classItemKey to classModel,
                "previous_screen_name" to previousViewName,
                "show_trainer_mode" to showTrainerMode,
                "need_hide_schedule_btn" to needHideScheduleBtn,
            )
        }
        container.showIfNotShown(fragmentManager, "javaClass")
    }

    /**
     * Uses the key "mayorAchievement", unlike shareAchievement below which uses "achievement";
     * each share activity reads only its own key.
     */
    fun shareMayorAchievement(
        context: Context,
        item: Achievement,
    ) {
        val shareAchievementIntent =
            Intent(context, ShareMayorAchievementActivity::class.java).apply {
                putExtra("mayorAchievement", item)
            }
        context.startActivity(shareAchievementIntent)
    }

    fun shareAchievement(context: Context, item: Achievement) {
        val shareAchievementIntent = Intent(context, ShareAchievementActivity::class.java).apply {
            putExtra("achievement", item)
        }
        context.startActivity(shareAchievementIntent)
    }

    /**
     * The same literal tag is used for the lookup and for showing, so the early return works only
     * while both strings stay identical, spelling included.
     */
    fun showRecurrentActivatePredlag(
        serviceItem: Service,
        fragmentManager: FragmentManager,
    ) {
        if (fragmentManager.findFragmentByTag("RecurentActivatePredlagBottomDialog") != null) return
        val bottomDialog = RecurrentActivatePredlagFragment.newInstance(serviceItem)
        bottomDialog.showIfNotShown(fragmentManager, "RecurentActivatePredlagBottomDialog")
    }

    /**
     * The nullable string s is passed unchanged to newInstance; this helper adds no tag.
     */
    fun showRefillInfo(
        s: String?,
        fragmentManager: FragmentManager,
    ) {
        RefillInfoBottomDialogContainer.newInstance(s).showIfNotShown(fragmentManager, null)
    }

    /**
     * The sign-up screen starts with the flags from withNewTaskFlags and carries no extras.
     */
    fun openRegister(context: Context) {
        val signUpFlow = Intent(context, RegisterActivity::class.java).apply {
            withNewTaskFlags()
        }
        context.startActivity(signUpFlow)
    }

    /**
     * A non-cancelable retry sheet guarded by its own tag: if one is already attached, the new
     * screen param is dropped rather than replacing the shown one.
     */
    internal fun showErrorWithRetryDialog(
        errorWithRetryScreenParam: ErrorWithRetryScreenParam,
        fragmentManager: FragmentManager,
    ) {
        if (fragmentManager.findFragmentByTag("ErrorWithRetryBottomSheetDialog") != null) return
        val dialog = ErrorWithRetryBottomSheetDialog.newInstance(errorWithRetryScreenParam)
        // With isCancelable false, back press and outside taps do not dismiss the sheet, so it can
        // only close through its own buttons.
        dialog.isCancelable = false
        dialog.showIfNotShown(fragmentManager, "ErrorWithRetryBottomSheetDialog")
    }

    fun showPartnerOffer(
        fragmentManager: FragmentManager,
        partnerOfferScreenParam: PartnerOfferScreenParam,
    ) {
        val dialog = PartnerOfferBottomDialog.newInstance(partnerOfferScreenParam)
        dialog.showIfNotShown(fragmentManager, null)
    }

    fun showMayor(
        fragmentManager: FragmentManager,
        mayorScreenParam: MayorScreenParam,
    ) {
        val dialog = MayorBottomDialog.newInstance(mayorScreenParam)
        dialog.showIfNotShown(fragmentManager, null)
    }

    /**
     * isNeedShowSnackbar is sent under the ExtraKeys.isSignUpKey key. NEW_TASK plus CLEAR_TASK drops
     * all earlier screens.
     */
    fun openPrivafenHome(context: Context, isNeedShowSnackbar: Boolean = false) {
        val mainFlow = Intent(context, PrivafenActivity::class.java).apply {
            withNewTaskClearTask()
            putExtra(ExtraKeys.isSignUpKey, isNeedShowSnackbar)
        }
        context.startActivity(mainFlow)
    }

    /**
     * Returns to PrivafenActivity with ExtraKeys.screenTypeHome set to true and only the clear-top
     * helper, without the single-top variant used by openClasses and openStudios.
     */
    fun openPrivafenMain(context: Context) {
        val mainFlow = Intent(context, PrivafenActivity::class.java).apply {
            withClearTop()
            putExtra(ExtraKeys.screenTypeHome, true)
        }
        context.startActivity(mainFlow)
    }

    /**
     * Same shape as openPrivafenMain, but the flag set is ExtraKeys.openNotificationKey.
     */
    fun openPrivafenWithFlag(context: Context) {
        val mainFlow = Intent(context, PrivafenActivity::class.java).apply {
            withClearTop()
            putExtra(ExtraKeys.openNotificationKey, true)
        }
        context.startActivity(mainFlow)
    }

    /**
     * PrivafenActivity receives ExtraKeys.openClassesKey as true; openStudios below differs only
     * in using openStudiosKey.
     */
    fun openClasses(context: Context) {
        val mainFlow = Intent(context, PrivafenActivity::class.java).apply {
            withClearTopAndSingleTop()
            putExtra(ExtraKeys.openClassesKey, true)
        }
        context.startActivity(mainFlow)
    }

    fun openStudios(context: Context) {
        val mainFlow = Intent(context, PrivafenActivity::class.java).apply {
            withClearTopAndSingleTop()
            putExtra(ExtraKeys.openStudiosKey, true)
        }
        context.startActivity(mainFlow)
    }

    /**
     * Applies three flag helpers in a row, single-top, then clear-top, then new-task-clear-task,
     * and starts PrivafenActivity.
     */
    fun openPrivafenClearTask(context: Context, resetFlag: Boolean = false) {
        val mainFlow = Intent(context, PrivafenActivity::class.java).apply {
            if (resetFlag) {
                // The reset extra is written only when resetFlag is true; with the default false
                // the intent carries no reset key at all.
                putExtra(PrivafenActivity.resetFlag, true)
            }
            withSingleTop()
            withClearTop()
            withNewTaskClearTask()
        }
        context.startActivity(mainFlow)
    }

    /**
     * The cast makes Kotlin pick the Parcelable putExtra overload, so ReviewsStudioActivity must
     * read "studio_item" as a Parcelable.
     */
    fun openStudioReviews(context: Context, studio: Studio) {
        val intent = Intent(context, ReviewsStudioActivity::class.java).apply {
            putExtra("studio_item", studio as Parcelable)
        }
        context.startActivity(intent)
    }

    fun showUpgradeSuccess(fragmentManager: FragmentManager, detail: String) {
        val dialog = UpgradeSuccessPaymentBottomDialog.newInstance(detail)
        dialog.showIfNotShown(fragmentManager, null)
    }

    /**
     * Picks the store by the PrivafenApp check. When it is false the fixed Play details URL goes
     * through openExternalUrl, whose Boolean result is ignored, so nothing happens when no app can
     * open it.
     */
    fun showRateApp(context: Context) {
        if (PrivafenApp.isHuaweiServicesAvailable()) {
            openHuaweiAppGallery(context)
        } else {
            openExternalUrl(
                context,
                "https://play.google.com/store/apps/details?id=com.example.app"
            )
        }
    }

    /**
     * The context is used only to build the component; the result comes back through the caller's
     * launcher.
     */
    fun openAddPaymentType(
        context: Context,
        launcher: ActivityResultLauncher<Intent>,
    ) {
        val intent = Intent(context, ScreenAddPaymentTypeBeforeBook::class.java)
        launcher.launch(intent)
    }

    /**
     * sourceName is a Boolean despite its name and is stored under ExtraKeys.sendReviewKey next to
     * the class model.
     */
    fun openSendReview(
        context: Context,
        classItem: ClassModel,
        sourceName: Boolean = false,
    ) {
        val intent = Intent(context, SendReviewActivity::class.java).apply {
            putExtra(ExtraKeys.classItemKey, classItem)
            putExtra(ExtraKeys.sendReviewKey, sourceName)
            withClearTopAndSingleTop()
        }
        context.startActivity(intent)
    }

    fun openOnBoarding(context: Context) {
        val intent = Intent(context, OnBoardingActivity::class.java).apply {
            withClearTopAndSingleTop()
        }
        context.startActivity(intent)
    }

    /**
     * The two keys are local literals, so ChooseRouteAppDialog must read exactly "param_coord" and
     * "param_address"; the null tag leaves duplicate checks to showIfNotShown.
     */
    fun showMapFragment(
        fragmentManager: FragmentManager,
        coord: String,
        address: String,
    ) {
        val paramCoord = "param_coord"
        val paramAddress = "param_address"
        ChooseRouteAppDialog().apply {
            arguments = bundleOf(
                paramCoord to coord,
                paramAddress to address
            )
        }.showIfNotShown(fragmentManager, null)
    }

    fun openGift(context: Context) {
        val intent = Intent(context, GiftScreen::class.java).apply {
            withClearTopAndSingleTop()
        }
        context.startActivity(intent)
    }

    /**
     * The result arrives in the fragment's onActivityResult with the same requestCode, so callers
     * must match on that code.
     */
    fun openMap(fragment: Fragment, requestCode: Int) {
        val intent = Intent(fragment.requireContext(), StudiosMapActivity::class.java)
        fragment.startActivityForResult(intent, requestCode)
    }

    /**
     * ids may be null; a null String is still written under the category-ids key, so the map
     * screen sees the key with no value.
     */
    fun openScheduleMap(context: Context, ids: String?) {
        context.startActivity(
            Intent(context, ScheduleMapActivity::class.java)
                .apply {
                    putExtra(PARAM_CATEGORY_IDS, ids)
                }
        )

    }

    /**
     * screen_param is written only when provided, so the settings screen must cope with a missing
     * extra; the outcome comes back through the launcher.
     */
    fun openSettings(
        context: Context,
        launcher: ActivityResultLauncher<Intent>,
        screenParam: SettingsScreen.ScreenParam? = null,
    ) {
        val intent = Intent(context, SettingsScreen::class.java)
        if (screenParam != null) intent.putExtra("screen_param", screenParam)
        launcher.launch(intent)
    }

    fun openVideoPlayer(
        context: Context,
        videoUrl: String,
    ) {
        val intent = Intent(context, VideoPlayerActivity::class.java).apply {
            putExtra("param_video_url", videoUrl)
        }
        context.startActivity(intent)
    }

    /**
     * Hands the raw deep-link string to PrivafenActivity under ExtraKeys.deeplinkUrlKey; this
     * function does no parsing.
     */
    fun openPrivafenWithDeepLink(context: Context, deepLinkUrl: String) {
        val mainFlow = Intent(context, PrivafenActivity::class.java).apply {
            withClearTopAndSingleTop()
            putExtra(ExtraKeys.deeplinkUrlKey, deepLinkUrl)
        }
        context.startActivity(mainFlow)
    }

    /**
     * Routes a link string by its kind. Blank input (for example "   ") returns at once; otherwise
     * exactly one of four branches runs, checked in order: app host, isTelegramLink, isStoreLink,
     * anything else.
     */
    fun openUri(context: Context, uri: String) {
        if (uri.isBlank()) {
            return
        }
        // Parsing does not validate the string; for inputs with no host, parsedUri.host is null,
        // and the isAppUrl check receives that null.
        val parsedUri = uri.toUri()
        if (parsedUri.host.isAppUrl) {
            context.startActivity(
                Intent(context, DeepLinkActivity::class.java).apply {
                    data = parsedUri
                    // Starting an activity from a non-Activity context needs a new task, so the
                    // flag is added only when the context is the Application.
                    if (context is Application) {
                        withNewTask()
                    }
                }
            )
        } else if (parsedUri.isTelegramLink()) {
            // Links accepted by isTelegramLink open inside the app's WebViewActivity instead of an
            // external handler.
            openWebView(context, parsedUri)
        } else if (parsedUri.isStoreLink()) {
            // Any store link is answered by showRateApp, which opens this app's own store page;
            // the link itself is not used.
            showRateApp(context)
        } else {
            // The original string, not the parsed Uri, is passed on, and the Boolean result is
            // dropped, so an unresolvable link is silently ignored.
            openExternalUrl(context, uri)
        }
    }


    /**
     * The param travels under "screen_param", the same literal key used by the settings, SBP web
     * view, studio classes and photo screens.
     */
    fun openEltebex(
        context: Context,
        screenParam: EltebexScreenParam,
    ) {
        val intent = Intent(context, EltebexActivity::class.java).apply {
            putExtra("screen_param", screenParam)
        }
        context.startActivity(intent)
    }

    fun openMyAddresses(context: Context) {
        val intent = Intent(context, MyAddressesActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * The transition override must follow startActivity directly so the new screen slides up from
     * the bottom while the current one stays still.
     */
    fun openWelcomeOffer(activity: FragmentActivity) {
        val intent = Intent(activity, WelcomeOfferFM3Activity::class.java)
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.slide_from_bottom, R.anim.nothing)
    }

    /**
     * The sheet only gets a Boolean: true exactly when source equals "classes", any other value
     * gives false. The full source string goes to AnalyticWrapper after the sheet is requested.
     */
    fun showClassBookmark(fragmentManager: FragmentManager, source: String) {
        val dialog = BookmarksBottomFragment.newInstance(source == "classes")
        dialog.showIfNotShown(fragmentManager, null)
        AnalyticWrapper.trackSource(source)
    }

    /**
     * Reuses a live booking-status sheet when possible. If a fragment with the tag exists, is a
     * BookingStatusScreen and is added, it receives the new param instead of a second sheet being
     * created.
     */
    fun showBookingStatus(
        screenParam: BookingStatusScreenParam,
        fragmentManager: FragmentManager,
    ) {
        fragmentManager.apply {
            val fragment: BookingStatusScreen? =
                findFragmentByTag("BookingStatusScreenTag") as? BookingStatusScreen
            // A fragment that is found but not added, or whose tag holds another type (the safe
            // cast gives null), falls through to creating and showing a new sheet under the same
            // tag.
            if (fragment?.isAdded == true) {
                fragment.updateScreenParam(screenParam)
            } else {
                val dialog = BookingStatusScreen.newInstance(screenParam)
                dialog.showIfNotShown(fragmentManager, "BookingStatusScreenTag")
            }
        }
    }

    /**
     * Blank links do nothing, not even analytics. A non-blank link becomes an implicit
     * ACTION_VIEW, so the system picks the handling app.
     */
    fun openZoomLink(context: Context, zoomLink: String) {
        if (zoomLink.isNotBlank()) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(zoomLink))
            // Reported before startActivity, so the event is recorded even if the start then
            // throws because no app handles the link.
            Analytic.reportOldAction(OldAnalyticsAction.LIVE_CLASS_OPENED)
            context.startActivity(intent)
        }
    }

    /**
     * A studio of type 2 goes to the event schedule; every other type value goes to the studio
     * classes list with default filters.
     */
    fun openStudio(context: Context, studio: Studio) {
        if (studio.type == 2) {
            openEventSchedule(context, studio)
        } else {
            openStudioClasses(context, studio)
        }
    }

    /**
     * Opens the story viewer from an Activity. A non-null circle view gives a shared-element
     * transition; without one it is a plain start.
     */
    fun openHomeStoryWithTransition(
        activity: Activity,
        data: HomeStoryScreenActivity.HomeStoryScreenActivityParam,
        currentPosition: Int,
        circle: View? = null,
        storyTitle: String? = null,
    ) {
        // A null intent means the story data could not be saved, and the function returns without
        // starting anything.
        val intent = createHomeStoryIntent(
            activity,
            data,
            currentPosition,
            storyTitle
        ) ?: return
        if (circle == null) {
            activity.startActivity(intent)
        } else {
            // The shared-element name "story_card" has to match the transition name set on
            // HomeStoryScreenActivity's view for the animation to link.
            val options = ActivityOptions.makeSceneTransitionAnimation(
                activity,
                android.util.Pair<View, String>(circle, "story_card")
            ).toBundle()
            activity.startActivity(intent, options)
        }
    }

    /**
     * Variant for any Context: no shared element, and the new-task helper is always applied, so it
     * also works from non-Activity contexts.
     */
    fun openHomeStory(
        context: Context,
        data: HomeStoryScreenActivity.HomeStoryScreenActivityParam,
        currentPosition: Int,
        storyTitle: String? = null,
    ) {
        val intent = createHomeStoryIntent(
            context,
            data,
            currentPosition,
            storyTitle
        ) ?: return
        context.startActivity(intent.apply { withNewTask() })
    }

    // Returns null when the story data could not be handed over to the story screen.
    private fun createHomeStoryIntent(
        context: Context,
        data: HomeStoryScreenActivity.HomeStoryScreenActivityParam,
        currentPosition: Int,
        storyTitle: String?,
    ): Intent? {
        // The story list itself goes through HomePrefsStorage, not through extras; only the
        // position and title ride on the intent, so the story screen must read the stored param.
        if (!HomePrefsStorage.saveStoryScreenParam(data)) return null
        val intent = Intent(context, HomeStoryScreenActivity::class.java).apply {
            putExtra("param_story_id", currentPosition)
            putExtra("param_story_title", storyTitle)
        }
        // build is called for its effect on intent, and its return value is not used; the intent
        // returned below is the same object, now set up for drag-to-dismiss with no toolbar and a
        // transparent primary color.
        DragDismissIntentBuilder(context).apply {
            setShowToolbar(false)
            setDrawUnderStatusBar(true)
            setPrimaryColorResource(R.color.transparent)
        }.build(intent)
        return intent
    }

    /**
     * Only when both image and title views are given does the card screen get the drag-dismiss
     * setup and a two-element transition; if either is null it opens plainly without the builder.
     */
    fun openHomeCard(
        activity: Activity,
        data: HomeCardsData,
        image: ImageView? = null,
        title: TextView? = null,
    ) {
        if (image != null && title != null) {
            val intent = Intent(activity, HomeCardScreenActivity::class.java).apply {
                putExtra("param_data", data)
            }
            DragDismissIntentBuilder(activity).apply {
                setShowToolbar(false)
                setDrawUnderStatusBar(true)
                setPrimaryColorResource(R.color.transparent)
            }.build(intent)
            // The names "ivImage" and "tvTitle" have to match the transition names in
            // HomeCardScreenActivity's layout.
            val options = ActivityOptions.makeSceneTransitionAnimation(
                activity,
                android.util.Pair<View, String>(image, "ivImage"),
                android.util.Pair<View, String>(title, "tvTitle")
            ).toBundle()
            activity.startActivity(intent, options)
        } else {
            val intent = Intent(activity, HomeCardScreenActivity::class.java).putExtra("param_data", data)
            activity.startActivity(intent)
        }
    }

    /**
     * The param goes under "param_add_name_and_surname", and the outcome returns through the
     * launcher.
     */
    fun openAddNameSurname(
        context: Context,
        launcher: ActivityResultLauncher<Intent>,
        screenParam: AddNameSurnameScreenParam,
    ) {
        val intent = Intent(context, AddNameSurnameActivity::class.java)
        intent.putExtra("param_add_name_and_surname", screenParam)
        launcher.launch(intent)
    }

    /**
     * finishAffinity closes this activity and those below it in the same task with the same
     * affinity. openPrivafenHome then starts a fresh PrivafenActivity task, using the finishing
     * activity as context; showSnackbar is forwarded as the sign-up flag.
     */
    fun restartPrivafen(
        activity: Activity,
        showSnackbar: Boolean = false,
    ) {
        activity.finishAffinity()
        openPrivafenHome(activity, showSnackbar)
    }

    /**
     * With no param given, a default AddPhoneScreenParam() is built for each call.
     */
    fun showAddPhoneDialog(
        fragmentManager: FragmentManager,
        addPhoneScreenParam: AddPhoneScreenParam = AddPhoneScreenParam(),
    ) {
        val dialog = AddPhoneBottomDialog.newInstance(addPhoneScreenParam)
        dialog.showIfNotShown(fragmentManager, null)
    }

    fun openStudiosSelection(
        context: Context,
        data: StudiosSelectionActivity.StudioSelectionActivityParam,
    ) {
        val intent = Intent(context, StudiosSelectionActivity::class.java).apply {
            putExtra("param_data", data)
        }
        context.startActivity(intent)
    }

    fun showShareGeoDialog(fragmentManager: FragmentManager) {
        val dialog = ShareGeoBottomDialog()
        dialog.showIfNotShown(fragmentManager, null)
    }

    /**
     * Passes the URL as a string under "screen_param" and gets the result through the launcher;
     * the new-task flag is added only for an Application context.
     */
    fun openSbpWebView(
        context: Context,
        parsedUrl: Uri,
        launcher: ActivityResultLauncher<Intent>,
    ) {
        launcher.launch(Intent(context, SbpWebViewActivity::class.java).apply {
            putExtra("screen_param", parsedUrl.toString())
            if (context is Application) {
                withNewTask()
            }
        })
    }

    /**
     * Opens a link in a dedicated non-browser app if one exists, otherwise in the in-app SBP web
     * view. Returns true when either launch is started and false when no activity resolves the
     * link.
     */
    fun openExternalLink(
        context: Context,
        launcher: ActivityResultLauncher<Intent>,
        link: String,
    ): Boolean {
        val parsedUri = link.toUri()
        val intent = Intent(Intent.ACTION_VIEW, parsedUri)
        // Flag 0 returns all matching activities with their intent filters, which the filter step
        // below inspects.
        val resolvedActivities = context.packageManager.queryIntentActivities(intent, 0)
        // Keeps an activity only if its matched filter lacks CATEGORY_BROWSABLE and its package
        // cannot open a generic https link, so browser apps are dropped and apps dedicated to the
        // link remain.
        val browsableActivities = resolvedActivities.filter {
            val isBrowsable = it.filter?.hasCategory(Intent.CATEGORY_BROWSABLE) == true
            val packageRun = hasBrowsableActivity(context, it.activityInfo.packageName)
            !isBrowsable && !packageRun
        }
        if (browsableActivities.isNotEmpty()) {
            // The first remaining package is pinned, so the system opens it directly without a
            // chooser; queryIntentActivities order decides which app wins when several qualify.
            intent.setPackage(browsableActivities.first().activityInfo.packageName)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            return true
        } else if (Intent(
                Intent.ACTION_VIEW, link.toUri()
            ).resolveActivity(context.packageManager) != null
        ) {
            // Reached when only browsers or other browsable handlers exist: the link opens in
            // SbpWebViewActivity instead of leaving the app.
            openSbpWebView(context, link.toUri(), launcher)
            return true
        } else {
            // No activity resolves the link at all, so nothing starts and the caller must handle
            // the failure.
            return false
        }
    }

    /**
     * Starts an external viewer only when resolveActivity finds a handler and returns false
     * otherwise; the new-task flag is always added so any Context works.
     */
    fun openExternalUrl(
        context: Context,
        link: String,
    ): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, link.toUri())
        return if (intent.resolveActivity(context.packageManager) != null) {
            intent.withNewTask()
            context.startActivity(intent)
            true
        } else {
            false
        }
    }

    /**
     * A null context returns silently. The email client chooser gets the recipient, a localized
     * subject and a body built from a format string.
     */
    fun sendFeedbackEmail(context: Context?, to: String, userId: String) {
        if (context == null) return
        Intent(Intent.ACTION_SENDTO).run {
            type = "text/plain"
            // A bare "mailto:" data URI makes ACTION_SENDTO match only email apps; the recipient
            // comes from EXTRA_EMAIL, which must be an array.
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
            putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.send_to_email_title))

            // The format string receives, in order, the two literal values and userId, so its
            // placeholders must keep that order and count.
            val text = String.format(
                context.getString(R.string.send_to_email_text),
                "2.7.45",
                568,
                userId,
            )

            // putExtra returns the same Intent, so the chooser wraps the SENDTO intent with the
            // body text added inline.
            val chooserIntent = Intent.createChooser(
                putExtra(Intent.EXTRA_TEXT, text),
                context.getString(R.string.sen_to_email_choose_app_tiltle)
            )

            context.startActivity(chooserIntent)
        }
    }

    /**
     * Asks whether the package has an activity that handles a browsable https VIEW;
     * openExternalLink uses this to detect browser apps.
     */
    private fun hasBrowsableActivity(context: Context, packageName: String): Boolean {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com"))
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.setPackage(packageName)
            return context.packageManager.resolveActivity(intent, 0) != null
        } catch (e: Exception) {
            // Any exception during resolution counts as "not a browser", so such a package stays
            // in openExternalLink's candidate list.
            return false
        }
    }

    /**
     * Opens the in-app web view with the URI as a string under "extra_url"; the new-task flag is
     * added only for an Application context.
     */
    fun openWebView(
        context: Context,
        uri: Uri,
    ) {
        val intent = Intent(context, WebViewActivity::class.java).apply {
            putExtra("extra_url", uri.toString())
            if (context is Application) {
                withNewTask()
            }
        }
        context.startActivity(intent)
    }

    /**
     * Tries the store's own detail action pinned to its package. If that package is missing, the
     * ActivityNotFoundException is caught and the same app id is opened as a web URL through
     * openExternalUrl.
     */
    fun openHuaweiAppGallery(context: Context) {
        val intent = Intent("com.huawei.appmarket.appmarket.intent.action.AppDetail.withid")
        intent.setPackage("com.huawei.appmarket")
        intent.putExtra("appId", "APPGALLERY_APP_ID")
        // Any non-Activity context, not only Application, gets the new-task flag here, unlike
        // openUri and openWebView, which check for Application only.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            openExternalUrl(context, "https://appgallery.huawei.com/#/app/" + "APPGALLERY_APP_ID")
        }
    }

    /**
     * Thin adapter: the code argument becomes showToast, so it reaches the subscription screen as
     * the "RESULT_CODE" extra.
     */
    fun openSubscriptionFromActivity(
        activity: FragmentActivity,
        showSnackbar: Boolean = true,
        removePreviousScreens: Boolean = false,
        code: String? = null,
        screenParam: SubscriptionScreenParam? = null,
    ) {
        openSubscription(
            context = activity,
            showSnackbar = showSnackbar,
            removePreviousScreens = removePreviousScreens,
            showToast = code,
            screenParam = screenParam
        )
    }

    /**
     * Chooses between two subscription screens and fills shared extras. With both defaults
     * (showSnackbar true, removePreviousScreens false), only the clear-top/single-top helper is
     * applied.
     */
    fun openSubscription(
        context: Context,
        showSnackbar: Boolean = true,
        removePreviousScreens: Boolean = false,
        showToast: String? = null,
        cancelSubscriptionScreenParam: CancelSubscriptionScreenParam? = null,
        screenParam: SubscriptionScreenParam? = null,
    ) {
        val intent: Intent
        // The Fm3 screen is used only when both PriceFormatter checks are true; if either is false
        // the older SubscriptionScreen opens.
        if (PriceFormatter.isFm3Enabled() && PriceFormatter.isPlusEnabled()) {
            intent = Intent(context, SubscriptionScreen_Fm3::class.java).apply {
                if (showToast != null) putExtra("RESULT_CODE", showToast)
                if (cancelSubscriptionScreenParam != null) putExtra(
                    "extra_show_cancel_subscription_success",
                    cancelSubscriptionScreenParam
                )
                // screen_param is written only in this branch, so a screenParam passed while the
                // older screen is chosen is not delivered.
                if (screenParam != null) putExtra("screen_param", screenParam)
                // When both flags are true, withClearTop runs first and withClearTopAndSingleTop
                // second, and the intent is given both helpers.
                if (removePreviousScreens) withClearTop()
                if (showSnackbar) withClearTopAndSingleTop()
            }
        } else {
            intent = Intent(context, SubscriptionScreen::class.java).apply {
                if (showToast != null) putExtra("RESULT_CODE", showToast)
                if (cancelSubscriptionScreenParam != null) putExtra(
                    "extra_show_cancel_subscription_success",
                    cancelSubscriptionScreenParam
                )
                if (removePreviousScreens) withClearTop()
                if (showSnackbar) withClearTopAndSingleTop()
            }
        }
        context.startActivity(intent)
    }

    fun openSelectCity(context: Context) {
        val intent = Intent(context, SelectCityActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * Routes through openSubscription with the cancel param attached; the subscription screen is
     * expected to pass its intent to showCancelSubscriptionSuccess(activity, intent) to show the
     * sheet.
     */
    fun showCancelSubscription(
        activity: Activity,
        currentSubscription: PrivafenPlusUserData?,
    ) {
        openSubscription(
            activity,
            showSnackbar = true,
            removePreviousScreens = true,
            showToast = null,
            cancelSubscriptionScreenParam = CancelSubscriptionScreenParam(
                privafenPlus = currentSubscription
            )
        )
    }

    /**
     * The key comes from StudioOnMapActivity itself, and the cast picks the Parcelable overload
     * that the activity reads back.
     */
    fun openStudioOnMap(context: Context, studio: Studio) {
        val intent = Intent(context, StudioOnMapActivity::class.java)
        intent.putExtra(StudioOnMapActivity.STUDIO_EXTRA_KEY, studio as Parcelable)
        context.startActivity(intent)
    }

    fun openNotificationSettings(context: Context) {
        val intent = Intent(context, NotificationSettingsActivity::class.java)
        context.startActivity(intent)
    }

    fun openAddPhone(
        context: Context,
        launcher: ActivityResultLauncher<Intent>,
        addPhoneScreenParam: AddPhoneScreenParam,
    ) {
        val intent = Intent(context, AddPhoneActivity::class.java)
        intent.putExtra("param_add_phone", addPhoneScreenParam)
        launcher.launch(intent)
    }

    /**
     * ACTION_DIAL only pre-fills the dialer and places no call. The number is put into the tel:
     * URI without encoding, so "+7 900" becomes "tel:+7 900".
     */
    fun callPhone(context: Context, phoneNumber: String) {
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))
    }

    /**
     * Targets one exact component. If that package or class is not installed, startActivity throws
     * ActivityNotFoundException, which is not caught here.
     */
    fun openRouteApp(
        context: Context,
        packageName: String,
        className: String,
        coord: String,
    ) {
        // Coordinates go in both the path and the query; coord "55.75,37.61" gives
        // "geo:55.75,37.61?q=55.75,37.61".
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("geo:$coord?q=$coord"))
        intent.setClassName(packageName, className)
        context.startActivity(intent)
    }

    fun openCourses(context: Context, fromProfile: Boolean = true) {
        val intent = Intent(context, CoursesScreen::class.java).apply {
            putExtra("FROM_PROFILE", fromProfile)
        }
        context.startActivity(intent)
    }

    /**
     * The saved position lets the player resume, and the launcher gives the caller the position
     * when the player returns a result.
     */
    fun openLessonVideo(
        context: Context,
        videoUrl: String,
        lessonId: Int,
        lastVideoPosition: Long,
        lessonVideoPositionLauncher: ActivityResultLauncher<Intent>,
    ) {
        val intent = Intent(context, VideoPlayerLessonActivity::class.java).apply {
            putExtra("param_video_url", videoUrl)
            putExtra(PARAM_LESSON_ID, lessonId)
            putExtra(PARAM_PLAYER_SAVED_POSITION, lastVideoPosition)
        }
        lessonVideoPositionLauncher.launch(intent)
    }

    /**
     * Opens the studio or event detail screen with drag-to-dismiss and an optional shared-card
     * transition. VIEW_STUDIO is reported before the intent is built.
     */
    fun openStudioItem(
        activity: Activity,
        studioModel: Studio,
        sourceName: String,
        needOpenSchedule: Boolean? = null,
        needApplyClassesFilter: Boolean? = null,
        needHideScheduleBtn: Boolean? = null,
        selectionTitle: String? = null,
        sharedCardView: View? = null,
        needApplyStudiosClassesTypesFilter: Boolean? = null,
    ) {
        Analytic.reportOldAction(OldAnalyticsAction.VIEW_STUDIO)

        val context = activity
        // Type 2 selects EventItemActivity, which gets neither filter flag; every other type gets
        // StudioItemActivity with both filter flags.
        val intent = if (studioModel.type == 2) {
            Intent(context, EventItemActivity::class.java).apply {
                withClearTopAndSingleTop()
                putExtra("source_name", sourceName)
                putExtra(ExtraKeys.studioItemKey, studioModel as Parcelable)
                // A nullable Boolean binds to the Serializable putExtra overload, so null is
                // stored as a null value and the receiver can tell "not given" from false.
                putExtra("need_open_schedule", needOpenSchedule)
                putExtra("need_hide_schedule_btn", needHideScheduleBtn)
                putExtra("selection_title", selectionTitle)
            }
        } else {
            Intent(context, StudioItemActivity::class.java).apply {
                withClearTopAndSingleTop()
                putExtra("source_name", sourceName)
                putExtra(ExtraKeys.studioItemKey, studioModel as Parcelable)
                putExtra("need_open_schedule", needOpenSchedule)
                putExtra("need_apply_classes_filter", needApplyClassesFilter)
                putExtra("need_hide_schedule_btn", needHideScheduleBtn)
                putExtra("need_apply_studios_classes_types_filter", needApplyStudiosClassesTypesFilter)
                putExtra("selection_title", selectionTitle)
            }
        }
        // Drag-dismiss setup is applied to either intent, the same way as for home stories and
        // cards.
        DragDismissIntentBuilder(activity).apply {
            setShowToolbar(false)
            setDrawUnderStatusBar(true)
            setPrimaryColorResource(R.color.transparent)
        }.build(intent)

        // The element name "shared_studio_element" has to match the transition name in the detail
        // screen's layout, or the card view will not animate across.
        if (sharedCardView != null) {
            val options = ActivityOptions
                .makeSceneTransitionAnimation(
                    activity,
                    android.util.Pair<View, String>(sharedCardView, "shared_studio_element")
                ).toBundle()
            activity.startActivity(intent, options)
        } else {
            activity.startActivity(intent)
        }
    }

    fun openPaymentData(context: Context) {
        val intent = Intent(context, PaymentDataActivity::class.java)
        context.startActivity(intent)
    }

    fun openChangeSubscription(
        context: Context,
        activityResultLauncher: ActivityResultLauncher<Intent>,
    ) {
        activityResultLauncher.launch(
            Intent(
                context,
                ChangeSubscriptionActivity::class.java
            )
        )
    }

    fun show3DSPayment(
        cardPayment3DSScreenParam: CardPayment3DSScreenParam,
        fragmentManager: FragmentManager,
    ) {
        val dialog = CardPayment3DSBottomDialog.newInstance(cardPayment3DSScreenParam)
        dialog.showIfNotShown(fragmentManager, null)
    }

    fun showSbpPaymentDialog(
        fragmentManager: FragmentManager,
        screenParam: SbpPaymentScreenParam,
    ) {
        val dialog = SbpPaymentBottomDialog.newInstance(screenParam)
        dialog.showIfNotShown(fragmentManager, null)
    }

    fun showCancelSubscriptionSuccess(manager: FragmentManager, currentSubscription: PrivafenPlusUserData?) {
        val dialog = CancelSubscriptionSuccessBottomDialog.newInstance(currentSubscription)
        dialog.showIfNotShown(manager, null)
    }

    fun showSbpNativeScreen(fragmentManager: FragmentManager, screenParam: SbpPaymentScreenParam) {
        val fragment = SbpNativeScreen.newInstance(screenParam)
        fragment.showIfNotShown(fragmentManager, null)
    }

    fun openHelp(context: Context) {
        val intent = Intent(context, HelpActivity::class.java)
        context.startActivity(intent)
    }

    fun openManagePrivafenPlus(context: Context) {
        val intent = Intent(context, ManagePrivafenPlusActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * The management screen depends only on PriceFormatter.isSubscriptionFm3, a different check
     * from openSubscription's pair.
     */
    fun openManageSubscription(context: Context) {
        if (PriceFormatter.isSubscriptionFm3()) {
            context.startActivity(Intent(context, ManageSubscriptionActivity_Fm3::class.java))
        } else {
            context.startActivity(Intent(context, ManageSubscriptionActivity::class.java))
        }
    }

    fun openFreezing(context: Context) {
        val intent = Intent(context, FreezeSubscriptionActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * openUltraExplanation shows its sheet under this same tag string.
     */
    fun openUltraInformation(fragmentManager: FragmentManager, isFromPopupManager: Boolean = false) {
        UltraInformationBottomSheet.newInstance(isFromPopupManager)
            .showIfNotShown(fragmentManager, "UltraInformationBottomSheetTag")
    }

    fun openUltraExplanation(fragmentManager: FragmentManager) {
        UltraExplanationBottomSheet().showIfNotShown(fragmentManager, "UltraInformationBottomSheetTag")
    }

    /**
     * Shows the cancel-success sheet once if the intent carries the param that openSubscription
     * writes under "extra_show_cancel_subscription_success".
     */
    fun showCancelSubscriptionSuccess(
        activity: FragmentActivity,
        intent: Intent?,
    ) {
        // A null intent, or one without the extra, returns without doing anything.
        intent?.run {
            val currentSubscription: CancelSubscriptionScreenParam =
                getParcelableExtra("extra_show_cancel_subscription_success")
                    ?: return@run
            // The extra is removed before showing, so a later call with the same Intent object
            // finds nothing and does not show the sheet again.
            removeExtra("extra_show_cancel_subscription_success")
            activity.supportFragmentManager.let {
                showCancelSubscriptionSuccess(it, currentSubscription.privafenPlus)
            }
        }
    }

    fun openPaymentHistory(context: Context) {
        val paymentHistoryIntent = Intent(context, PaymentHistoryActivity::class.java)
        context.startActivity(paymentHistoryIntent)
    }

    fun showInviteFriendInfo(
        inviteFriendInfo: InviteFriendInfoScreenParam,
        fragmentManager: FragmentManager,
    ) {
        val inviteFriendPreBookingInfoDialog =
            InviteFriendInfoBottomDialog.newInstance(inviteFriendInfo)
        inviteFriendPreBookingInfoDialog.showIfNotShown(fragmentManager, "InviteFriendPreBookingInfoDialog")
    }

    fun openDetailedCredits(context: Context) {
        val detailedCreditsIntent = Intent(context, DetailedCreditsActivity::class.java)
        context.startActivity(detailedCreditsIntent)
    }

    /**
     * The screen param is always built, with a null subscription by default.
     */
    fun openCancelSubscriptionActivity(
        activity: Activity,
        currentSubscription: PrivafenPlusUserData? = null,
    ) {
        val intent = Intent(activity, CancelSubscriptionActivity::class.java).apply {
            putExtra("screen_param", CancelSubscriptionScreenParam(currentSubscription))
        }
        activity.startActivity(intent)
    }

    fun openDeactivateAccount(context: Context) {
        val intent = Intent(context, ScreenSuccessDeactivateAccount::class.java)
        context.startActivity(intent)
    }

    fun openDeveloper(context: Context) {
        val intent = Intent(context, DeveloperActivity::class.java)
        context.startActivity(intent)
    }

    fun showCancelClass(fragmentManager: FragmentManager, message: String) {
        val bottomDialog = CancelClassBottomDialog.newInstance(message)
        // An empty-string tag is passed to showIfNotShown.
        bottomDialog.showIfNotShown(fragmentManager, "")
    }

    fun showClassCode(
        classCodeModelScreenParam: ClassCodeModelScreenParam,
        fragmentManager: FragmentManager,
    ) {
        val bottomDialog = ClassCodeBottomDialog.newInstance(classCodeModelScreenParam)
        bottomDialog.showIfNotShown(fragmentManager, "ClassCodeBottomDialog")
    }

    fun showFireDetails(param: ClientBillingData, fragmentManager: FragmentManager) {
        val bottomDialog = SubscriptionFireDetailsFragment.newInstance(param)
        bottomDialog.showIfNotShown(fragmentManager, null)
    }

    /**
     * A null challengeId is still written as a null String under "param_challenge_id".
     */
    fun openNewChallenges(context: Context, challengeId: String? = null) {
        context.startActivity(Intent(context, NewChallengesActivity::class.java).apply {
            putExtra("param_challenge_id", challengeId)
        })
    }

    fun openChallengeAchievements(context: Context, data: ChallengeData) {
        val intent = Intent(context, ChallengeAchievementsActivity::class.java).apply {
            putExtra("param_data", data)
        }

        context.startActivity(intent)
    }

    fun openAchievements(context: Context) {
        val intent = Intent(context, AchievementsActivity::class.java)
        context.startActivity(intent)
    }

    fun openNotifications(context: Context) {
        val notificationIntent = Intent(context, NotificationActivity::class.java)
        context.startActivity(notificationIntent)
    }

    fun openClassTypesSelection(
        context: Context,
        launcher: ActivityResultLauncher<Intent>,
    ) {
        val classTypesSelectionIntent = Intent(context, ClassTypesSelectionActivity::class.java)
        launcher.launch(classTypesSelectionIntent)
    }

    fun openSberSsoAuth(context: Context) {
        val intent = Intent(context, SberSsoAuthActivity::class.java)
        context.startActivity(intent)
    }

    fun showClassesClarification(
        fragmentManager: FragmentManager,
        state: Int,
        title: String,
    ) {
        ClassesClarificationScreen.newInstance(state, title).showIfNotShown(fragmentManager, null)
    }

    fun showVpnRecommendation(context: Context) {
        VpnRecommendCoordinator.showRecommendation(context)
    }

    /**
     * Opens the studio's class list. The explicit studioId and studioTitle override the studio's
     * own values; for example studioId null with studio.id 15 gives 15.
     */
    fun openStudioClasses(
        context: Context,
        studio: Studio,
        studioId: Int? = null,
        studioTitle: String? = null,
        trainerId: String? = null,
        instructorTypes: ArrayList<Parcelable> = arrayListOf(),
        needApplyClassesFilter: Boolean? = null,
        needApplyStudiosClassesTypesFilter: Boolean? = null,
    ) {
        // The shared StudioClassesFilter is cleared before the new screen starts, so it begins
        // with no filters carried over from an earlier visit.
        StudioClassesFilter.clearWithFragmentsState()
        val intent = Intent(context, StudioClassesScreen::class.java).apply {
            // instructorTypes defaults to an empty list and both filter flags may be null; all are
            // stored in the param as given.
            putExtra(
                "screen_param",
                StudioClassesScreenParam(
                    studioId = studioId ?: studio.id,
                    title = studioTitle ?: studio.title,
                    trainerId = trainerId,
                    instructorTypes = instructorTypes,
                    studio = studio,
                    needApplyClassesFilter = needApplyClassesFilter,
                    needApplyStudiosClassesTypesFilter = needApplyStudiosClassesTypesFilter,
                )
            )
        }
        context.startActivity(intent)
    }

    /**
     * The whole studio is passed under the key "studio_id", cast so the Parcelable overload is
     * used; TrainersStudioActivity reads it under that key.
     */
    fun openStudioTrainers(context: Context, studio: Studio) {
        val intent = Intent(context, TrainersStudioActivity::class.java)
        intent.putExtra("studio_id", studio as Parcelable)
        context.startActivity(intent)
    }

    fun openStudioPhoto(
        context: Context,
        studioItemScreenParam: StudioPhotoScreenParam,
        launcherForResult: ActivityResultLauncher<Intent>,
    ) {
        val intent = Intent(context, StudioPhotoViewActivity::class.java).apply {
            putExtra("screen_param", studioItemScreenParam)
        }
        launcherForResult.launch(intent)
    }

    /**
     * Event-type studios reach this from openStudio; the param holds only the studio.
     */
    fun openEventSchedule(
        context: Context,
        studio: Studio,
    ) {
        val intent = Intent(context, EventScheduleScreen::class.java).apply {
            putExtra(
                "screen_param",
                EventScheduleScreenParam(
                    studio = studio
                )
            )
        }
        context.startActivity(intent)
    }

    fun openHowToGet(context: Context, studio: Studio) {
        val intent = Intent(context, HowToGetActivity::class.java)
        intent.putExtra(ExtraKeys.studioItemKey, studio as Parcelable)
        intent.withClearTopAndSingleTop()
        context.startActivity(intent)
    }

    fun openBookingsPast(context: Context) {
        context.startActivity(Intent(context, BookingsPastActivity::class.java).apply {
            withClearTopAndSingleTop()
        })
    }

    /**
     * bookingId is a nullable Long, so it goes through the Serializable overload and a null is
     * stored as a null value rather than 0.
     */
    fun openBookingsNext(context: Context, count: Int, bookingId: Long? = null) {
        context.startActivity(Intent(context, BookingsNextActivity::class.java).apply {
            putExtra(ExtraKeys.bookingsCountKey, count)
            putExtra(ExtraKeys.extraBookingIdKey, bookingId)
            withClearTopAndSingleTop()
        })
    }

    /**
     * Both referral sheets are created with no arguments and a null tag.
     */
    fun showReferralInfo(fragmentManager: FragmentManager) {
        ReferralInfoBottomSheet().showIfNotShown(fragmentManager, null)
    }

    fun showReferralIconInfo(fragmentManager: FragmentManager) {
        ReferralIconInfoBottomSheet().showIfNotShown(fragmentManager, null)
    }
}
