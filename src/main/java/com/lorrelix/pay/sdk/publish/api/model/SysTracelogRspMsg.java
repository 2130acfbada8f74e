/*
 * Empty reply to the trace-log upload; Gson ignores any keys in the response body.
 */
package com.lorrelix.pay.sdk.publish.api.model;

import java.io.Serializable;

public class SysTracelogRspMsg implements Serializable {


    private static final long serialVersionUID = 1L;
}
