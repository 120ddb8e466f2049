// Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): nobody is logged in and a login is cancelled.
package com.facebook;

public class FacebookAuthorizationException extends FacebookException {
    public FacebookAuthorizationException(String message) {
        super(message);
    }
}
