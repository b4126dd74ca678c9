/*
 * Stateless SidPageType singleton whose instances all compare equal, share one constant hash code
 * and print as "Loading".
 */
package org.koin.generated.DefaultKy;

public final class LoadingState extends SidPageType {
    public static final LoadingState Instance = new LoadingState();

    public LoadingState() {
        super(0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality is by type only, so a separately constructed LoadingState still equals
        // Instance.
        if (!(obj instanceof LoadingState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1014610055;
    }

    @Override
    public final String toString() {
        return "Loading";
    }
}
