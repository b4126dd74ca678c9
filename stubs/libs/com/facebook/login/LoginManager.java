// Stand-in for Facebook Login (com.facebook.android:facebook-login is not served here): nobody signs in
// with Facebook here, so logging out has nothing to clear.
package com.facebook.login;

public class LoginManager {
  private static final LoginManager INSTANCE = new LoginManager();

  public static LoginManager getInstance() {
    return INSTANCE;
  }

  public void logOut() {}
}
