/*
 * Wraps a single Dependency value as sidAuthFeatures and has no behaviour of its own.
 */
package org.koin.generated.DefaultKy

class SidAuthHolder(
  val sidAuthFeatures: Dependency,
)
