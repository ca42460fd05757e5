package com.lzy.okgo.convert;

/**
 * Stand-in for OkGo's converter contract: turns an okhttp response into the body type T.
 */
public interface Converter<T> {

    T convertResponse(okhttp3.Response response) throws Throwable;
}
