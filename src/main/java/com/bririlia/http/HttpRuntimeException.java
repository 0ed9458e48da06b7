/*
 * Represents a failed server response, keeping the status as resultCode beside a readable message.
 */
package com.bririlia.http;

public class HttpRuntimeException extends RuntimeException {

    private String resultCode;
    public String getResultCode() {
        return resultCode;
    }

    public HttpRuntimeException(String message) {
        super(message);
    }

    public HttpRuntimeException(String resultCode, String detailMessage) {
        this(getApiExceptionMessage(resultCode,detailMessage));
        // resultCode stays null when the one-argument constructor is used.
        this.resultCode = resultCode;
    }

    private static String getApiExceptionMessage(String code,String msg) {
        String message;
        // Code "1001" gets a fixed message; any other code keeps the server's msg.
        switch (code) {
            case "1001":
                message = "token过期";
                break;
            default:
                message = msg;
        }
        return message;
    }

}
