/*
 * Bundles one authorization request's fields; scope, state, nonce and redirect URI are required,
 * the rest nullable.
 */
package org.koin.generated.DefaultKy

internal class AuthRequestParams(
    val scope: String,
    val state: String,
    val nonce: String,
    val redirectUri: String,
    val codeChallenge: String?,
    val codeChallengeMethod: String?,
    val responseMode: String?,
    val prompt: String?,
    val loginHint: String?
)
