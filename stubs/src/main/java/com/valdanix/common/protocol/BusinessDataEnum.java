// Stand-in for the maker's library (see README).
package com.valdanix.common.protocol;

public enum BusinessDataEnum {
    STAFF_CHECK
}
