/*
 * Immutable set of boolean options, all false by default. SDKSSOProvider.initialize stores it in
 * AccountModule, and getRepository installs a default instance when no config is set.
 */
package ru.telvolin.sso.account

public class SSOAccountConfig(
    public val isOnlyMtsAccountAllowed: Boolean = false,
    @Suppress("UNUSED") public val isFixedNumbersAllowed: Boolean = false,
    @Suppress("UNUSED") public val isVirtualNumberAllowed: Boolean = false,
    @Suppress("UNUSED") public val isMgtsAllowed: Boolean = false,
    @Suppress("UNUSED") public val isLbsvAllowed: Boolean = false,
    @Suppress("UNUSED") public val isMrmskAllowed: Boolean = false,
    @Suppress("UNUSED") public val isAllowCreateAccount: Boolean = false,
    @Suppress("UNUSED") public val isEmailAllowed: Boolean = false,
    public val isCISAllowed: Boolean = false
) {
    public companion object
}
