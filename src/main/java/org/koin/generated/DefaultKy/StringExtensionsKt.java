/*
 * Returns str unchanged, or, when shouldReplace is true, the result of passing it with "\n" and "
 * " to b0_2.T; a null str stays null either way.
 */
package org.koin.generated.DefaultKy;

public abstract class StringExtensionsKt {
    public static final String replaceCarriageTransfer(String str, boolean shouldReplace,
            androidx.compose.runtime.i_2 composer, int changed) {
        composer.D(-1164559544);
        if (androidx.compose.runtime.k_2.H()) {
            androidx.compose.runtime.k_2.P(-1164559544, changed, -1,
                    "sid.sdk.ui.utils.extensions.replaceCarriageTransfer (StringExtensions.kt:20)");
        }
        if (shouldReplace) {
            str = str != null ? kotlin.text.b0_2.T(str, "\n", " ", false, 4, null) : null;
            if (androidx.compose.runtime.k_2.H()) {
                androidx.compose.runtime.k_2.O();
            }
            // Both return paths call k_2.O() when k_2.H() holds and then composer.X(), pairing
            // with the k_2.P and composer.D calls at entry.
            composer.X();
            return str;
        }
        if (androidx.compose.runtime.k_2.H()) {
            androidx.compose.runtime.k_2.O();
        }
        composer.X();
        return str;
    }
}
