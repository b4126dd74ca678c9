package org.koin.generated.DefaultKy

/**
 * Matches values that are [ExtendedElkData].
 */
object SheetTypeCheck : (Any?) -> Boolean {
    /**
     * Returns false for null and for any value of another type.
     */
    override fun invoke(data: Any?): Boolean {
        return data is ExtendedElkData
    }
}
