// Stand-in for the Hikvision device network SDK (camera/DVR client). No device and no network here: a login to any
// host answers a new session id for a one-channel camera, a preview answers a handle and feeds no data.
package com.hikvision.netsdk;

import java.util.HashSet;
import java.util.Set;

public class HCNetSDK {
    private static final int NET_DVR_NOERROR = 0;
    private static final int NET_DVR_NOINIT = 3;
    private static final int NET_DVR_PARAMETER_ERROR = 17;
    private static final HCNetSDK INSTANCE = new HCNetSDK();

    private boolean initialized;
    private int lastError = NET_DVR_NOERROR;
    private int nextId = 1;
    private final Set<Integer> sessions = new HashSet<>();
    private final Set<Integer> previews = new HashSet<>();

    public static HCNetSDK getInstance() {
        return INSTANCE;
    }

    public synchronized boolean NET_DVR_Init() {
        initialized = true;
        return true;
    }

    public synchronized boolean NET_DVR_SetLogToFile(int level, String dir, boolean autoDelete) {
        return check(initialized, NET_DVR_NOINIT);
    }

    public synchronized int NET_DVR_GetLastError() {
        return lastError;
    }

    private boolean check(boolean ok, int error) {
        lastError = ok ? NET_DVR_NOERROR : error;
        return ok;
    }

    /** A new session id, with info filled for one analog channel starting at 1; -1 before NET_DVR_Init. */
    public synchronized int NET_DVR_Login_V30(String ip, int port, String user, String password, NET_DVR_DEVICEINFO_V30 info) {
        if (!check(initialized, NET_DVR_NOINIT) || !check(info != null, NET_DVR_PARAMETER_ERROR)) {
            return -1;
        }
        info.byChanNum = 1;
        info.byStartChan = 1;
        int id = nextId++;
        sessions.add(id);
        return id;
    }

    public synchronized boolean NET_DVR_SetExceptionCallBack(ExceptionCallBack callBack) {
        return check(initialized, NET_DVR_NOINIT);
    }

    /** A preview handle for a live session; the callback is kept by no one, since no stream comes. */
    public synchronized int NET_DVR_RealPlay_V40(int loginId, NET_DVR_PREVIEWINFO previewInfo, RealPlayCallBack callBack) {
        if (!check(sessions.contains(loginId) && previewInfo != null, NET_DVR_PARAMETER_ERROR)) {
            return -1;
        }
        int handle = nextId++;
        previews.add(handle);
        return handle;
    }

    public synchronized boolean NET_DVR_StopRealPlay(int handle) {
        return check(previews.remove(handle), NET_DVR_PARAMETER_ERROR);
    }

    public synchronized boolean NET_DVR_Logout_V30(int loginId) {
        return check(sessions.remove(loginId), NET_DVR_PARAMETER_ERROR);
    }
}
