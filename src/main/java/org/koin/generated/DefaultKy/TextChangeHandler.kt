package org.koin.generated.DefaultKy

class TextChangeHandler(
    private val textChangedCallback: TextChangeCallback,
    private val onValidInput: () -> Unit
) : Function2<String?, Boolean?, Unit> {
    /**
     * Null text or a null loading flag drops the call. The callback itself runs for every non-null
     * pair, before the reserved-value check.
     */
    override fun invoke(newText: String?, isLoading: Boolean?) {
        if (newText == null) return
        if (isLoading == null) return
        textChangedCallback(newText, isLoading)
        // Only non-empty text that matches none of the reserved values triggers the callback
        if (newText != "" && 
            newText != trustManagerLazy.value && 
            newText != secondaryLazy.value && 
            newText != tertiaryLazy.value) {
            onValidInput()
        }
    }
}
