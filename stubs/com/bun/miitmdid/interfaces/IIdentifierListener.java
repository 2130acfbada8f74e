// Stand-in for the MSA OAID SDK's result listener (com.bun.miitmdid.interfaces), which no registry serves.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
