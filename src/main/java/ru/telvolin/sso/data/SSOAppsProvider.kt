/*
 * Single-method contract that returns AppInfo entries; SSOAppsProviderImpl builds them from
 * installed packages.
 */
package ru.telvolin.sso.data

import ru.telvolin.sso.data.model.AppInfo

interface SSOAppsProvider {

    fun provide() : List<AppInfo>
}
