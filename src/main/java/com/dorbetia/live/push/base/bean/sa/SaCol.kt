/*
 * Fixed set of column keys for JSON records: each constant pairs its exact key string with an
 * SaColType, and the SaColKt helpers write values under colName alone, so the declared type is not
 * checked on write.
 */
package com.dorbetia.live.push.base.bean.sa

enum class SaCol(val colName: String, val type: SaColType) {
    /** 行为 */
    ACTION("action", SaColType.STRING),
    /** 来源 */
    FROM("from", SaColType.STRING),
    /** 来源 */
    SOURCE("source", SaColType.STRING),
    STATUS("status", SaColType.NUMBER),
    /** 名称 */
    NAME("name", SaColType.STRING),
    /** 消息 */
    MESSAGE("message", SaColType.STRING),
    /** 错误消息 */
    ERROR_MESSAGE("error_message", SaColType.STRING),
    /** 时间点 */
    TIME_POINT("time_point", SaColType.STRING),
    /** 耗时ms */
    TIME_CONSUME("time_consume", SaColType.NUMBER),
    /** CPU 使用占比 */
    CPU_RATE("cpu_rate", SaColType.NUMBER),
    /** memory 使用占比 */
    MEMORY_RATE("memory_rate", SaColType.NUMBER),
    /** 设备 CPU 核数 */
    DEVICE_CPU_CORE("cpu_core", SaColType.NUMBER),
    /** ******** 额外信息 ******** */
    PARAM_0("param_0", SaColType.STRING),
    PARAM_1("param_1", SaColType.STRING),
    PARAM_2("param_2", SaColType.STRING),
    PARAM_3("param_3", SaColType.STRING),
    PARAM_4("param_4", SaColType.STRING),
    /**
     * Two generic numeric columns, alongside the five generic string columns PARAM_0 to PARAM_4.
     */
    INT_PARAM_0 ("int_param_0", SaColType.NUMBER),
    INT_PARAM_1("int_param_1", SaColType.NUMBER),
}
