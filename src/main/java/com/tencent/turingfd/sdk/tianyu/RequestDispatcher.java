/*
 * Builds, compresses, encrypts and posts requests on a handler's looper thread, and turns the
 * server's reply into a Result. A message with what 2 carries a Request. handleMessage first makes
 * sure the device has a stored id, registering through collectDeviceInfo when none exists, then
 * calls send and repeats it under a retry condition before passing the result to the request's
 * ResultWaiter. send wraps the payload in a RequestMessage, seals it with the session token from
 * the shared TokenHolder, posts it, and unpacks the matching item from the reply. The two sequence
 * counters and the AppInfo are changed by each send without locking, and Handler runs
 * handleMessage on its looper's single thread.
 */
package com.tencent.turingfd.sdk.tianyu;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class RequestDispatcher {

    /**
     * Factory for fresh dispatchers; each starts with a null handler and started set to false.
     */
    public static final ObjectFactory<RequestDispatcher> FACTORY = new ObjectFactory<RequestDispatcher>() {
        @Override
        public RequestDispatcher create() {
            return new RequestDispatcher();
        }
    };
    public SendHandler handler = null;
    public final AtomicBoolean started = new AtomicBoolean(false);

    /**
     * Handler that runs send and collectDeviceInfo on its looper's thread; it owns the wrap-around
     * sequence counters and the AppInfo reused by each request.
     */
    public static class SendHandler extends Handler {
        /**
         * Both counters start at 1 and are bumped before use, so the first request carries 2.
         */
        public int requestSeq = 1;
        public int transactionSeq = 1;
        /**
         * Default retry condition: keep retrying while the result is not a success.
         */
        public final RetryCondition retryCondition = new RetryCondition() {
            @Override
            public boolean shouldRetry(Result result) {
                return !result.isSuccess();
            }
        };
        public final Transport transport;
        public final AppInfo appInfo;
        public final TokenHolder tokenHolder;
        /**
         * Number of extra sends allowed after the first attempt; 0 means a single send.
         */
        public final int retryCount;

        /**
         * Only the app id is fixed here; the session id and device id in appInfo are overwritten
         * by each send.
         */
        public SendHandler(Looper looper, Transport transport, TokenHolder tokenHolder, int retryCount) {
            super(looper);
            this.transport = transport;
            appInfo = new AppInfo();
            appInfo.appId = 209203;
            this.tokenHolder = tokenHolder;
            this.retryCount = retryCount;
        }

        /**
         * Sends one request and returns a Result: code 0 with the matched item's data on success,
         * otherwise an error code. A non-zero transport code is returned as is. Other failures map
         * to codes: -13 when compression throws, -5 with no transport, -6 when posting throws.
         * From the reply, status 2 gives -9 and any other non-zero status -12. An unparsable reply
         * or no matching item gives -7, and an item reporting its own error gives -14.
         */
        public final Result send(Context context, Request request) {
            int requestSeqNo = request.requestSeqNo;
            // Prebuilt bytes take precedence; the primary message is encoded only when data is
            // null.
            byte[] payload = request.data;
            if (payload == null) {
                payload = ProtoCodec.toBytes(request.primary);
            }
            // The old value is compared before the increment. Once it is Integer.MAX_VALUE the
            // increment wraps to Integer.MIN_VALUE, so the counter is set back to 1.
            if (this.requestSeq++ >= Integer.MAX_VALUE) {
                this.requestSeq = 1;
            }
            RequestItem requestItem = new RequestItem();
            requestItem.requestSeq = this.requestSeq;
            requestItem.sessionId = requestSeqNo;
            requestItem.kind = 0;
            requestItem.version = 0;
            requestItem.payload = payload;
            TokenHolder tokenHolder = this.tokenHolder;
            SessionToken token;
            // Refresh and the read of the token happen together under the holder's lock. The token
            // is then used outside the lock as a local snapshot.
            synchronized (tokenHolder) {
                if (tokenHolder.token == null) {
                    tokenHolder.refresh();
                }
                token = tokenHolder.token;
            }
            // The device id and the token's session id go into the shared AppInfo, which this
            // RequestMessage reuses.
            String deviceId = DeviceIdStore.getId(context);
            AppInfo appInfo = this.appInfo;
            appInfo.sessionId = token.sessionId;
            appInfo.deviceId = deviceId;
            if (this.transactionSeq++ >= Integer.MAX_VALUE) {
                this.transactionSeq = 1;
            }
            RequestMessage requestMessage = new RequestMessage();
            (requestMessage.items = new ArrayList<>()).add(requestItem);
            requestMessage.seq = this.transactionSeq;
            requestMessage.appInfo = this.appInfo;
            // Encoded once. The device id, key version, seq and mode are read back for the outer
            // packet header.
            byte[] body = ProtoCodec.toBytes(requestMessage);
            String messageDeviceId = requestMessage.appInfo.deviceId;
            int keyVersion = token.keyVersion;
            int seq = requestMessage.seq;
            int mode = requestMessage.mode;
            // 0 when the body goes out compressed, 1 when it goes out as is
            int uncompressed = 0;
            try {
                // Bodies over 50 bytes are compressed, and the result is kept only when strictly
                // shorter. A 200-byte body compressing to 120 bytes goes out compressed. A 40-byte
                // body, or one that doesn't shrink, goes out as is.
                if (body.length > 50) {
                    byte[] compressed = Compressor.compress(body);
                    if (compressed != null && compressed.length < body.length) {
                        body = compressed;
                        uncompressed = 0;
                    } else {
                        uncompressed = 1;
                    }
                } else {
                    uncompressed = 1;
                }
            } catch (Exception e) {
                // Any exception from compression drops the body, which becomes error -13 below.
                body = null;
            }
            Result result;
            if (body == null) {
                result = Result.error(-13);
            } else {
                byte[] ticket = token.ticket;
                String tokenSessionId = token.sessionId;
                byte[] encrypted = null;
                try {
                    byte[] key = CryptoUtil.toKeyBytes(token.key);
                    encrypted = XxteaCipher.encrypt(body, key);
                } catch (UnsupportedEncodingException e) {
                    // the packet then goes out without its encrypted body
                }
                // The packet is two blocks, opened by writeHead with 10 and then 11: first the
                // clear header fields, then the ticket and the encrypted body. Optional fields are
                // written only when set, and the uncompressed flag only when it is 1, so its
                // absence means compressed. The key version, field 4, is always written.
                ProtoWriter protoWriter = new ProtoWriter(128);
                protoWriter.charset = "UTF-8";
                protoWriter.reserve(2);
                protoWriter.writeHead((byte) 10, 0);
                if (tokenSessionId != null) {
                    protoWriter.writeString(tokenSessionId, 1);
                }
                if (uncompressed != 0) {
                    protoWriter.writeInt(uncompressed, 2);
                }
                if (messageDeviceId != null) {
                    protoWriter.writeString(messageDeviceId, 3);
                }
                protoWriter.writeInt(keyVersion, 4);
                if (seq != 0) {
                    protoWriter.writeInt(seq, 5);
                }
                if (mode != 0) {
                    protoWriter.writeInt(mode, 6);
                }
                protoWriter.reserve(2);
                protoWriter.writeHead((byte) 11, 0);
                if (ticket != null) {
                    protoWriter.writeBytes(ticket, 1);
                }
                if (encrypted != null) {
                    protoWriter.writeBytes(encrypted, 2);
                }
                byte[] packet = protoWriter.toByteArray();
                Transport transport = this.transport;
                // A null transport fails with -5 without posting. Any throwable while posting
                // becomes -6; otherwise the transport's code and body become the result.
                if (transport == null) {
                    result = Result.error(-5);
                } else {
                    try {
                        Transport.Response response = ((HttpTransport.Client) transport).post(packet);
                        Result.ResultBuilder builder = new Result.ResultBuilder();
                        builder.code = response.code;
                        builder.data = response.body;
                        result = new Result(builder);
                    } catch (Throwable e) {
                        result = Result.error(-6);
                    }
                }
            }
            // Any non-zero code from the steps above is returned without parsing a reply.
            if (result.code != 0) {
                return result;
            }
            // A null envelope or null header falls through to -7 at the end of the method.
            ResponseEnvelope responseEnvelope = ProtoCodec.parseFrom(result.data, new ResponseEnvelope(), false);
            if (responseEnvelope != null) {
                ResponseHeader responseHeader = responseEnvelope.header;
                if (responseHeader != null) {
                    int status = responseHeader.status;
                    // Status 2 refreshes the held token under the holder's lock and fails with -9.
                    // The retry loop in handleMessage may then send again with the new token.
                    if (status == 2) {
                        TokenHolder holder = this.tokenHolder;
                        synchronized (holder) {
                            holder.refresh();
                        }
                        return Result.error(-9);
                    }
                    if (status != 0) {
                        return Result.error(-12);
                    }
                    // The item returned is the first one in the reply whose flags equal the
                    // request's flags.
                    int flags = request.flags;
                    byte[] tokenPayloadData = responseEnvelope.tokenPayload;
                    ResponseItem matched = null;
                    boolean tokenUsable = true;
                    // A non-empty token payload replaces the held token with one that keeps the
                    // key version and key but takes the new session id and lifetime, with no
                    // ticket. If the payload can't be parsed or has an empty session id, token
                    // becomes null and the body is not read, which ends in -7.
                    if (tokenPayloadData != null && tokenPayloadData.length > 0) {
                        TokenHolder holder = this.tokenHolder;
                        TokenPayload tokenPayload = ProtoCodec.parseFrom(tokenPayloadData, new TokenPayload(), false);
                        if (tokenPayload == null || TextUtils.isEmpty(tokenPayload.sessionId)) {
                            token = null;
                        } else {
                            token = new SessionToken(token.keyVersion, null, token.key, tokenPayload.sessionId, tokenPayload.lifetime);
                            synchronized (holder) {
                                holder.token = token;
                            }
                        }
                        tokenUsable = token != null;
                    }
                    if (tokenUsable) {
                        // Decryption runs before decompression. Flags 0 means decrypt then
                        // decompress, and flags 3 means use the body as is. A failed step nulls
                        // the data, which leaves matched null.
                        byte[] itemsData = responseEnvelope.body;
                        if (itemsData != null && itemsData.length != 0) {
                            int headerFlags = responseHeader.flags;
                            if (itemsData.length != 0) {
                                // bit 2 set: the body is not encrypted
                                if ((headerFlags & 2) == 0) {
                                    try {
                                        byte[] key = CryptoUtil.toKeyBytes(token.key);
                                        itemsData = XxteaCipher.decrypt(itemsData, key);
                                    } catch (UnsupportedEncodingException e) {
                                        itemsData = null;
                                    }
                                }
                                if (itemsData != null && itemsData.length != 0) {
                                    // bit 1 set: the body is not compressed
                                    if ((headerFlags & 1) == 0) {
                                        itemsData = Compressor.decompress(itemsData);
                                        if (itemsData == null || itemsData.length == 0) {
                                            itemsData = null;
                                        }
                                    }
                                } else {
                                    itemsData = null;
                                }
                            } else {
                                itemsData = null;
                            }
                            if (itemsData != null && itemsData.length != 0) {
                                // Scanning stops at the first match, so a later item with the same
                                // flags is ignored.
                                ItemList itemList = ProtoCodec.parseFrom(itemsData, new ItemList(), false);
                                if (itemList != null) {
                                    ArrayList<ResponseItem> items = itemList.items;
                                    if (items != null) {
                                        Iterator<ResponseItem> iterator = items.iterator();
                                        while (iterator.hasNext()) {
                                            ResponseItem candidate = iterator.next();
                                            if (candidate.flags == flags) {
                                                matched = candidate;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (matched == null) {
                        return Result.error(-7);
                    }
                    int itemCode = matched.code;
                    // Only code 0 with sub-code 0 counts as success. Anything else becomes -14
                    // carrying both item codes, so callers can tell the server's reason apart.
                    if (itemCode == 0 && matched.subCode == 0) {
                        Result.ResultBuilder builder = new Result.ResultBuilder();
                        builder.code = 0;
                        builder.data = matched.data;
                        return new Result(builder);
                    }
                    Result.ResultBuilder builder = new Result.ResultBuilder();
                    builder.code = -14;
                    builder.itemCode = itemCode;
                    builder.itemSubCode = matched.subCode;
                    return new Result(builder);
                }
            }
            return Result.error(-7);
        }

        /**
         * what 1 only registers the device when no id is stored. what 2 sends the Request in
         * message.obj and reports through its attachment. Other values are ignored.
         */
        @Override
        public void handleMessage(Message message) {
            int what = message.what;
            if (what == 1) {
                System.currentTimeMillis();
                Context context;
                synchronized (AppContextHolder.class) {
                    context = AppContextHolder.context;
                }
                if (TextUtils.isEmpty(DeviceIdStore.getId(context))) {
                    collectDeviceInfo(context);
                }
                return;
            }
            if (what != 2) {
                return;
            }
            Request request = (Request) message.obj;
            Request.Attachment ext = request.ext;
            Context context;
            synchronized (AppContextHolder.class) {
                context = AppContextHolder.context;
            }
            // A missing device id is registered first. If that fails, its result goes to the
            // waiter and the request itself is never sent.
            if (TextUtils.isEmpty(DeviceIdStore.getId(context))) {
                Result initResult = collectDeviceInfo(context);
                if (initResult.code != 0) {
                    ((ResultWaiter) ext).onResult(initResult);
                    return;
                }
            }
            Result result = send(context, request);
            // A request's own retry condition overrides the default. With retryCount 2 and every
            // attempt failing, send runs three times and the last failure is reported.
            RetryCondition condition = request.retryCondition;
            int retries = 0;
            if (condition == null) {
                condition = this.retryCondition;
            }
            while (retries < retryCount && condition.shouldRetry(result)) {
                retries++;
                result = send(context, request);
            }
            ((ResultWaiter) request.ext).onResult(result);
        }

        /**
         * Gathers screen, CPU, storage, build and kernel details into a DeviceInfo and sends it as
         * the primary of a registration request. On success it stores the returned id through
         * DeviceIdStore. Each probe catches its own failure and falls back to a default, so one
         * unreadable source doesn't stop the rest. Returns the send result, or -11 when the reply
         * doesn't parse into an IdResponse.
         */
        public final Result collectDeviceInfo(Context context) {
            System.currentTimeMillis();
            String storedId = DeviceIdStore.storedId;
            AtomicReference<String> currentId = IdCache.current;
            int height = -1;
            int width = -1;
            // Width and height are read in separate tries, so either can fail alone and stay -1.
            try {
                WindowManager windowManager = (WindowManager) context.getSystemService("window");
                DisplayMetrics metrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(metrics);
                width = metrics.widthPixels;
            } catch (Throwable e) {
                // width stays -1
            }
            try {
                WindowManager windowManager = (WindowManager) context.getSystemService("window");
                DisplayMetrics metrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(metrics);
                height = metrics.heightPixels;
            } catch (Throwable e) {
                // height stays -1
            }
            // the longer side always comes first
            if (width < height) {
                // A portrait 1080 by 2340 screen gives the resolution "2340*1080". If only the
                // width fails, -1 is swapped behind the height, giving "2340*-1".
                int shorter = width;
                width = height;
                height = shorter;
            }
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.tag = "";
            deviceInfo.mccCode = "0";
            deviceInfo.mncCode = "0";
            deviceInfo.platformId = 92;
            deviceInfo.appKey = "YOUR_APP_KEY";
            deviceInfo.appId = 209203;
            deviceInfo.fingerprintSeed = TextBuilder.newBuilder("").append(SdkIdentity.SUFFIX).toString();
            deviceInfo.sdkType = 2;
            deviceInfo.sdkVersion = 201;
            deviceInfo.rooted = false;
            try {
                deviceInfo.packageName = context.getPackageName();
            } catch (Throwable e) {
                // the package name is left unset
            }
            deviceInfo.sdkInt = Build.VERSION.SDK_INT;
            deviceInfo.screenType = 2052;
            deviceInfo.networkType = 1;
            CpuInfo.getProperty("ro.product.cpu.abi2");
            Random random = CryptoUtil.random;
            deviceInfo.cpuAbi = "";
            StringBuilder freqBuilder = TextBuilder.newBuilder("");
            // The maximum frequency is read once, from the first line of the cpu0 cpufreq file,
            // and kept in CpuInfo.cachedCpuMaxFreq.
            long cpuMaxFreq = CpuInfo.cachedCpuMaxFreq;
            // -1 means the frequency has not been read yet
            if (cpuMaxFreq == -1L) {
                InputStreamReader streamReader = null;
                BufferedReader reader = null;
                boolean noLine = false;
                try {
                    streamReader = new InputStreamReader(new FileInputStream("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"),
                            "UTF-8");
                    reader = new BufferedReader(streamReader);
                    String line = reader.readLine();
                    if (line != null) {
                        String trimmed = line.trim();
                        // A line that is blank after trimming gives 0. A non-numeric line throws
                        // and also gives 0.
                        cpuMaxFreq = trimmed.length() > 0 ? Long.parseLong(trimmed) : 0L;
                    } else {
                        streamReader.close();
                        reader.close();
                        noLine = true;
                    }
                } catch (Throwable e) {
                    // After an exception the fallback 0 is cached below, so the file isn't read
                    // again on later calls.
                    cpuMaxFreq = 0L;
                }
                if (noLine) {
                    // an empty file gives 0, which is not cached
                    try {
                        streamReader.close();
                        reader.close();
                    } catch (IOException e) {
                        Diagnostics.log(e.getMessage());
                        Diagnostics.handleError(e);
                    }
                    cpuMaxFreq = 0L;
                } else {
                    try {
                        if (streamReader != null) {
                            streamReader.close();
                        }
                        if (reader != null) {
                            reader.close();
                        }
                    } catch (IOException e) {
                        Diagnostics.log(e.getMessage());
                        Diagnostics.handleError(e);
                    }
                    CpuInfo.cachedCpuMaxFreq = cpuMaxFreq;
                }
            }
            String cpuMaxFreqText = freqBuilder.append(cpuMaxFreq).toString();
            deviceInfo.cpuMaxFreq = cpuMaxFreqText == null ? "" : cpuMaxFreqText;
            int cpuCount;
            countCpus:
            {
                // The CPU count is the number of entries CpuFilesFilter accepts in the cpu
                // directory, cached after the first listing. A null listing or an exception gives
                // 1 without caching, so the next call lists again.
                if (CpuInfo.cachedCpuCount == null) {
                    try {
                        File[] cpuFiles = new File("/sys/devices/system/cpu/").listFiles(new CpuFilesFilter());
                        if (cpuFiles == null) {
                            cpuCount = 1;
                            break countCpus;
                        }
                        CpuInfo.cachedCpuCount = cpuFiles.length;
                    } catch (Throwable e) {
                        cpuCount = 1;
                        break countCpus;
                    }
                }
                cpuCount = CpuInfo.cachedCpuCount;
            }
            deviceInfo.cpuCount = cpuCount;
            deviceInfo.resolution = width + "*" + height;
            // system plus data partition; stays 0 when the system partition can't be read
            long totalStorage = 0L;
            try {
                File rootDirectory = Environment.getRootDirectory();
                // Falls back to the fixed path when the directory object the platform returns does
                // not exist.
                File systemDir = !rootDirectory.exists() ? new File("/system") : rootDirectory;
                StatFs systemFs = new StatFs(systemDir.getPath());
                // The long cast comes before the multiply: 4096-byte blocks times 3,000,000 blocks
                // is 12,288,000,000, which would overflow an int.
                long systemSize = (long) systemFs.getBlockSize() * systemFs.getBlockCount();
                try {
                    File dataDirectory = Environment.getDataDirectory();
                    File dataDir = !dataDirectory.exists() ? new File("/data") : dataDirectory;
                    StatFs dataFs = new StatFs(dataDir.getPath());
                    totalStorage = (long) dataFs.getBlockSize() * dataFs.getBlockCount();
                } catch (Throwable e) {
                    // only the system partition is counted
                }
                totalStorage += systemSize;
            } catch (Throwable e) {
                // total storage stays 0
            }
            deviceInfo.totalStorage = totalStorage;
            // Null build strings become empty, except the manufacturer, which becomes UNKNOWN.
            String brand = Build.BRAND;
            deviceInfo.brand = brand == null ? "" : brand;
            String incremental = Build.VERSION.INCREMENTAL;
            deviceInfo.incrementalVersion = incremental == null ? "" : incremental;
            String release = Build.VERSION.RELEASE;
            deviceInfo.releaseVersion = release == null ? "" : release;
            deviceInfo.appVersion = "1.0.0";
            deviceInfo.channel = 1;
            deviceInfo.extra = "";
            String manufacturer = Build.MANUFACTURER;
            deviceInfo.manufacturer = manufacturer == null ? "UNKNOWN" : manufacturer;
            deviceInfo.propertyFlag = 0;
            deviceInfo.trackerFlag = 0;
            String device = Build.DEVICE;
            deviceInfo.device = device == null ? "" : device;
            String board = Build.BOARD;
            deviceInfo.board = board == null ? "" : board;
            CpuInfo.getProperty("ro.build.product");
            deviceInfo.product = "";
            CpuInfo.getProperty("ro.build.fingerprint");
            deviceInfo.fingerprint = "";
            CpuInfo.getProperty("ro.product.locale.language");
            deviceInfo.locale = "";
            CpuInfo.getProperty("ro.product.locale.region");
            deviceInfo.region = "";
            String radioVersion = "";
            // getRadioVersion is looked up by reflection, so any failure there only leaves the
            // field empty.
            try {
                radioVersion = (String) Class.forName("android.os.Build").getMethod("getRadioVersion").invoke(null);
            } catch (Throwable e) {
                Diagnostics.handleError((Object) e);
            }
            deviceInfo.radioVersion = radioVersion == null ? "" : radioVersion;
            CpuInfo.getProperty("ro.board.platform");
            deviceInfo.platform = "";
            CpuInfo.getProperty("ro.mediatek.platform");
            deviceInfo.mediatekPlatform = "";
            CpuInfo.getProperty("ro.sf.lcd_density");
            deviceInfo.lcdDensity = "";
            CpuInfo.getProperty("ro.product.name");
            deviceInfo.productName = "";
            CpuInfo.getProperty("ro.build.version.release");
            deviceInfo.buildVersion = "";
            // The kernel version text is every line of /proc/version joined without separators:
            // lines a and b give ab. If the file can't be opened the field is empty, and a read
            // error keeps whatever was read before it.
            String procVersion = "";
            InputStream stream = null;
            try {
                stream = new FileInputStream("/proc/version");
            } catch (Throwable e) {
                Diagnostics.handleError((Object) e);
            }
            if (stream != null) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(stream), 8192);
                StringBuilder versionBuilder = new StringBuilder("");
                try {
                    while (true) {
                        String line = reader.readLine();
                        if (line == null) {
                            break;
                        }
                        versionBuilder.append(line);
                    }
                } catch (Throwable e) {
                    Diagnostics.handleError((Object) e);
                } finally {
                    // The reader and the underlying stream are each closed in their own try, so
                    // one failing close doesn't skip the other.
                    try {
                        reader.close();
                    } catch (Throwable e) {
                        Diagnostics.handleError((Object) e);
                    }
                    try {
                        stream.close();
                    } catch (Throwable e) {
                        Diagnostics.handleError((Object) e);
                    }
                }
                procVersion = versionBuilder.toString();
            }
            deviceInfo.procVersion = procVersion == null ? "" : procVersion;
            deviceInfo.emulator = false;
            deviceInfo.readerFlag = 0;
            // The branch is chosen by a substring of the manufacturer, lowered with Locale.ENGLISH
            // so the match doesn't depend on the device locale. An empty manufacturer, no matching
            // branch, or an exception leaves the field empty.
            String romVersion = null;
            try {
                String romManufacturer = Build.MANUFACTURER;
                if (!TextUtils.isEmpty(romManufacturer)) {
                    String lowerManufacturer = romManufacturer.toLowerCase(Locale.ENGLISH);
                    String version;
                    if (lowerManufacturer.contains("huawei")) {
                        RomProperty.get("ro.build.version.emui");
                        version = "";
                    } else if (lowerManufacturer.contains("xiaomi")) {
                        RomProperty.get("ro.miui.ui.version.name");
                        version = "";
                    } else if (lowerManufacturer.contains("gionee")) {
                        RomProperty.get("ro.gn.extvernumber");
                        version = "";
                        if (TextUtils.isEmpty("")) {
                            RomProperty.get("ro.build.display.id");
                            version = "";
                        }
                    } else if (lowerManufacturer.contains("vivo")) {
                        RomProperty.get("ro.vivo.os.name");
                        RomProperty.get("ro.vivo.os.version");
                        if (!TextUtils.isEmpty("") && !TextUtils.isEmpty("")) {
                            version = new StringBuilder().append("").append("_").append("").toString();
                        } else {
                            RomProperty.get("ro.vivo.os.build.display.id");
                            version = "";
                        }
                    } else if (lowerManufacturer.contains("meizu")) {
                        RomProperty.get("ro.build.display.id");
                        version = "";
                    } else if (lowerManufacturer.contains("lenovo")) {
                        RomProperty.get("ro.lenovo.lvp.version");
                        String[] parts;
                        if (!TextUtils.isEmpty("") && (parts = "".split("_")) != null && parts.length > 0) {
                            version = parts[0];
                        } else {
                            version = null;
                        }
                        if (TextUtils.isEmpty(version)) {
                            RomProperty.get("ro.build.version.incremental");
                            version = "";
                        }
                    } else if (lowerManufacturer.contains("letv")) {
                        RomProperty.get("ro.letv.eui");
                        version = "";
                    } else {
                        version = null;
                    }
                    romVersion = version;
                }
            } catch (Exception e) {
                Diagnostics.handleError((Object) e);
            }
            deviceInfo.romVersion = romVersion == null ? "" : romVersion;
            // The registration request carries DeviceInfo as primary and a blank IdResponse as
            // secondary, which the reply is later parsed into.
            Request.Builder requestBuilder = new Request.Builder(1, 10001, 0);
            requestBuilder.primary = deviceInfo;
            requestBuilder.secondary = new IdResponse();
            Request request = new Request(requestBuilder);
            Context appContext;
            // The request is sent with the context from AppContextHolder, while the id is saved
            // with the context passed in.
            synchronized (AppContextHolder.class) {
                appContext = AppContextHolder.context;
            }
            Result result = send(appContext, request);
            if (!result.isSuccess()) {
                return result;
            }
            // parseFrom fills request.secondary in place and returns null on failure. A failed
            // parse therefore fails the instanceof test and gives -11 even though the send
            // succeeded.
            ProtoMessage response = ProtoCodec.parseFrom(result.data, request.secondary, false);
            if (response instanceof IdResponse) {
                DeviceIdStore.saveId(context, ((IdResponse) response).id);
                return result;
            }
            return Result.error(-11);
        }
    }
}
