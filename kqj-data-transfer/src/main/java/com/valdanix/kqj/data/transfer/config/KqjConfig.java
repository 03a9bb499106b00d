/*
 * Spring configuration that reads the ZooKeeper connect string from zookeeper.connectString and
 * receives the Kafka publish service registered as kafkaSPS. Only the Kafka service is exposed to
 * other beans.
 */
package com.valdanix.kqj.data.transfer.config;

import com.valdanix.common.service.ISubscribePublishService;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;

/**
 * 功能：配置类
 */
@Configuration
public class KqjConfig {

    //zk地址
    @Value("${zookeeper.connectString}")
    private String zkConnectString;
    //kafka操作类
    @Resource(name = "kafkaSPS")
    private ISubscribePublishService kafkaSps;

    /**
     * 功能：获取kafka操作类
     * @return
     */
    public ISubscribePublishService getKafkaSps() {
        return kafkaSps;
    }
}
