package com.lzy.okgo.model;

/**
 * Stand-in for OkGo's Response: what an adapted request emits, one per call.
 */
public class Response<T> extends ResponsesModel<T> {

    public static <T> Response<T> success(T body, okhttp3.Response rawResponse) {
        Response<T> response = new Response<T>();
        response.setBody(body);
        response.setRawResponse(rawResponse);
        return response;
    }
}
