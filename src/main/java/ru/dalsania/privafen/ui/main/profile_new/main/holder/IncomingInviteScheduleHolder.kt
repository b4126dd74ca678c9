/*
 * Binds a list row for a class invitation received from a friend. onBindData casts the item to
 * ClassModel, and bindClass fills the invite text and the embedded class view. It then wires the
 * accept, reject and choose buttons to the constructor callbacks and sets visibility from the
 * invite status. Accept and reject pass the invite code back, while choose reports only the click.
 */
package ru.dalsania.privafen.ui.main.profile_new.main.holder

import android.view.View
import android.view.ViewGroup
import app.ui.helpers.ImageHelper
import ru.dalsania.privafen.R
import ui.binding.IncomingInviteScheduleItemBinding
import ru.dalsania.privafen.ui.utils.view.ClassItemView
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.privafen.mobile.network.api.models.invite_friend.Status
import ru.privafen.ui.hide
import ru.privafen.ui.hideAll
import ru.privafen.ui.show
import ru.privafen.ui.showAll
import recycler.ItemHolder

class IncomingInviteScheduleHolder(
    itemView: View,
    root: ViewGroup,
    val acceptClickListener: (code: String?) -> Unit,
    val rejectClickListener: (code: String?) -> Unit,
    val chooseAbikClickListener: () -> Unit
) : ItemHolder<Any?>(itemView, root) {
    /**
     * viewBinding is cast on first access, so a holder built with any other binding type throws
     * here.
     */
    private val binding by lazy { viewBinding as IncomingInviteScheduleItemBinding }

    override fun onBindData(item: Any?) {
        // Any item that is not a ClassModel, including null, makes this cast throw.
        bindClass(item as ClassModel)
    }

    private fun bindClass(classModel: ClassModel) {
        classModel.friendInvite?.let {
            binding.inviteText.text = it.invite?.text
        }
        binding.classItem.bind(classModel, false)
        binding.classItem.refresh()

        // Listeners are set only when the invite has a code, and that includes the choose button,
        // which does not use the code. Without a code, accept and reject have no listener.
        binding.acceptButton.setOnClickListener(null)
        // Both listeners are cleared first because holders are reused; otherwise a row without a
        // code would still send the code of the row bound before it.
        binding.rejectButton.setOnClickListener(null)
        classModel.friendInvite?.invite?.code?.let { code ->
            binding.acceptButton.setOnClickListener {
                acceptClickListener.invoke(code)
            }
            binding.rejectButton.setOnClickListener {
                rejectClickListener.invoke(code)
            }
            binding.chooseAbikButton.setOnClickListener {
                chooseAbikClickListener.invoke()
            }
        }

        // With no invite, none of the visibility below is touched, so the views keep whatever
        // state the last bind left.
        classModel.friendInvite?.invite?.let {
            when(it.status) {
                // A pending invite shows the class details and the accept and reject buttons, with
                // a success-colored add-user icon.
                Status.initial -> {
                    binding.root.show()
                    listOf(
                        binding.classItem,
                        binding.hintView,
                        binding.subtitleView,
                        binding.rejectButton,
                        binding.acceptButton
                    ).showAll()
                    binding.chooseAbikButton.hide()
                    ImageHelper.setIcon(binding.pic, R.color.background_success_default, ru.privafen.ui.utils.FmIcons.USER_PLUS.res, R.color.font_success, binding.mcPic)
                }
                // An expired invite hides the class details and both answer buttons and offers
                // only the choose button, with a disabled-colored icon.
                Status.expired -> {
                    binding.root.show()
                    listOf(
                        binding.classItem,
                        binding.hintView,
                        binding.subtitleView,
                        binding.rejectButton,
                        binding.acceptButton
                    ).hideAll()
                    binding.chooseAbikButton.show()
                    ImageHelper.setIcon(binding.pic, R.color.background_regular_default_disabled, ru.privafen.ui.utils.FmIcons.USER_CROSS.res, R.color.font_secondary, binding.mcPic)
                }
                else -> {
                    // Any other status hides the whole row.
                    binding.root.hide()
                }
            }
        }
    }
}
