/*
 * UserInfoType singleton created with "type_unknown", whose instances all compare equal by type,
 * share a fixed hash code and print as "UserInfoTypeUnknown".
 */
package org.koin.generated.DefaultKy;

public final class UserInfoTypeUnknown extends UserInfoType {
    public static final UserInfoTypeUnknown Instance = new UserInfoTypeUnknown();

    public UserInfoTypeUnknown() {
        super("type_unknown", 0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any UserInfoTypeUnknown equals any other, so identity with Instance is not required.
        if (!(obj instanceof UserInfoTypeUnknown)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 812540585;
    }

    @Override
    public final String toString() {
        return "UserInfoTypeUnknown";
    }
}
