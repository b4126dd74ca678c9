package org.koin.generated.DefaultKy

/**
 * Wraps SidAuthFeatures as a single field, held as the Dependency it is resolved as.
 */
class AuthFeaturesHolder(val sidAuthFeatures: Dependency)
