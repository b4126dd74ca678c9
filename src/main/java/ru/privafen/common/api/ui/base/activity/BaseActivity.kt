/*
 * Base screen for view-binding activities. It inflates the binding in onCreate and runs a fixed
 * chain of hooks: onPreCreate, setupFragmentListeners, onViewCreated and onPostCreate. It then
 * pads the root for system bars and can clear the navigation bar color. ViewState values become
 * progress show/hide, touch blocking and error dialogs through handleResponse and handleState. A
 * coroutine started in onCreate re-runs onScopeReady whenever the lifecycle reaches
 * lifecycleState. Screens that opt in get a network callback between onResume and onPause, which
 * re-initializes the view model once the network returns after the first lookup found none.
 */
package ru.privafen.common.api.ui.base.activity

import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import app.ui.common.FragmentShowHelper
import app.ui.common.SnackbarHelper
import app.ui.common.arePermissionsGranted
import app.ui.common.blockTouchRecursively
import app.ui.common.getContentView
import app.ui.common.isDarkMode
import app.ui.common.withNormalFontScale
import ru.dalsania.privafen.di.PrivafenApp
import app.dialog.DialogButton
import ru.privafen.ui.hide
import ru.privafen.ui.show
import app.ui.helpers.ImageHelper
import ru.dalsania.privafen.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger
import ru.privafen.common.api.ui.base.BaseView
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.common.api.ui.base.ViewState
import ru.privafen.mobile.network.local_storage_interfaces.IUserProfileStorage
import ru.privafen.ui.utils.FmOutdatedIcons
import java.util.UUID
import kotlin.math.max

/**
 * B is the generated binding type; bindingInflater builds it from the activity's LayoutInflater
 * and is called from inflateBinding during onCreate.
 */
