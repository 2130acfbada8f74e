/*
 * Offers static save and load of strings, numbers, lists and Gson-serialized objects on top of
 * SaxUtils and SaxEditor. getInstance asks PermissionUtil for the external storage permissions.
 * Its callback builds the single instance, whose constructor creates the Xml directory and sets
 * the shared SaxUtils, with file storage on only if the permissions were granted. Each operation
 * picks a branch by the runtime simple class name of the value, then writes through a new editor
 * and calls apply() to rewrite the file. Most methods use sp directly and need getInstance to have
 * completed; only putData tries to start it on demand.
 */
package com.lorrelix.pay.sdk.library.utils;

import android.text.TextUtils;

import com.abc.def.ghi.PermissionResult;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/****
 * 数据持久化的工具类
 *****/
public class SharedPreferencesUtil {

    /**
     * The shared reader, set by the constructor; it is null until getInstance's callback has run.
     */
    private static SaxUtils sp;

    /**
     * Set only inside the permission callback.
     */
    private static SharedPreferencesUtil util;

    /***
     * 删除数据
     *****/
    public static void delete(String key, SaxType tag) {
        SaxEditor editor = sp.getEditor(sp.isUse());
        // A null tag removes the entry stored under the string tag.
        editor.remove(key, tag == null ? SaxType.STRING : tag);
        editor.apply();
    }

    /****
     * 获取数据
     ******/
    public static synchronized Object getData(String key, Object defaultObject) {
        Object object = null;
        // The branch follows the default's runtime type, so defaultObject must not be null. An
        // Integer default reads an int, and any other class is read back as JSON of that class. A
        // parse failure returns null, not the default.
        String type = defaultObject.getClass().getSimpleName();
        try {
            switch (type) {
                case "String":
                    object = sp.getString(key, (String) defaultObject);
                    break;
                case "Integer":
                    object = sp.getInt(key, (Integer) defaultObject);
                    break;
                case "Boolean":
                    object = sp.getBoolean(key, (Boolean) defaultObject);
                    break;
                case "Float":
                    object = sp.getFloat(key, (Float) defaultObject);
                    break;
                case "Long":
                    object = sp.getLong(key, (Long) defaultObject);
                    break;
                case "Double":
                    object = sp.getDouble(key, (Double) defaultObject);
                    break;
                default:
                    Gson gson = new Gson();
                    String json = sp.getString(key, "");
                    // An empty or missing stored string returns the default object itself.
                    if (!json.equals("") && json.length() > 0) {
                        object = gson.fromJson(json, defaultObject.getClass());
                    } else {
                        object = defaultObject;
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            object = null;
        }
        return object;
    }

    public static void getInstance() {
        // Returns at once when the instance exists and sp is either unset or using file storage;
        // otherwise the permissions are requested again, so a later grant can rebuild with file
        // storage. The instance is built when PermissionUtil delivers the result, and with no
        // registered handler it is built at once without file storage.
        if (util != null && (sp == null || sp.isUse())) {
            return;
        }
        PermissionUtil.requestPermission(
                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}
                , new PermissionResult() {
                    @Override
                    public void onPermissionResult(boolean code) {
                        if (code) {
                            util = new SharedPreferencesUtil("profile_v3", true);
                        } else {
                            util = new SharedPreferencesUtil("profile_v3", false);
                        }
                    }
                });
    }

    /******
     * 获取List数据
     *****/
    public static <T> List<T> getListData(String key, Class<T> cls) {
        // Returns an empty list when nothing is stored. On a parse error, the elements read so far
        // are kept and the rest are dropped.
        List<T> list = new ArrayList<>();
        String json = sp.getString(key, "");
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            Gson gson = new Gson();
            // The stored text must be a JSON array, and each element is converted to cls
            // separately.
            JsonArray array = new JsonParser().parse(json).getAsJsonArray();
            for (final JsonElement elem : array) {
                T t = gson.fromJson(elem, cls);
                list.add(t);
            }
        } catch (Exception e) {
            Logger.debug(json);
            Logger.error(e);
        }

        return list;
    }

    /****
     * 获取泛型数据
     ***/
    public static synchronized <T> T getObject(String key, Class<T> cls) {
        T bean = null;
        // Returns null for a null class, for nothing stored, or for JSON that Gson cannot map to
        // cls.
        if (cls == null) {
            return null;
        }
        Gson gson = new Gson();
        String json = sp.getString(key, "");
        if (!json.equals("") && json.length() > 0) {
            try {
                bean = gson.fromJson(json, cls);
            } catch (Exception e) {
                Logger.error(e);
                bean = null;
            }
        }
        return bean;
    }

