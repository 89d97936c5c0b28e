/*
 * Pairs an HTTP status code with the response body text; code 0 with an empty body is what
 * RifleHttp.execute returns after an IOException.
 */
package com.mm.rifle.http;

public class Response {
    private int code;
    private String responseStr;

    public Response(int code, String responseStr) {
        this.code = code;
        this.responseStr = responseStr;
    }

    public int getCode() {
        return code;
    }

    public String getResponseStr() {
        return responseStr;
    }

    /**
     * Only 2xx counts: 204 passes, while 304, 404 and the 0 fallback fail.
     */
    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    @Override
    public String toString() {
        return "Response{" +
                "code=" + code +
                ", responseStr='" + responseStr + '\'' +
                '}';
    }
}
