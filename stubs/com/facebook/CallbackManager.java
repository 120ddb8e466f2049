// Stand-in for the Facebook SDK (a sign-in service, not rebuilt here): nobody is logged in and a login is cancelled.
// Every login result that comes back is a cancel.
package com.facebook;

import android.content.Intent;

public class CallbackManager {
    FacebookCallback<?> callback;

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (callback == null) return false;
        callback.onCancel();
        return true;
    }

    public void register(FacebookCallback<?> callback) {
        this.callback = callback;
    }
}
