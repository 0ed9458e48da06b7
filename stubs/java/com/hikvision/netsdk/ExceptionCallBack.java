// Stand-in for the Hikvision device network SDK: told of exceptions on a session (none happen here).
package com.hikvision.netsdk;

public interface ExceptionCallBack {
    void fExceptionCallBack(int iType, int iUserID, int iHandle);
}
