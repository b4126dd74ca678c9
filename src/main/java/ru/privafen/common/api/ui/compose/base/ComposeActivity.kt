/*
 * Serves as a base activity that builds its content through initContent during onCreate. After
 * that it sets light or dark system bar icons to follow the current theme. attachBaseContext swaps
 * in a context with a normalised font scale before any resources are read. In the debug flavour,
 * onCreate also adds a demo icon overlay to the window's root view.
 */
package ru.privafen.common.api.ui.compose.base

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import ru.dalsania.privafen.di.PrivafenApp
import app.ui.helpers.ImageHelper
import logging.Logger
import ru.privafen.ui.utils.FmOutdatedIcons
import app.ui.common.isDarkMode
import app.ui.common.withNormalFontScale

abstract class ComposeActivity : AppCompatActivity() {
	internal open var lifecycleState: Lifecycle.State = Lifecycle.State.CREATED
	companion object

	fun getContentView(): View = findViewById(android.R.id.content)

	override fun attachBaseContext(newBase: Context?) {
		// Use the context with a normalised font scale when one can be built
		super.attachBaseContext(newBase?.withNormalFontScale() ?: newBase)
	}

	abstract fun initContent(savedInstanceState: Bundle?)

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		initContent(savedInstanceState)
		val windowInsetsController: WindowInsetsControllerCompat = WindowInsetsControllerCompat(window, window.decorView)
		// In a light theme the bars get dark icons, which keeps them readable on a light
		// background.
		val isLightTheme: Boolean = !resources.isDarkMode()
		windowInsetsController.isAppearanceLightStatusBars = isLightTheme
		windowInsetsController.isAppearanceLightNavigationBars = isLightTheme
		Logger.info("onCreate ${this.javaClass.name}")
		if (PrivafenApp.instance.providers.entryPoint.isDebugFlavor) try {
			// The content view's rootView is the window's top view, so the badge is drawn over
			// everything the activity shows.
			getContentView().let { (it as? ViewGroup)?.rootView as? ViewGroup }
					?.let { root ->
						ImageView(this).apply {
							ImageHelper.setOutdatedIcon(this, FmOutdatedIcons.DEMO)
							// The size is in raw pixels, so its physical size depends on screen
							// density.
							val sizeInPx = 180
							val params = FrameLayout.LayoutParams(sizeInPx, sizeInPx)
							params.gravity = Gravity.END or Gravity.TOP
							// A positive translationZ draws the badge above sibling views that
							// have no elevation.
							translationZ = sizeInPx / 2f
							layoutParams = params
							root.addView(this)
						}
					}
		} catch (_: Error) { }
	}
}
