/*
 * Exposes three top-bar lambdas. Each is built once at class load by b_2.c from a lambda
 * singleton, with a key matching that singleton's trace key.
 */
package ru.privafen.common.api.ui.compose.components;

import om.Function2;

public final class FmTopAppBarSingletons {

    public static final FmTopAppBarSingletons instance = new FmTopAppBarSingletons();

    /**
     * These fields are public, static and not final, so assigning one changes what its getter
     * returns everywhere.
     */
    public static Function2 titleLambda = androidx.compose.runtime.internal.b_2.c(-1614161490, false, FmTopAppBarTitleLambda.instance);

    public static Function2 actionsLambda = androidx.compose.runtime.internal.b_2.c(1231511404, false, FmTopAppBarActionsLambda.instance);

    public static Function2 navigationIconLambda = androidx.compose.runtime.internal.b_2.c(-1032048678, false, FmTopAppBarNavigationIconLambda.instance);

    public final Function2 getNavigationIconLambda() {
        return navigationIconLambda;
    }

    public final Function2 getTitleLambda() {
        return titleLambda;
    }

    public final Function2 getActionsLambda() {
        return actionsLambda;
    }
}
