package ru.dalsania.privafen.ui.main.profile.bookings

import android.os.Bundle
import androidx.activity.compose.setContent
import ru.privafen.common.api.ui.compose.base.ComposeActivity

class BookingsNextActivity : ComposeActivity() {
    /**
     * Content comes from the shared BookingsNextComposables instance; saved state is unused.
     */
    override fun initContent(savedInstanceState: Bundle?) = setContent(
        content = BookingsNextComposables.instance.scaffoldLambda
    )
}
