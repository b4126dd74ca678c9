/*
 * Immutable holder of two flags, with equality, hashing and text form all based on both values.
 */
package profile;

public final class ProfileAccountAndCertificateData {
    public final boolean haveCorporate;
    public final boolean haveSubscription;

    /**
     * Parameters come subscription first, the reverse of field order. Swapping them at a call site
     * still compiles, since both are boolean.
     */
    public ProfileAccountAndCertificateData(boolean haveSubscription, boolean haveCorporate) {
        this.haveSubscription = haveSubscription;
        this.haveCorporate = haveCorporate;
    }

    public final boolean hasCorporate() {
        return haveCorporate;
    }

    public final boolean hasSubscription() {
        return haveSubscription;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProfileAccountAndCertificateData)) {
            return false;
        }
        ProfileAccountAndCertificateData o = (ProfileAccountAndCertificateData) other;
        return this.haveSubscription == o.haveSubscription && this.haveCorporate == o.haveCorporate;
    }

    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so (true, false) hashes to 1231
        // * 31 + 1237 = 39398.
        return (Boolean.hashCode(this.haveSubscription) * 31) + Boolean.hashCode(this.haveCorporate);
    }

    public String toString() {
        return "ProfileAccountAndCertificateData(haveSubscription=" + this.haveSubscription + ", haveCorporate=" + this.haveCorporate + ")";
    }
}
