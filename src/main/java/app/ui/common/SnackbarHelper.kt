/*
 * Builds dialogs and snackbars with shared styling, and passes their messages to
 * AnalyticWrapper.blindTime. createDialog only adjusts options before handing off to
 * DialogFactory. showSnackbar tints, positions and raises a Snackbar before showing it.
 */
package app.ui.common

import android.view.View
import androidx.annotation.ColorRes
import androidx.fragment.app.DialogFragment
import app.dialog.DialogButton
import app.dialog.DialogFactory
import ru.privafen.ui.dpToPx
import com.google.android.material.snackbar.Snackbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import ru.dalsania.privafen.R
import ru.privafen.analytics.api.AnalyticWrapper

object SnackbarHelper {
    fun createDialog(
        message: String?,
        title: String? = null,
        primaryBtn: DialogButton? = null,
        secondaryBtn: DialogButton? = null,
        cancelable: Boolean = false,
        onPrimary: (() -> Unit)? = null,
        closeOnOutside: Boolean = true,
        onDismiss: (() -> Unit)? = null,
    ): DialogFragment {
        AnalyticWrapper.blindTime(message)

        // Tapping outside can close the dialog only when closeOnOutside is set and there is no
        // secondary button.
        return DialogFactory.create(
            title = title,
            message = message,
            primaryBtn = primaryBtn,
            secondaryBtn = secondaryBtn,
            cancelable = cancelable,
            onPrimary = onPrimary,
            closeOnOutside = closeOnOutside && secondaryBtn == null,
            onDismiss = onDismiss
        )
    }

    fun showSnackbar(
        container: View,
        message: String,
        duration: Int = Snackbar.LENGTH_SHORT,
        @ColorRes backgroundColor: Int = R.color.background_primary_default,
        translationY: Float? = null,
        elevation: Int? = null
    ) {
        val snackbar = Snackbar.make(container, message, duration)

        snackbar.view.backgroundTintList = ContextCompat.getColorStateList(snackbar.context, backgroundColor)
        // A light ground takes dark words; a dark one keeps the theme's light words.
        if (ColorUtils.calculateLuminance(ContextCompat.getColor(snackbar.context, backgroundColor)) > 0.5) snackbar.setTextColor(ContextCompat.getColor(snackbar.context, R.color.font_primary_default))
        // The value is negated, so a positive translationY lifts the bar up by that many pixels.
        if (translationY != null) snackbar.view.translationY = -translationY
        // Elevation is given in dp and converted to pixels for the view.
        if (elevation != null) snackbar.view.elevation = elevation.dpToPx(snackbar.view.context).toFloat()

        snackbar.show()

        AnalyticWrapper.blindTime(message)
    }

    fun showSimpleSnackbar(view: View, message: String) {
        // Always short, on a fixed background colour.
        showSnackbar(view, message, Snackbar.LENGTH_SHORT, R.color.background_regular_default_default)
    }
}
