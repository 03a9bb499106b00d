/*
 * JPA entity for one sign-in row of table checkinout_sign. Lombok @Data generates its accessors,
 * equals, hashCode and toString.
 */
package com.valdanix.kqj.data.transfer.model.baseModel;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 功能：考勤机签到数据
 */
@Data
@Entity
@Table(name = "checkinout_sign")
public class BaseCheckInOutSignModel {

    @Id
    private Integer id;
    private Integer userid;
    private String pin;
    private Date checktime;
    private String checktype;
    private Integer verifycode;
    private String sensorid;
    private String reserved;
    private String workCode;
    private String SN;
    private String snName;
    private Integer changeType;
    private Date changeTime;
    //是否已转发：0 否，1 是
    private Integer isUpload;
}
