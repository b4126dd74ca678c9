/*
 * A singleton SidPageType constructed with 0, for which every ReLoginType instance compares equal,
 * returns one fixed hash code and prints as "ReLogin".
 */
package org.koin.generated.DefaultKy;

public final class ReLoginType extends SidPageType {
    public static final ReLoginType INSTANCE = new ReLoginType();

    public ReLoginType() {
        super(0);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any ReLoginType counts as equal, even a second instance made through the public
        // constructor.
        if (!(other instanceof ReLoginType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1739305025;
    }

    @Override
    public final String toString() {
        return "ReLogin";
    }
}
