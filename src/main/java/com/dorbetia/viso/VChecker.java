/*
 * Exposes the native checks and helpers as one lazily created singleton, each public method
 * forwarding to exactly one native call on a private Oo instance. The static block loads the
 * "viso" library when VChecker is initialized, which happens before Holder can build the instance,
 * so the natives are bound before any forwarding call runs.
 */
package com.dorbetia.viso;

public class VChecker {
    private final Oo jni = new Oo();

    static {
        System.loadLibrary("viso");
    }

    private VChecker() {
    }

    /**
     * Holder-class idiom: the instance is created on the first instance() call, and JVM class
     * initialization makes that creation thread-safe.
     */
    private static class Holder {
        private static final VChecker checker = new VChecker();
    }

    public static VChecker instance() {
        return Holder.checker;
    }

    public int validate(Object context) {
        return jni.api1(context);
    }

    public String getCert() {
        return jni.api2();
    }

    public String getKey() {
        return jni.api3();
    }

    /**
     * The wrappers do not map to the natives in numeric order, for example api4 here but api6 for
     * getZpchatCert, so check the target before renaming.
     */
    public String getZggyydsCert() {
        return jni.api4();
    }

    public String getZggyydsKey() {
        return jni.api5();
    }

    public String getZpchatCert() {
        return jni.api6();
    }

    public String getZpchatKey() {
        return jni.api7();
    }

    public byte decryptV1(byte encrypted, byte baseKey, int keyOffset) {
        return jni.api8(encrypted, baseKey, keyOffset);
    }

    public int decryptV2(byte[] encrypted, int keyOffset) {
        return jni.api11(encrypted, keyOffset);
    }

    public long generateSignTs(String baseKey, long timestamp) {
        return jni.api9(baseKey, timestamp);
    }

    public String computeToken(String shellKey, Object base64Encoder) {
        return jni.c1(shellKey, base64Encoder);
    }

    public String getToken() {
        return jni.c2();
    }

    public boolean checkIntegrity() {
        return jni.d();
    }

    public int detectXposed() {
        return jni.api10();
    }
}
