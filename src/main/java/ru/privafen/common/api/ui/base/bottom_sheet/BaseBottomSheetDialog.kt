/*
 * Generic base for view-bound bottom sheet fragments. The constructor's inflater creates the
 * binding in onCreateView, subclasses fill it in setupView, and onDestroyView drops it, so
 * requireBinding only works between those two callbacks. onCreateDialog installs a show listener
 * and a key listener; the show listener captures the BottomSheetBehavior that expandSheet and
 * updateHeight later drive. onStart styles the window according to getNavMode. ViewState values
 * given to any handleResponse or handleState overload end up in the untyped handleResponse, which
 * routes them to the loading, error and payload callbacks.
 */
package ru.privafen.common.api.ui.base.bottom_sheet

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.dialog.DialogButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.dalsania.privafen.R
import ru.privafen.common.api.ui.base.BaseView
import ru.privafen.common.api.ui.base.ViewState
import app.ui.common.FragmentShowHelper
import app.ui.common.SnackbarHelper
import app.ui.common.SystemBarsHelper
import app.ui.common.arePermissionsGranted
import app.ui.common.getAvailableHeight
import app.ui.common.getContentView
import ru.privafen.ui.hide
import ru.privafen.ui.show

/**
 * B is the ViewBinding type; bindingInflater takes the (inflater, parent, attachToParent)
 * arguments of a generated binding's inflate method.
 */
