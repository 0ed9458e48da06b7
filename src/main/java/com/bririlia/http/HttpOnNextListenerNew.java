/*
 * Widens HttpOnNextListener so implementers handle failures through onError as well as values.
 */
package com.bririlia.http;

public interface HttpOnNextListenerNew<T> extends HttpOnNextListener<T> {
    void onError(Throwable e);
}
