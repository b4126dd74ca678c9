/*
 * Holds the parameters that open the studios screen; every field except classTypesIds has a
 * default. isEmpty reports whether all fields are null, empty or false. equals and hashCode cover
 * the same nine fields in the same order, so instances behave as values in sets and as map keys.
 * toString prints every field.
 */
package ru.dalsania.privafen.di

class StudiosDeepLinkData(
    val classTypesIds: String?,
    val classTypesSlugsNames: List<String> = emptyList(),
    val studiosSelectionsUrl: String? = null,
    val studiosSelectionsTitle: String? = null,
    val isNew: Boolean = false,
    val isUltra: Boolean = false,
    val scheduleId: Long? = null,
    val promocode: String? = null,
    val hasDiscount: Boolean = false
) {
    /**
     * Returns true only when every field is at its empty state. An instance with just hasDiscount
     * = true is not empty, and neither is one whose classTypesIds is an empty string.
     */
    fun isEmpty(): Boolean = classTypesIds == null && classTypesSlugsNames.isEmpty() && studiosSelectionsUrl == null && studiosSelectionsTitle == null && isNew == false && isUltra == false && scheduleId == null && promocode == null && hasDiscount == false
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StudiosDeepLinkData) return false

        if (classTypesIds != other.classTypesIds) return false
        // List equality is element-wise and depends on order, so the same slugs in a different
        // order make the objects unequal.
        if (classTypesSlugsNames != other.classTypesSlugsNames) return false
        if (studiosSelectionsUrl != other.studiosSelectionsUrl) return false
        if (studiosSelectionsTitle != other.studiosSelectionsTitle) return false
        if (isNew != other.isNew) return false
        if (isUltra != other.isUltra) return false
        if (scheduleId != other.scheduleId) return false
        if (promocode != other.promocode) return false
        if (hasDiscount != other.hasDiscount) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields contribute 0, and each step multiplies by 31 before adding, which keeps
        // hashCode consistent with equals.
        var result = classTypesIds?.hashCode() ?: 0
        result = 31 * result + classTypesSlugsNames.hashCode()
        result = 31 * result + (studiosSelectionsUrl?.hashCode() ?: 0)
        result = 31 * result + (studiosSelectionsTitle?.hashCode() ?: 0)
        result = 31 * result + isNew.hashCode()
        result = 31 * result + isUltra.hashCode()
        result = 31 * result + (scheduleId?.hashCode() ?: 0)
        result = 31 * result + (promocode?.hashCode() ?: 0)
        result = 31 * result + hasDiscount.hashCode()
        return result
    }

    override fun toString(): String {
        return "StudiosDeeepLinkData(classTypesIdsEnum=$classTypesIds, classTypesSlugsNames=$classTypesSlugsNames, studiosSelectionsUrl=$studiosSelectionsUrl, studiosSelectionsTitle=$studiosSelectionsTitle, isNew=$isNew, isUltra=$isUltra, scheduleId=$scheduleId, promocode=$promocode, hasDiscount=$hasDiscount)"
    }
}
