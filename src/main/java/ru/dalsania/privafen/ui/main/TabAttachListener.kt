/*
 * Scrolls the tabs pager to a position on the view's first window attach, removing itself then. It
 * skips the scroll if the activity is finishing, destroyed or has saved its state.
 */
package ru.dalsania.privafen.ui.main

import android.view.View
import app.ui.common.scrollToPage

internal class TabAttachListener(
  private val view: View,
  private val activity: PrivafenActivity,
  private val position: Int,
) : View.OnAttachStateChangeListener {
  override fun onViewAttachedToWindow(v: View) {
    view.removeOnAttachStateChangeListener(this)

    if (!activity.isFinishing &&
      !activity.isDestroyed &&
      !activity.supportFragmentManager.isStateSaved
    ) {
      activity.binding.tabsViewPager.scrollToPage(position)
    }
  }

  override fun onViewDetachedFromWindow(v: View) = Unit
}
