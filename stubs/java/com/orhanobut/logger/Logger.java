// Stand-in for the orhanobut Logger library: only init() is called, and it has nothing to set up.
package com.orhanobut.logger;

public final class Logger {
    public static void init() {
    }
}
