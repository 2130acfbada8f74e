/*
 * Records a session of user interface events as a tree of action nodes and turns it into JSON.
 * onPage opens a page and makes it the current action. Click, focus, key and touch events are
 * dropped while no action is current; otherwise they either merge into the previous action when it
 * is of the same kind, or append a new action with the next sequence number. Every event call,
 * dropped or not, raises the event counter. onPageEnd copies that count into the map and clears
 * the current action, so later events are dropped until the next onPage, and buildJsonNode emits
 * the timestamp, count and nested action tree.
 */
package com.alipay.alipaysecuritysdk.rds.v2.model;

import android.content.Context;

import com.alipay.alipaysecuritysdk.modules.edgescp.DeviceInfoUtil2;
import com.alipay.alipaysecuritysdk.modules.edgescp.SecLogger;
import com.alipay.alipaysecuritysdk.rds.v2.face.RDSClient;
import com.alipay.alipaysecuritysdk.rds.v2.model.action.ActionControlClickNodeModel;
import com.alipay.alipaysecuritysdk.rds.v2.model.action.ActionEditTextInputNodeModel;
import com.alipay.alipaysecuritysdk.rds.v2.model.action.ActionFocusChangeNodeModel;
import com.alipay.alipaysecuritysdk.rds.v2.model.action.ActionNodeModel;
import com.alipay.alipaysecuritysdk.rds.v2.model.action.ActionPageNodeModel;
import com.alipay.alipaysecuritysdk.rds.v2.model.action.ActionScreenTouchNodeModel;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class UaNodeModel extends BaseNodeModel {

    /**
     * Backing store for buildJsonNode; values are either Strings or nested node models, keyed by
     * the names in mapKeys.
     */
    private Map<String, Object> map = new HashMap<>();

    /**
     * Creation time in epoch milliseconds; it is written once into the map as "t" and never
     * refreshed.
     */
    private long timestamp = System.currentTimeMillis();

    /**
     * Counts every event call, including ones dropped for lack of a current action; it reaches the
     * map only when onPageEnd runs, so the serialised "num" stays at its initial "0" until then.
     */
    private AtomicInteger num = new AtomicInteger(0);

    /**
     * Sequence number given to each newly appended action, starting at 1; merged events do not
     * consume one.
     */
    private AtomicInteger seq = new AtomicInteger(0);

    private ActionNodeModel actions;

    /**
     * Last appended action, or null before the first onPage and after onPageEnd; its type decides
     * whether the next event merges or appends.
     */
    private BaseNodeModel currentAction = null;

    public UaNodeModel(Context context) {
        actions = new ActionNodeModel(context);
        map.put("t", String.valueOf(timestamp));
        map.put("num", String.valueOf(num));
        map.put("action", actions);
    }

    /**
     * Fixes both the keys and their order in the JSON output.
     */
    public final static String[] mapKeys = {"t", "num", "action"};

    @Override
    public JSONObject buildJsonNode() {
        JSONObject json = new JSONObject();
        // Missing keys and values that are neither String nor BaseNodeModel are skipped, so the
        // build never fails on them.
        for (String key : mapKeys) {
            Object value = map.get(key);
            if (value == null) continue;
            if (value instanceof String) {
                try {
                    json.put(key, value);
                } catch (JSONException e) {
                    if (RDSClient.isDebug())
                        e.toString();
                }
            } else if (value instanceof BaseNodeModel) {
                // Nested models build their own JSON recursively, so the action list appears as a
                // child object.
                JSONObject node = ((BaseNodeModel) value).buildJsonNode();
                try {
                    json.put(key, node);
                } catch (JSONException e) {
                    if (RDSClient.isDebug())
                        SecLogger.instance.e("SEC_SDK-rds", e);
                }
            }
        }
        return json;
    }

    private static final String PAGE_TYPE = "1";

    private static final String CTRL_TYPE = "0";

    private static final String GLOBAL_TYPE = "2";

    /**
     * Classifies the event source: an empty uuid gives global "2", a uuid with an empty class name
     * gives page "1", and both present give control "0"; for example ("a", "") yields "1".
     */
    private String getUserBehaviorType(String uuid, String clsname) {
        String result = CTRL_TYPE;
        if (DeviceInfoUtil2.isEmpty(uuid)) {
            result = GLOBAL_TYPE;
        } else {
            if (DeviceInfoUtil2.isEmpty(clsname)) {
                result = PAGE_TYPE;
            } else {
                result = CTRL_TYPE;
            }
        }
        return result;
    }

    public synchronized void onControlClick(String uuid, String clsname) {
        String uaType = getUserBehaviorType(uuid, clsname);
        // num++
        num.incrementAndGet();

        ActionControlClickNodeModel ctrl = null;
        // Without a current action (no onPage yet, or after onPageEnd) the click is counted but
        // not recorded.
        if (currentAction == null) {
            return;
        } else {
            // 判断前面一个操作是否是同样的点击操作
            if (currentAction != null && currentAction instanceof ActionControlClickNodeModel) {
                // Repeated clicks collapse into the previous click action through updateLastAction
                // instead of growing the list.
                actions.updateLastAction(1, "", false, 0, 0);
            } else {
                ctrl = new ActionControlClickNodeModel(uuid, clsname, uaType, seq.incrementAndGet());
                ctrl.addData();
                actions.addAction(ctrl);
                currentAction = ctrl;
            }
        }
    }

    /**
     * FOCUS_CHANGE
     * @param hasFocus hasFocus
     */
    public synchronized void onFocusChange(String uuid, String clsname, boolean hasFocus) {
        String uaType = getUserBehaviorType(uuid, clsname);
        // num++
        num.incrementAndGet();

        ActionFocusChangeNodeModel ctrl = null;
        if (currentAction == null) {
            return;
        } else {
            if (currentAction instanceof ActionFocusChangeNodeModel) {
                // Consecutive focus changes merge, passing the new focus flag to the last action.
                actions.updateLastAction(1, "", hasFocus, 0.0, 0.0);
            } else {
                ctrl = new ActionFocusChangeNodeModel(uuid, clsname, uaType, seq.incrementAndGet());
                ctrl.addData(hasFocus);
                actions.addAction(ctrl);
                currentAction = ctrl;
            }
        }
    }

    public synchronized void onKeyDown(String uuid, String clsname, String eventDate) {
        String uaType = getUserBehaviorType(uuid, clsname);
        // num++
        num.incrementAndGet();
        ActionEditTextInputNodeModel ctrl = null;
        if (currentAction == null) {
            return;
        } else {
            if (currentAction instanceof ActionEditTextInputNodeModel) {
                // Consecutive key events merge into one input action, handing over the latest
                // event data.
                actions.updateLastAction(1, eventDate, false, 0, 0);
            } else {
                ctrl = new ActionEditTextInputNodeModel(uuid, clsname, uaType, seq.incrementAndGet());
                ctrl.addData(eventDate);
                actions.addAction(ctrl);
                currentAction = ctrl;
            }
        }
    }

    public synchronized void onPage(String uuid, String apdt) {
        // num++
        num.incrementAndGet();
        // Pages are always appended, never merged, and need no prior current action; this is the
        // only method that can start recording.
        ActionPageNodeModel page = new ActionPageNodeModel(uuid, PAGE_TYPE, seq.incrementAndGet());
        page.addData(apdt);
        actions.addAction(page);
        currentAction = page;
    }
    public synchronized void onPageEnd() {
        Integer numvalue = num.get();

        if (currentAction != null) {
            Map<String, Object> map = this.map;
            // Publishes the running count as a string; the local variable shadows the field but
            // refers to the same map.
            map.put("num", String.valueOf(numvalue));

            // Clearing the current action stops later events from being recorded until the next
            // onPage.
            currentAction = null;
        }

    }

    public synchronized void onTouchScreen(String uuid, String clsname, double x, double y) {
        String uaType = getUserBehaviorType(uuid, clsname);
        // num++
        num.incrementAndGet();
        ActionScreenTouchNodeModel ctrl = null;
        if (currentAction == null) {
            return;
        } else {
            if (currentAction instanceof ActionScreenTouchNodeModel) {
                // Consecutive touches merge, passing the new coordinates to the last touch action.
                actions.updateLastAction(1, "", false, x, y);
            } else {
                ctrl = new ActionScreenTouchNodeModel(uuid, clsname, uaType, seq.incrementAndGet());
                ctrl.addData(x, y);
                actions.addAction(ctrl);
                currentAction = ctrl;
            }
        }
    }

    private UaNodeModel() {
    }
}
