/*
 * Builds the app's shared services by hand: a single UserSession, created lazily on first use, is
 * handed to the analytics info, the common-module info and the network service, so all three see
 * the same session. The network stack is configured with that session's device ID before it is
 * wrapped in PrivafenService. Payment screens get their presenter through a function reference to
 * the companion factory rather than through a ready instance.
 */
package app.di2

import analytics.AnalyticsModuleAppInfo
import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.commonmodule.CommonModuleAppInfo
import app.component.AppInfo
import presenter.PaymentPresenter
import presenter.PresenterView
import app.profile.AppSharedPrefsStore
import app.profile.UserSession
import ru.dalsania.privafen.R
import ru.dalsania.privafen.network.services.PrivafenService
import ru.dalsania.privafen.repositories.cities.CitiesRepository
import ru.dalsania.privafen.ui.main.payment.interactor.PaymentInteractor
import ru.dalsania.privafen.util.configureAnalytics
import ru.dalsania.privafen.util.configureNetwork
import ru.privafen.mobile.analytics.PrivafenAnalyticsModule
import ru.privafen.mobile.network.NetworkMain
import ru.privafen.mobile.network.local_storage_interfaces.ICitiesRepository
import ru.privafen.mobile.network.local_storage_interfaces.IPrivafenService

class AppModule(val mContext: Context) {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls to getDispatcher still
     * yield one UserSession per AppModule.
     */
    private val dispatcherLazy = lazy {
        createDispatcher()
    }

    fun getDispatcher(): UserSession {
        return dispatcherLazy.value
    }

    fun provideAnalytics(
            privafenAnalyticsModule: PrivafenAnalyticsModule
    ): AnalyticsModuleAppInfo {
        return AnalyticsModuleAppInfo(privafenAnalyticsModule, false, getDispatcher())
    }

    fun provideCitiesRepository(): ICitiesRepository {
        return CitiesRepository()
    }

    fun providePaymentPresenter(privafenService: IPrivafenService, citiesRepository: ICitiesRepository): CommonModuleAppInfo {
        // The factory is passed by reference, so a new PaymentInteractor is built on each call
        // with the caller's view, lifecycle owner and fragment manager.
        return CommonModuleAppInfo(false, privafenService, citiesRepository, AppSharedPrefsStore, getDispatcher(), ::createPaymentInteractor);
    }

    fun provideAnalyticsModule(): PrivafenAnalyticsModule {
        return PrivafenAnalyticsModule().apply {
            configureAnalytics()
        }
    }

    fun providePrivafenService(): IPrivafenService {
        return NetworkMain().apply {
            // getDispatcher may create the session here if nothing asked for it earlier; the same
            // instance is then passed to PrivafenService below.
            configureNetwork(getDispatcher().getDeviceIdAdjust())
        }.let {
            PrivafenService(it,getDispatcher())
        }
    }

    fun provideFileProvider() : AppInfo {
        return AppInfo(
                false,
                mContext.getString(R.string.file_provider_name)
        )
    }

    companion object {
        @JvmStatic
        fun createPaymentInteractor(view: PresenterView, lifeCycleOwner: LifecycleOwner, fragmentManager: FragmentManager) : PaymentPresenter {
            return PaymentInteractor(view, lifeCycleOwner, fragmentManager)
        }

        @JvmStatic
        fun createDispatcher(): UserSession {
            return UserSession()
        }
    }

}
