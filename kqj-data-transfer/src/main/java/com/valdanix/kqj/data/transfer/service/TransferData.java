package com.valdanix.kqj.data.transfer.service;

import com.valdanix.kqj.data.transfer.dao.sqlserver.MsSqlCheckInOutSignDao;
import com.valdanix.kqj.data.transfer.model.baseModel.BaseCheckInOutSignModel;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.annotation.Transient;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * 功能：定时从考勤机数据库取数据做转发
 */
@Component
public class TransferData {

    private static final Logger LOGGER = LoggerFactory.getLogger(TransferData.class);
    @Autowired
    private MsSqlCheckInOutSignDao msSqlCheckInOutSignDao;
    @Autowired
    private DeviceMsgService deviceMsgService;

    /**
     * 功能：2分钟从数据库获取一次数据，并转发
     */
    @Scheduled(cron = "0 0/2 * * * ?")
    @Transient
    public void transferData() {
        // Rows are read in pages of 1,000, oldest checktime first.
        int pageSize = 1_000;
        boolean flag = true;
        while(flag) {
            // Rows marked uploaded leave the query, so the first page always holds the next rows.
            Pageable pageable = PageRequest.of(0, pageSize, Sort.Direction.ASC, "checktime");
            List<BaseCheckInOutSignModel> baseChecks = msSqlCheckInOutSignDao.findByIsUpload(pageable);
            for (BaseCheckInOutSignModel bsCheckModel : baseChecks) {
                try {
                    // The row is published first and marked uploaded second. If publishing throws,
                    // the row keeps isUpload 0 and is fetched again on the next run.
                    deviceMsgService.processMsg(bsCheckModel);
                    //设置为已转发
                    bsCheckModel.setIsUpload(1);
                    msSqlCheckInOutSignDao.saveAndFlush(bsCheckModel);
                } catch (Exception e) {
                    // Errors are logged per row, so one failing record does not stop the rest of
                    // the page; the run then ends with it, and the row is read again on the next run.
                    LOGGER.error(e.getMessage());
                    flag = false;
                }
            }
            // A short page ends the loop. With exactly 1,000 pending rows, one more empty page is
            // read.
            if (baseChecks.size() < pageSize) {
                flag = false;
            }
        }
    }

}
