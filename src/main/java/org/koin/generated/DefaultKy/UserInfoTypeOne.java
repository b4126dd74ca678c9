/*
 * UserInfoType singleton created with "type_1", whose instances all compare equal by type, share a
 * fixed hash code and print as "UserInfoType1".
 */
package org.koin.generated.DefaultKy;

public final class UserInfoTypeOne extends UserInfoType {
    public static final UserInfoTypeOne Instance = new UserInfoTypeOne();

    public UserInfoTypeOne() {
        super("type_1", 0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any UserInfoTypeOne equals any other, so identity with Instance is not required.
        if (!(obj instanceof UserInfoTypeOne)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1380755952;
    }

    @Override
    public final String toString() {
        return "UserInfoType1";
    }
}
