/*
 * Holds one Dependency value, exposed read-only as sidAuthFeatures.
 */
package org.koin.generated.DefaultKy

class SidAuthFeaturesHolder(val sidAuthFeatures: Dependency)
