/*
 * Base bottom sheet for payment flows. It builds a PaymentPresenter once, from the AppContainer
 * factory, using the dialog, its viewLifecycleOwner and its childFragmentManager. It also gets the
 * user profile storage from the same container once. It reports itself active while it is added,
 * and shows error dialogs with default text when title or message is missing.
 */
package ui.base.presenter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import di.AppContainer
import presenter.PaymentPresenter
import presenter.PresenterView
import java.util.UUID
import resources.StringResources
import ru.privafen.common.api.ui.base.bottom_sheet.BaseBottomSheetDialog
import ru.privafen.mobile.network.api.UNKNOWN_ERROR_MSG
import ru.privafen.mobile.network.local_storage_interfaces.IUserProfileStorage

abstract class PresenterBottomSheetDialog<B : ViewBinding>(
    bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> B
): BaseBottomSheetDialog<B>(bindingInflater), PresenterView {
    /**
     * Built once per dialog instance. Because creation reads viewLifecycleOwner, which throws when
     * no view exists, the first access must come while the view is alive. Later views reuse this
     * presenter.
     */
    val presenter by lazy {
        createPresenter(this)
    }

    private val profileStorage by lazy {
        provideProfileStorage()
    }

    private val requestId by lazy {
        // A random UUID, fixed for this dialog instance.
        generateUuid()
    }

    companion object {
        private fun createPresenter(dialog: PresenterBottomSheetDialog<*>): PaymentPresenter {
            return AppContainer.component().module().presenterFactory()
                .invoke(
                        dialog,
                        dialog.viewLifecycleOwner,
                        dialog.childFragmentManager
                )
        }

        private fun generateUuid(): String = UUID.randomUUID().toString()

        private fun provideProfileStorage(): IUserProfileStorage {
            return AppContainer.component().module().profileStorage()
        }
    }

    override fun showErrorDialog(title: String?, message: String?) {
        showErrorDialogFragment(
                message = message ?: UNKNOWN_ERROR_MSG,
                title = title ?: getString(StringResources.defaultTitle)
        )
    }

    /**
     * Active only while the dialog is attached to its host.
     */
    override fun isActive(): Boolean = isAdded

    fun presenter(): PaymentPresenter = presenter

    fun profileStorage(): IUserProfileStorage = profileStorage
}
