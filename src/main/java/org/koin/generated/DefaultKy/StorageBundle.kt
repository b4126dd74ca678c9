/*
 * Holds the analytic, event, UI and auth storages together in one object.
 */
package org.koin.generated.DefaultKy

class StorageBundle(
    val elkAnalytic: FifthDependency,
    val eventStorage: FourthDependency,
    val uiRamStorage: UiRamStorage2,
    val authRamStorage: AuthRamStorage,
)
