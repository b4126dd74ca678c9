/*
 * Singleton page value whose instances all compare equal, so INSTANCE and any separately
 * constructed CustomTab act as one value.
 */
package org.koin.generated.DefaultKy;

public final class CustomTab extends SidPageType {
    public static final CustomTab INSTANCE = new CustomTab();

    public CustomTab() {
        super(0);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CustomTab)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash matches equals, which treats every CustomTab as equal.
        return 295594735;
    }

    @Override
    public final String toString() {
        return "CustomTab";
    }
}
