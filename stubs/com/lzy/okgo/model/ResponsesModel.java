package com.lzy.okgo.model;

/**
 * Stand-in for OkGo's response model: the converted body plus the raw okhttp response it came from
 * (for its status code and headers), or the exception that ended the call.
 */
public class ResponsesModel<T> {

    private T body;
    private okhttp3.Response rawResponse;
    private Throwable exception;

    public T body() {
        return body;
    }

    public void setBody(T body) {
        this.body = body;
    }

    public okhttp3.Response getRawResponse() {
        return rawResponse;
    }

    public void setRawResponse(okhttp3.Response rawResponse) {
        this.rawResponse = rawResponse;
    }

    public Throwable getException() {
        return exception;
    }

    public void setException(Throwable exception) {
        this.exception = exception;
    }

    /** HTTP status code, or -1 when no response arrived. */
    public int code() {
        return rawResponse == null ? -1 : rawResponse.code();
    }

    public String message() {
        return rawResponse == null ? null : rawResponse.message();
    }

    /**
     * In OkGo this is true whenever no exception was set. This stub also needs a raw response with
     * a 2xx status.
     */
    public boolean isSuccessful() {
        return exception == null && rawResponse != null && rawResponse.isSuccessful();
    }
}
