// Stand-in for the Dahua DPSDK (video platform client): no platform here; it hands out SDK handles and answers 0 (success).
package com.dh.DpsdkCore;

import java.util.concurrent.atomic.AtomicInteger;

public class IDpsdkCore {
    private static final AtomicInteger nextHandle = new AtomicInteger(1);

    public static int DPSDK_Create(int rtpMax, Return_Value_Info_t handle) {
        handle.nReturnValue = nextHandle.getAndIncrement();
        return 0;
    }

    public static int DPSDK_SetLog(int handle, byte[] path) {
        return 0;
    }

    public static int DPSDK_Logout(int handle, int timeout) {
        return 0;
    }

    public static int DPSDK_Destroy(int handle) {
        return 0;
    }
}
