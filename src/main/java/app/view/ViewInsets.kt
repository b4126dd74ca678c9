/*
 * The request methods hide the soft keyboard for each given view and the clear methods show it.
 * Null views are skipped.
 */
package app.view

import android.view.View
import com.google.android.material.internal.ViewUtils

object ViewInsets {

    fun requestInsets(view: View?) {
        if (view != null) ViewUtils.hideKeyboard(view)
    }

    fun requestInsetsOf(view: View) {
        requestInsets(view)
    }

    fun requestInsetsForAll(views: List<View>) {
        views.forEach { requestInsets(it) }
    }

    fun clearInsets(view: View?) {
        if (view != null) ViewUtils.showKeyboard(view)
    }

    fun clearInsetsOf(view: View) {
        clearInsets(view)
    }

}
