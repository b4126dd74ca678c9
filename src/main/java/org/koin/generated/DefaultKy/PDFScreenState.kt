/*
 * Immutable UI state for a PDF screen, holding loading and error flags, progress, a partner
 * property and images.
 */
package org.koin.generated.DefaultKy

data class PDFScreenState(
    val isLoading: Boolean,
    val isError: Boolean,
    val progress: Float,
    val property: PartnerProperty,
    val images: List<Any>,
) {
    companion object {
        /**
         * The initial state is loading, with zero progress and no images.
         */
        @JvmField
        val EMPTY = PDFScreenState(
            isLoading = true,
            isError = false,
            progress = 0f,
            property = PartnerProperty(),
            images = emptyList(),
        )
    }
}
