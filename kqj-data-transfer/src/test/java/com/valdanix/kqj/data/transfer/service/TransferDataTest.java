/*
 * Starts the full context against an in-memory H2 database in SQL Server mode and an embedded
 * Kafka broker with one partition of kdms_dltsc. Each test then calls transferData() directly and
 * inspects the topic and the isUpload flags. The first test expects only unflagged rows to be
 * published, in checktime order, and all of them to end flagged. The second makes publishing throw
 * and expects the row to stay unflagged.
 */
package com.valdanix.kqj.data.transfer.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doThrow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valdanix.common.service.ISubscribePublishService;

import java.util.ArrayList;
import java.util.List;

import org.apache.kafka.clients.consumer.Consumer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.boot.test.mock.mockito.SpyBean;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.kafka.core.ConsumerFactory;
import org.springframework.kafka.test.context.EmbeddedKafka;
import org.springframework.kafka.test.utils.KafkaTestUtils;
import org.springframework.scheduling.TaskScheduler;

@SpringBootTest(properties = {"spring.datasource.url=jdbc:h2:mem:kqj;MODE=MSSQLServer",
        "spring.kafka.bootstrap-servers=${spring.embedded.kafka.brokers}", "spring.kafka.consumer.auto-offset-reset=earliest"})
@EmbeddedKafka(topics = "kdms_dltsc", partitions = 1)
class TransferDataTest {

    // Keeps the cron from running the job beside the test.
    @MockBean
    TaskScheduler taskScheduler;
    // The spy wraps the real kafkaSPS bean, so messages reach the embedded broker unless a test
    // stubs the call.
    @SpyBean(name = "kafkaSPS")
    ISubscribePublishService kafkaSps;
    @Autowired
    TransferData transferData;
    @Autowired
    JdbcTemplate jdbc;
    @Autowired
    ConsumerFactory<String, String> consumerFactory;

    @BeforeEach
    void clean() {
        // Clearing the table keeps rows from one test out of the other, because both tests share
        // one cached context and its database.
        jdbc.update("delete from checkinout_sign");
    }

    @Test
    void publishesPendingRowsOnceAndFlagsThem() {
        // Pin 1003 is already flagged, so it must not be sent. Pin 1002 is inserted first but has
        // the later checktime, so the expected order 1001 then 1002 follows the time, not the
        // insertion order.
        jdbc.update("insert into checkinout_sign(pin, snName, SN, checktime, isUpload) values ('1002', 'gate-2', 'SN2', '2026-12-17 08:05:00', 0),"
                + " ('1001', 'gate-1', 'SN1', '2026-12-17 08:00:00', 0), ('1003', 'gate-1', 'SN1', '2026-12-17 07:00:00', 1)");
        transferData.transferData();

        // A new consumer group with auto-offset-reset earliest still reads the messages published
        // before it subscribed.
        Consumer<String, String> consumer = consumerFactory.createConsumer("test", null);
        consumer.subscribe(List.of("kdms_dltsc"));
        List<String> sent = new ArrayList<>();
        // This waits up to 30 s for at least two records. With a single partition they arrive in
        // publish order, and a third message in the same poll would break the list equality.
        KafkaTestUtils.getRecords(consumer, 30_000, 2).forEach(r -> {
            JSONObject msg = JSON.parseObject(r.value()), params = msg.getJSONObject("params");
            sent.add(msg.get("sourceDeviceId") + " " + msg.get("tag") + " " + params.get("rfid_eps_id_list") + " " + params.get("sn"));
        });
        assertEquals(List.of("gate-1 STAFF_CHECK [\"1001\"] SN1", "gate-2 STAFF_CHECK [\"1002\"] SN2"), sent);
        // Ordering by pin gives 1001, 1002, 1003; the last row was already 1 before the run.
        assertEquals(List.of(1, 1, 1), jdbc.queryForList("select isUpload from checkinout_sign order by pin", Integer.class));
    }

    @Test
    void failedPublishLeavesRowPending() {
        // doThrow stubs the spy without running the real publish.
        doThrow(new IllegalStateException("broker down")).when(kafkaSps).publishMessage(any(), any());
        jdbc.update("insert into checkinout_sign(pin, checktime, isUpload) values ('2001', '2026-12-17 09:00:00', 0)");
        transferData.transferData();
        // Because the call above returns normally, the publish failure must be handled inside
        // transferData().
        assertEquals(0, jdbc.queryForObject("select isUpload from checkinout_sign", Integer.class));
    }
}
