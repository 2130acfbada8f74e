package com.dorbetia.comm;

public final class R {

    private R() {
    }

}
