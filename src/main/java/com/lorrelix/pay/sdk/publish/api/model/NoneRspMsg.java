/*
 * Has no fields, so Gson ignores every key in a reply read into this type.
 */
package com.lorrelix.pay.sdk.publish.api.model;

import java.io.Serializable;

/**
 * 此Msg只是占位，用于传入rsp
 */
public class NoneRspMsg implements Serializable {

    private static final long serialVersionUID = 1L;
}
