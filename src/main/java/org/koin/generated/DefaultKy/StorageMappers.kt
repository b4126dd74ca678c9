/*
 * Copies the token, auth type and expiry time from an AuthStorageConfig into an
 * AppTokenAuthEntity.
 */
package org.koin.generated.DefaultKy

fun AuthStorageConfig.toAuthStorageConfig(): AppTokenAuthEntity {
    return AppTokenAuthEntity(
        token = this.token,
        typeAuth = this.typeAuth,
        expiresTime = this.expiresTime
    )
}
