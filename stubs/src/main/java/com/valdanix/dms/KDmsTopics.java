// Stand-in for the maker's library (see README).
package com.valdanix.dms;

public class KDmsTopics {

    /**
     * The topic of a device type: "kdms_" and the type in lower case, so "DLTSC" gives kdms_dltsc.
     */
    public static String getTopicByDeviceType(String deviceType) {
        return "kdms_" + deviceType.toLowerCase();
    }
}
