/*
 * Appends "clickstream" to the receiver and returns deriveKey of that result.
 */
package org.koin.generated.DefaultKy

public fun String.toClickstreamKey(): String {
  return deriveKey(this + "clickstream")
}
