/*
 * Activity that shows the notification settings screen by setting its Compose content to
 * themedPreviewLambda from ComposableSingletons.
 */
package ru.dalsania.privafen.ui.main.notification.settings

import android.os.Bundle
import androidx.activity.compose.setContent
import ru.privafen.common.api.ui.compose.base.ComposeActivity

class NotificationSettingsActivity :
    ComposeActivity() {

    override fun initContent(savedInstanceState: Bundle?) {
        setContent(content = ComposableSingletons.NotificationSettingsActivityKt.themedPreviewLambda)
    }

    companion object
}
