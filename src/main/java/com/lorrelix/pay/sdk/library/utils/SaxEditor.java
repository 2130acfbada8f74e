/*
 * Reads and writes typed key-value pairs. Each value is kept as a string in the private
 * SharedPreferences file "info" and, when file storage is on, also in an XML file laid out like a
 * preferences file. As a SAX handler it rebuilds its in-memory map from that file: startDocument
 * clears the map, startElement records tag, name and value, characters gathers string text, and
 * endElement stores the pair. Both stores use keys of the form lowercase type, colon, name, such
 * as "int:count". Writes reach the map and SharedPreferences at once, but the file changes only
 * when apply() rewrites it from the map.
 */
package com.lorrelix.pay.sdk.library.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lorrelix.pay.sdk.library.LantarexSdk;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SaxEditor extends DefaultHandler {

    private String attrName;
    private String attrValue;
    private String attrTag;
    /**
     * Holds values read from or bound for the XML file, keyed "type:name". It stays null unless
     * storage is on or a document has been parsed.
     */
    private Map<String, String> keys;
    /**
     * Gathers the text of the current string element, which the parser may deliver over several
     * characters calls.
     */
    private StringBuilder valueBuilder;
    private String xmlFilePath;
    /**
     * Gates writes to the map and whether apply() touches the file at all.
     */
    private boolean useStorage = false;

    /**
     * With storage on, this starts an empty map and creates the file when it is missing. A failed
     * creation is logged, not thrown.
     */
    SaxEditor(boolean use, String xmlFilePath) {
        this.xmlFilePath = xmlFilePath;
        useStorage = use;
        if (use) {
            keys = new HashMap<>();
            File file = new File(xmlFilePath);
            if (!file.exists()) {
                try {
                    boolean isSuccess = file.createNewFile();
                    Logger.debug("create:" + xmlFilePath + ", success:" + isSuccess);
                } catch (IOException e) {
                    Logger.error(e);
                }
            }
        }
    }

    private SharedPreferences.Editor getInnerEditor() {
        // The SDK's static context must be set before any read or write, or this call fails.
        SharedPreferences spf = LantarexSdk.mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        return spf.edit();
    }

    private SharedPreferences getInnerSpf() {
        return LantarexSdk.mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
    }

    /**
     * Looks up the prefixed key in SharedPreferences. The default comes back in its string form,
     * so an Integer default of 5 returns "5".
     */
    private String getInnerValue(String key, SaxType tag, Object defValue) {
        key = tag.name().toLowerCase() + ":" + key;
        SharedPreferences spf = getInnerSpf();
        return spf.getString(key, String.valueOf(defValue));
    }

    /**
     * Returns the file value for the prefixed key, or the default as text when there is no map or
     * the key is absent.
     */
    private String getOuterValue(String key, SaxType tag, Object defValue) {
        key = tag.name().toLowerCase() + ":" + key;
        if (keys == null) {
            return String.valueOf(defValue);
        }
        if (keys.containsKey(key)) {
            return keys.get(key);
        }
        return String.valueOf(defValue);
    }

    /**
     * The value reaches the map only with storage on, but it is always committed synchronously to
     * SharedPreferences; the file waits for apply().
     */
    private void putValue(String key, SaxType tag, Object obj) {
        key = tag.name().toLowerCase() + ":" + key;
        if (useStorage) {
            keys.put(key, String.valueOf(obj));
        }
        SharedPreferences.Editor editor = getInnerEditor();
        editor.putString(key, String.valueOf(obj)).commit();
    }

    /**
     * Escapes XML special characters when flag is false and reverses the escaping when it is true.
     * Null or empty strings are returned unchanged.
     */
    private String transference(String value, boolean flag) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        if (!flag) {
            value = value.replaceAll("<", "&lt;");
            value = value.replaceAll(">", "&gt;");
            value = value.replaceAll("&", "&amp;");
            value = value.replaceAll("'", "&apos;");
            value = value.replaceAll("\"", "&quot;");
        } else {
            value = value.replaceAll("&amp;", "&");
            value = value.replaceAll("&lt;", "<");
            value = value.replaceAll("&gt;", ">");
            value = value.replaceAll("&apos;", "'");
            value = value.replaceAll("&quot;", "\"");
        }
        return value;
    }

    /**
     * Rewrites the whole file from the map: an XML declaration, a map root and one element per
     * key. Keys that do not split into exactly two parts on the colon are skipped, so names
     * containing a colon are not written. Numbers and booleans become value attributes and strings
     * become escaped element text; for example "int:count"="5" is written as <int name="count"
     * value="5"/>.
     */
    public synchronized void apply() {
        if (!useStorage) {
            return;
        }
        FileWriter fw = null;
        try {
            fw = new FileWriter(xmlFilePath);
            fw.write("<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n");
            fw.write("<map>\n");
            fw.flush();
            for (String key : keys.keySet()) {
                String[] keyPaire = key.split(":");
                if (keyPaire.length != 2) {
                    continue;
                }
                String tag = keyPaire[0];
                String name = keyPaire[1];
                StringBuilder sb = new StringBuilder();
                sb.append("<");
                sb.append(tag);
                sb.append(" ");
                sb.append("name=\"");
                sb.append(name);
                sb.append("\" ");
                switch (tag) {
                    case "int":
                    case "long":
                    case "boolean":
                    case "double":
                    case "float":
                        sb.append(" value=\"");
                        sb.append(keys.get(key));
                        sb.append("\"");
                        sb.append("/>\n");
                        break;
                    case "string":
                        sb.append(">");
                        sb.append(transference(keys.get(key), false));
                        sb.append("</");
                        sb.append(tag);
                        sb.append(">\n");
                        break;
                    default:
                        break;

                }
                fw.write(sb.toString());
                fw.flush();
            }
            fw.write("</map>\n");
            fw.flush();
        } catch (Exception e) {
            Logger.error(e);
        } finally {
            if (fw != null) {
                try {
                    fw.close();
                } catch (IOException e) {
                    Logger.error(e);
                }
            }
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // Text is kept only inside a string element, and a chunk that would run past the array is
        // skipped.
        if (!TextUtils.isEmpty(attrTag) && attrTag.equals("string")
                && valueBuilder != null) {
            if (ch != null) {
                if (ch.length >= start + length) {
                    for (int i = start; i < start + length; i++) {
                        valueBuilder.append(ch[i]);
                    }
                }
            }
        }
        super.characters(ch, start, length);
    }

    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);
        // For a string element, the gathered text is unescaped and becomes the value. The pair is
        // stored only when both name and value are non-empty, so empty strings are never loaded.
        if ("string".equals(qName)) {
            attrValue = transference(valueBuilder.toString(), true);
        }
        if (!TextUtils.isEmpty(attrName)
                && !TextUtils.isEmpty(attrValue)) {
            keys.put(attrTag + ":" + attrName, attrValue);
        }
        //还原
        attrName = "";
    }

    /**
     * With storage on, a non-empty file value wins. An empty or missing file value falls back to
     * SharedPreferences and then to defValue.
     */
    String getValue(String key, SaxType tag, Object defValue) {
        if (useStorage) {
            String outerValue = getOuterValue(key, tag, "");
            String innerValue = getInnerValue(key, tag, defValue);
            if (TextUtils.isEmpty(outerValue)) {
                return innerValue;
            } else {
                return outerValue;
            }
        }
        return getInnerValue(key, tag, defValue);
    }

    void putBoolean(String key, boolean data) {
        // Booleans are stored as the text "true" or "false".
        putValue(key, SaxType.BOOLEAN, data ? "true" : "false");
    }

    void putDouble(String key, double data) {
        putValue(key, SaxType.DOUBLE, data);
    }

    void putFloat(String key, float data) {
        putValue(key, SaxType.FLOAT, data);
    }

    void putInt(String key, int data) {
        putValue(key, SaxType.INT, data);
    }

    void putLong(String key, long data) {
        putValue(key, SaxType.LONG, data);
    }

    void putString(String key, String data) {
        putValue(key, SaxType.STRING, data);
    }

    /**
     * A null tag does nothing. Otherwise the key leaves the map (storage on) and
     * SharedPreferences, the latter asynchronously through apply(); the file changes only on a
     * later apply() of this editor.
     */
    public void remove(String key, SaxType tag) {
        if (tag == null) {
            return;
        }
        key = tag.name().toLowerCase() + ":" + key;
        if (useStorage) {
            keys.remove(key);
        }
        getInnerEditor().remove(key).apply();
    }

    @Override
    public void startDocument() throws SAXException {
        // Each parse starts from an empty map, replacing the one the constructor made.
        keys = new HashMap<>();
        super.startDocument();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        // Every element records its tag and name. Numeric and boolean elements take their value
        // attribute, a string element starts a fresh text buffer, the map root clears the name so
        // it is never stored, and an unknown tag clears the value.
        attrName = attributes.getValue("name");
        attrTag = qName;
        switch (qName) {
            case "map":
                attrName = "";
                valueBuilder = new StringBuilder();
                break;
            case "string":
                valueBuilder = new StringBuilder();
                break;
            case "int":
            case "long":
            case "boolean":
            case "float":
            case "double":
                attrValue = attributes.getValue("value");
                break;
            default:
                attrValue = "";
                break;
        }
    }

}
