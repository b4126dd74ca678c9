/*
 * Base for user-info types; both constructors accept a type string but store nothing, and the
 * two-argument form only delegates to the one-argument form.
 */
package org.koin.generated.DefaultKy;

public abstract class UserInfoType {
    public UserInfoType(String str, int marker) {
        this(str);
    }

    public UserInfoType(String str) {
    }
}
