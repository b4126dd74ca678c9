/*
 * Binds a home-screen block that asks the user to enable one notification channel. onBindData
 * picks the title and subtitle strings by matching the block's type against the class names of
 * three NotificationSettingsViewModel subscription types. It then wires the button to pass that
 * same type string to the clickItem callback given by the holder's owner.
 */
package ru.dalsania.privafen.ui.main.home.adapters.holders

import android.view.View
import android.view.ViewGroup
import recycler.ItemHolder
import ru.dalsania.privafen.R
import ui.binding.HomeBlocksItemNotificationEnableBinding
import ru.dalsania.privafen.ui.main.notification.settings.NotificationSettingsViewModel
import ru.privafen.mobile.network.api.models.home.blocks.mapper.HomeBlockNotification

class HomeNotificationViewHolder(
    private val view: View,
    root: ViewGroup,
    private val clickItem: (String) -> Unit
) : ItemHolder<HomeBlockNotification>(view, root) {

    /**
     * The cast fails on first use if viewBinding is not this binding type.
     */
    private val binding: HomeBlocksItemNotificationEnableBinding by lazy {
        viewBinding as HomeBlocksItemNotificationEnableBinding
    }

    override fun onBindData(data: HomeBlockNotification): Unit = with(binding) {
        super.onBindData(data)
        val context = itemView.context

        // The block type holds the class name of the notification channel
        when (data.type) {
            // java.name is the binary class name, with the package and a $ before the nested name,
            // so data.type must match that exact form.
            NotificationSettingsViewModel.PushSubscription::class.java.name -> {
                title.text = context.getString(R.string.widget_notification_enable_title_push)
                subtitle.text = context.getString(R.string.widget_notification_enable_subtitle_push)
            }
            NotificationSettingsViewModel.EmailSubscription::class.java.name -> {
                title.text = context.getString(R.string.widget_notification_enable_title_email)
                subtitle.text = context.getString(R.string.widget_notification_enable_subtitle_email)
            }
            NotificationSettingsViewModel.SmsSubscription::class.java.name -> {
                title.text = context.getString(R.string.widget_notification_enable_title_sms)
                subtitle.text = context.getString(R.string.widget_notification_enable_subtitle_sms)
            }
        }
        // A type matching none of the three names sets no text, so the views keep what an earlier
        // bind left, yet the button is still wired; the listener replaces any earlier one and
        // passes the raw type back.
        button.setOnClickListener { clickItem(data.type) }
    }
}
