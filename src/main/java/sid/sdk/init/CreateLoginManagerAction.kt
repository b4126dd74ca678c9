/*
 * Applies the chosen StandName to whichever auth flow is active. The new flow writes the stand,
 * plus a value lllIlll.do__2 derives from it, into storage reached from the auth initializer. The
 * old flow stores the stand in the general RAM storage and builds a login manager for it through
 * SID.runIfInitialized.
 */
package sid.sdk.init

import org.koin.generated.DefaultKy.lllIlll
import org.koin.generated.DefaultKy.llllllllIll
import sid.sdk.global.models.StandName

internal class CreateLoginManagerAction(
    private val standName: StandName
) : () -> Unit {

    override fun invoke() {
        applyStandName()
    }

    private fun applyStandName() {
        if (SID.Login.isNewAuth) {
            // Сохраняем stand напрямую в хранилище стенда
            val setStandUseCase = SID.Login.authInitializer
                .do__2.else_
            (setStandUseCase.do__2 as llllllllIll).do__6(standName)
            (setStandUseCase.do__2 as llllllllIll).do__2(
                lllIlll.do__2(standName)
            )
        } else {
            // Nothing is done when no login manager exists yet and the stand already equals
            // SID.Login.manager.do__2.
            if (SID.Login.loginManager == null &&
                standName == SID.Login.manager.do__2
            ) return
            // Сохраняем stand напрямую в GeneralRamStorage
            (SID.Login.generalRamStorage as llllllllIll).do__6(standName)
            // Создаём LoginManager со стендом, если SDK инициализирован
            SID.runIfInitialized(CreateLoginManagerInsideAction(standName))
        }
    }

}
