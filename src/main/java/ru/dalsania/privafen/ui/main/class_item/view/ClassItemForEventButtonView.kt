/*
 * Fills the inherited button panel of an event page from a studio and an optional class. Each
 * bindEventButton call picks one of three layouts, so repeated binds switch between them. The work
 * is done through the parent ClassItemButtonView's binding, bindMoreInfo, bindBookingStatus and
 * setButtonTint. The parent is put into event mode in init, before any bind call.
 */
package ru.dalsania.privafen.ui.main.class_item.view

import android.content.Context
import android.util.AttributeSet

import app.theme.ThemeAttrs
import app.theme.applyGrayButtonStyle as applyDisabledButtonStyle
import app.theme.applyPrimaryButtonStyle
import ru.privafen.ui.hide
import ru.privafen.ui.setMargins
import app.theme.setVisibleIf
import ru.privafen.ui.show

import clicks.onClick

import app.home.UltraManager
import app.ui.common.DateUtils

import ru.dalsania.privafen.R
import ru.dalsania.privafen.util.getViewString
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.privafen.mobile.network.api.models.invite_friend.CanInviteData
import ru.privafen.mobile.network.api.models.studios.Studio

class ClassItemForEventButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ClassItemButtonView(
    context, attrs, defStyleAttr,
) {

    init {
        // Set once at construction, so event mode is already in place when the first
        // bindEventButton call arrives.
        setEvent(true)
    }

    fun bindEventButton(
        studio: Studio,
        classModel: ClassModel?,
        needHideScheduleBtn: Boolean,
        friendInviteData: CanInviteData?,
        actionOpenScreenSchedule: (Studio) -> Unit,
    ) {
        when {
            // Several scheduled events show one schedule button instead of single-class info. A
            // single class binds its booking state, and with neither, the whole button container
            // is hidden (until a later bind brings one: the event's class loads after the page).
            studio.eventScheduleCount > 1 -> {
                binding.buttonsContainer.show()
                binding.eventScheduleLayout.show().apply {
                    setMargins(top = 8)
                }
                binding.classInfoLayout.hide()

                bindMoreInfo(studio)
                binding.actionButton.apply {
                    // Only the schedule button is hidden when the caller asks; the schedule layout
                    // and the more-info section still show.
                    setVisibleIf(!needHideScheduleBtn)
                    onClick {
                        actionOpenScreenSchedule.invoke(studio)
                    }
                    // Ultra studios get the gray style, imported here as applyDisabledButtonStyle.
                    // The click handler set above stays attached in both styles.
                    if (UltraManager.isUltraStudio(studio)) {
                        applyDisabledButtonStyle()
                    } else {
                        applyPrimaryButtonStyle()
                    }
                    text = getViewString(R.string.btn_show_schedule)
                }

                binding.extraInfoView.hide()

                binding.discountBubble.setDiscountVisible(studio.hasDiscount)

                // The tint is read from the current theme through ThemeAttrs and set after the
                // button style chosen above.
                setButtonTint(ThemeAttrs.getButtonTint(context))
            }

            classModel != null -> {
                // One class: its name and time beside its booking button (several show the schedule button instead).
                binding.buttonsContainer.show()
                binding.classInfoLayout.show()
                binding.tvClassInfoTitle.text = classModel.classTitle
                binding.tvClassInfoTime.text = DateUtils.formatDateTimeRange(classModel.startTime, classModel.endTime)
                // The parent's bindBookingStatus binds the booking state and the friend-invite
                // data, which may be null.
                bindBookingStatus(classModel, friendInviteData)
            }

            else -> {
                binding.buttonsContainer.hide()
            }
        }
    }
}
