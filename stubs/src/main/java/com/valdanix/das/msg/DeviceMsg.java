// Stand-in for the maker's library (see README).
package com.valdanix.das.msg;

import com.valdanix.common.protocol.BusinessDataEnum;

import java.util.Map;

import lombok.Data;

@Data
public class DeviceMsg {
    private String sourceDeviceId;
    private String sourceDeviceType;
    private BusinessDataEnum tag;
    private Map<String, Object> params;
}
