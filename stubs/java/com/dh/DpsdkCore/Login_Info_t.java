// Stand-in for the Dahua DPSDK: the platform address and account a login takes.
package com.dh.DpsdkCore;

public class Login_Info_t {
    public byte[] szIp;
    public int nPort;
    public byte[] szUsername;
    public byte[] szPassword;
}
