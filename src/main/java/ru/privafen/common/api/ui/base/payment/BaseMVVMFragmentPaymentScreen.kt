package ru.privafen.common.api.ui.base.payment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

import ru.dalsania.privafen.R
import ru.privafen.common.api.CommonMain
import ru.privafen.common.api.ui.base.fragment.BaseFragment
import ru.privafen.mobile.network.api.UNKNOWN_ERROR_MSG
import ru.privafen.mobile.network.local_storage_interfaces.IUserProfileStorage

abstract class BaseMVVMFragmentPaymentScreen(bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding): BaseFragment<ViewBinding>(bindingInflater), PaymentScreen{
    /**
     * Built lazily, so viewLifecycleOwner is read only on first use. Touching this before the
     * fragment's view exists makes that getter throw.
     */
    val paymentInteractor by lazy { CommonMain.instance.commonComponent.dependencies().paymentInteractorFactory().invoke(this,viewLifecycleOwner,childFragmentManager) }
    val userProfileStorage: IUserProfileStorage by lazy { CommonMain.instance.commonComponent.dependencies().userProfileStorage() }
    /**
     * Null message or title falls back to default text.
     */
    override fun showError(title: String?, message: String?) {
        showMessage(message?:UNKNOWN_ERROR_MSG,title?:getString(R.string.error_title))
    }
}
