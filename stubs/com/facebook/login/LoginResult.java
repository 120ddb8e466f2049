// Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): nobody is logged in and a login is cancelled.
package com.facebook.login;

public class LoginResult {
}
