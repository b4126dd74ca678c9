package start

import backendstub.BackendStub
import kotlinx.coroutines.runBlocking
import ru.dalsania.privafen.di.PrivafenApp
import ru.privafen.mobile.network.api.models.entities.sign_in.LoginData

/**
 * A signed-in user as the SMS sign-in screen makes one: the app's own sign-in call against the backend
 * replacement (the code read from its log), then PrivafenApp.saveToken and the user stored.
 */
object SignIn {
    fun seedUser(stub: BackendStub, phone: String = "79990000001") = runBlocking {
        val app = PrivafenApp.instance
        runCatching { app.privafenService.signIn(LoginData(username = phone)) } // asks for the SMS code
        val response = app.privafenService.signIn(LoginData(code = stub.sentCode(phone), username = phone))
        app.saveToken(response.accessToken, false)
        app.saveUserId(response.id)
        PrivafenApp.user.saveUserInfo(app.privafenService.getUser(true)) // as the home tab's first load stores it
    }
}
