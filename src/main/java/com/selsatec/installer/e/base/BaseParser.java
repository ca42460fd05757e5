package com.selsatec.installer.e.base;

/**
 * 数据解析器基类
 */
public abstract class BaseParser<T> {
}
