/*
 * Guards SDK calls: both helpers throw IllegalStateException when SID.isInitialized is false;
 * otherwise they run the body and return its result.
 */
package sid.sdk.init

fun <T> SID.runIfInitialized(body: () -> T): T {
    if (!SID.isInitialized) error("В начале инициализируйте библиотеку - SID.Initializer.initialize(application)")
    return body()
}

suspend fun <T> SID.runIfInitializedSuspend(body: suspend () -> T): T {
    if (!SID.isInitialized) error("В начале инициализируйте библиотеку - SID.Initializer.initialize(application)")
    return body()
}
