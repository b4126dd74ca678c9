/*
 * Produces a random UUID as 32 hex characters with the hyphens removed.
 */
package org.koin.generated.DefaultKy

import java.util.UUID

object RandomIdGenerator {
    fun generateId(): String {
        return UUID.randomUUID().toString().replace("-", "")
    }
}
