/*
 * Holds a partner's profile URL, name and preferences, reports whether an ELK error is set, and
 * produces updated copies through mergeWith.
 */
package org.koin.generated.DefaultKy

import sid.sdk.global.models.SIDErrorTypes
import sid.sdk.global.models.SIDPreferences

data class PartnerProperty(
  val partnerProfileUrl: String? = null,
  val partnerName: String? = null,
  val preferences: SIDPreferences = defaultPreferences()
) {
  /**
   * Computed once when the object is built: true for any elkErrorType except NONE.
   */
  val hasElkError: Boolean = preferences.elkErrorType != SIDErrorTypes.NONE

  // Null values keep the current ones; preferences are merged into the current ones
  fun mergeWith(
    partnerProfileUrl: String? = this.partnerProfileUrl,
    partnerName: String? = this.partnerName,
    preferences: SIDPreferences = this.preferences
  ): PartnerProperty {
    if (partnerProfileUrl == this.partnerProfileUrl && partnerName == this.partnerName
        && preferences == this.preferences) {
      return this
    }
    // Example: with name "A", calling mergeWith(partnerName = null) skips the early return because
    // null differs from "A", and the new copy keeps "A".
    return PartnerProperty(
      partnerProfileUrl ?: this.partnerProfileUrl,
      partnerName ?: this.partnerName,
      this.preferences.merge(preferences)
    )
  }
}
