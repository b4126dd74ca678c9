/*
 * Shows the screen that confirms account deactivation. The close button finishes the activity. The
 * subtitle is a prefix string followed by a suffix that is made clickable, and tapping the suffix
 * opens help and then finishes this screen.
 */
package ru.dalsania.privafen.ui.main.settings.deactivate

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import ui.binding.DeactivateSuccessScreenBinding as ScreenSuccessDeactivateAccountBinding
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.privafen.common.api.ui.base.activity.BaseActivity

class ScreenSuccessDeactivateAccount :
    BaseActivity<ScreenSuccessDeactivateAccountBinding>(ScreenSuccessDeactivateAccountBinding::inflate) {

    override fun onViewCreated(savedInstanceState: Bundle?) {
        binding.closeButton.setOnClickListener { finish() }

        binding.subtitle.apply {
            val string = SpannableStringBuilder(
                getString(R.string.settings_remove_account_success_subtitle_prefix)
            )
            val clickString = getString(R.string.settings_remove_account_success_subtitle_suffix)
            string.append(clickString)

            // The span covers only the appended suffix. With a 30-character prefix and a
            // 10-character suffix, it runs from 30 to 40.
            string.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        ScreenRouter.openHelp(this@ScreenSuccessDeactivateAccount)
                        finish()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // The colour is set before super.updateDrawState, which copies linkColor
                        // into the paint, so the suffix is drawn grey.
                        ds.linkColor = ContextCompat.getColor(this@ScreenSuccessDeactivateAccount, R.color.greyColor)
                        super.updateDrawState(ds)
                    }
                },
                string.length - clickString.length,
                string.length,
                0
            )
            // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
            movementMethod = LinkMovementMethod.getInstance()
            // SPANNABLE keeps the clickable span attached to the text that the view shows.
            setText(string, TextView.BufferType.SPANNABLE)
        }
    }
}