abstract class BaseBottomSheetDialog<B : ViewBinding>(
    private val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> B
) : BottomSheetDialogFragment(),
    BaseView {

    /**
     * Overriding this to false makes setupBottomSheet turn off the behavior's fit-to-contents
     * mode; true leaves the behavior's own setting untouched.
     */
    open val fitToContents: Boolean = true
    /**
     * Non-null only from onCreateView until onDestroyView; the public binding and requireBinding
     * throw outside that window.
     */
    private var _binding: B? = null

    /**
     * Reading this outside the view's lifetime throws IllegalArgumentException through
     * requireNotNull.
     */
    val binding: B
        get() = requireBinding()
    /**
     * Set when the dialog is shown; while it is null, expandSheet does nothing.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null

    // When false, the back key no longer dismisses the sheet.
    var cancelableOnBack = true
    /**
     * The block passed to onChildLifecycleScopeReady runs while the view lifecycle is at least
     * this state, is cancelled when it drops below, and runs again when it returns.
     */
    open val minState: Lifecycle.State = Lifecycle.State.CREATED

    /**
     * Called from onViewCreated after the binding exists and before the lifecycle coroutines
     * start.
     */
    abstract fun setupView(
        view: View,
        savedInstanceState: Bundle?,
    )

    /**
     * Runs in onCreate, before any view or binding exists, so it must not touch binding.
     */
    open fun initialize() {}
    /**
     * Called once per view with the view lifecycle coroutine, which is cancelled when the view is
     * destroyed.
     */
    open fun onLifecycleScopeReady(lifecycleScope: CoroutineScope) {
    }

    /**
     * Called each time the view lifecycle reaches minState, with a scope that is cancelled when
     * the lifecycle falls below it.
     */
    open fun onChildLifecycleScopeReady(lifecycleScope: CoroutineScope) {
    }

    /**
     * Read in onStart to pick the window setup; NavAwareBottomSheetDialog also reads it to pick
     * the theme.
     */
    open fun getNavMode(): SheetNavMode = SheetNavMode.AboveNav

    // False keeps the sheet from being dragged (and dragged away).
    open fun isDraggable(): Boolean = true

    /**
     * Applies the helper's edge-to-edge setup to the binding root, then sets bar colors with null
     * first and the app's navigation_bar color second.
     */
    fun applyAboveNavWindow(window: Window) {
        val root = requireBinding().root
        SystemBarsHelper.setupEdgeToEdge(window, root, true, false, true)
        SystemBarsHelper.setSystemBarColors(
            window,
            null,
            ContextCompat.getColor(requireContext(), R.color.navigation_bar),
        )
    }

    /**
     * Same edge-to-edge setup as applyAboveNavWindow, followed by configureWindow with
     * extendUnderSystemBars true.
     */
    fun applyDrawUnderNavWindow(
        dialog: BottomSheetDialog,
        window: Window,
    ) {
        val root = requireBinding().root
        SystemBarsHelper.setupEdgeToEdge(window, root, true, false, true)
        configureWindow(dialog, window, extendUnderSystemBars = true)
    }

    /**
     * Skips the edge-to-edge setup on the root and only makes the window and sheet containers
     * transparent and insets-unaware through configureWindow.
     */
    fun applyDrawUnderNavChildWindow(
        dialog: BottomSheetDialog,
        window: Window,
    ) {
        configureWindow(dialog, window, extendUnderSystemBars = false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialize()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the dialog fragment attaches the returned root itself.
        _binding = bindingInflater.invoke(inflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // setupView runs before collectWrapper, so the view is set up before any lifecycle
        // callback can run.
        setupView(view, savedInstanceState)
        collectWrapper()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Null when super returns a plain Dialog; in that case neither listener is installed.
        val bottomSheetDialog = dialog as? BottomSheetDialog

        // Runs on every show and fetches the behavior again from the design_bottom_sheet view.
        bottomSheetDialog?.setOnShowListener { di ->
            setupBottomSheet(dialog, di)
        }

        // Swallows the back key on release while back cancelling is disabled.
        bottomSheetDialog?.setOnKeyListener { di, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                // Returning true consumes the key release, so the dialog skips its own back
                // handling; key presses on ACTION_DOWN are never consumed here.
                !cancelableOnBack
            } else {
                false
            }
        }

        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Runs on each start, so the window styling is applied again after the sheet comes back
        // from the background.
        val dialog = dialog as? BottomSheetDialog ?: return
        val window = dialog.window ?: return

        when (getNavMode()) {
            SheetNavMode.AboveNav -> applyAboveNavWindow(window)
            SheetNavMode.DrawUnderNav -> applyDrawUnderNavWindow(dialog, window)
            SheetNavMode.DrawUnderNavChild -> applyDrawUnderNavChildWindow(dialog, window)
        }
    }

    /**
     * Clears the navigation bar color and contrast scrim and turns off decor fitting, so the sheet
     * and its containers can draw under the navigation bar.
     */
    fun configureWindow(
        dialog: BottomSheetDialog,
        window: Window,
        extendUnderSystemBars: Boolean,
    ) {
        window.navigationBarColor = Color.TRANSPARENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // isNavigationBarContrastEnforced exists only from API 29, hence the Q check.
            window.isNavigationBarContrastEnforced = false
        }
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // False asks for light navigation bar icons.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars = false

        // design_bottom_sheet and coordinator are ids from the Material dialog layout; clearing
        // fitsSystemWindows stops them padding for the system bars.
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
        val coordinator = dialog.findViewById<View>(R.id.coordinator)
        bottomSheet?.fitsSystemWindows = false
        coordinator?.fitsSystemWindows = false

        // Without the Material container, the rest of the method, including the inset request, is
        // skipped.
        val container = dialog.findViewById<FrameLayout>(R.id.container) ?: return
        container.background = null

        // VANILLA_ICE_CREAM is API 35; from that level on, the extra edge-to-edge pass on the root
        // is skipped.
        if (extendUnderSystemBars && Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            val root = requireBinding().root
            SystemBarsHelper.setupEdgeToEdge(
                window,
                root,
                true,
                false,
                true,
                true,
            )
        }
        // Falls back to the container when the sheet view is missing, so the new fitsSystemWindows
        // settings receive fresh insets.
        ViewCompat.requestApplyInsets(bottomSheet ?: container)
        coordinator?.requestLayout()
    }

    /**
     * Only reached from the show listener, which is installed only after onCreateDialog's
     * BottomSheetDialog cast succeeded.
     */
    private fun setupBottomSheet(dialog: Dialog, dialogInterface: DialogInterface) {
        val bottomSheetDialog = dialog as BottomSheetDialog
        val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout
        bottomSheetBehavior = bottomSheet?.let { BottomSheetBehavior.from(it) }
        // Only false is written, so a true fitToContents leaves the theme or behavior default as
        // it is.
        if (!fitToContents) bottomSheetBehavior?.isFitToContents = fitToContents
        bottomSheetBehavior?.isDraggable = isDraggable()
    }

    /**
     * Sets the target's height and then, after a layout pass, expands the sheet. maxHeight uses
     * the full available height; otherwise useFixedHeight uses that height minus
     * bottom_sheet_dialog_top_offset; otherwise the view's own measured height is used. Example:
     * 2000 px available with a 120 px offset gives 1880 px.
     */
    fun updateHeight(
        targetView: View? = _binding?.root,
        useFixedHeight: Boolean = true,
        maxHeight: Boolean = false,
        hideNavigation: Boolean = false,
    ) {
        // The default target is the binding root, which is null once the view is destroyed.
        if (targetView == null) return

        val layoutParams = targetView.layoutParams

        // With null layout params the height is left unchanged, but the layout request and
        // expansion still run.
        if (layoutParams != null) {
            layoutParams.height = when {
                maxHeight -> {
                    // hideNavigation hides the root while it is resized; it is shown again two
                    // posts later, after expandSheet.
                    if (hideNavigation) requireBinding().root.hide()
                    getAvailableHeight(requireContext())
                }
                useFixedHeight -> {
                    val additionalHeight = targetView.resources.getDimension(R.dimen.bottom_sheet_dialog_top_offset).toInt()
                    getAvailableHeight(requireContext()) - additionalHeight
                }
                else -> {
                    // Measures at the current width, or at the screen width before the first
                    // layout, with unbounded height to get the full content height.
                    targetView.measure(
                        View.MeasureSpec.makeMeasureSpec(targetView.width.takeIf { it > 0 } ?: targetView.resources.displayMetrics.widthPixels, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    )
                    targetView.measuredHeight
                }
            }
        }
        targetView.requestLayout()
        // Posted so that expandSheet reads the sheet height after the new layout.
        targetView.post {
            expandSheet()
            if (hideNavigation) {
                // A second post lets the expanded layout settle before the root reappears.
                targetView.post {
                    requireBinding().root.show()
                }
            }
        }
    }

    /**
     * isSkipCollapsed lets a drag down hide the sheet instead of stopping at the collapsed height;
     * renderWithOpaqueBg gives the content an opaque background, for layouts that set none.
     */
    fun applyDefaults(
        isSkipCollapsed: Boolean = false,
        renderWithOpaqueBg: Boolean = false,
    ) {
        (dialog as? BottomSheetDialog)?.behavior?.skipCollapsed = isSkipCollapsed
        if (renderWithOpaqueBg) {
            requireBinding().root.setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.background_primary_default)
            )
        }
    }

    // Lets a scrolling child (a WebView) scroll inside the sheet instead of dragging it.
    fun setupNestedScrolling(view: View) {
        ViewCompat.setNestedScrollingEnabled(view, true)
    }

    /**
     * Setting the peek height to the full view height makes collapsed and expanded the same, and
     * skipCollapsed stops a downward drag from resting at a collapsed state. Does nothing before
     * the first show or after the view is gone.
     */
    fun expandSheet() {
        bottomSheetBehavior?.apply {
            val sheetView = this@BaseBottomSheetDialog.view ?: return
            peekHeight = sheetView.height
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
            sheetView.requestLayout()
        }
    }

    /**
     * Both callbacks run on the view lifecycle scope and stop when the view is destroyed;
     * onLifecycleScopeReady runs before repeatOnLifecycle suspends the outer coroutine.
     */
    private fun collectWrapper() {
        viewLifecycleOwner.lifecycleScope.launch {
            onLifecycleScopeReady(this)
            viewLifecycleOwner.repeatOnLifecycle(minState) {
                onChildLifecycleScopeReady(this)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the fragment does not hold the destroyed view; handleResponse
        // checks this and returns early.
        _binding = null
    }

    override fun showError(message: String) {
        // Errors that arrive while the fragment is not resumed are dropped, not queued.
        if (isResumed) {
            val dialog = SnackbarHelper.createDialog(message)
            FragmentShowHelper.showIfNotShown(
                dialog,
                childFragmentManager,
                null,
            )
        }
    }

    /**
     * Follows the same path as showError but adds a title, buttons, cancelability and a dismiss
     * callback; it is also dropped unless the fragment is resumed.
     */
    fun showErrorDialogFragment(
        message: String?,
        title: String? = null,
        positiveButton: DialogButton? = null,
        negativeButton: DialogButton? = null,
        isCancelable: Boolean = false,
        onDismissCallback: (() -> Unit)? = null,
    ) {
        if (isResumed) {
            val dialog = SnackbarHelper.createDialog(
                message,
                title,
                positiveButton,
                negativeButton,
                isCancelable,
                onDismiss = onDismissCallback,
            )
            FragmentShowHelper.showIfNotShown(
                dialog,
                childFragmentManager,
                null,
            )
        }
    }

    /**
     * Looks up a view with the id progress in the layout; in a layout without one, this does
     * nothing.
     */
    override fun showLoading() {
        _binding?.root?.findViewById<View>(R.id.progress)?.show()
    }

    override fun hideLoading() {
        _binding?.root?.findViewById<View>(R.id.progress)?.hide()
    }

    fun handleResponse(
        viewState: ViewState,
        showErrors: Boolean = true,
        handleLoading: Boolean = true,
        onEmpty: (() -> Unit)? = null,
        onSuccess: ((Any?) -> Unit)? = null,
        onError: ((Any?, String) -> Unit)? = null,
    ) {
        // States that arrive after onDestroyView are ignored, so none of the callbacks are
        // invoked.
        if (!hasViewBinding()) return
        when (viewState) {
            ViewState.Loading -> {
                if (handleLoading) showLoading()
                // onEmpty fires on Loading, not on an empty result.
                onEmpty?.invoke()
            }

            is ViewState.Success -> {
                if (handleLoading) hideLoading()
                onSuccess?.invoke(viewState.data)
            }

            is ViewState.Error -> {
                if (handleLoading) hideLoading()
                // showError itself drops the message unless the fragment is resumed.
                if (showErrors) showError(viewState.message)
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
        showErrors: Boolean = true,
        handleLoading: Boolean = true,
        onEmpty: (() -> Unit)? = null,
        onSuccess: (T) -> Unit,
        onError: ((Any?, String) -> Unit)? = null,
    ) {
        // The cast is unchecked: because T is erased, a wrong T fails only where onSuccess uses
        // the value, with a ClassCastException.
        val onData: ((Any?) -> Unit)? = { onSuccess(it as T) }
        handleResponse(viewState, showErrors, handleLoading, onEmpty, onData, onError)
    }

    /**
     * Does the same as the typed handleResponse under another name; JvmName keeps the two
     * handleState overloads apart, since their erased JVM signatures are identical.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmName("handleTypedState")
    fun <T> handleState(
        viewState: ViewState,
        showErrors: Boolean = true,
        handleLoading: Boolean = true,
        onEmpty: (() -> Unit)? = null,
        onSuccess: (T) -> Unit,
        onError: ((Any?, String) -> Unit)? = null,
    ) {
        val onData: ((Any?) -> Unit)? = { onSuccess(it as T) }
        handleResponse(viewState, showErrors, handleLoading, onEmpty, onData, onError)
    }

    /**
     * Untyped alias of handleResponse.
     */
    fun handleState(
        viewState: ViewState,
        showErrors: Boolean = true,
        handleLoading: Boolean = true,
        onEmpty: (() -> Unit)? = null,
        onSuccess: ((Any?) -> Unit)? = null,
        onError: ((Any?, String) -> Unit)? = null,
    ) = handleResponse(viewState, showErrors, handleLoading, onEmpty, onSuccess, onError)

    open fun showMessage(message: String) {
        SnackbarHelper.showSimpleSnackbar(requireBinding().root, message)
    }

    /**
     * A guard for callers that may run after onDestroyView.
     */
    fun hasViewBinding() = _binding != null

    fun requireBinding(): B = requireNotNull(_binding)

    /**
     * Null until the dialog and its window exist.
     */
    fun findContentView(): View? = dialog?.window?.decorView?.getContentView()

    fun hasPermissions(vararg permissions: String): Boolean {
        return arePermissionsGranted(requireContext(), *permissions)
    }

    /**
     * DEFAULT_MARGIN is in dp and must be converted to pixels before it is used as a layout size.
     */
    companion object {
        // dp
        const val DEFAULT_MARGIN = 16
    }
}
