/*
 * Pairs a data value with a Throwable so both can travel together.
 */
package com.dorbetia.live.base.viewmodel;

/**
 * Description 错误异常和data共存的数据包装
 */
public class ErrorData<T> {
    public T data;
    public Throwable error;
}
