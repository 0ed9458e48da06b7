// Stand-in for the wenming LogReport library: the e-mail upload type; it keeps its settings and sends no mail.
package com.wenming.library.upload.email;

import android.content.Context;
import android.util.Log;

import java.io.File;

public class EmailReporter {
    private String receiver;
    private String sender;
    private String sendPassword;
    private String smtpHost;
    private String port;

    public EmailReporter(Context context) {
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setSendPassword(String sendPassword) {
        this.sendPassword = sendPassword;
    }

    public void setSMTPHost(String smtpHost) {
        this.smtpHost = smtpHost;
    }

    public void setPort(String port) {
        this.port = port;
    }

    /** No mail leaves this machine: the logs stay in dir. */
    public void sendFile(File dir) {
        String[] logs = dir.list();
        Log.i("EmailReporter", "not mailed to " + receiver + ": " + (logs == null ? 0 : logs.length) + " log(s) kept in " + dir);
    }
}
