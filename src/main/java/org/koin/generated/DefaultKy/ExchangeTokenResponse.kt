/*
 * Serializable token exchange result; each field is nullable and is null when absent.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable

@Serializable
data class ExchangeTokenResponse(
  val accessToken: String? = null,
  val scope: List<ScopeItem>? = null,
  val tokenType: String? = null,
  val expiresIn: Int? = null
)
