/*
 * Reads typed values by building a fresh SaxEditor for each call, parsing the XML file into it and
 * converting the stored text back to the requested type. The use flag given at construction
 * decides whether that editor also consults the file map or only SharedPreferences.
 */
package com.lorrelix.pay.sdk.library.utils;

import java.io.FileInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

class SaxUtils {

    private String xmlFilePath;

    private boolean use = false;

    SaxUtils(String xmlFilePath, boolean use) {
        this.xmlFilePath = xmlFilePath;
        this.use = use;
    }

    public boolean isUse() {
        return use;
    }

    private String get(String key, SaxType tag, Object defValue) {
        // Every read creates a new editor and does a full parse of the file.
        SaxEditor editor = getEditor(use);
        return editor.getValue(key, tag, defValue);
    }

    boolean getBoolean(String key, boolean defValue) {
        String value = get(key, SaxType.BOOLEAN, defValue);
        // Any text other than "true", in any case, reads as false, so a malformed value never
        // throws here.
        return Boolean.parseBoolean(value);
    }

    double getDouble(String key, double defValue) {
        String value = get(key, SaxType.DOUBLE, defValue);
        return Double.parseDouble(value);
    }

    synchronized SaxEditor getEditor(boolean use) {
        // Parsing runs whatever the flag. The method is synchronized, so only one thread parses at
        // a time through this instance.
        SaxEditor editor = new SaxEditor(use, xmlFilePath);
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // external entities are not needed; ignore parsers that don't know these features
            try {
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (Exception ignored) {
            }
            SAXParser parser = factory.newSAXParser();
            try (FileInputStream in = new FileInputStream(xmlFilePath)) {
                parser.parse(in, editor);
            }
        } catch (Exception e) {
            // a missing or unreadable file leaves the editor empty
        }
        return editor;
    }

    float getFloat(String key, float defValue) {
        String value = get(key, SaxType.FLOAT, defValue);
        return Float.parseFloat(value);
    }

    int getInt(String key, int defValue) {
        String value = get(key, SaxType.INT, defValue);
        // Throws NumberFormatException when the stored text is not a valid int;
        // SharedPreferencesUtil.getData catches it and returns null.
        return Integer.parseInt(value);
    }

    long getLong(String key, long defValue) {
        String value = get(key, SaxType.LONG, defValue);
        return Long.parseLong(value);
    }

    String getString(String key, String defValue) {
        String value = get(key, SaxType.STRING, defValue);
        return value;
    }

}
