/*
 * Builds a JSON record keyed by SaCol column names, with chained typed put methods that all route
 * through one private put. That put skips null and checks the value against the column's
 * SaColType. On a mismatch it either raises SaException, which it catches itself so the value is
 * dropped, or converts the value through correct before storing it. Readers get the live
 * JSONObject through json, or query it with has, opt and hasErrorMessage.
 */
package com.dorbetia.live.base.sa;

import com.dorbetia.android.utils.Toasty;
import com.dorbetia.base.dev.DevConstants;

import kotlin.jvm.functions.Function0;

import org.json.JSONException;
import org.json.JSONObject;

public class SaData {
    private JSONObject data;

    public SaData() {
        this.data = new JSONObject();
    }

    public SaData(JSONObject jsonData) {
        this.data = jsonData;
    }

    /**
     * Deep copy by serialising and reparsing, so later puts on either instance don't reach the
     * other; a parse failure leaves the copy empty.
     */
    public SaData(SaData that) {
        try {
            this.data = new JSONObject(that.data.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            this.data = new JSONObject();
        }
    }

    public SaData putString(SaCol col, String value) {
        put(col, value);
        return this;
    }

    /**
     * The supplier runs once here; any Throwable is printed and swallowed, and a null result
     * leaves the column untouched, so the chain never breaks.
     */
    public SaData putString(SaCol col, Function0<String> block) {
        try {
            String value = block.invoke();
            if (value != null) {
                put(col, value);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return this;
    }

    public SaData putInt(SaCol col, int value) {
        put(col, value);
        return this;
    }

    public SaData putLong(SaCol col, long value) {
        put(col, value);
        return this;
    }

    public SaData putFloat(SaCol col, float value) {
        put(col, value);
        return this;
    }

    public SaData putDouble(SaCol col, float value) {
        put(col, value);
        return this;
    }

    public SaData putDouble(SaCol col, double value) {
        put(col, value);
        return this;
    }

    public SaData putBoolean(SaCol col, boolean value) {
        put(col, value);
        return this;
    }

    /**
     * The index form, data[col] = value in Kotlin: stored as put* stores it, null is skipped.
     */
    public void set(SaCol col, Object value) {
        put(col, value);
    }

    public boolean has(SaCol col) {
        return this.data.has(col.getColName());
    }

    private void put(SaCol col, Object value) {
        if (value == null) {
            return;
        }
        try {
            SaColType type = col.getType();
            if (!type.checkValue(value)) {
                // Strict in debug builds and always for DATE and DATETIME: the SaException is
                // caught below, so the mismatched value is never stored.
                if (DevConstants.getDEBUG() || type == SaColType.DATE || type == SaColType.DATETIME) {
                    throw new SaException(col, value);
                } else {
                    // Otherwise the value is coerced, e.g. int 5 for a STRING column becomes "5";
                    // other types keep it as given.
                    value = correct(col, value);
                }
            }
            if (!this.data.has(col.getColName())) {
                this.data.put(col.getColName(), value);
            } else {
                this.data.remove(col.getColName());
                this.data.put(col.getColName(), value);
            }
        } catch (Exception e) {
            // In debug builds on a device, a long toast also shows the message.
            e.printStackTrace();
            if (DevConstants.getDEBUG() && !DevConstants.INSTANCE.isMacOrWindows()) {
                Toasty.showLong(e.getMessage());
            }
        }
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    /**
     * Returns the backing object itself, so caller changes show up in this record.
     */
    public JSONObject json() {
        return data;
    }
    
    //是否有错误信息
    public boolean hasErrorMessage() {
        try {
            // A missing ERROR_MESSAGE reads as an empty string, so only IS_ERROR true or a
            // non-empty message counts.
            return data.optBoolean(SaCol.IS_ERROR.getColName(), false)
            || !data.optString(SaCol.ERROR_MESSAGE.getColName()).isEmpty();
        } catch (Throwable e) {
            // Dev builds rethrow to surface the problem; other builds report no error.
            if (DevConstants.INSTANCE.isDevBuild()) {
                throw e;
            } else {
                return false;
            }
        }
    }

    public Object correct(SaCol col, Object value) {
        SaColType type = col.getType();
        if (type == SaColType.STRING) {
            return value.toString();
        }
        return value;
    }

    public Object opt(SaCol col) {
        return data.opt(col.getColName());
    }

    @Override
    public String toString() {
        return data.toString();
    }
}
