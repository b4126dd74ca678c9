package org.koin.generated.DefaultKy

/**
 * Wraps SidAuthFeatures as a single field.
 */
class AuthFeaturesHolder(val sidAuthFeatures: SidAuthFeatures)
