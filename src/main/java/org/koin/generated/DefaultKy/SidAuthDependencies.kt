/*
 * Plain holder that passes a PrimaryService and a ConfigSyncer together.
 */
package org.koin.generated.DefaultKy

class SidAuthDependencies(
    val sidAuthFeatures: PrimaryService,
    val configInteractor: ConfigSyncer
)
