package org.koin.generated.DefaultKy

// Передаёт цель нажатия в необязательный обработчик
class CallbackInvoker(
    val action: ((Click) -> Unit)?,
    val click: Click
) : () -> Unit {
    override operator fun invoke() {
        // A null action makes this a no-op, so the tap is ignored.
        action?.invoke(click)
    }
}
