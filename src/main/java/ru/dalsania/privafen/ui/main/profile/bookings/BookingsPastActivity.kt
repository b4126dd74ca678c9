package ru.dalsania.privafen.ui.main.profile.bookings

import android.os.Bundle
import androidx.activity.compose.setContent
import ru.privafen.common.api.ui.compose.base.ComposeActivity

class BookingsPastActivity : ComposeActivity() {
    /**
     * Content comes from the shared BookingsPastComposables instance; saved state is unused.
     */
    override fun initContent(savedInstanceState: Bundle?) = setContent(
        content = BookingsPastComposables.instance.contentLambda
    )
}
