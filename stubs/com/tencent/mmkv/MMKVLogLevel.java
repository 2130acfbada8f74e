// Stand-in for Tencent MMKV (com.tencent.mmkv): the served AAR keeps its store in a native library that doesn't load on the JVM; only what the tree uses.
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelDebug,
    LevelNone
}