abstract class BaseActivity<B : ViewBinding>(
    private val bindingInflater: (LayoutInflater) -> B,
) : AppCompatActivity(), BaseView {

    /**
     * Null until inflateBinding runs, so reading binding earlier, for example in onPreCreate, hits
     * requireBinding's exception.
     */
    private var _binding: B? = null

    val binding: B
        get() = requireBinding()

    /**
     * The screen's view model, refreshed on creation and re-initialized when the network comes
     * back. Screens give it either by overriding this or provideViewModel.
     */
    open val viewModel: BaseViewModel?
        get() = provideViewModel()

    /**
     * Default source for viewModel; the getter calls this on every read, so an override should
     * return the same instance each time, and returning null turns the refresh in onCreate and the
     * re-init in onNetworkAvailable into no-ops.
     */
    open fun provideViewModel(): BaseViewModel? = null

    /**
     * Read when launchCollection runs in onCreate; with the default CREATED, onScopeReady's block
     * lives from creation until destroy.
     */
    open val lifecycleState: Lifecycle.State = Lifecycle.State.CREATED

    /**
     * Random identifier made on first read and kept for this activity instance; a recreated
     * activity gets a new one.
     */
    val uuid: String by lazy {
        UUID.randomUUID().toString()
    }

    /**
     * Resolved from the application context on first use; that same first access records whether
     * an active network existed, and it is the only place networkUnavailable can become true.
     */
    val connectivityManager: ConnectivityManager by lazy {
        val manager = PrivafenApp.context.getSystemService(
            Context.CONNECTIVITY_SERVICE,
        ) as ConnectivityManager
        val info = manager.activeNetworkInfo
        networkUnavailable = info == null
        manager
    }

    /**
     * Request built with no added settings, reused for every registration in onResume.
     */
    private val networkRequest: NetworkRequest = run {
        NetworkRequest.Builder().build()
    }

    private var networkUnavailable: Boolean = false

    /**
     * Network callbacks arrive off the main thread, hence runOnUiThread; since the flag is cleared
     * after the first hit, onNetworkAvailable runs at most once per instance.
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            if (networkUnavailable) {
                runOnUiThread { onNetworkAvailable() }
                networkUnavailable = false
            }
        }
    }

    private val userProfileStorage: IUserProfileStorage by lazy {
        PrivafenApp.user
    }

    /**
     * Throws IllegalArgumentException while the binding is unset; hasBinding lets callers check
     * first.
     */
    fun requireBinding(): B {
        return _binding ?: throw(IllegalArgumentException("Required value was null."))
    }

    fun hasBinding(): Boolean {
        return _binding != null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the binding exists, so an override must not touch binding.
        onPreCreate()

        // Inflated and set as content before fragment listeners and onViewCreated, which may read
        // it.
        inflateBinding()
        setupFragmentListeners()

        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)

        // Bar icons are drawn dark on a light theme and light on a dark theme.
        val lightTheme = !resources.isDarkMode()
        windowInsetsController.isAppearanceLightStatusBars = lightTheme
        windowInsetsController.isAppearanceLightNavigationBars = lightTheme

        Logger.log("onCreate ${this::class.java.name}")

        // Debug builds get a badge pinned to the top-end corner of the content view's root; an
        // Error while adding it is swallowed so the screen still opens.
        if (PrivafenApp.instance.providers.entryPoint.isDebugFlavor) {
            try {
                val mainContainer =
                    (getRootContentView() as? ViewGroup)?.rootView as? ViewGroup
                if (mainContainer != null) {
                    val imageView = ImageView(this)

                    ImageHelper.setOutdatedIcon(imageView, FmOutdatedIcons.DEMO)

                    // Sizes given to LayoutParams are raw pixels, and translationZ 90 lifts the
                    // badge above its sibling views.
                    val layoutSize = 180

                    val params = FrameLayout.LayoutParams(layoutSize, layoutSize).apply {
                        gravity = Gravity.TOP or Gravity.END
                    }

                    imageView.translationZ = 90f

                    imageView.layoutParams = params
                    mainContainer.addView(imageView)
                }
            } catch (e: Error) {
                // Ошибки при добавлении значка игнорируются
            }
        }

        // The refresh is issued before onViewCreated, so subclasses set up their views after the
        // view model has started loading.
        viewModel?.onRefresh()

        onViewCreated(savedInstanceState)
        // Collection starts after onViewCreated, so collectors can rely on views already being set
        // up.
        launchCollection()
        onPostCreate()

        // Insets are applied after every hook, so root padding set in onViewCreated or
        // onPostCreate becomes the base the insets are added to.
        applyWindowInsets()
        applyNavigationBarColor()
    }

    override fun attachBaseContext(newBase: Context?) {
        // withNormalFontScale may return null, in which case the given context is used unchanged.
        var baseCtx = newBase
        if (newBase != null) {
            baseCtx = newBase.withNormalFontScale() ?: baseCtx
        }

        super.attachBaseContext(baseCtx)
    }

    abstract fun onViewCreated(savedInstanceState: Bundle?)

    override fun onPause() {
        super.onPause()

        // shouldMonitorNetwork must answer the same here as in onResume, so every registration
        // made there is undone here.
        if (shouldMonitorNetwork()) {
            connectivityManager.unregisterNetworkCallback(
                networkCallback,
            )
        }
    }

    override fun onResume() {
        super.onResume()

        if (shouldMonitorNetwork()) {
            connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
        }
    }

    open fun onPostCreate() = Unit

    open fun onPreCreate() = Unit

    open fun setupFragmentListeners() = Unit

    open fun showMessage(message: String) {
        // Anchored to the binding root, so the binding must exist.
        SnackbarHelper.showSimpleSnackbar(requireBinding().root, message)
    }

    open fun shouldMonitorNetwork(): Boolean {
        return false
    }

    open fun onNetworkAvailable() {
        viewModel?.onInitialize()
    }

    fun inflateBinding() {
        _binding = bindingInflater(layoutInflater)
        setContentView(requireBinding().root)
    }

    fun applyWindowInsets() {
        // Returning false from shouldApplyInsets leaves the root padding untouched.
        if (!shouldApplyInsets()) {
            onInsetsSkipped()
            return
        }

        // Top padding follows shouldPadSides, bottom follows shouldConsumeTopInset and sides
        // follow shouldConsumeSideInsets; when all three are false, onInsetsSkipped is called just
        // as when insets are disabled.
        val shouldPadTop = shouldPadSides()
        val shouldPadBottom = shouldConsumeTopInset()
        val shouldPadSides = shouldConsumeSideInsets()

        if (!shouldPadBottom && !shouldPadTop && !shouldPadSides) {
            onInsetsSkipped()
            return
        }

        // Исходные отступы корня, к которым прибавляются инсеты
        val initRootLeftPadding = requireBinding().root.paddingLeft
        val initRootTopPadding = requireBinding().root.paddingTop
        val initRootRightPadding = requireBinding().root.paddingRight
        val initRootBottomPadding = requireBinding().root.paddingBottom

        // The initial paddings are captured once, outside the listener, so repeated inset
        // dispatches replace the padding rather than stacking onto it.
        ViewCompat.setOnApplyWindowInsetsListener(requireBinding().root) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            // Example: root top padding 16 with a 24 px status bar gives 40; with
            // shouldUseBottomInset, a 48 px navigation bar and a 300 px keyboard give a bottom of
            // initial + 300, keeping content above the keyboard.
            v.setPadding(
                initRootLeftPadding + if (shouldPadSides) bars.left else 0,
                initRootTopPadding + if (shouldPadTop) bars.top else 0,
                initRootRightPadding + if (shouldPadSides) bars.right else 0,
                initRootBottomPadding +
                    if (shouldPadBottom) {
                        if (shouldUseBottomInset()) {
                            max(bars.bottom, insets.getInsets(WindowInsetsCompat.Type.ime()).bottom)
                        } else {
                            bars.bottom
                        }
                    } else {
                        0
                    },
            )
            // Returned unconsumed, so child views still receive the insets.
            insets
        }
        // Forces a dispatch so the padding is applied without waiting for the next inset change.
        requireBinding().root.requestApplyInsets()
    }

    open fun applyNavigationBarColor() {
        // Only the opt-out path changes anything: the bar turns transparent and, on API 29 and
        // later where the setting exists, the system contrast scrim is switched off.
        if (!shouldApplyNavBarColor()) {
            window.navigationBarColor = Color.TRANSPARENT
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                window.isNavigationBarContrastEnforced = false
            }
        }
    }

    open fun onInsetsSkipped() = Unit

    open fun shouldApplyInsets(): Boolean {
        return true
    }

    open fun shouldApplyNavBarColor(): Boolean {
        return true
    }

    open fun shouldConsumeTopInset(): Boolean {
        return true
    }

    open fun shouldConsumeSideInsets(): Boolean {
        return true
    }

    /**
     * Only matters when bottom padding is on; the keyboard height then wins over the navigation
     * bar whenever it is larger.
     */
    open fun shouldUseBottomInset(): Boolean {
        return false
    }

    open fun shouldPadSides(): Boolean {
        return true
    }

    override fun showError(message: String) {
        // Shown only while resumed; otherwise the message is dropped, not queued.
        if (isResumed()) {
            FragmentShowHelper.showIfNotShown(
                SnackbarHelper.createDialog(
                    message = message,
                ),
                supportFragmentManager,
                null,
            )
        }
    }

    override fun showLoading() {
        // Looks up the view with id progress inside the binding root and does nothing if the
        // binding or that view is missing.
        _binding?.root?.findViewById<View>(R.id.progress)?.show()
    }

    override fun hideLoading() {
        _binding?.root?.findViewById<View>(R.id.progress)?.hide()
    }

    /**
     * Also the parent lookup for the debug badge in onCreate, which adds to this view's root view.
     */
    fun getRootContentView(): View {
        return getContentView()
    }

    fun handleResponse(
        viewState: ViewState,
        showError: Boolean = true,
        executeForRoot: Boolean = false,
        executeForProgress: Boolean = true,
        onLoading: (() -> Unit)? = null,
        onSuccess: ((data: Any?) -> Unit)? = null,
        onError: ((data: Any?, message: String) -> Unit)? = null,
    ) {
        // Example: Loading with executeForRoot true blocks touches on the root and shows progress;
        // a later Success or Error re-enables the root and hides progress before calling its
        // callback, and Error also shows its message unless showError is false.
        when (viewState) {
            ViewState.Loading -> {
                if (executeForRoot) {
                    setRootEnabled(false)
                }
                if (executeForProgress) {
                    showLoading()
                }
                onLoading?.invoke()
            }

            is ViewState.Success -> {
                if (executeForRoot) {
                    setRootEnabled(true)
                }
                if (executeForProgress) {
                    hideLoading()
                }
                onSuccess?.invoke(viewState.data)
            }

            is ViewState.Error -> {
                if (executeForRoot) {
                    setRootEnabled(true)
                }
                if (executeForProgress) {
                    hideLoading()
                }
                if (showError) {
                    showError(viewState.message)
                }
                onError?.invoke(viewState.data, viewState.message)
            }
        }
    }

    /**
     * handleResponse for callers that read the success payload as a given type; the payload is
     * cast to the type of the onSuccess parameter.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmName("handleTypedResponse")
    fun <T> handleResponse(
        viewState: ViewState,
        showError: Boolean = true,
        executeForRoot: Boolean = false,
        executeForProgress: Boolean = true,
        onLoading: (() -> Unit)? = null,
        onSuccess: (data: T) -> Unit,
        onError: ((data: Any?, message: String) -> Unit)? = null,
    ) {
        // T is erased, so this cast checks nothing; a payload of the wrong type fails with
        // ClassCastException when onSuccess receives it as its concrete type.
        val onData: ((Any?) -> Unit)? = { onSuccess(it as T) }
        handleResponse(viewState, showError, executeForRoot, executeForProgress, onLoading, onData, onError)
    }

    /**
     * Same as handleTypedResponse under another name; the JvmName keeps it apart from the untyped
     * overload, since both erase to the same JVM parameter types.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmName("handleTypedState")
    fun <T> handleState(
        viewState: ViewState,
        showError: Boolean = true,
        executeForRoot: Boolean = false,
        executeForProgress: Boolean = true,
        onLoading: (() -> Unit)? = null,
        onSuccess: (data: T) -> Unit,
        onError: ((data: Any?, message: String) -> Unit)? = null,
    ) {
        val onData: ((Any?) -> Unit)? = { onSuccess(it as T) }
        handleResponse(viewState, showError, executeForRoot, executeForProgress, onLoading, onData, onError)
    }

    /**
     * Alias of the untyped handleResponse with identical defaults.
     */
    fun handleState(
        viewState: ViewState,
        showError: Boolean = true,
        executeForRoot: Boolean = false,
        executeForProgress: Boolean = true,
        onLoading: (() -> Unit)? = null,
        onSuccess: ((data: Any?) -> Unit)? = null,
        onError: ((data: Any?, message: String) -> Unit)? = null,
    ) = handleResponse(viewState, showError, executeForRoot, executeForProgress, onLoading, onSuccess, onError)

    /**
     * The root is read on the calling thread, so the binding must exist, while the touch change is
     * posted to the UI thread so background callers can use it.
     */
    fun setRootEnabled(enabled: Boolean) {
        requireBinding().root.let { view ->
            runOnUiThread {
                view.blockTouchRecursively(enabled)
            }
        }
    }

    fun hasPermission(vararg permissions: String): Boolean {
        // Every given permission is forwarded to arePermissionsGranted with this activity as
        // context.
        return arePermissionsGranted(this, *permissions)
    }

    /**
     * Call once per creation, as onCreate does, since each call launches another coroutine;
     * onScopeCreated runs once, while onScopeReady's block restarts each time the lifecycle
     * reaches lifecycleState and is cancelled when it drops below, so with STARTED it starts on
     * every onStart and ends on onStop.
     */
    fun launchCollection() {
        lifecycleScope.launch {
            onScopeCreated(this)

            repeatOnLifecycle(lifecycleState) {
                onScopeReady(this)
            }
        }
    }

    open fun onScopeCreated(lifecycleScope: CoroutineScope) = Unit

    open fun onScopeReady(lifecycleScope: CoroutineScope) = Unit

    fun showErrorDialogFragment(
        message: String?,
        title: String? = null,
        positiveButton: DialogButton? = null,
        negativeButton: DialogButton? = null,
        isCancelable: Boolean = false,
        onDismiss: (() -> Unit)? = null,
    ) {
        // Like showError, the dialog is created and shown only while resumed; otherwise the call
        // is dropped and onDismiss never runs.
        if (isResumed()) {
            val fragment =
                SnackbarHelper.createDialog(
                    message,
                    title,
                    positiveButton,
                    negativeButton,
                    isCancelable,
                    onDismiss = onDismiss,
                )

            FragmentShowHelper.showIfNotShown(fragment, supportFragmentManager, null)
        }
    }

    companion object
}
