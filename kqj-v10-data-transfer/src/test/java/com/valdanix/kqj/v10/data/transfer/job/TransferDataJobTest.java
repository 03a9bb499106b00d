/*
 * Runs a local JDK HttpServer that records every body posted to the attendance receive path and
 * answers with the current status. address.attendance is pointed at that server before the context
 * starts. The schema comes from the SQL init scripts, and userinfo maps userid to badgenumber.
 * Each test calls transferData() and then checks the posted bodies and the is_upload flags.
 */
package com.valdanix.kqj.v10.data.transfer.job;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.sql.Timestamp;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.scheduling.TaskScheduler;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

@SpringBootTest(properties = "spring.sql.init.mode=always")
class TransferDataJobTest {

    static final List<String> bodies = new CopyOnWriteArrayList<>();
    static volatile int status;

    // Keeps the cron from running the job beside the test.
    @MockBean
    TaskScheduler taskScheduler;
    @Autowired
    TransferDataJob job;
    @Autowired
    JdbcTemplate jdbc;

    @DynamicPropertySource
    static void attendanceService(DynamicPropertyRegistry registry) throws IOException {
        // Port 0 lets the OS choose a free port, which is read back below.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/device/data/acs/staff/attendance/receive", exchange -> {
            bodies.add(new String(exchange.getRequestBody().readAllBytes()));
            // A length of -1 sends the status with no response body.
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        registry.add("address.attendance", () -> "http://localhost:" + server.getAddress().getPort());
    }

    @BeforeEach
    void clean() {
        jdbc.update("delete from checkinout_sign");
        jdbc.update("delete from userinfo");
        // Badge numbers become cardCode, so userid 2 posts '1002'.
        jdbc.update("insert into userinfo(userid, badgenumber) values (1, '1001'), (2, '1002')");
        bodies.clear();
        status = 200;
    }

    @Test
    void postsPendingRowsAndFlagsThem() {
        // Row 3 is already flagged and must be skipped. Row 1 has the lower id but the later time,
        // so 08:00 is expected first.
        jdbc.update("insert into checkinout_sign(id, userid, checktime, sn, is_upload) values (1, 2, '2026-12-17 08:05:00', 'A2', 0),"
                + " (2, 1, '2026-12-17 08:00:00', 'A1', 0), (3, 1, '2026-12-17 07:00:00', 'A1', 1)");
        job.transferData();
        // Each pending row is expected as its own one-element JSON array in a separate POST.
        assertEquals(List.of(posted("A1", "08:00", "1001"), posted("A2", "08:05", "1002")), bodies);
        assertEquals(List.of(1, 1, 1), jdbc.queryForList("select is_upload from checkinout_sign order by id", Integer.class));
    }

    @Test
    void failedPostLeavesRowPending() {
        status = 500;
        jdbc.update("insert into checkinout_sign(id, userid, checktime, sn, is_upload) values (1, 1, '2026-12-17 09:00:00', 'A1', 0)");
        job.transferData();
        // Exactly one body shows the failed row was tried once and not retried in the same run.
        assertEquals(1, bodies.size());
        assertEquals(0, jdbc.queryForObject("select is_upload from checkinout_sign", Integer.class));
    }

    static String posted(String sn, String time, String pin) {
        // Timestamp.valueOf reads the time in the JVM default zone, so the expected millis depend
        // on that zone.
        long millis = Timestamp.valueOf("2026-12-17 " + time + ":00").getTime();
        // deviceId is "ZKKQJ" plus the serial, so A1 gives ZKKQJA1.
        return "[{\"deviceId\":\"ZKKQJ" + sn + "\",\"time\":" + millis + ",\"cardCode\":\"" + pin + "\"}]";
    }
}
