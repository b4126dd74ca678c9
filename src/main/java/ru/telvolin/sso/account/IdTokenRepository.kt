package ru.telvolin.sso.account

import ru.telvolin.sso.data.SSOAccount
import kotlin.e_2

/**
 * Returns the idToken outcome as a Result instead of passing it to a callback.
 */
@e_2
public interface IdTokenRepository {

    /**
     * получить idToken для авторизации
     *
     * @return [Result]<[String]>, где в случае успеха в Result содержится idToken, а в случае ошибки - все исключения,
     * которые возникли в ходе бизнес-логики
     */
    fun getIdToken(
        clientId: String,
        redirectUri: String,
        additionalScopes: List<String> = emptyList(),
        account: SSOAccount? = null
    ): Result<String>
}
