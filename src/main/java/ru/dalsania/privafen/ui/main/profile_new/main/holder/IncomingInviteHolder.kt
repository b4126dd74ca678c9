/*
 * Binds an incoming friend invite to a class: its text, the class card, accept and reject buttons
 * that pass the invite code back, and a choose button. onBindData casts the item to ClassModel for
 * bindInvite, which picks what is visible from the invite status. An initial invite shows the
 * class and the answer buttons, an expired one swaps them for the choose button, and any other
 * status hides the whole item.
 */
package ru.dalsania.privafen.ui.main.profile_new.main.holder

import android.view.View
import android.view.ViewGroup
import ui.binding.IncomingInviteScheduleItemBinding
import app.ui.helpers.ImageHelper
import recycler.ItemHolder
import ru.dalsania.privafen.R
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.privafen.mobile.network.api.models.invite_friend.Status
import ru.privafen.ui.utils.FmIcons
import ru.privafen.ui.hide
import ru.privafen.ui.hideAll
import ru.privafen.ui.show
import app.theme.showAll

class IncomingInviteHolder(
    itemView: View,
    root: ViewGroup,
    val acceptClickListener: (id: String) -> Unit,
    val rejectClickListener: (id: String) -> Unit,
    val chooseAbikClickListener: () -> Unit
) : ItemHolder<Any>(itemView, root) {
    override fun onBindData(data: Any) {
        bindInvite(data as ClassModel)
    }

    val binding: IncomingInviteScheduleItemBinding by lazy {
        viewBinding as IncomingInviteScheduleItemBinding
    }

    fun bindInvite(classModel: ClassModel) {
        binding.apply {
            // The description is updated only when friendInvite exists; if friendInvite has no
            // invite, the text is set to null.
            classModel.friendInvite?.let {
                descriptionText.text = it.invite?.text
            }
            classItemView.bind(classModel, false)

            classItemView.resetBackground()

            // Buttons get listeners only when the invite has a code; otherwise accept and reject
            // have no listener.
            acceptButton.setOnClickListener(null)
            rejectButton.setOnClickListener(null)
            classModel.friendInvite?.invite?.code?.let { code ->
                acceptButton.setOnClickListener { acceptClickListener(code) }
                rejectButton.setOnClickListener { rejectClickListener(code) }
                chooseAbikButton.setOnClickListener { chooseAbikClickListener() }
            }

            classModel.friendInvite?.invite?.let { invite ->
                root.show()
                when (invite.status) {
                    Status.initial -> {
                        listOf(
                            classItemView,
                            separatorTop,
                            separatorBottom,
                            rejectButton,
                            acceptButton
                        ).showAll()
                        chooseAbikButton.hide()

                        // Initial invites get the success tint and the add-user icon on the
                        // picture card.
                        ImageHelper.applyCardTint(picImage, R.color.background_success_default, FmIcons.USER_PLUS.res, R.color.font_success, picCard)
                    }
                    Status.expired -> {
                        listOf(classItemView, separatorTop, separatorBottom, rejectButton, acceptButton).hideAll()
                        chooseAbikButton.show()

                        // Expired invites use the disabled background and the crossed-user icon.
                        ImageHelper.applyCardTint(picImage, R.color.background_regular_default_disabled, FmIcons.USER_CROSS.res, R.color.font_secondary, picCard)
                    }
                    else -> {
                        root.hide()
                    }
                }
            }
        }
    }
}
