/*
 * Bundles a build flag, the storage and service interfaces, and a payment presenter factory into
 * one immutable value to be passed around together.
 */
package app.commonmodule

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import presenter.PaymentPresenter
import presenter.PresenterView
import ru.privafen.mobile.network.local_storage_interfaces.IAppSharedPrefsStorage
import ru.privafen.mobile.network.local_storage_interfaces.ICitiesRepository
import ru.privafen.mobile.network.local_storage_interfaces.IPrivafenService
import ru.privafen.mobile.network.local_storage_interfaces.IUserProfileStorage

/**
 * getPaymentInteractor builds a new PaymentPresenter on each call, from the view, lifecycle owner
 * and fragment manager the caller supplies.
 */
data class CommonModuleAppInfo(
  val isDebugFlavor: Boolean,
  val privafenService: IPrivafenService,
  val citiesRepository: ICitiesRepository,
  val appSharedPrefsStorage: IAppSharedPrefsStorage,
  val userProfileStorage: IUserProfileStorage,

  val getPaymentInteractor: (
    view: PresenterView,
    lifeCycleOwner: LifecycleOwner,
    fragmentManager: FragmentManager,
  ) -> PaymentPresenter
)
