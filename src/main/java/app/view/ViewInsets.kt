package app.view

import android.view.View
import com.google.android.material.internal.s_2

object ViewInsets {

    fun requestInsets(view: View?) {
        s_2.j(view)
    }

    fun View.requestInsetsOf() {
        requestInsets(this)
    }

    /**
     * Applies requestInsets to each view in list order; an empty list does nothing.
     */
    fun requestInsetsForAll(views: List<View>) {
        views.forEach { requestInsets(it) }
    }

    fun clearInsets(view: View?) {
        s_2.p(view)
    }

    fun View.clearInsetsOf() {
        clearInsets(this)
    }

}
