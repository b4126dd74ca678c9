/*
 * UserInfoType singleton created with "type_2", whose instances all compare equal by type, share a
 * fixed hash code and print as "UserInfoType2".
 */
package org.koin.generated.DefaultKy;

public final class UserInfoTypeTwo extends UserInfoType {
    public static final UserInfoTypeTwo Instance = new UserInfoTypeTwo();

    public UserInfoTypeTwo() {
        super("type_2", 0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any UserInfoTypeTwo equals any other, so identity with Instance is not required.
        if (!(obj instanceof UserInfoTypeTwo)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1380755953;
    }

    @Override
    public final String toString() {
        return "UserInfoType2";
    }
}
