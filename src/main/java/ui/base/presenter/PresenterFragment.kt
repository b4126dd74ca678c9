/*
 * Base fragment for payment screens. Its PaymentPresenter is tied to the current view: the
 * presenter getter compares viewLifecycleOwnerLiveData with the owner it last saw, and on a new
 * view it builds a new presenter lazily. Profile storage and a request id are made once per
 * fragment instance. onCreate calls addFragmentResultListeners, so subclasses register their
 * listeners once per fragment creation.
 */
package ui.base.presenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import di.AppContainer
import presenter.PaymentPresenter
import presenter.PresenterView
import java.util.UUID
import resources.StringResources
import ru.privafen.common.api.ui.base.fragment.BaseFragment
import ru.privafen.mobile.network.api.UNKNOWN_ERROR_MSG
import ru.privafen.mobile.network.api.models.payment.AbstractPaymentData
import ru.privafen.mobile.network.local_storage_interfaces.IUserProfileStorage

abstract class PresenterFragment<B : ViewBinding>(
    bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> B
): BaseFragment<B>(bindingInflater), PresenterView {
    /**
     * Created on first access for each view and cached. viewLifecycleOwner throws if no view exists,
     * so first access must happen while the view is alive. A new view gets a new presenter.
     */
    private var presenterHolder = lazy { createPresenter(this) }
    /**
     * The view lifecycle owner that presenterHolder belongs to; null until the first access while
     * a view exists.
     */
    private var presenterOwner: LifecycleOwner? = null
    /**
     * While there is no view, the owner is null and the current holder is used as is. If that
     * holder was never started, createPresenter runs and viewLifecycleOwner throws. After a view
     * is recreated, the owner changes and the next read creates a new presenter.
     */
    val presenter: PaymentPresenter
        get() = viewLifecycleOwnerLiveData.value.let { owner ->
            if (owner != null && owner !== presenterOwner) {
                presenterHolder = lazy { createPresenter(this) }
                presenterOwner = owner
            }
            presenterHolder.value
        }

    /**
     * Obtained from AppContainer on first use and kept for this fragment instance.
     */
    private val profileStorage by lazy {
        provideProfileStorage()
    }

    /**
     * A random UUID that lasts through view recreation. It is not saved in state, so a new
     * fragment instance gets a new one.
     */
    private val requestId by lazy {
        generateUuid()
    }

    companion object {
        private fun createPresenter(fragment: PresenterFragment<*>): PaymentPresenter {
            return AppContainer.component().module().presenterFactory()
                .invoke(
                    fragment,
                    fragment.viewLifecycleOwner,
                    fragment.childFragmentManager
                )
        }

        private fun generateUuid(): String = UUID.randomUUID().toString()

        private fun provideProfileStorage(): IUserProfileStorage {
            return AppContainer.component().module().profileStorage()
        }
    }

    fun presenter(): PaymentPresenter = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate runs first, so the fragment is created before any listeners are
        // registered.
        super.onCreate(savedInstanceState)
        addFragmentResultListeners()
    }

    // Registers this screen's fragment result listeners; runs once per fragment creation.
    open fun addFragmentResultListeners() {}

    // Called by the screen when one of its payments has gone through.
    open fun onPaymentSuccess(paymentData: AbstractPaymentData, message: String) {}

    fun requestId(): String = requestId

    fun profileStorage(): IUserProfileStorage = profileStorage

    override fun showErrorDialog(title: String?, message: String?) {
        showErrorDialogFragment(
            message = message ?: UNKNOWN_ERROR_MSG,
            title = title ?: getString(StringResources.defaultTitle)
        )
    }

    /**
     * Active only while the fragment is attached to its host.
     */
    override fun isActive(): Boolean = isAdded
}
