// Stand-in for the Galvenor SDK's ExceptionHandler (not in the tree): runs a block and hands what it
// throws to handle(), giving the default value instead.
package cloud.galvenor.mobile_sdk.utils

abstract class ExceptionHandler {
    abstract fun handle(exception: Throwable)

    fun <T> runCatching(defaultValue: T, block: () -> T): T =
        try {
            block()
        } catch (e: Throwable) {
            handle(e)
            defaultValue
        }
}
