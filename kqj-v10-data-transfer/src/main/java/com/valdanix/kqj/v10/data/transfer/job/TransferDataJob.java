/*
 * Runs every minute and drains pending check rows in pages of PAGE_SIZE. Each row is published and
 * then marked uploaded. A row that fails stays pending, and the offset is advanced past it so the
 * next page query does not read it again. The run stops when a page comes back short, or when the
 * thread is interrupted during the pause after a failure.
 */
package com.valdanix.kqj.v10.data.transfer.job;

import com.valdanix.kqj.v10.data.transfer.dao.CheckDataDao;
import com.valdanix.kqj.v10.data.transfer.dto.CheckDataDto;
import com.valdanix.kqj.v10.data.transfer.service.PublishService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class TransferDataJob {

    private static final Logger LOGGER = LoggerFactory.getLogger(TransferDataJob.class);

    private static final Integer PAGE_SIZE = 1000;

    @Autowired
    private PublishService publishService;

    @Autowired
    private CheckDataDao dao;


    /**
     * Fires at second zero of every minute.
     */
    @Scheduled(cron="0 */1 * * * ?")
    public void transferData() {

        // Rows flagged as sent leave the pending set, so the offset counts only the failed rows.
        int offset=0;
        boolean flag = true;
        while(flag) {

            List<CheckDataDto> list = dao.findByIsUpload(0,offset,PAGE_SIZE);
            LOGGER.info("start sync {} records", list.size());
            for(CheckDataDto dto : list) {
                try {
                    publishService.publish(dto);
                    dao.setIsUpload(dto.getId(),1);
                } catch(Exception e) {
                    LOGGER.error(e.getMessage(),e);
                    // The failed row is still pending and would head the next query. For example,
                    // three failures in a page of 1000 make the next query use offset 3.
                    offset++;
                    try {
                        // Waits one second after each failure before trying the next row.
                        Thread.sleep(1000);
                    } catch (InterruptedException e1) {
                        LOGGER.error(e1.getMessage(),e1);
                        // Restores the interrupt flag and abandons this run. The next tick starts
                        // again from offset 0.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            }

            // A full page means more pending rows may remain. For example, 1000 rows loops again,
            // while 400 rows ends the run.
            if(list.size() < PAGE_SIZE) {
                flag = false;
            }
        }
    }

    private void publishMsg(CheckDataDto dto) {
    }


}
