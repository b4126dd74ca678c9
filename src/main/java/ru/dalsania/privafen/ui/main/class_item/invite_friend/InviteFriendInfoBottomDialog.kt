/*
 * Shows a bottom sheet about inviting a friend to a booked class and runs the invite actions from
 * its buttons. The screen parameter passed through the arguments picks the layout: the booking id
 * and the invite status choose the icon, the texts and which buttons appear. Sending goes
 * createInvite, then sendInvite, then generateInviteDeeplink. Each step collects a view-model flow
 * in the view lifecycle scope and moves on only through handleState's success callback. Outcomes
 * go back to the parent under the fragment result key "invite_friend_request" with a "result_type"
 * value, and then the sheet dismisses itself.
 */
package ru.dalsania.privafen.ui.main.class_item.invite_friend

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.common.SnackbarHelper
import app.ui.common.createShareChooser
import app.ui.common.showIfNotShown
import ui.binding.InviteFriendPreBookingInfoDialogBinding
import app.dialog.DialogButton
import app.ui.helpers.ImageHelper
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pricing.PriceFormatter
import ru.dalsania.privafen.R
import ru.dalsania.privafen.util.ShareIntentHelper
import ru.privafen.common.api.ui.base.bottom_sheet.NavAwareBottomSheetDialog
import ru.privafen.mobile.network.api.models.bookings.Booking
import ru.privafen.mobile.network.models.deeplink_generator.DeeplinkGeneratorResponse
import ru.privafen.mobile.network.api.models.invite_friend.Status
import ru.privafen.ui.utils.FmIcons
import ru.privafen.ui.styleButtonDanger
import ru.privafen.ui.applyRoundedOutline
import ru.privafen.ui.styleButtonWarning
import ru.privafen.ui.hide
import ru.privafen.ui.show

