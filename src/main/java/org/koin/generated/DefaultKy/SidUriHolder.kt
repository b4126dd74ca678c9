/*
 * Holds the SidUriCreator passed in at construction and exposes it unchanged.
 */
package org.koin.generated.DefaultKy

internal class SidUriHolder(
    val sidUriCreator: SidUriCreator,
)
