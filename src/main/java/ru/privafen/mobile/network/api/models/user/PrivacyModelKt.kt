/*
 * Maps the API-side MayorVisibility onto the same-named constant of the network-models
 * MayorVisibility.
 */
@file:JvmName("PrivacyModelKt")

package ru.privafen.mobile.network.api.models.user

fun MayorVisibility.convertToNetworkApi(): ru.privafen.mobile.network.models.user.MayorVisibility {
    // Used as an expression, this when must be exhaustive, so a new constant won't compile until
    // it is mapped.
    return when(this) {
        MayorVisibility.ONLY_ME -> ru.privafen.mobile.network.models.user.MayorVisibility.ONLY_ME
        MayorVisibility.ALL_USERS -> ru.privafen.mobile.network.models.user.MayorVisibility.ALL_USERS
    }
}
