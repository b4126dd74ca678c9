/*
 * Defers calling block with the stored ELKHotKey and Click, and does nothing if block is null.
 */
package org.koin.generated.DefaultKy

class InvokeDelegateLambda(
    val block: Function2<ELKHotKey, Click, Unit>?,
    val _this: ELKHotKey,
    val arg: Click
) : Function0<Unit> {
    override fun invoke() {
        block?.invoke(_this, arg)
    }

}
