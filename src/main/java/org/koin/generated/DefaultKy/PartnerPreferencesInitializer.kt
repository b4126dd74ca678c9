/*
 * Only holds a KoinSingleMetric in a private field and declares no members.
 */
package org.koin.generated.DefaultKy

internal class PartnerPreferencesInitializer(
  private val initializePartnerPreferencesUseCase: KoinSingleMetric,
)
