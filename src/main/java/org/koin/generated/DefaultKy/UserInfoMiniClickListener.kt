/*
 * Adapts a two-argument click callback to a single Click argument by binding the data; a null
 * callback ignores clicks.
 */
package org.koin.generated.DefaultKy

class UserInfoMiniClickListener(
    private val onClick: ((UserInfoMiniData, Click) -> Unit)?,
    private val data: UserInfoMiniData
) : (Click) -> Unit {
    override fun invoke(click: Click) {
        onClick?.invoke(data, click)
    }
}
