// Stand-in for the maker's library (see README).
package com.valdanix.staff.attendance.api.dto;

import lombok.Data;

@Data
public class StaffAttendanceDto {
    private String deviceId;
    private Long time;
    private String cardCode;
}
