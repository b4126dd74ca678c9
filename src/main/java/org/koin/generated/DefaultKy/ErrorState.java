/*
 * Stateless SidPageType singleton whose instances all compare equal, share one constant hash code
 * and print as "Error".
 */
package org.koin.generated.DefaultKy;

public final class ErrorState extends SidPageType {
    public static final ErrorState Instance = new ErrorState();

    public ErrorState() {
        super(0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality is by type only, so a separately constructed ErrorState still equals Instance.
        if (!(obj instanceof ErrorState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -327090157;
    }

    @Override
    public final String toString() {
        return "Error";
    }
}
