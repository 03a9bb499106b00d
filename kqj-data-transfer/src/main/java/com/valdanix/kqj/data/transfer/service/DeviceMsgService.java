/*
 * Turns one attendance sign-in record into a DeviceMsg and publishes it as JSON to Kafka. init
 * runs after injection and copies the Kafka service out of KqjConfig, so processMsg works only
 * once Spring has finished building the bean. The scheduled transfer job calls processMsg once per
 * unsent row and marks the row as sent afterwards. Each call builds a fresh map and message, so
 * calls share no state beyond the Kafka service.
 */
package com.valdanix.kqj.data.transfer.service;

import com.alibaba.fastjson.JSONObject;
import com.valdanix.common.protocol.BusinessDataEnum;
import com.valdanix.common.service.ISubscribePublishService;
import com.valdanix.das.msg.DeviceMsg;
import com.valdanix.das.pojo.CacheMsgWrap;
import com.valdanix.dms.KDmsTopics;
import com.valdanix.kqj.data.transfer.config.KqjConfig;
import com.valdanix.kqj.data.transfer.model.baseModel.BaseCheckInOutSignModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 功能：推送考勤数据
 */
@Service
public class DeviceMsgService {


    private static final Logger LOGGER = LoggerFactory.getLogger(DeviceMsgService.class);
    @Autowired
    private KqjConfig kqjConfig;

    //kafka操作类
    ISubscribePublishService kafkaSps;

    /**
     * 功能：bean创建后执行
     */
    @PostConstruct
    public void  init(){
        //获取kafka操作类
        kafkaSps = kqjConfig.getKafkaSps();
    }

    /**
     * 功能：将考勤数据推送kafka
     * @param baseCheckInOutSignModel
     */
    public void processMsg(BaseCheckInOutSignModel baseCheckInOutSignModel) {

        // The topic comes from the fixed device type DLTSC, not from the record, so every record
        // goes to the same topic.
        String topic = KDmsTopics.getTopicByDeviceType("DLTSC");
        //kafka消息包装类
        CacheMsgWrap wrap = new CacheMsgWrap();
        Map<String, Object> map = new HashMap<>();
        //封装消息
        DeviceMsg msg = new DeviceMsg();
        // The pin is the only element of this list, stored under rfid_eps_id_list.
        List<String> list = new ArrayList<>();
        //放入考勤相关信息
        list.add(baseCheckInOutSignModel.getPin());
        // The record's snName becomes the source device ID, while the source type is always ZKKQJ.
        msg.setSourceDeviceId(baseCheckInOutSignModel.getSnName());
        msg.setSourceDeviceType("ZKKQJ");

        map.put("rfid_eps_id_list", list);
        map.put("date_time", baseCheckInOutSignModel.getChecktime());
        map.put("change_type", baseCheckInOutSignModel.getChangeType());
        map.put("change_time", baseCheckInOutSignModel.getChangeTime());
        map.put("check_type", baseCheckInOutSignModel.getChecktype());
        // is_upload is read before the caller sets it to 1, so rows fetched by findByIsUpload send
        // 0 here.
        map.put("is_upload", baseCheckInOutSignModel.getIsUpload());
        map.put("sensor_id", baseCheckInOutSignModel.getSensorid());
        map.put("reserved", baseCheckInOutSignModel.getReserved());
        map.put("user_id", baseCheckInOutSignModel.getUserid());
        map.put("verify_code", baseCheckInOutSignModel.getVerifycode());
        map.put("sn", baseCheckInOutSignModel.getSN());
        map.put("work_code", baseCheckInOutSignModel.getWorkCode());

        //设置消息类型
        msg.setTag(BusinessDataEnum.STAFF_CHECK);
        // A failure while serializing or publishing propagates to the caller, which then does not
        // mark the row as sent.
        msg.setParams(map);
        //转换为json string
        wrap.setMsgContent(JSONObject.toJSONString(msg));

        //发送消息至kafka
        kafkaSps.publishMessage(topic,wrap);
    }
}
