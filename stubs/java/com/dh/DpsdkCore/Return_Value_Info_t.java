// Stand-in for the Dahua DPSDK: the out-parameter holder its calls fill.
package com.dh.DpsdkCore;

public class Return_Value_Info_t {
    public int nReturnValue;
}
