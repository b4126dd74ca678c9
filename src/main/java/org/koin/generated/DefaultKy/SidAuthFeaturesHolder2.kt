/*
 * Holds one Dependency value, sidAuthFeatures, and has no other behaviour.
 */
package org.koin.generated.DefaultKy

class SidAuthFeaturesHolder2(val sidAuthFeatures: Dependency) {
}
