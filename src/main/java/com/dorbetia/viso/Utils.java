/*
 * Checks an APK's signature with apksig and hands back either the first signer's encoded
 * certificate or a short error code; any exception during verification is passed to the optional
 * static listener.
 */
package com.dorbetia.viso;

import android.content.Context;
import android.text.TextUtils;

import com.android.apksig.ApkVerifier;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.cert.X509Certificate;
import java.util.List;

public class Utils {
    /**
     * Global, unsynchronized hook that any caller may replace; when it is null, verification
     * failures still return "-1" but are otherwise not reported.
     */
    public static ExceptionListener sListener;

    /**
     * Verifies the APK at the given path (or the app's own APK when the path is empty)
     * and returns the encoded first signer certificate, or an error code "-1".."-4" as UTF-8 bytes.
     */
    public static byte[] getSignatureCert(String path, Object ctx) {
        // The app's own installed APK is used only when the path is empty and ctx is a real
        // Context; otherwise the given path is used unchanged.
        if (TextUtils.isEmpty(path) && ctx instanceof Context) {
            Context context = (Context) ctx;
            path = context.getApplicationInfo().sourceDir;
        }
        ApkVerifier.Result result;
        try {
            result = new ApkVerifier.Builder(new File(path))
                    .build()
                    .verify();
        } catch (Throwable e) {
            // A missing or unreadable file also ends up here, so "-1" covers both I/O and parse
            // failures.
            if (sListener != null) {
                sListener.onException(e);
            }
            return "-1".getBytes(StandardCharsets.UTF_8);
        }
        if (result == null) {
            return "-1".getBytes(StandardCharsets.UTF_8);
        }
        boolean verified = result.isVerified();
        if (!verified) {
            return "-2".getBytes(StandardCharsets.UTF_8);
        }
        List<X509Certificate> X509Certificates = result.getSignerCertificates();
        // "-3" is shared by an empty signer list and a null first entry, so callers cannot tell
        // these apart.
        if (X509Certificates == null || X509Certificates.isEmpty()) {
            return "-3".getBytes(StandardCharsets.UTF_8);
        }
        X509Certificate X509Certificate = X509Certificates.get(0);
        if (X509Certificate == null) {
            return "-3".getBytes(StandardCharsets.UTF_8);
        } else {
            try {
                // On success this is the DER encoding, which callers can only tell apart from the
                // two-byte error codes by its content.
                return X509Certificate.getEncoded();
            } catch (Throwable e) {
                return "-4".getBytes(StandardCharsets.UTF_8);
            }
        }
    }

    public interface ExceptionListener {
        void onException(Throwable throwable);
    }

}
