// Replacement for Fast Android Networking's request priority (kept for the callers; OkHttp runs requests in order).
package com.androidnetworking.common;

public enum Priority {
    LOW, MEDIUM, HIGH, IMMEDIATE
}
