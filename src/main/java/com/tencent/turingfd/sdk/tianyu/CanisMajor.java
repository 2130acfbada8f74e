/*
 * Reads the advertising ID and the limit-ad-tracking flag by binding directly to the Google Play
 * services advertising ID service and issuing two raw Binder transactions. The caller blocks while
 * waiting for the connection: AdvertisingServiceConnection hands the binder from the
 * onServiceConnected callback to the calling thread through a one-slot queue. Failures such as a
 * failed package lookup, a failed bind or a failed transaction yield null rather than an
 * exception.
 */
package com.tencent.turingfd.sdk.tianyu;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import com.dorbetia.privacy_proxy.PrivacyProxyCall;

import java.util.concurrent.LinkedBlockingQueue;

public class CanisMajor {

    public static AdvertisingIdInfo getAdvertisingIdInfo() {
        // Returns null on the main thread, because takeBinder below blocks until the connection
        // callback delivers the binder, and that callback arrives on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return null;
        }

        String id;
        boolean limitAdTracking;

        Context context;
        synchronized (AppContextHolder.class) {
            context = AppContextHolder.context;
        }

        try {
            PackageManager pm = context.getPackageManager();
            // The lookup acts only as a presence check: if it throws, the method returns null, and
            // the returned info is not used.
            PrivacyProxyCall.Proxy.getPackageInfo(pm, "com.android.vending", 0);
        } catch (Exception e) {
            return null;
        }

        AdvertisingServiceConnection conn = new AdvertisingServiceConnection();

        Intent i = new Intent("com.google.android.gms.ads.identifier.service.START");
        i.setPackage("com.google.android.gms");
        if (context.bindService(i, conn, Context.BIND_AUTO_CREATE)) {
            try {
                IBinder service = conn.takeBinder();

                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                    // Transaction code 1 replies with an exception header, which readException
                    // consumes, followed by the ID string.
                    service.transact(1, data, reply, 0);
                    reply.readException();
                    id = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                data = Parcel.obtain();
                reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                    // Writes the int 1 as the call's argument before transaction code 2; a nonzero
                    // int in the reply sets limitAdTracking to true.
                    data.writeInt(1);
                    service.transact(2, data, reply, 0);
                    reply.readException();
                    limitAdTracking = reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            } catch (Exception e) {
                return null;
            } finally {
                // Unbinding in finally releases the connection whether both reads succeeded or one
                // threw.
                context.unbindService(conn);
            }

            return new AdvertisingIdInfo(id, limitAdTracking);
        }

        return null;
    }

    public static final class AdvertisingIdInfo {

        public final String id;

        public final boolean limitAdTracking;

        public AdvertisingIdInfo(String id, boolean limitAdTracking) {
            this.id = id;
            this.limitAdTracking = limitAdTracking;
        }
    }

    public static final class AdvertisingServiceConnection implements ServiceConnection {

        /**
         * Set on the first takeBinder call, so a second call throws IllegalStateException instead
         * of waiting on a queue that has already been emptied.
         */
        public boolean binderTaken = false;

        /**
         * Capacity 1: holds the binder from onServiceConnected until takeBinder removes it, and
         * put blocks if a binder is already waiting.
         */
        public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<IBinder>(1);

        public IBinder takeBinder() throws InterruptedException {
            if (this.binderTaken) {
                throw new IllegalStateException();
            }

            this.binderTaken = true;

            return this.binderQueue.take();
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                this.binderQueue.put(service);
            } catch (InterruptedException e) {
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Do nothing.
        }
    }
}
