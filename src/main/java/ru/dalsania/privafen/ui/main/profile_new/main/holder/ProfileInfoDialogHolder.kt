/*
 * Binds one profile info card with an icon, title, description, a top button and an optional
 * bottom button, choosing all of its content by the dialog's kind. The adapter calls onBindData
 * with a generic model, which is cast and handed to bindInfoDialog. The three listeners given at
 * construction are called from the card's debounced clicks. Because one holder is reused across
 * binds, every bind re-installs the listeners and resets the bottom button's visibility for the
 * current kind.
 */
package ru.dalsania.privafen.ui.main.profile_new.main.holder

import android.view.View
import android.view.ViewGroup
import recycler.ItemHolder
import infodialog.InfoDialogKind
import infodialog.ProfileInfoDialog
import ru.dalsania.privafen.R
import ru.dalsania.privafen.util.debounce.setOnClickListenerWithDebounce
import ru.privafen.ui.showOrHide
import ru.privafen.ui.utils.FmIcons
import app.ui.helpers.ImageHelper
import databinding.ProfileInfoDialogBinding

class ProfileInfoDialogHolder(
    itemView: View,
    root: ViewGroup,
    private var topButtonClickListener: (InfoDialogKind) -> Unit,
    private var bottomButtonClickListener: () -> Unit,
    private var closeClickListener: (InfoDialogKind) -> Unit,
) : ItemHolder<Any>(itemView, root) {

    /**
     * Cast on first access; if the holder's inflated binding is of another type this throws
     * ClassCastException.
     */
    private val binding: ProfileInfoDialogBinding by lazy { viewBinding as ProfileInfoDialogBinding }

    override fun onBindData(model: Any) {
        // The model must be a ProfileInfoDialog; any other type fails the cast with
        // ClassCastException.
        bindInfoDialog(model as ProfileInfoDialog)
    }

    fun bindInfoDialog(
        infoDialog: ProfileInfoDialog
    ) {
        binding.run {
            val context = root.context
            // Listeners are set again on each bind so the lambdas capture this dialog's kind
            // rather than the kind from an earlier bind of the same view.
            icClose.setOnClickListenerWithDebounce {
                closeClickListener(infoDialog.kind)
            }
            btnTop.setOnClickListenerWithDebounce {
                topButtonClickListener(infoDialog.kind)
            }
            btnBottom.setOnClickListenerWithDebounce {
                bottomButtonClickListener()
            }
            // Each branch sets the icon, title, description and top button text. The bottom
            // button's text is assigned only for NoneKind, the one kind that shows it.
            when (infoDialog.kind) {
                InfoDialogKind.NoneKind -> {
                    // Visibility is set explicitly on every bind, since a view last bound to
                    // another kind may have the button hidden.
                    btnBottom.showOrHide(true)
                    ImageHelper.applyIcon(
                        pic,
                        backgroundRes = R.color.background_warning_regular,
                        iconRes = FmIcons.MONEY.res,
                        iconColorRes = R.color.font_warning,
                        mcIcon = mcPic,
                    )
                    title.text =
                        context.getString(R.string.profile_dialog_you_need_credits_title)
                    description.text =
                        context.getString(R.string.profile_dialog_you_need_credits_description)
                    btnTop.text = context.getString(R.string.profile_menu_buy_credits)
                    btnBottom.text = context.getString(R.string.profile_choose_abik_btn)
                }
                InfoDialogKind.TicketKind -> {
                    btnBottom.showOrHide(false)
                    ImageHelper.applyIcon(
                        pic,
                        backgroundRes = R.color.background_warning_regular,
                        iconRes = FmIcons.TICKET.res,
                        iconColorRes = R.color.font_warning,
                        mcIcon = mcPic,
                    )
                    title.text =
                        context.getString(R.string.profile_dialog_need_sub_and_credits_title)
                    description.text =
                        context.getString(R.string.profile_dialog_need_sub_and_credits_description)
                    btnTop.text = context.getString(R.string.profile_dialog_tern_on_subscription)
                }
                // Uses the same description and top button label as TicketKind; only the title
                // differs.
                InfoDialogKind.SubscriptionEndingKind -> {
                    btnBottom.showOrHide(false)
                    ImageHelper.applyIcon(
                        pic,
                        backgroundRes = R.color.background_warning_regular,
                        iconRes = FmIcons.TICKET.res,
                        iconColorRes = R.color.font_warning,
                        mcIcon = mcPic,
                    )
                    title.text =
                        context.getString(R.string.profile_dialog_sub_is_ending_title)
                    description.text =
                        context.getString(R.string.profile_dialog_need_sub_and_credits_description)
                    btnTop.text = context.getString(R.string.profile_dialog_tern_on_subscription)
                }
                // The only kind drawn with neutral colours instead of the warning background and
                // font.
                InfoDialogKind.GoToClassKind -> {
                    btnBottom.showOrHide(false)
                    ImageHelper.applyIcon(
                        pic,
                        backgroundRes = R.color.background_regular_active,
                        iconRes = FmIcons.USER_STAND.res,
                        iconColorRes = R.color.font_primary_default,
                        mcIcon = mcPic,
                    )
                    title.text =
                        context.getString(R.string.profile_dialog_go_to_class_title)
                    description.text =
                        context.getString(R.string.profile_dialog_go_to_class_description)
                    btnTop.text =
                        context.getString(R.string.profile_dialog_go_to_class_open_schedule)
                }
            }
        }
    }
}
