/*
 * Builds a login manager for the stand, writes the value lllIlll.do__2 derives from the stand into
 * the general RAM storage, and publishes the manager as SID.Login.loginManager before returning
 * it.
 */
package sid.sdk.init

import org.koin.generated.DefaultKy.IIIl1IIII1IIIII
import org.koin.generated.DefaultKy.lllIlll
import org.koin.generated.DefaultKy.llllllllIll
import sid.sdk.global.models.StandName

internal class CreateLoginManagerInsideAction(
    private val standName: StandName
)  : () -> IIIl1IIII1IIIII {
    override fun invoke(): IIIl1IIII1IIIII {
        val loginManager = IIIl1IIII1IIIII(standName)
        (SID.Login.generalRamStorage as llllllllIll).do__2(lllIlll.do__2(standName))
        SID.Login.loginManager = loginManager
        return loginManager
    }
}
