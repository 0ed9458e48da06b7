/*
 * Callback interface whose single no-argument method, onCancel, signals a cancellation.
 */
package com.bririlia.http;

public interface HttpCancelListener {
    void onCancel();
}
