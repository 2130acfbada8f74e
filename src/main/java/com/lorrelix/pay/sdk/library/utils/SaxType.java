/*
 * Value type tags whose lowercase names prefix keys and name XML elements.
 */
package com.lorrelix.pay.sdk.library.utils;

public enum SaxType {
    INT, STRING, FLOAT, BOOLEAN, DOUBLE, LONG, MAP
}
