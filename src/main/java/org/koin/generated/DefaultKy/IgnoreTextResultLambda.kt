package org.koin.generated.DefaultKy

// Пустой обработчик: результат не используется.
object IgnoreTextResultLambda : Function1<androidx.compose.ui.text.h0_2, Unit> {
    /**
     * Empty body, so any value passed in is dropped without effect.
     */
    override fun invoke(it: androidx.compose.ui.text.h0_2) {
    }
}
