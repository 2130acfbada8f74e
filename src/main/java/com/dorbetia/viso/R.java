package com.dorbetia.viso;

public final class R {
    private R() {
    }
}
