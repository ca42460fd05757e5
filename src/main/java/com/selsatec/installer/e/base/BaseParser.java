package com.selsatec.installer.e.base;

import android.content.Context;

/**
 * 数据解析器基类
 * <p>
 * A parser reads one reply (command number, binary body, text body) into its own cached lists.
 * parse and parseResponse are the same entry point under two names: each parser overrides one of
 * them, and the other one forwards to it, so callers may use either name. A parser that is called
 * this way must override at least one of the two.
 */
public abstract class BaseParser<T> {

    public Object parse(Context context, int command, byte[] data, String text) {
        return parseResponse(context, command, data, text);
    }

    public Object parseResponse(Context context, int command, byte[] data, String text) {
        return parse(context, command, data, text);
    }
}
