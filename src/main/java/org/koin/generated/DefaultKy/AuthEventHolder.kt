/*
 * Wraps one AuthEventObserver reference in a single internal holder.
 */
package org.koin.generated.DefaultKy

internal class AuthEventHolder(
    internal val authEventObserver: AuthEventObserver
)
