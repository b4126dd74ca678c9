package org.koin.generated.DefaultKy;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public abstract class ComposeRestartCheck {

    // Closes the open groups and reports whether tracing is active
    public static boolean endGroupsAndCheckTrace(Composer $composer) {
        $composer.X();
        $composer.w();
        // Both calls above always run, in this order, before the trace flag is read.
        return ComposerKt.isTraceInProgress();
    }
}
