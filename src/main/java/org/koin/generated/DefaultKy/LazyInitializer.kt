package org.koin.generated.DefaultKy

/**
 * Обращается к полю [LazyHolder3.lazy], не запрашивая его значение.
 */
object LazyInitializer : () -> Unit {
    override fun invoke() {
        // Reading the field runs LazyHolder3's initialization once; the result is discarded.
        LazyHolder3.lazy
    }
}
