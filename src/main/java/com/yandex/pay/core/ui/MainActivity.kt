/*
 * Hosts the Yandex Pay flow in a bottom sheet and leaves its decisions to MainViewModel. The core
 * component comes from CoreComponentProvider, the ClassicComponent is built from it, and both feed
 * the view model factory. onCreate inflates the layout, routes outside taps and sheet hiding to
 * cancel, and then restores state from either the launch intent or a saved Bundle. Each
 * onResumeFragments lets the view model drive the ScreenNavigator. The base context is replaced
 * with one in the configured language before onCreate runs.
 */
package com.yandex.pay.core.ui

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelLazy
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.yandex.pay.core.AppComponentHolder
import com.yandex.pay.core.BottomDialogs
import com.yandex.pay.core.YandexPayLocale
import com.yandex.pay.core.di.CoreComponent
import com.yandex.pay.core.di.CoreComponentProvider
import com.yandex.pay.core.extensions.LazyExtensions
import com.yandex.pay.core.navigation.ScreenNavigator
import com.yandex.pay.core.utils.LanguageCode
import com.yandex.pay.core.viewmodels.MainViewModel
import java.util.Locale
import pk.MainActivityBinding
import rk.ClassicComponent
import sk.ClassicComponentOwner
import sk.ComponentLazyFactory

internal class MainActivity : AppCompatActivity(), ClassicComponentOwner {

    private lateinit var binding: MainActivityBinding
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>

    /**
     * Fetched from CoreComponentProvider on first use, then reused for the rest of the activity's
     * life.
     */
    private val coreComponentLazy = LazyExtensions.unsafeLazy {
        CoreComponentProvider.get()
    }

    private val coreComponent: CoreComponent
        get() = coreComponentLazy.value

    /**
     * Created together with the activity; it is used only when the view model navigates in
     * onResumeFragments.
     */
    private val navigator = ScreenNavigator(this, BottomDialogs.container)

    /**
     * The view model store keeps one MainViewModel across configuration changes, so a recreated
     * activity gets the existing instance rather than one built by this factory.
     */
    private val viewModelLazy = ViewModelLazy(
        MainViewModel::class,
        { viewModelStore },
        { MainViewModel.Factory(
            application = application,
            dropAuthAndCardsUseCase = component().dropAuthAndCardsUseCase(),
            router = component().router(),
            handlerPostDelayed = { delayMs, task -> Handler(mainLooper).postDelayed(task, delayMs) },
            metrica = coreComponent.metrica,
        ) }
    )

    private val viewModel: MainViewModel
        get() = viewModelLazy.value

    /**
     * Built through ComponentLazyFactory from this activity and the core component; component()
     * exposes it to the view model factory and to ClassicComponentOwner callers.
     */
    private val componentLazy: Lazy<ClassicComponent> = ComponentLazyFactory.create(this) {
        ClassicComponent.create(coreComponent = coreComponent, app = application)
    }

    override fun component(): ClassicComponent {
        return componentLazy.value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bottomSheetBehavior = setupBottomSheet(binding.yandexpayWindowWithHandle)
        // Tapping outside the sheet cancels the flow, the same call that hiding the sheet makes.
        binding.outsideArea.setOnClickListener { view ->
            viewModel.cancel()
        }

        restoreState(savedInstanceState)
    }

    private fun restoreState(savedInstanceState: Bundle?) {
        // A null Bundle means a fresh start: read the launch intent, then reset state. After
        // recreation, only the saved Bundle is used.
        if (savedInstanceState == null) {
            viewModel.restoreFromIntent(intent)
            viewModel.resetState()
        } else {
            viewModel.restoreFromBundle(savedInstanceState)
        }
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // Runs after each resume of the fragments and hands the navigator to the view model.
        viewModel.navigate(navigator)
    }

    override fun onBackPressed() {
        // Does not call super; the view model decides whether the activity finishes.
        viewModel.finishIfNeeded()
    }

    private fun setupBottomSheet(view: ViewGroup): BottomSheetBehavior<*> {
        return BottomSheetBehavior.from(view).apply {
            W0(BottomSheetBehavior.STATE_EXPANDED)
            c0(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Only the hidden state triggers anything; other states and slide offsets are
                    // ignored.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) viewModel.cancel()
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // do nothing
                }
            })
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Runs after super, so the view model adds its entries to the same Bundle that
        // restoreFromBundle later reads.
        viewModel.saveState(outState)
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, not only when the activity is finishing.
        viewModel.showHome()
    }

    override fun attachBaseContext(newBase: Context) {
        // Applied here so that all resources resolved later by the activity use the chosen
        // language.
        super.attachBaseContext(applyLocale(newBase))
    }

    private fun applyLocale(remoteContext: Context): Context {
        val locale = AppComponentHolder.getInstance().config().params().locale()
        // SYSTEM keeps the device locale; RU and EN wrap the context in one localized to that
        // language code.
        return when (locale) {
            YandexPayLocale.SYSTEM -> remoteContext
            YandexPayLocale.RU -> remoteContext.createLocalizedContext(LanguageCode.RU)
            YandexPayLocale.EN -> remoteContext.createLocalizedContext(LanguageCode.EN)
        }
    }

    private fun Context.createLocalizedContext(languageCode: LanguageCode) : Context {
        val locale = Locale(languageCode.code())
        // Also changes the process-wide default locale, which affects formatting outside this
        // activity.
        Locale.setDefault(locale)

        val config: Configuration = resources.configuration
        // setLocale followed by createConfigurationContext yields a context whose resources
        // resolve in this locale.
        config.setLocale(locale)
        return createConfigurationContext(config)
    }

    companion object {
        /**
         * Explicit intent for launching this activity from any context.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, MainActivity::class.java)
        }
    }
}
