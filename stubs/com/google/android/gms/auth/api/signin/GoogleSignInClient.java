// Stand-in for Google Sign-In (a sign-in service, not rebuilt here): no account is ever signed in.
// Its sign-in screen is an empty intent that comes back cancelled.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }
}
