/*
 * Holds the SidAuthSuccessChecker given at construction and defines no behavior of its own.
 */
package org.koin.generated.DefaultKy

class SidAuthGate(
    val sidAuthSuccessChecker: SidAuthSuccessChecker,
)
