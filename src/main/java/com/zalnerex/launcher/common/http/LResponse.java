package com.zalnerex.launcher.common.http;

/**
 * One platform answer: its code (0 is success) and its body, which is the data JSON on success and
 * the platform's message otherwise (or the error's data JSON when the platform sends some).
 */
public class LResponse {
    private final int code;
    private final String responseBody;

    public LResponse(int code, String responseBody) {
        this.code = code;
        this.responseBody = responseBody;
    }

    public int getCode() {
        return code;
    }

    public String getResponseBody() {
        return responseBody;
    }

    public boolean isSuccessful() {
        return code == 0;
    }
}
