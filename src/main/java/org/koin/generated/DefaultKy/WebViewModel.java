/*
 * Subclass of androidx.lifecycle.w0_2 that adds a single public, mutable savedState Bundle.
 */
package org.koin.generated.DefaultKy;

import android.os.Bundle;

public final class WebViewModel extends androidx.lifecycle.w0_2 {
    public Bundle savedState;
}
