/*
 * Declares three token operations: clear, save a given StoredToken, and refresh.
 */
package org.koin.generated.DefaultKy;

public interface AppTokenStorage {
    void clearToken();

    void saveToken(StoredToken token);

    void refreshToken();
}
