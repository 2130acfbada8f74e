/*
 * Integer keys for data-binding variables: all properties, adapter and item.
 */
package com.dorbetia.honour;

public class BR {
    public static final int _all = 0;

    public static final int adapter = 1;

    public static final int item = 2;
}
