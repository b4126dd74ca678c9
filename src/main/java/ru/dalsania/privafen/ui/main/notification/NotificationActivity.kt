/*
 * Activity that shows the notification screen: initContent sets its Compose content to the themed
 * lambda from NotificationComposables. The companion holds integer type constants 0 through 4.
 */
package ru.dalsania.privafen.ui.main.notification

import android.os.Bundle
import androidx.activity.compose.setContent
import ru.privafen.common.api.ui.compose.base.ComposeActivity

class NotificationActivity :
    ComposeActivity() {

    override fun initContent(savedInstanceState: Bundle?) {
        setContent(content = NotificationComposables.PreviewLambda)
    }

    companion object {
        val TYPE_DEFAULT = 0
        val TYPE_SECOND = 2
        val TYPE_FOURTH = 4
        val TYPE_FIRST = 1
        val TYPE_THIRD = 3
    }
}
