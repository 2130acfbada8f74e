/*
 * Keeps activeIds, a set of integer ids built from a fixed default set and a remotely fetched
 * switch map, and isAllowed reports an id as allowed only when the set does not contain it.
 * fetchAndApply builds a request through a native call, sends it through Sultana.instance, parses
 * the reply into an Ara and hands that to Sorgo.instance. refreshIds then rebuilds activeIds from
 * the engine's current config. measureRefresh runs both steps only while the engine reports that
 * it is not loaded. The public fields store and config must be set before fetchAndApply or
 * buildRequest run.
 */
package com.tencent.turingfd.sdk.tianyu;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Sorosis extends Object {

    /**
     * Ids that are in the set unless the remote config removes them; the set is fixed at class
     * load, and 18 is added only for three specific app ids.
     */
    public static final Set<Integer> DEFAULT_IDS;
    public static final Sorosis INSTANCE;

    static {
        HashSet<Integer> remote_no_dcc_ids = new HashSet<Integer>();
        remote_no_dcc_ids.add(Integer.valueOf(40));
        remote_no_dcc_ids.add(Integer.valueOf(43));
        remote_no_dcc_ids.add(Integer.valueOf(36));
        remote_no_dcc_ids.add(45);
        remote_no_dcc_ids.add(136);
        remote_no_dcc_ids.add(143);
        remote_no_dcc_ids.add(144);
        remote_no_dcc_ids.add(114);
        remote_no_dcc_ids.add(10002);
        remote_no_dcc_ids.add(10003);
        int appId = Hickory.appId;
        if(appId == 105668 || appId == 105928 || appId == 108168) {
            remote_no_dcc_ids.add(18);
        }
        DEFAULT_IDS = Collections.unmodifiableSet(remote_no_dcc_ids);
        INSTANCE = new Sorosis();
    }

    /**
     * The filter handed to Sultana accepts a token only when it is unsuccessful and its error code
     * is not -7.
     */
    public Sorosis() {
        super();
        this.removedIds = new HashSet<Integer>();
        this.extraIds = new HashSet<Integer>();
        this.activeIds = new HashSet<Integer>();
        this.lock = new Object();
        this.filter = new Gemini() {
            @Override
            public boolean accept(Walnut token) {
                if(token.errorCode == -7) {
                    return false;
                }
                return !token.isSuccess();
            }
        };
    }

    /**
     * Returns the milliseconds the fetch took, or 0 when the engine is already loaded or a step
     * throws.
     */
    public long measureRefresh(Context ctx) {
        long elapsed = 0;
        Sorgo engine = Sorgo.instance;
        if(!engine.isLoaded()) {
            try {
                long start = System.currentTimeMillis();
                this.fetchAndApply(ctx);
                long stop = System.currentTimeMillis();
                elapsed = stop - start;
                this.refreshIds();
            }
            catch(Throwable e) {
            }
        }
        return elapsed;
    }

    /**
     * Rebuilds the set in this order: defaults, plus remote ids whose value is 0, minus remote ids
     * with any other value, plus extraIds, minus removedIds, so local overrides win. For example,
     * remote {40:1, 7:0} gives a set with 7 and without 40. The lock on activeIds is held for the
     * whole rebuild, so isAllowed never sees a half-built set.
     */
    public final void refreshIds() {
        try {
            Sorgo engine = Sorgo.instance;
            Ara ara = engine.getConfig();
            // A missing config or switch map counts as empty, which leaves only the defaults and
            // the local overrides.
            Map<Integer, Integer> remote_ids = ara == null || ara.switches == null ? Collections.<Integer, Integer>emptyMap() : ara.switches;
            HashSet<Integer> add_ids = new HashSet<Integer>();
            HashSet<Integer> del_ids = new HashSet<Integer>();
            for(Map.Entry<Integer, Integer> entry: remote_ids.entrySet()) {
                if(entry.getValue().intValue() == 0) {
                    add_ids.add(entry.getKey());
                }
                else {
                    del_ids.add(entry.getKey());
                }
            }
            Set<Integer> active_ids = this.activeIds;
            synchronized(active_ids) {
                this.activeIds.clear();
                this.activeIds.addAll(DEFAULT_IDS);
                this.activeIds.addAll(add_ids);
                this.activeIds.removeAll(del_ids);
                Set<Integer> add_ids_lock = this.extraIds;
                synchronized(add_ids_lock) {
                    this.activeIds.addAll(this.extraIds);
                }
                Set<Integer> del_ids_lock = this.removedIds;
                synchronized(del_ids_lock) {
                    this.activeIds.removeAll(this.removedIds);
                }
            }
        }
        catch(Throwable unused) {
        }
    }

    /**
     * Returns an empty array when the native call throws or reports a non-zero code, and
     * fetchAndApply treats that empty array as no request. The config field must be non-null here.
     */
    public final byte[] buildRequest(Context ctx, boolean agree) {
        byte[] null_result = new byte[0];
        HashMap<String, String> info = new HashMap<String, String>();
        info.put("1", Core.newBuilder("").append(Hickory.appId).toString());
        Pomegranate config = this.config;
        String user_id = "";
        String final_user_id = !TextUtils.isEmpty(config.userId)
            ? config.userId : user_id;
        info.put("101", final_user_id);

        Ara ara = Sorgo.instance.getConfig();
        if(ara != null) {
            info.put("2026", String.valueOf(ara.strategy));
            info.put("2027", String.valueOf(ara.version));
        }

        info.put("207", Segment.instance.get(ctx).id);

        // Without agreement, a fixed placeholder is sent instead of the output of SdkInfo.collect.
        if(agree) {
            info.put("264", SdkInfo.collect());
        }
        else {
            info.put("264", "PPNA");
        }

        SparseArray<Object> res;
        try {
            // reading the field makes sure Pomelo is initialised
            String tag = Pomelo.tag;
            res = TNative$aa.e209203_2121586C4F8ED095(new SparseArray<Object>(), ctx, info, 0);
        }
        catch(Throwable e) {
            return null_result;
        }
        int code = Bagasse.getCode(res);
        if(code != 0) {
            return null_result;
        }
        return Bagasse.getData(res);
    }

    /**
     * Returns null for a negative result or a parse exception. A result of 1, or a reply with no
     * config, gives an empty Ara, so the caller still applies something.
     */
    public final Ara parseResponse(byte[] data) {
        Ara result;
        // reading the field makes sure Pomelo is initialised
        String tag = Pomelo.tag;
        try {
            Foxnut rsp = new Foxnut();
            Octans reader = new Octans(data);
            rsp.readFrom(reader);
            if(rsp.result < 0) {
                result = null;
            }
            else if(rsp.result == 1) {
                result = new Ara();
            }
            else if(rsp.config == null) {
                result = new Ara();
            }
            else {
                result = rsp.config;
                Log.e("D" + Hickory.appId, "s:" + result.strategy + ",v:" + result.version);
                // the maps are walked but their entries are not logged
                for(Map.Entry<Integer, Integer> entry: result.switches.entrySet()) {
                }
                Map<String, String> ex = result.extras;
                if(ex != null) {
                    for(String key: ex.keySet()) {
                    }
                }
            }
        }
        catch(Throwable e) {
            result = null;
        }
        return result;
    }

    public final void fetchAndApply(Context ctx) {
        try {
            // Holding this lock keeps two threads from fetching and applying at the same time.
            synchronized(this.lock) {
                Sorgo engine = Sorgo.instance;
                if(engine.isLoaded()) {
                    // Once the engine is loaded, a fetch is skipped until the interval since the
                    // "501" timestamp has passed. The default interval is 57600 seconds, which is
                    // 16 hours, and Math.abs treats a stored time in the future like one in the
                    // past.
                    long lastFetch = this.store.getLongValue(ctx, "501");
                    Ara current = engine.getConfig();
                    long intervalSec;
                    if(current == null || (intervalSec = current.refreshIntervalSec) <= 0L) {
                        intervalSec = 57600L;
                    }
                    if(Math.abs(System.currentTimeMillis() - lastFetch) <= intervalSec * 1000L) {
                        return;
                    }
                }
                boolean userAgreement = this.config.getCallback().userAgreement();
                byte[] request = this.buildRequest(ctx, userAgreement);
                if(request.length == 0) {
                    return;
                }
                Ara strange = this.parseResponse(Sultana.instance.request(4, request, 8119, 18119, this.filter).data);
                if(strange == null) {
                    return;
                }
                engine.apply(strange, userAgreement);
                // The timestamp is saved only with agreement, so without it the interval check
                // never blocks the next fetch.
                if(!userAgreement) {
                    return;
                }
                this.store.putValue(ctx, "501", "" + System.currentTimeMillis(), true);
            }
        }
        catch(Throwable e) {
        }
    }

    /**
     * Returns true when the token is absent, so ids in activeIds are the ones reported as not
     * allowed.
     */
    public boolean isAllowed(int token) {
        Set<Integer> active_ids = this.activeIds;
        synchronized(active_ids) {
            return !this.activeIds.contains(Integer.valueOf(token));
        }
    }

    /**
     * Joins the ids with commas in HashSet iteration order, for example "36,40,43".
     */
    public String idsAsString() {
        StringBuilder s = new StringBuilder();
        Set<Integer> active_ids = this.activeIds;
        synchronized(active_ids) {
            for(Integer id: activeIds) {
                if(s.length() > 0) {
                    String combaStr = ",";
                    s.append(combaStr);
                }
                s.append(id);
            }
        }
        return s.toString();
    }

    /**
     * Ids forced out of activeIds; refreshIds applies them last, so they win over every other
     * source.
     */
    public final Set<Integer> removedIds;
    /**
     * Ids forced into activeIds after the remote switches have been applied.
     */
    public final Set<Integer> extraIds;
    public final Set<Integer> activeIds;
    /**
     * Lock that serialises fetchAndApply.
     */
    public final Object lock;
    public Shaddock store;
    public final Gemini filter;
    public Pomegranate config;
}
