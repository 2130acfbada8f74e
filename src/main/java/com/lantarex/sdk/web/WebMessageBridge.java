/*
 * Holds one MessageBridge subclass in a static field; it is null until setBridge is called.
 */
package com.lantarex.sdk.web;

public class WebMessageBridge {
    private static Class<? extends MessageBridge> cls;

    public static void setBridge(Class<? extends MessageBridge> cls) {
        WebMessageBridge.cls = cls;
    }

    public static Class<? extends MessageBridge> getCls() {
        return cls;
    }
}
