// Stand-in for the maker's library (see README).
package com.valdanix.common.service;

import com.valdanix.das.pojo.CacheMsgWrap;

import lombok.SneakyThrows;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.kafka.core.KafkaTemplate;
import org.springframework.stereotype.Service;

/**
 * Publishes over spring-kafka (spring.kafka.bootstrap-servers); absent where Kafka is not on the
 * classpath.
 */
@Service("kafkaSPS")
@ConditionalOnClass(name = "org.springframework.kafka.core.KafkaTemplate")
public class KafkaSubscribePublishService implements ISubscribePublishService {

    @Autowired
    private KafkaTemplate<String, String> kafkaTemplate;

    @Override
    @SneakyThrows
    public void publishMessage(String topic, CacheMsgWrap wrap) {
        kafkaTemplate.send(topic, wrap.getMsgContent()).get();
    }
}
