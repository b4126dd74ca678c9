/*
 * Holds one SidAuthFeatures value, fixed at construction, in a public property.
 */
package org.koin.generated.DefaultKy

internal class AuthFeaturesHolder2(val sidAuthFeatures: SidAuthFeatures)
