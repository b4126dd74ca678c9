/*
 * Immutable record of three lesson counts. Equality covers all three counts, while the diff
 * identity is built from two of them.
 */
package profile;

import ru.privafen.mobile.network.api.models.Diffable;

public final class ProfileLessonsGroup implements Diffable {
    public final int favoritesCount;
    public final int futureCount;
    public final int previousCount;

    /**
     * Parameter order is previous, future, favorites, which differs from the field declaration
     * order.
     */
    public ProfileLessonsGroup(int previousCount, int futureCount, int favoritesCount) {
        this.previousCount = previousCount;
        this.futureCount = futureCount;
        this.favoritesCount = favoritesCount;
    }

    public String getDiffId() {
        // String.valueOf of a Class gives "class " plus its full name, so counts 2 and 5 give
        // "class profile.ProfileLessonsGroup25". favoritesCount is left out, so groups differing
        // only in favorites share a diff id while equals still tells them apart.
        return String.valueOf(ProfileLessonsGroup.class) + this.previousCount + this.futureCount;
    }

    public final int getFavoritesCount() {
        return this.favoritesCount;
    }

    public final int getFutureCount() {
        return this.futureCount;
    }

    public final int getPreviousCount() {
        return this.previousCount;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProfileLessonsGroup)) {
            return false;
        }
        ProfileLessonsGroup o = (ProfileLessonsGroup) other;
        return this.previousCount == o.previousCount && this.futureCount == o.futureCount && this.favoritesCount == o.favoritesCount;
    }

    public int hashCode() {
        // Integer.hashCode returns the value itself, so (1, 2, 3) hashes to (1 * 31 + 2) * 31 + 3
        // = 1026.
        return (((Integer.hashCode(this.previousCount) * 31) + Integer.hashCode(this.futureCount)) * 31) + Integer.hashCode(this.favoritesCount);
    }

    public String toString() {
        return "ProfileLessonsGroup(previousCount=" + this.previousCount + ", futureCount=" + this.futureCount + ", favoritesCount=" + this.favoritesCount + ")";
    }
}
