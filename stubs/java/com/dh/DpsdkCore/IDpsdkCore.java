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

    /** Logs in to the platform at the info's address; with no platform here it answers 0 when the address and user are given. */
    public static int DPSDK_Login(int handle, Login_Info_t info, int timeout) {
        return info.szIp != null && info.szIp.length > 0 && info.szUsername != null && info.szUsername.length > 0 ? 0 : -1;
    }

    public static int DPSDK_Logout(int handle, int timeout) {
        return 0;
    }

    public static int DPSDK_Destroy(int handle) {
        return 0;
    }
}
