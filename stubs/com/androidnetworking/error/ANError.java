// Replacement for Fast Android Networking's error: an HTTP error with its status code and body, or a
// connection or parse failure.
package com.androidnetworking.error;

public class ANError extends Exception {
    private final String errorBody;

    public ANError(int errorCode, String errorBody) {
        super("HTTP " + errorCode);
        this.errorBody = errorBody;
    }

    public ANError(Throwable cause) {
        super(cause);
        this.errorBody = null;
    }

    public String getErrorBody() {
        return errorBody;
    }
}
