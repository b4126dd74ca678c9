/*
 * Holds an optional type string. ScopeItem() picks the no-argument constructor and gets "openid",
 * while the primary constructor's default is null.
 */
package org.koin.generated.DefaultKy

@qo.n_2
internal data class ScopeItem(
    private val type: String? = null,
) {
    constructor() : this("openid")
}
