// Stand-in for the Hikvision device network SDK: what a login tells of the device (its channels).
package com.hikvision.netsdk;

public class NET_DVR_DEVICEINFO_V30 {
    public byte byChanNum;
    public byte byStartChan;
    public byte byIPChanNum;
    public byte byStartDChan;
    public byte byHighDChanNum;
}
