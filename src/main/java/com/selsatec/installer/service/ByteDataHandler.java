/*
 * Template base class: the public dispatchData hands all five arguments unchanged to the
 * subclass's handleData, and adds nothing of its own.
 */
package com.selsatec.installer.service;

public abstract class ByteDataHandler {
    public void dispatchData(int method, int action, int ok, byte[] bytes, String filePath) {
        handleData(method, action, ok, bytes, filePath);
    }

    //定义一个抽象方法， 用于处理byte处理事件
    protected abstract void handleData(int method, int action, int ok, byte[] tag, String filePath);
}
