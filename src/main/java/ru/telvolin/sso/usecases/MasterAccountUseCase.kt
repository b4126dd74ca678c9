/*
 * Picks the master SSO app: first the app matching the stored masterSha, otherwise the first app
 * passing MasterShaFilter(null). The chosen app's sha256 is written back to storage, so later
 * calls prefer it. When nothing matches, null is returned and storage is left unchanged; provide
 * may be called twice in one call.
 */
package ru.telvolin.sso.usecases

import ru.telvolin.sso.data.SSOAppsProvider
import ru.telvolin.sso.data.Storage
import ru.telvolin.sso.data.filters.AccountFilter
import ru.telvolin.sso.data.filters.MasterShaFilter
import ru.telvolin.sso.data.model.AppInfo

class MasterAccountUseCase(
    val storage: Storage,
    val appsProvider: SSOAppsProvider,
    val appsFilter: AccountFilter
) : GetSSOMasterAppUseCase {
    override fun invoke(): AppInfo? {
        val app: AppInfo? = if (storage.masterSha != null) {
            appsFilter.filter(appsProvider.provide(), MasterShaFilter(storage.masterSha)).firstOrNull()
        } else {
            null
        }
        val result = app
            ?: appsFilter.filter(appsProvider.provide(), MasterShaFilter(null)).firstOrNull()
        result?.let {
            storage.masterSha = it.sha256
        }
        return result
    }
}
