/*
 * Builds app-level dependencies from one Context held for the module's whole life. Some providers
 * take other providers' results as parameters. Analytics info needs the configured analytics
 * module. The common module info needs the service and the cities repository, so those must be
 * built first.
 */
package ru.dalsania.privafen.di.modules

import analytics.AnalyticsModuleAppInfo
import android.content.Context
import com.squareup.moshi.Moshi
import common.CommonModuleAppInfo
import files.FileProviderModuleAppInfo
import ru.dalsania.privafen.R
import ru.dalsania.privafen.network.services.PrivafenService
import ru.dalsania.privafen.repositories.cities.CitiesRepository
import app.profile.AppSharedPrefsStore
import app.profile.UserSession
import ru.dalsania.privafen.ui.main.payment.interactor.PaymentInteractor
import ru.dalsania.privafen.util.configureAnalytics
import ru.dalsania.privafen.util.configureNetwork
import ru.privafen.mobile.analytics.PrivafenAnalyticsModule
import ru.privafen.mobile.network.NetworkMain
import ru.privafen.mobile.network.api.FmJsonConverter
import ru.privafen.mobile.network.local_storage_interfaces.ICitiesRepository
import ru.privafen.mobile.network.local_storage_interfaces.IPrivafenService

class AppModule(private val mContext: Context) {

    fun provideAnalytics(privafenAnalyticsModule: PrivafenAnalyticsModule) : AnalyticsModuleAppInfo =
        AnalyticsModuleAppInfo(privafenAnalyticsModule, false)

    /**
     * Each call creates a new CitiesRepository; nothing here caches it.
     */
    fun provideCitiesRepository(): ICitiesRepository = CitiesRepository(mContext)

    /**
     * AppSharedPrefsStore is passed as a single object, while a new UserSession is created on each
     * call.
     */
    fun provideCommonModuleAppInfo(privafenService: IPrivafenService, citiesRepository: ICitiesRepository): CommonModuleAppInfo =
        CommonModuleAppInfo(
            false,
            privafenService,
            citiesRepository,
            AppSharedPrefsStore,
            UserSession(),
            { view, owner, fragmentManager ->
                PaymentInteractor(
                    view,
                    owner,
                    fragmentManager
                )
            }
        )

    fun provideContext(): Context = mContext

    /**
     * Returns the Moshi instance held by FmJsonConverter instead of building a new one.
     */
    fun provideMoshi(): Moshi = FmJsonConverter.moshi

    fun provideAnalyticsModule(): PrivafenAnalyticsModule =
        PrivafenAnalyticsModule().apply(::configureAnalytics)

    /**
     * NetworkMain is configured before PrivafenService receives it. This UserSession is a separate
     * instance from the one given to CommonModuleAppInfo.
     */
    fun providePrivafenService(): IPrivafenService =
        PrivafenService(NetworkMain().apply(::configureNetwork), UserSession())

    fun provideFileProviderConfig() =
        FileProviderModuleAppInfo(false, mContext.getString(R.string.file_provider_name))
}
