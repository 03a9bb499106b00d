/*
 * Lombok data holder for one check row: id, time, serial, pin.
 */
package com.valdanix.kqj.v10.data.transfer.dto;

import java.util.Date;

import lombok.Data;

@Data
public class CheckDataDto {
    private Integer id;
    private Date checkTime;
    private String sn;
    private String pin;
}
