/*
 * Unchecked error raised when a value doesn't match its column's declared SaColType; both the
 * message and toString name the column, its required type and the given value.
 */
package com.dorbetia.live.base.sa;

public class SaException extends RuntimeException {
    private SaCol mCol;
    private Object mValue;

    SaException(SaCol col, Object value) {
        super("The col "
                + col.getColName()
                + " require type:"
                + col.getType().name()
                + " but the given is:"
                + value
        );
        this.mCol = col;
        this.mValue = value;
    }

    @Override
    public String toString() {
        return "The col "
                + mCol.getColName()
                + " require type:"
                + mCol.getType().name()
                + " but the given is:"
                + mValue;
    }
}
