/*
 * Renders one informational dialog card in a recycler list and passes its button taps back to the
 * owner through the constructor callbacks. The adapter calls onBindData with an untyped item,
 * which is cast to InfoDialogItem and handed to bindInfoDialog. That method rewires the close, top
 * and bottom taps, then chooses the icon, colours and texts by the item's type. The close and top
 * callbacks receive the bound item's type, so the owner can tell which dialog was acted on; the
 * bottom callback takes no argument.
 */
package ru.dalsania.privafen.ui.main.profile_new.main.holder

import android.view.View
import android.view.ViewGroup
import clicks.onClick
import ui.binding.ItemProfileInfoDialogBinding
import app.ui.helpers.ImageHelper
import profile.InfoDialogItem
import profile.InfoDialogType
import recycler.ItemHolder
import ru.dalsania.privafen.R
import ru.privafen.ui.utils.FmIcons
import app.theme.setVisibleIf

/**
 * The owner supplies one callback per button. The close and top callbacks are told which dialog
 * type was tapped.
 */
class InfoDialogViewHolder(
    itemView: View,
    root: ViewGroup,
    private var onTopButtonClickListener: (type: InfoDialogType) -> Unit,
    private var onBottomButtonClickListener: () -> Unit,
    private var onCloseClickListener: (type: InfoDialogType) -> Unit
) : ItemHolder<Any>(itemView, root) {

    /**
     * Casts the generic viewBinding from ItemHolder to this layout's binding on first access only.
     * If the holder was built with a different binding, the cast throws ClassCastException at that
     * point.
     */
    val binding: ItemProfileInfoDialogBinding by lazy {
        viewBinding as ItemProfileInfoDialogBinding
    }

    private fun onCloseClicked(infoDialog: InfoDialogItem) {
        onCloseClickListener.invoke(infoDialog.type)
    }

    private fun onTopButtonClicked(infoDialog: InfoDialogItem) {
        onTopButtonClickListener.invoke(infoDialog.type)
    }

    private fun onBottomButtonClicked() {
        onBottomButtonClickListener.invoke()
    }

    /**
     * Any item that is not an InfoDialogItem throws ClassCastException here, so the adapter must
     * route only that type to this holder.
     */
    override fun onBindData(data: Any) {
        bindInfoDialog(data as InfoDialogItem)
    }

    fun bindInfoDialog(infoDialog: InfoDialogItem) {
        // Runs inside the view's context so that getString resolves the strings against the
        // resources of the screen showing the card.
        binding.root.context.apply {
            // Listeners are set again on every bind and capture the current item. A recycled
            // holder therefore reports the type it now shows, not the type from an earlier bind.
            binding.icClose.onClick({ onCloseClicked(infoDialog) })
            binding.btnTop.onClick({ onTopButtonClicked(infoDialog) })
            binding.btnBottom.onClick(::onBottomButtonClicked)
            // The bottom button is visible only for NeedCredits, and only that branch below sets
            // its text. Making it visible for another type would also need a text set in that
            // type's branch.
            binding.btnBottom.setVisibleIf(infoDialog.type == InfoDialogType.NeedCredits)

            // Each branch sets the tinted icon card, the title, the description and the top button
            // label. Nothing outside these branches sets them, so every shown type needs its own
            // branch.
            when (infoDialog.type) {
                InfoDialogType.GoToClass -> {
                    ImageHelper.applyCardTint(
                        iv = binding.pic,
                        backgroundColorId = R.color.background_regular_active,
                        icon = FmIcons.USER_STAND.res,
                        iconColorId = R.color.font_primary_default,
                        mc = binding.mcPic
                    )
                    binding.titleDescription.text =
                        getString(R.string.profile_dialog_go_to_class_title)
                    binding.description.text =
                        getString(R.string.profile_dialog_go_to_class_description)
                    binding.btnTop.text =
                        getString(R.string.profile_dialog_go_to_class_open_schedule)
                }

                InfoDialogType.NeedCredits -> {
                    ImageHelper.applyCardTint(
                        iv = binding.pic,
                        backgroundColorId = R.color.background_warning_regular,
                        icon = FmIcons.MONEY.res,
                        iconColorId = R.color.font_warning,
                        mc = binding.mcPic
                    )
                    binding.titleDescription.text =
                        getString(R.string.profile_dialog_you_need_credits_title)
                    binding.description.text =
                        getString(R.string.profile_dialog_you_need_credits_description)
                    binding.btnTop.text = getString(R.string.profile_menu_buy_credits)
                    binding.btnBottom.text = getString(R.string.profile_choose_abik_btn)
                }

                InfoDialogType.NeedSubAndCredits -> {
                    ImageHelper.applyCardTint(
                        iv = binding.pic,
                        backgroundColorId = R.color.background_warning_regular,
                        icon = FmIcons.TICKET.res,
                        iconColorId = R.color.font_warning,
                        mc = binding.mcPic
                    )
                    binding.titleDescription.text =
                        getString(R.string.profile_dialog_need_sub_and_credits_title)
                    binding.description.text =
                        getString(R.string.profile_dialog_need_sub_and_credits_description)
                    binding.btnTop.text = getString(R.string.profile_dialog_tern_on_subscription)
                }

                // SubEnding reuses the ticket icon, the warning colours, the description and the
                // top button label of NeedSubAndCredits. Only its title string differs.
                InfoDialogType.SubEnding -> {
                    ImageHelper.applyCardTint(
                        iv = binding.pic,
                        backgroundColorId = R.color.background_warning_regular,
                        icon = FmIcons.TICKET.res,
                        iconColorId = R.color.font_warning,
                        mc = binding.mcPic
                    )

                    binding.titleDescription.text =
                        getString(R.string.profile_dialog_sub_is_ending_title)
                    binding.description.text =
                        getString(R.string.profile_dialog_need_sub_and_credits_description)
                    binding.btnTop.text = getString(R.string.profile_dialog_tern_on_subscription)
                }
            }
        }
    }

}