    /***
     * 保存数据
     ******/
    public static synchronized void putData(String key, Object defaultObject) {
        // When sp is unset this starts getInstance. If the permission result has not come back
        // yet, sp is still null and the value is not stored.
        if (sp == null) {
            getInstance();
            if (sp == null) {
                return;
            }
        }
        SaxEditor editor = sp.getEditor(sp.isUse());
        // Boxed primitives and String go under their own type tag. Anything else is stored as its
        // Gson JSON under the string tag, so an ArrayList of 1 and 2 becomes "[1,2]".
        String type = defaultObject.getClass().getSimpleName();
        try {
            switch (type) {
                case "String":
                    editor.putString(key, (String) defaultObject);
                    break;
                case "Integer":
                    editor.putInt(key, (Integer) defaultObject);
                    break;
                case "Boolean":
                    editor.putBoolean(key, (Boolean) defaultObject);
                    break;
                case "Float":
                    editor.putFloat(key, (Float) defaultObject);
                    break;
                case "Long":
                    editor.putLong(key, (Long) defaultObject);
                    break;
                case "Double":
                    editor.putDouble(key, (Double) defaultObject);
                    break;
                default:
                    Gson gson = new Gson();
                    String json = gson.toJson(defaultObject);
                    editor.putString(key, json);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // apply() runs even after a failed put, rewriting the file from whatever the editor holds.
        editor.apply();
    }

    /***
     * 保存List
     ****/
    public static synchronized <T> void putListData(String key, List<T> datalist) {
        // A null or empty list stores an empty string, which getListData reads back as an empty
        // list.
        if (null == datalist || datalist.isEmpty()) {
            SaxEditor editor = sp.getEditor(sp.isUse());
            editor.putString(key, "");
            editor.apply();
            return;
        }
        // The element type is taken from the first item only. A Double list has no branch of its
        // own and is added through Gson.
        String type = datalist.get(0).getClass().getSimpleName();
        SaxEditor editor = sp.getEditor(sp.isUse());
        JsonArray array = new JsonArray();
        try {
            switch (type) {
                case "String":
                    for (int i = 0; i < datalist.size(); i++) {
                        array.add((String) datalist.get(i));
                    }
                    break;
                case "Integer":
                    for (int i = 0; i < datalist.size(); i++) {
                        array.add((Integer) datalist.get(i));
                    }
                    break;
                case "Boolean":
                    for (int i = 0; i < datalist.size(); i++) {
                        array.add((Boolean) datalist.get(i));
                    }
                    break;
                case "Float":
                    for (int i = 0; i < datalist.size(); i++) {
                        array.add((Float) datalist.get(i));
                    }
                    break;
                case "Long":
                    for (int i = 0; i < datalist.size(); i++) {
                        array.add((Long) datalist.get(i));
                    }
                    break;
                default:
                    Gson gson = new Gson();
                    for (int i = 0; i < datalist.size(); i++) {
                        array.add(gson.toJsonTree(datalist.get(i)));
                    }
                    break;
            }
            editor.putString(key, array.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.apply();
    }

    public static void setUse(boolean use) {
        Logger.debug("user inner:" + use);
    }

    /**
     * Creates the Xml directory under the SDUser path when absent and points sp at the profile
     * file inside it. Failures are printed, and sp stays unset if the failure comes before it is
     * assigned.
     */
    private SharedPreferencesUtil(String fileName, boolean use) {
        try {
            FileUtils fs = new FileUtils();
            File f = new File(fs.SDUser + "Xml");
            if (!f.exists()) {
                boolean result = f.mkdirs();
                Logger.debug("result:" + result);
            } else {
                Logger.debug(f.getPath());
            }
            final String xmlFilePath = fs.SDUser + "Xml" + File.separator + fileName + ".xml";
            sp = new SaxUtils(xmlFilePath, use);
            SaxEditor editor = sp.getEditor(use);
            double testnum = 1.1;
            // The test double goes to SharedPreferences and, with storage on, to this editor's
            // map; the file is not rewritten here because apply() is not called.
            editor.putDouble("is_test_double", testnum);
            Logger.debug("init shared preferences is success");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
