/*
 * Holds the arguments of a WebViewWithCloseWithoutWhitelist call and replays them with the
 * composer it is given. The incoming changedParam is ignored. changedFlags has bit 0 forced on
 * before it goes through t1_2.a, and defaultFlags is passed through unchanged.
 */
package org.koin.generated.DefaultKy

class UserInfoTextPhoneWrapper(
    private val onPrimaryAction: () -> Unit,
    private val modifier: androidx.compose.ui.k_2,
    private val onLongAction: () -> Unit,
    private val onDismiss: () -> Unit,
    private val onCancel: () -> Unit,
    private val onValueChange: (String) -> Unit,
    private val onSubmit: (String) -> Unit,
    private val onFocus: () -> Unit,
    private val onBlur: () -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<androidx.compose.runtime.i_2, Int, Unit> {
    override fun invoke(composer: androidx.compose.runtime.i_2, changedParam: Int) {
        WebViewWithCloseWithoutWhitelist(
            onPrimaryAction,
            modifier,
            onLongAction,
            onDismiss,
            onCancel,
            onValueChange,
            onSubmit,
            onFocus,
            onBlur,
            composer,
            androidx.compose.runtime.t1_2.a(changedFlags or 1),
            defaultFlags
        )
    }
}