class InviteFriendInfoBottomDialog :
    NavAwareBottomSheetDialog<InviteFriendPreBookingInfoDialogBinding>(
        InviteFriendPreBookingInfoDialogBinding::inflate,
    ) {

    companion object {
        /**
         * Stores the parameter under "param_invite_friend_info", the same key readScreenParam
         * reads, so the two strings must stay identical.
         */
        fun newInstance(inviteFriendInfo: InviteFriendInfoScreenParam): InviteFriendInfoBottomDialog {
            val fragment = InviteFriendInfoBottomDialog()
            fragment.arguments = bundleOf("param_invite_friend_info" to inviteFriendInfo)
            return fragment
        }
    }

    private val viewModel by viewModels<InviteFriendInfoBottomDialogViewModel>()

    /**
     * Lazy, so the arguments are read on first use during setupView, after newInstance has set
     * them; reading at construction would make requireArguments throw.
     */
    private val screenParam by lazy {
        readScreenParam()
    }

    // A booking id of -1 means nothing is booked yet; otherwise the layout follows the invite status.
    override fun setupView(view: View, savedInstanceState: Bundle?) {
        if (screenParam.bookingId != -1L) {
            // A missing invite or an unmatched status falls to the else branch, which is treated
            // as "booked, not yet invited".
            when (screenParam.inviteData.invite?.status) {
                // The invite already exists, so Apply only re-shares it through sendInvite without
                // creating a new one, and Cancel becomes a danger-styled remove action.
                Status.initial -> {
                    ImageHelper.setIcon(binding.image, FmIcons.INVITE_SENDED)
                    binding.subtitle.show().text = getString(R.string.friend_invite_pre_booking_info_subtitle_sended)
                    binding.description.show()
                    binding.applyDoubleTextButton.hide()
                    binding.btnApply.show().apply {
                        text = getString(R.string.invite_friend_info_btn_send_sended)
                        setOnClickListener(::onSentInviteClick)
                    }
                    binding.btnCancel.show().apply {
                        styleButtonDanger()
                        text = getString(R.string.invite_friend_info_btn_remove)
                        setOnClickListener(::onRemoveClick)
                    }
                }

                // An accepted invite leaves nothing to do, so the only button shown closes the
                // sheet, with its outline rounded to 32.
                Status.accepted -> {
                    ImageHelper.setIcon(binding.image, FmIcons.INVITE_OK)
                    binding.title.text = screenParam.inviteData.invite?.text.orEmpty()

                    binding.subtitle.hide()
                    binding.description.hide()
                    binding.applyDoubleTextButton.hide()
                    binding.btnApply.hide()

                    binding.btnCancel.show().apply {
                        applyRoundedOutline(32)
                        styleButtonWarning()
                        text = getString(R.string.invite_friend_info_btn_cancel)
                        setOnClickListener(::onAcceptedCloseClick)
                    }
                }

                // A revoked invite is resent by creating a new invite for the same booking, which
                // takes the full create, fetch and share path.
                Status.revoked -> {
                    ImageHelper.setIcon(binding.image, FmIcons.INVITE_REJECT)
                    binding.title.text = screenParam.inviteData.invite?.text.orEmpty()

                    binding.subtitle.hide()
                    binding.description.hide()
                    binding.applyDoubleTextButton.hide()
                    binding.btnApply.show().apply {
                        text = getString(R.string.invite_friend_info_btn_send_revoke)
                        setOnClickListener(::onRevokeResendClick)
                    }

                    binding.btnCancel.show().apply {
                        styleButtonWarning()
                        text = getString(R.string.invite_friend_info_btn_cancel)
                        setOnClickListener(::onRevokeCancelClick)
                    }
                }

                // An expired invite reuses the "sended" label but, unlike the initial case,
                // creates a fresh invite before sharing.
                Status.expired -> {
                    ImageHelper.setIcon(binding.image, FmIcons.INVITE_EXPIRED)
                    binding.title.text = screenParam.inviteData.invite?.text.orEmpty()

                    binding.subtitle.hide()
                    binding.description.hide()
                    binding.applyDoubleTextButton.hide()
                    binding.btnApply.show().apply {
                        text = getString(R.string.invite_friend_info_btn_send_sended)
                        setOnClickListener(::onResendExpiredClick)
                    }

                    binding.btnCancel.show().apply {
                        styleButtonWarning()
                        text = getString(R.string.invite_friend_info_btn_cancel)
                        setOnClickListener(::onExpiredCancelClick)
                    }
                }

                else -> {
                    // The double-text button shows the action on the start side and the formatted
                    // scheduleCostCredit on the end side.
                    ImageHelper.setIcon(binding.image, FmIcons.INVITE_PLUS)
                    binding.subtitle.show().text = getString(R.string.friend_invite_pre_booking_info_subtitle_booked)
                    binding.description.show()

                    binding.btnApply.hide()
                    binding.applyDoubleTextButton.show().apply {
                        setStartText(getString(R.string.invite_friend_info_btn_send_initial))
                        setEndText(PriceFormatter.format(screenParam.scheduleCostCredit))
                        setOnClickListener(::onInviteSendClick)
                    }

                    binding.btnCancel.show().apply {
                        styleButtonWarning()
                        text = getString(R.string.invite_friend_info_btn_cancel)
                        setOnClickListener(::onInitialCancelClick)
                    }
                }
            }
        } else {
            // Nothing is booked, so the only forward action is booking for the user. No invite
            // call can run here, because every invite call needs a real booking id.
            ImageHelper.setIcon(binding.image, FmIcons.INVITE_PLUS)
            binding.subtitle.show().text = getString(R.string.friend_invite_pre_booking_info_subtitle_need_book)
            binding.description.hide()

            binding.btnApply.hide()

            binding.applyDoubleTextButton.show().apply {
                setOnClickListener(::onBookForMeClick)
                setStartText(getString(R.string.invite_friend_info_btn_book_for_me))
                setEndText(PriceFormatter.format(screenParam.scheduleCostCredit))
            }

            binding.btnCancel.show().apply {
                styleButtonWarning()
                text = getString(R.string.invite_friend_info_btn_cancel)
                setOnClickListener(::onNeedBookCancelClick)
            }
        }
    }

    private fun onResendExpiredClick(view: View) {
        createInvite(screenParam.bookingId)
    }

    private fun onRevokeCancelClick(view: View) = dismiss()
    private fun onRevokeResendClick(view: View) = createInvite(screenParam.bookingId)
    private fun onExpiredCancelClick(view: View) = dismiss()
    private fun onAcceptedCloseClick(view: View) = dismiss()

    private fun onInviteSendClick(view: View) {
        createInvite(screenParam.bookingId)
    }

    /**
     * Each call starts a new collector; launchIn on the view lifecycle scope cancels it when the
     * view is destroyed. On success it goes on to sendInvite, which fetches the booking again to
     * get the invite link.
     */
    private fun createInvite(bookingId: Long) {
        viewModel.createInvite(bookingId).onEach {
            handleState(
                it,
                onSuccess = {
                    sendInvite()
                }
            )
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Throws IllegalStateException "incorrect param" if the fetched booking has no invite link.
     * The nested requireNotNull also throws if the studio or its title is null. On a deeplink
     * error a snackbar shows the message and the sheet stays open. On success the share chooser
     * opens with the invite text, tagged "REFERRAL". The parent is told "type_invite_created" and
     * the sheet is dismissed.
     */
    private fun generateInviteDeeplink(data: Booking) {
        viewLifecycleOwner.lifecycleScope.launch {
            val inviteLink = data.friendInvite?.invite?.inviteLink ?: error("incorrect param")
            viewModel.generateDeeplink(inviteLink).collect { state ->
                handleState(state, onError = { _, message ->
                    SnackbarHelper.showSnackbar(binding.root, message)
                }, onSuccess = { response: DeeplinkGeneratorResponse ->
                    startActivity(
                        createShareChooser(
                            requireActivity(),
                            ShareIntentHelper.createInviteIntent(
                                requireActivity(),
                                requireNotNull(requireNotNull(data.studio).title),
                                inviteLink,
                                response.deeplink,
                            ),
                            "REFERRAL",
                            response.deeplink,
                        ),
                    )

                    parentFragmentManager.setFragmentResult(
                        "invite_friend_request",
                        bundleOf("result_type" to "type_invite_created"),
                    )
                    dismiss()
                })
            }
        }
    }

    /**
     * Used only in the initial-status layout, where the invite exists, so creation is skipped.
     */
    private fun onSentInviteClick(view: View) {
        sendInvite()
    }

    /**
     * Fetches the booking by screenParam.bookingId so the share step works from server data, not
     * from the possibly stale invite in the screen parameter.
     */
    private fun sendInvite() {
        viewModel.getBookingInfoForCreateLink(screenParam.bookingId).onEach {
            handleState(
                it,
                onSuccess = { booking: Booking ->
                    generateInviteDeeplink(booking)
                }
            )
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Makes no network call; it only reports "type_book" to the parent and closes the sheet.
     */
    private fun onBookForMeClick(view: View) {
        parentFragmentManager.setFragmentResult(
            "invite_friend_request",
            bundleOf("result_type" to "type_book")
        )
        dismiss()
    }

    private fun onInitialCancelClick(view: View) = dismiss()
    private fun onNeedBookCancelClick(view: View) = dismiss()

    /**
     * Asks for confirmation first. Only the primary button, labelled with R.string.cancel, carries
     * an action, and that action runs removeInvite. The secondary button has no action set here.
     * showIfNotShown on the child fragment manager is passed a null tag.
     */
    private fun onRemoveClick(view: View) {
        SnackbarHelper.createDialog(
            title = null,
            message = getString(R.string.invite_friend_dialog_confirm_remove),
            primaryBtn = DialogButton(getString(R.string.cancel)) {
                removeInvite()
            },
            secondaryBtn = DialogButton(getString(R.string.cancellation)),
        ).showIfNotShown(childFragmentManager, null)
    }

    /**
     * Deletes the invite for the booking; only a successful state reaches onInviteDeleted.
     */
    private fun removeInvite() {
        viewModel.deleteInvite(screenParam.bookingId).onEach {
            handleState(
                it,
                onSuccess = {
                    onInviteDeleted()
                }
            )
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * The parent learns of the deletion through "type_invite_deleted" before the sheet dismisses
     * itself.
     */
    private fun onInviteDeleted() {
        parentFragmentManager.setFragmentResult(
            "invite_friend_request",
            bundleOf("result_type" to "type_invite_deleted"),
        )
        dismiss()
    }

    /**
     * Fails fast at three points: requireArguments throws when there are no arguments,
     * requireNotNull throws when the key is absent, and the cast throws when the stored Parcelable
     * has another type.
     */
    private fun readScreenParam(): InviteFriendInfoScreenParam =
        requireNotNull(requireArguments().getParcelable<Parcelable>("param_invite_friend_info")) as InviteFriendInfoScreenParam

}
