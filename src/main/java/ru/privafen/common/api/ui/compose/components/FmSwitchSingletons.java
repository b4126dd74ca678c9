/*
 * Holds one switch lambda, created at class load by b_2.c from FmSwitchLambda and keyed with the
 * same number FmSwitchLambda traces.
 */
package ru.privafen.common.api.ui.compose.components;

import om.Function2;

public final class FmSwitchSingletons {

    public static final FmSwitchSingletons instance = new FmSwitchSingletons();

    public static Function2 switchLambda = androidx.compose.runtime.internal.b_2.c(1278095939, false, FmSwitchLambda.instance);

    public final Function2 getSwitchLambda() {
        return switchLambda;
    }
}
