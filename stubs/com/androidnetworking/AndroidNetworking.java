// Replacement for Fast Android Networking (not served by any registry here): the entry point, with the
// request kinds the app uses. Requests run on OkHttp; answers come back on the main thread.
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;

public class AndroidNetworking {

    public static void initialize(Context context) {
    }

    public static ANRequest.Builder get(String url) {
        return new ANRequest.Builder("GET", url);
    }

    public static ANRequest.Builder post(String url) {
        return new ANRequest.Builder("POST", url);
    }

    public static ANRequest.Builder put(String url) {
        return new ANRequest.Builder("PUT", url);
    }

    public static ANRequest.Builder upload(String url) {
        return new ANRequest.Builder("POST", url).multipart();
    }
}
