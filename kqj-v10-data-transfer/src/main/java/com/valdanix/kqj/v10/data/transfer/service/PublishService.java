/*
 * Turns one check row into a single-element StaffAttendanceDto list and POSTs it to the configured
 * attendance address plus a fixed path. Any exception propagates to the caller, which then leaves
 * the row pending.
 */
package com.valdanix.kqj.v10.data.transfer.service;

import com.google.common.collect.Lists;
import com.valdanix.device.util.rest.RestTemplateUtils;
import com.valdanix.kqj.v10.data.transfer.dto.CheckDataDto;
import com.valdanix.staff.attendance.api.dto.StaffAttendanceDto;

import java.util.List;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class PublishService {

    @Value("${address.attendance}")
    private String attendanceAddress;

    private static final String URI = "/device/data/acs/staff/attendance/receive";

    public void publish(CheckDataDto checkDataDto) throws Exception {
        List<StaffAttendanceDto> staffAttendanceDtoList = Lists.newArrayList();
        StaffAttendanceDto attendanceDto = new StaffAttendanceDto();
        // The device id is the row's serial number with a fixed prefix.
        attendanceDto.setDeviceId("ZKKQJ"+checkDataDto.getSn());
        // A null checktime throws NullPointerException here, which counts as a failed row.
        attendanceDto.setTime(checkDataDto.getCheckTime().getTime());
        // The userinfo badge number is sent as the card code, and it is null when the join found
        // no user.
        attendanceDto.setCardCode(checkDataDto.getPin());
        staffAttendanceDtoList.add(attendanceDto);
        RestTemplateUtils.post(attendanceAddress+URI,staffAttendanceDtoList);
    }

}
