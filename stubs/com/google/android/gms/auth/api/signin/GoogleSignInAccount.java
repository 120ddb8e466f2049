// Stand-in for Google Sign-In (a sign-in service, not rebuilt here): no account is ever signed in.
// An account's profile, as the app reads it.
package com.google.android.gms.auth.api.signin;

public abstract class GoogleSignInAccount {
    public abstract String getEmail();

    public abstract String getGivenName();

    public abstract String getFamilyName();
}
