/*
 * Enumerates column types and checks whether a value matches one by its Java class and, for the
 * date types, by string length.
 */
package com.dorbetia.live.base.sa;

enum SaColType {
    STRING,
    NUMBER,
    BOOL,
    DATE,
    DATETIME,
    ;

    /**
     * @param value 期待插入的值
     * @return true 验证成功
     */
    public boolean checkValue(Object value) {
        if (this == STRING) {//TODO:应不应该支持数字类型转换成STRING类型
            return value instanceof String;
        } else if (this == NUMBER) {
            // Only boxed Integer, Long, Float or Double pass; Short, Byte or BigDecimal values
            // fail.
            if (value instanceof Integer) {
                return true;
            }
            if (value instanceof Long) {
                return true;
            }
            if (value instanceof Float) {
                return true;
            }
            return value instanceof Double;
        } else if (this == BOOL) {
            return value instanceof Boolean;
        } else if (this == DATE) {
            // Only the length is checked, so any 10-character string passes; null fails every
            // branch.
            return value instanceof String
                    && ((String) value).length() == 10;
        } else if (this == DATETIME) {
            return value instanceof String
                    && ((String) value).length() == 19;
        } else {
            return false;
        }
    }
}
