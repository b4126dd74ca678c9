/*
 * Wraps the token and its auth type into a StoredAppToken stamped with the current epoch
 * milliseconds, then saves it through the use case's storageAppToken; invoke suspends.
 */
package org.koin.generated.DefaultKy

import java.util.Date
import sid.sdk.global.models.TypeAuthModel

class SaveAppTokenAction (
    private val token: String,
    private val authModel: TypeAuthModel,
    private val useCase: SaveAppTokenUseCase

) {
  suspend operator fun invoke() {
    val tokenForSave: StoredAppToken = StoredAppToken(
        type = authModel,
        token =  token,
        timestamp = Date().time
    )
    useCase.storageAppToken.save(
      data = tokenForSave
    )
  }
}
