/*
 * Body of NativeDialogFragment's dialog. It puts NativeDialogBody, built from the captured
 * fragment, inside BottomSheetContainer. The container's modifier comes from BackgroundKt.d with
 * ColorProvider.dialogBackground, and its radius is AppDimens.sheetRadius.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.BackgroundKt

internal class NativeDialogBodyContent(
    val fragment: NativeDialogFragment,
) : Function2<androidx.compose.runtime.i_2, Int, Unit> {
    override fun invoke(p1: androidx.compose.runtime.i_2, p2: Int) {
        // The body runs unless p2 masked with 0xb equals 2 and k() is true. In that case only P()
        // is called and no container is built.
        if ((p2 and 0xb) != 2 || !p1.k()) {
            if (androidx.compose.runtime.k_2.H()) {
                androidx.compose.runtime.k_2.P(
                    1659013920,
                    p2,
                    -1,
                    "sid.sdk.ui.screens.view.elk.fragment.NativeDialogFragment.onCreateView.<anonymous>.<anonymous> (NativeDialogFragment.kt:57)"
                )
            }
            // Besides the modifier and radius, the container receives 0L twice, true, and the
            // flags 200064 and 18. The fragment is passed again on every run.
            BottomSheetContainer(
                BackgroundKt.d(
                    androidx.compose.ui.k_2.O,
                    ColorProvider.dialogBackground(androidx.compose.ui.graphics.o1_2.b, p1),
                    null,
                    2,
                    null
                ),
                0L,
                AppDimens.sheetRadius,
                true,
                0L,
                androidx.compose.runtime.internal.b_2.b(p1, 1243417519, true, NativeDialogBody(fragment)),
                p1,
                200064,
                18
            )
            if (androidx.compose.runtime.k_2.H()) {
                androidx.compose.runtime.k_2.O()
            }
        } else {
            p1.P()
        }
    }
}
