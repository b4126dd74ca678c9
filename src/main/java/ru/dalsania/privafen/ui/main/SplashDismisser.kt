/*
 * Keeps the splash view up until startup data loads, then builds the screen and fades the splash
 * out. start suspends on Dispatchers.Default for the first value of the loading flow, then
 * initializes the screen with the saved state. It then posts a 600 ms fade to zero alpha. When the
 * fade ends, the splash is removed from the window's decor view and VpnRecommendCoordinator is
 * told the recommendation closed.
 */
package ru.dalsania.privafen.ui.main

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import ru.dalsania.privafen.ui.main.vpn.VpnRecommendCoordinator

internal class SplashDismisser(
  private val activity: PrivafenActivity,
  private val savedInstanceState: Bundle?,
  private val splashLayout: View
) {
  suspend fun start() {
    withContext(Dispatchers.Default) {
      activity.viewModel.loadingDataAtStartup().first()
    }

    activity.initializeScreen(savedInstanceState)
    splashLayout.post { animateSplashOut(splashLayout, activity) }
  }

  companion object {
    private fun animateSplashOut(view: View, activity: PrivafenActivity) {
      view.animate()
        .alpha(0f)
        .setDuration(600)
        .withEndAction {
          removeSplashView(activity, view)
        }.start()
    }

    private fun removeSplashView(activity: PrivafenActivity, view: View) {
      val decor = activity.window.decorView as ViewGroup
      decor.removeView(view)
      VpnRecommendCoordinator.onRecommendationClosed()
    }
  }
}
