package app.commonmodule

/**
 * Gives the common module's dependencies; the app's Dagger component implements it.
 */
interface CommonModuleProvider {
    fun getCommonModuleAppInfo(): CommonModuleAppInfo
}

typealias CommonModuleComponent = CommonModuleProvider

/**
 * Implemented by the Application, which holds the component the common module reads from.
 */
interface CommonModuleHolder {
    fun getCommonModuleComponent(): CommonModuleComponent
}
