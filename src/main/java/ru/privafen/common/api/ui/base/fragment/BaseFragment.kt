/*
 * Base for screens that own a view binding: it inflates the binding in onCreateView and drops it
 * in onDestroyView, and the UI helpers either check for it or require it. After the view exists,
 * it refreshes the view model, hands off to onViewReady, then starts the subclass's collectors in
 * the view lifecycle scope. handleResponse and its variants turn a ViewState into loader,
 * touch-blocking, error dialog and callback calls, and ignore states that arrive after the view is
 * gone. When shouldObserveNetwork is true, a network callback is live between onResume and onPause
 * and calls retryOnConnect when a network appears after none was active.
 */
package ru.privafen.common.api.ui.base.fragment

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import app.ui.common.SnackbarHelper
import app.ui.common.arePermissionsGranted
import app.ui.common.blockTouchRecursively
import app.ui.common.getContentView
import app.ui.common.showIfNotShown
import app.dialog.DialogButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.dalsania.privafen.R
import ru.privafen.ui.hide
import ru.privafen.ui.show
import ru.dalsania.privafen.di.PrivafenApp
import ru.privafen.common.api.ui.base.BaseView
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.common.api.ui.base.ViewState

abstract class BaseFragment<B : ViewBinding>(
    private val bindingInflater: (inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) -> B
) : Fragment(), BaseView {

    /**
     * Non-null only from onCreateView until onDestroyView, because the fragment outlives its view.
     */
    private var _binding: B? = null

    /**
     * Throws IllegalArgumentException outside the view's lifetime, so use it only where the view
     * surely exists.
     */
    val binding
        get() = requireNotNull(_binding)

    val rootView
        get() = binding.root.rootView.getContentView()

    // Set while no active network was found; the screen retries once a network becomes available
    private var networkAvailable = false

    private val connectivityManager: ConnectivityManager by lazy {
        (PrivafenApp.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).apply {
            // Runs once, on first access of this lazy, which is the first onResume with
            // observation on. Later offline periods do not set the flag again, so only the first
            // one leads to a retry.
            networkAvailable = activeNetworkInfo == null
        }
    }

    private val networkRequest: NetworkRequest = NetworkRequest.Builder().build()
    private val networkCallback: ConnectivityManager.NetworkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            // The callback fires on a connectivity thread, hence runOnUiThread. Clearing the flag
            // keeps later onAvailable calls, such as a second network, from retrying again.
            if (networkAvailable) {
                requireActivity().runOnUiThread { retryOnConnect() }
                networkAvailable = false
            }
        }
    }

    /**
     * State that repeatOnLifecycle in collectWrapper waits for. With the default CREATED,
     * onCollectInScope runs from view creation until the view is destroyed.
     */
    open val lifecycleState: Lifecycle.State = Lifecycle.State.CREATED

    /**
     * The screen's view model, refreshed on creation and re-initialized when the network comes
     * back. Screens give it either by overriding this or provideViewModel.
     */
    open val viewModel: BaseViewModel?
        get() = provideViewModel()

    /**
     * The viewModel getter calls this on each access without caching, so it should return the same
     * instance every time.
     */
    open fun provideViewModel(): BaseViewModel? = null

    open fun onLaunchCollectors(lifecycleScope: CoroutineScope) {}
    open fun onCollectInScope(lifecycleScope: CoroutineScope) {}
    open fun onNetworkRestored() {}
    open fun onFragmentCreate() {}
    abstract fun onViewReady(view: View, savedInstanceState: Bundle?)
    /**
     * Must return the same value in onResume and onPause, since unregistering a callback that was
     * never registered throws.
     */
    open fun shouldObserveNetwork() = false

    fun handleResponse(
        viewState: ViewState,
        showErrorMessage: Boolean = true,
        toggleRootLoading: Boolean = false,
        toggleLoading: Boolean = true,
        onLoading: (() -> Unit)? = null,
        onSuccess: ((data: Any?) -> Unit)? = null,
        onError: ((data: Any?, message: String) -> Unit)? = null
    ) {
        // States delivered after onDestroyView are dropped here, so callbacks never touch a
        // released view.
        if (!hasBinding()) {
            return
        }
        when (viewState) {
            ViewState.Loading -> {
                // The flag to blockTouchRecursively is false while loading and true on success or
                // error.
                if (toggleRootLoading) setRootLoading(false)
                if (toggleLoading) showLoading()
                onLoading?.invoke()
            }
            is ViewState.Success -> {
                if (toggleRootLoading) setRootLoading(true)
                if (toggleLoading) hideLoading()
                onSuccess?.invoke(viewState.data)
            }
            is ViewState.Error -> {
                if (toggleRootLoading) setRootLoading(true)
                if (toggleLoading) hideLoading()
                if (showErrorMessage) showError(viewState.message)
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
        showErrorMessage: Boolean = true,
        toggleRootLoading: Boolean = false,
        toggleLoading: Boolean = true,
        onLoading: (() -> Unit)? = null,
        onSuccess: (data: T) -> Unit,
        onError: ((data: Any?, message: String) -> Unit)? = null
    ) {
        // T is erased, so this cast checks nothing. A wrong type only fails where the caller's
        // lambda uses the value as T.
        val onData: ((Any?) -> Unit)? = { onSuccess(it as T) }
        handleResponse(viewState, showErrorMessage, toggleRootLoading, toggleLoading, onLoading, onData, onError)
    }

    /**
     * Same as handleTypedResponse. JvmName is needed because both overloads take a Function1 for
     * onSuccess and would clash on the JVM. Omitting onSuccess picks the untyped overload.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmName("handleTypedState")
    fun <T> handleState(
        viewState: ViewState,
        showErrorMessage: Boolean = true,
        toggleRootLoading: Boolean = false,
        toggleLoading: Boolean = true,
        onLoading: (() -> Unit)? = null,
        onSuccess: (data: T) -> Unit,
        onError: ((data: Any?, message: String) -> Unit)? = null
    ) {
        val onData: ((Any?) -> Unit)? = { onSuccess(it as T) }
        handleResponse(viewState, showErrorMessage, toggleRootLoading, toggleLoading, onLoading, onData, onError)
    }

    fun handleState(
        viewState: ViewState,
        showErrorMessage: Boolean = true,
        toggleRootLoading: Boolean = false,
        toggleLoading: Boolean = true,
        onLoading: (() -> Unit)? = null,
        onSuccess: ((data: Any?) -> Unit)? = null,
        onError: ((data: Any?, message: String) -> Unit)? = null
    ) = handleResponse(viewState, showErrorMessage, toggleRootLoading, toggleLoading, onLoading, onSuccess, onError)

    /**
     * requireContext throws if the fragment is not attached.
     */
    fun hasPermissions(vararg permissions: String): Boolean = arePermissionsGranted(requireContext(), *permissions)
    override fun showLoading() {
        // No-op when the view is gone or the layout has no view with the id progress.
        _binding?.root?.findViewById<View?>(R.id.progress)?.show()
    }

    override fun hideLoading() {
        _binding?.root?.findViewById<View?>(R.id.progress)?.hide()
    }

    override fun showError(message: String) {
        // Errors that arrive while not resumed are dropped, not queued.
        if (isResumed) {
            SnackbarHelper.createDialog(message = message)
                .showIfNotShown(childFragmentManager, null)
        }
    }

    open fun showMessage(message: String) {
        // Uses binding, so it throws if called after onDestroyView.
        SnackbarHelper.showSimpleSnackbar(binding.root, message)
    }

    fun hasBinding() = _binding != null

    // Attached and holding its view.
    fun isFragmentActive() = isAdded && hasBinding()

    // The view snackbars attach to; null once the view is gone.
    open fun getSnackbarAnchor(): View? = _binding?.root
    /**
     * Also called directly by the network callback; overrides should keep the onInitialize call or
     * the view model won't reload.
     */
    open fun retryOnConnect() {
        viewModel?.onInitialize()
        onNetworkRestored()
    }
    
    fun showErrorDialogFragment(
        message: String,
        title: String? = null,
        positiveButton: DialogButton? = null,
        negativeButton: DialogButton? = null,
        cancelable: Boolean = false,
        onDismiss: (() -> Unit)? = null
    ) {
        // Like showError, this does nothing unless the fragment is resumed.
        if (isResumed) {
            SnackbarHelper.createDialog(
                message = message,
                title = title,
                cancelable = cancelable,
                primaryBtn = positiveButton,
                secondaryBtn = negativeButton,
                onDismiss = onDismiss
            ).showIfNotShown(childFragmentManager, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onFragmentCreate()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = bindingInflater.invoke(inflater, container, false)
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Pairs with registration in onResume, so the callback is active only while the screen is
        // in the foreground.
        if (shouldObserveNetwork()) connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    override fun onResume() {
        super.onResume()
        if (shouldObserveNetwork()) connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the view model refresh starts first, then the subclass binds its views,
        // then collectors start so they can update views that exist.
        viewModel?.onRefresh()
        onViewReady(view, savedInstanceState)
        collectWrapper()
    }

    private fun setRootLoading(flag: Boolean) {
        // Returns without effect when the view is gone. The UI-thread hop lets this run from any
        // thread.
        val rootView = view?.rootView ?: return
        requireActivity().runOnUiThread {
            rootView.blockTouchRecursively(flag)
        }
    }

    private fun collectWrapper() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs once per view. Coroutines launched on this scope live until the view is
            // destroyed.
            onLaunchCollectors(this)
            // Suspends until the view is destroyed. It starts the block each time the state
            // reaches lifecycleState and cancels it when the view drops below that state.
            viewLifecycleOwner.repeatOnLifecycle(lifecycleState) { onCollectInScope(this) }
        }
    }

    companion object
}
