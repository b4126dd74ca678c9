/*
 * A bottom sheet whose closing side effects are set by two flags that onDismiss reads. The Ok
 * button leaves both flags at their defaults, so the sheet is marked shown and unlock is called. A
 * false from connectingFlow clears markOnDismiss, so only unlock runs. confirmAndDismiss clears
 * both effects. Neither effect runs on a configuration change. On start, the navigation bar
 * colours are applied to both the dialog and activity windows.
 */
package ru.dalsania.privafen.ui.main.vpn

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.core.content.ContextCompat
import clicks.onClick
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.dalsania.privafen.R
import ru.privafen.common.api.ui.base.bottom_sheet.NavAwareBottomSheetDialog
import ui.binding.BottomSheetVpnRecommendBinding

/**
 * Рекомендация включить VPN. Закрывается кнопкой «Ок» или когда флаг подключения сбрасывается.
 */
class VpnRecommendBottomSheet : NavAwareBottomSheetDialog<BottomSheetVpnRecommendBinding>(
    BottomSheetVpnRecommendBinding::inflate
) {
    // Помечать ли рекомендацию показанной при закрытии
    private var markOnDismiss = true
    // Шторка закрыта через confirmAndDismiss — unlock при закрытии не вызываем
    private var confirmed = false

    private fun applyNavigationBarColors() {
        applyNavigationBarColor(dialog?.window)
        applyNavigationBarColor(activity?.window)
    }

    fun applyNavigationBarColor(window: Window?) {
        // A dialog or activity window that is not there yet is skipped.
        window ?: return
        val transparentBarColor = ContextCompat.getColor(
            requireContext(),
            R.color.view_default_color
        )
        window.navigationBarColor = transparentBarColor
        // The divider colour needs API 28 and the contrast flag needs API 29, hence the separate
        // guards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.navigationBarDividerColor = transparentBarColor
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isNavigationBarContrastEnforced = false
        }
    }

    /**
     * Когда флаг подключения становится false — закрываем шторку через post.
     */
    override fun onChildLifecycleScopeReady(lifecycleScope: CoroutineScope) {
        // Every false value closes the sheet, true values are ignored, and collection stops with
        // the scope passed in.
        VpnStateHolder.connectingFlow.onEach { connecting -> if (!connecting) onConnectionLost() }
            .launchIn(lifecycleScope)
    }

    fun onConnectionLost() {
        // The close is deferred to the view's queue, so it does nothing if the view is null. Added
        // and saved state are checked when the posted code runs, not when it was posted.
        view?.post {
            if (isAdded && !isStateSaved) {
                // confirmed stays false here, so onDismiss still calls unlock.
                markOnDismiss = false
                dismissAllowingStateLoss()
            }
        }
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        binding.btnOk.onClick { dismiss() }
    }

    override fun getTheme(): Int = R.style.AppBottomSheetDialogTheme_vpnRecommend

    override fun onDismiss(dialog: DialogInterface) {
        // При смене конфигурации рекомендацию показанной не помечаем
        val isConfigChange = activity?.isChangingConfigurations == true
        if (!isConfigChange && markOnDismiss) {
            VpnStateHolder.INSTANCE.markRecommendedShowed()
        }
        // Закрыли без подтверждения и не из-за смены конфигурации — вызываем unlock
        if (!isConfigChange && !confirmed) {
            VpnStateHolder.INSTANCE.unlock()
        }
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        applyNavigationBarColors()
        // The colours are set a second time when the posted runnable runs on the decor view.
        dialog?.window?.decorView?.post { applyNavigationBarColors() }
    }

    /** Закрывает шторку как подтверждённую: без пометки показа и без unlock. */
    fun confirmAndDismiss() {
        markOnDismiss = false
        confirmed = true
        // If state is already saved, the flags change but the sheet stays open.
        if (isAdded && !isStateSaved) {
            dismissAllowingStateLoss()
        }
    }

    companion object {
        fun newInstance() = VpnRecommendBottomSheet()
    }
}
