/*
 * One Component and one Module are made when the object loads, and the same ones are returned on
 * every call.
 */
package di

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import presenter.PaymentPresenter
import presenter.PresenterView
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.ui.main.payment.interactor.PaymentInteractor
import ru.privafen.mobile.network.local_storage_interfaces.IUserProfileStorage

/** Gives the presenter screens the factory of their payment presenter. */
object AppContainer {

    private val component = Component()

    fun component(): Component = component

    class Component {
        private val module = Module()

        fun module(): Module = module
    }

    class Module {
        /**
         * Each invocation builds a new PaymentInteractor.
         */
        fun presenterFactory(): (PresenterView, LifecycleOwner, FragmentManager) -> PaymentPresenter = ::PaymentInteractor

        fun profileStorage(): IUserProfileStorage = PrivafenApp.user
    }
}
