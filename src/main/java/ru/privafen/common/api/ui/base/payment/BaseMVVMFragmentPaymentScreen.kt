/*
 * Base for payment screens built as fragments backed by a view model. It gives a payment
 * interactor tied to the current view lifecycle, a lazily fetched profile storage, and error
 * dialogs with a fallback title and message. The view model comes from provideViewModel on every
 * access.
 */
package ru.privafen.common.api.ui.base.payment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

import ru.dalsania.privafen.R
import di.AppContainer
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.common.api.ui.base.fragment.BaseFragment
import ru.privafen.mobile.network.api.UNKNOWN_ERROR_MSG
import ru.privafen.mobile.network.local_storage_interfaces.IUserProfileStorage

abstract class BaseMVVMFragmentPaymentScreen<B : ViewBinding, VM : BaseViewModel>(bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> B): BaseFragment<B>(bindingInflater), PaymentScreen{
    /**
     * Built lazily for each view lifecycle, so viewLifecycleOwner is read on first use per view. Touching
     * this before the fragment's view exists makes that getter throw.
     */
    private fun createPaymentInteractor() = lazy { AppContainer.component().module().presenterFactory().invoke(this,viewLifecycleOwner,childFragmentManager) }
    private var paymentInteractorHolder = createPaymentInteractor()
    private var paymentInteractorOwner: LifecycleOwner? = null
    /**
     * Compares the current view lifecycle owner by identity with the one the holder was built for.
     * When the view has been recreated, it makes a fresh lazy holder, so the interactor never
     * keeps a destroyed view's owner. When the owner is null, the existing holder is used.
     */
    val paymentInteractor
        get() = viewLifecycleOwnerLiveData.value.let { owner ->
            if (owner != null && owner !== paymentInteractorOwner) {
                paymentInteractorHolder = createPaymentInteractor()
                paymentInteractorOwner = owner
            }
            paymentInteractorHolder.value
        }
    val userProfileStorage: IUserProfileStorage by lazy { AppContainer.component().module().profileStorage() }

    abstract override fun provideViewModel(): VM

    /**
     * Not cached here: each read calls provideViewModel again, so any reuse of one instance is up
     * to that method.
     */
    override val viewModel: VM
        get() = provideViewModel()
    override fun showError(title: String?, message: String?) {
        showErrorDialogFragment(message?:UNKNOWN_ERROR_MSG,title?:getString(R.string.error_title))
    }

    /**
     * True only while the fragment is attached to an activity.
     */
    override fun isActive(): Boolean = isAdded
}
