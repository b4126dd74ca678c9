/*
 * Route with one shared INSTANCE. Equality is by type alone, so any two WebviewRoute objects,
 * including ones built through the public constructor, are equal, which matches the constant hash
 * code and the fixed text "Webview".
 */
package org.koin.generated.DefaultKy;

public final class WebviewRoute extends ScreenRoute {
    public static final WebviewRoute INSTANCE;
    static {
        INSTANCE = new WebviewRoute();
    }

    public WebviewRoute() {
        super(0);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WebviewRoute)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return 1902383940;
    }

    @Override
    public final String toString() {
        return "Webview";
    }
}
