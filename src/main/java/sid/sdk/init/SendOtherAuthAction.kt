/*
 * Sends one OtherAuthEvent analytics record each time it is invoked, carrying the given service
 * name and the two flag values. SID.Login.isNewAuth selects where the AuthAnalytic comes from. The
 * new path walks authInitializer, authInteractor, sendOtherAuthUseCase and sidAuthFeatures, and
 * the old path asks the AuthManager for its current analytics. Both paths then read the partner
 * id, stand and session id from the analytic's storages and report the same fields through
 * analyticCollector.reportButtonEvent.
 */
package sid.sdk.init

import org.koin.generated.DefaultKy.AppInfo
import org.koin.generated.DefaultKy.AuthAnalytic
import org.koin.generated.DefaultKy.AuthInitializer
import org.koin.generated.DefaultKy.AuthManager
import org.koin.generated.DefaultKy.AuthQueue
import org.koin.generated.DefaultKy.AuthStateHolder
import org.koin.generated.DefaultKy.CastHolder
import org.koin.generated.DefaultKy.OtherAuthEvent
import org.koin.generated.DefaultKy.SidLoginHandler
import org.koin.generated.DefaultKy.SidLoginLauncher
import org.koin.generated.DefaultKy.StandStorage
import org.koin.generated.DefaultKy.StringTable

/**
 * The constructor values are captured once and sent with every invocation. flag is always sent as
 * text, and extra is sent as text or null.
 */
internal class SendOtherAuthAction(
    private val nameAuthService: String,
    private val flag: Boolean,
    private val extra: Boolean?,
): () -> Unit {
    override fun invoke() {
        // isNewAuth is read on every invocation, so the branch follows the setting at call time,
        // not at construction.
        if (SID.Login.isNewAuth) {
            val authInitializer: AuthInitializer = SID.Login.authInitializer
            val sessionManager: AuthQueue = authInitializer.authInteractor
            val castHolder: CastHolder<SidLoginHandler> = sessionManager.sendOtherAuthUseCase
            val feature: SidLoginHandler = castHolder.sidAuthFeatures
            val authAnalytic: AuthAnalytic = feature.authAnalytic
            // These casts require the storages to be StandStorage and AuthStateHolder. Any other
            // type throws ClassCastException, and no event is reported.
            val idCompanySdk = (authAnalytic.generalStorage as StandStorage).getPartnerId()
            val versionCompany = AppInfo.getCompanyVersion()
            val id = (authAnalytic.authStorage as AuthStateHolder).sessionId
            // This value depends on whether SidLoginLauncher.canOpenSidLogin() is true at the
            // moment of the call, and selects one of two StringTable entries.
            val result = if (SidLoginLauncher.canOpenSidLogin())
                StringTable.decode("63324a7662413d3d")
            else StringTable.decode("626d39755a513d3d")
            val id_card = (authAnalytic.generalStorage as StandStorage).oidcStand
            val valFlag = flag.toString()
            // A null extra stays null rather than becoming the text "null".
            val valExtra = extra?.toString()
            // Apart from the two fixed literals, every field comes from the storages read above or
            // from the constructor arguments.
            authAnalytic.analyticCollector.reportButtonEvent(
                OtherAuthEvent(
                    "android_1.8.5",
                    idCompanySdk,
                    versionCompany,
                    id,
                    result,
                    id_card,
                    nameAuthService,
                    valFlag,
                    valExtra,
                    "AUTH"
                )
            )
        }else {
            // The old path gets the AuthAnalytic directly from the manager. Everything after this
            // matches the new path field for field.
            val manager: AuthManager = SID.Login.manager
            val authAnalytic: AuthAnalytic = manager.currentAnalytics()
            val idCompanySdk = (authAnalytic.generalStorage as StandStorage).getPartnerId()
            val versionCompany = AppInfo.getCompanyVersion()
            val id = (authAnalytic.authStorage as AuthStateHolder).sessionId
            val result = if (SidLoginLauncher.canOpenSidLogin())
                StringTable.decode("63324a7662413d3d")
            else StringTable.decode("626d39755a513d3d")
            val id_card = (authAnalytic.generalStorage as StandStorage).oidcStand
            val valFlag = flag.toString()
            val valExtra = extra?.toString()
            authAnalytic.analyticCollector.reportButtonEvent(
                OtherAuthEvent(
                    "android_1.8.5",
                    idCompanySdk,
                    versionCompany,
                    id,
                    result,
                    id_card,
                    nameAuthService,
                    valFlag,
                    valExtra,
                    "AUTH"
                )
            )
        }
    }
}
