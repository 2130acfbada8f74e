/*
 * Builds instances through FACTORY; toString gives "1" once isReady returns, which happens after
 * it briefly acquires the lock on the Pomegranate class.
 */
package com.tencent.turingfd.sdk.tianyu;

public class Syrup extends Object {

    public static final Melon<Syrup> FACTORY;

    public Syrup() {
        super();
    }

    /**
     * Always returns true; the wait for the lock is its only effect, so a call can block.
     */
    public boolean isReady() {
        // waits until no other thread holds the Pomegranate class lock
        synchronized(Pomegranate.class) {
        }
        return true;
    }

    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder();
        // isReady always returns true, so the result is always "1".
        String okStr = "0";
        if(this.isReady()) {
            okStr = "1";
        }
        buffer.append(okStr);
        return buffer.toString();
    }

    static {
        FACTORY = new Melon<Syrup>() {
            @Override
            public Syrup create() {
                return new Syrup();
            }
        };
    }
}
