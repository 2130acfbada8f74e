/*
 * Implements CryptoEngine with native SCP calls made through scpInvokeEvent, where a fixed event
 * number selects each operation. init must succeed before encrypt or decrypt. Without it they log
 * error 3 and return null. release clears the ready flag so the next init redoes the native setup.
 * Every init attempt, encryption and decryption reports its time taken and status to the stee
 * statistics.
 */
package com.alipay.alipaysecuritysdk.modules.edgescp;

import com.alipay.edge.face.EdgeException;
import com.alipay.edge.impl.EdgeNativeImplBridge;

import java.util.HashMap;

public class SteeCryptoProvider implements CryptoEngine {
    public static final Object lock = new Object();
    /**
     * Set only by a successful init and cleared by release.
     */
    public boolean ready = false;

    public SteeCryptoProvider() {
    }

    @Override
    public byte[] decrypt(byte[] cipher) {
        long startTime = System.currentTimeMillis();
        int rtv = 0;
        byte[] result = null;

        try {
            // Without a successful init no native call is made; status 3 is reported and null
            // returned.
            if (this.ready) {
                result = (byte[]) EdgeNativeImplBridge.scpInvokeEvent(-1791144970, new Object[]{cipher});
            } else {
                EdgeException edgeException = new EdgeException(3);
                SecLogger.logger.error("SEC_SDK-ttm", "Dynamic decrypt fail: ", edgeException);
                rtv = 3;
            }
        } catch (EdgeException e) {
            // An EdgeException with code 0 is not logged, yet the result stays null.
            rtv = e.getErrorCode();
            if (rtv != 0) {
                SecLogger.logger.error("SEC_SDK-ttm", "Dynamic decrypt fail: ", e);
            }
        } finally {
            HashMap<String, String> options = new HashMap<>();
            options.put("stee_use_time", String.valueOf(System.currentTimeMillis() - startTime));
            options.put("stee_rtv", String.valueOf(rtv));
            // cipher must not be null, because its length is read here on every path.
            options.put("stee_data_len", String.valueOf(cipher.length));
            DeviceInfoUtil2.reportStat("stee", "uncopy_dec", options);
        }
        return result;
    }

    @Override
    public int init() {
        // Skips the lock once ready. A failed init leaves ready false, so the next call runs
        // initCrypto again.
        if (this.ready) {
            return 0;
        } else {
            // The lock is static, so initCrypto calls are serialized across all provider
            // instances.
            synchronized (lock) {
                int rtv = this.initCrypto();
                if (rtv != 0) {
                    return rtv;
                } else {
                    this.ready = true;
                    return rtv;
                }
            }
        }
    }

    /**
     * Returns 0 on success, otherwise the native status or the exception's code. For example, a
     * native 2010 is reported as stee_rtv 2010 but returned as 0.
     */
    public final int initCrypto() {
        long startTime = System.currentTimeMillis();
        int rtv = 0;
        // the raw native status is reported; an EdgeException is reported as 0
        int status = 0;

        try {
            status = (Integer) EdgeNativeImplBridge.scpInvokeEvent(314226050, new Object[0]);
            rtv = status;
            // statuses 2009, 2010 and 2011 are treated as a successful init
            if (rtv == 2009 || rtv == 2010 || rtv == 2011) {
                rtv = 0;
            }
        } catch (EdgeException e) {
            rtv = e.getErrorCode();
        } finally {
            HashMap<String, String> options = new HashMap<>();
            options.put("stee_use_time", String.valueOf(System.currentTimeMillis() - startTime));
            options.put("stee_rtv", String.valueOf(status));
            DeviceInfoUtil2.reportStat("stee", "crypto_init", options);
        }
        return rtv;
    }

    @Override
    public byte[] encrypt(byte[] plain) {
        long start_time = System.currentTimeMillis();
        int rtv = 0;
        byte[] result = null;

        try {
            if (this.ready) {
                // Mirrors decrypt: the native result is cast to byte[], and failures leave it
                // null.
                result = (byte[]) EdgeNativeImplBridge.scpInvokeEvent(-607803491,
                        new Object[]{plain});
            } else {
                EdgeException edgeException = new EdgeException(3);
                SecLogger.logger.error("SEC_SDK-ttm", "dynamic encrypt fail: ", edgeException);
                rtv = 3;
            }
        } catch (EdgeException e) {
            rtv = e.getErrorCode();
            if (rtv != 0) {
                SecLogger.logger.error("SEC_SDK-ttm", "dynamic encrypt fail: ", e);
            }
        } finally {
            HashMap<String, String> options = new HashMap<>();
            options.put("stee_use_time", String.valueOf(System.currentTimeMillis() - start_time));
            options.put("stee_rtv", String.valueOf(rtv));
            // plain must not be null, because its length is read here even when encryption was
            // skipped.
            options.put("stee_data_len", String.valueOf(plain.length));
            DeviceInfoUtil2.reportStat("stee", "uncopy_enc", options);
        }
        return result;
    }

    @Override
    public void release() {
        try {
            // ready is cleared so the next init sets up the native context again; failures are
            // only printed.
            this.ready = false;
            EdgeNativeImplBridge.scpInvokeEvent(-1413028800, new Object[0]);
        } catch (EdgeException e) {
            e.printStackTrace();
        }
    }
}
