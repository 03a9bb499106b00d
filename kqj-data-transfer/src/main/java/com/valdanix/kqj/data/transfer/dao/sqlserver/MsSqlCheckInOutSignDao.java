package com.valdanix.kqj.data.transfer.dao.sqlserver;

import com.valdanix.kqj.data.transfer.model.baseModel.BaseCheckInOutSignModel;
import com.valdanix.util.jpa.BaseRepository;

import java.util.List;

import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.Query;

/**
 * 功能：MsSqlServer数据库考勤机签到数据操作层
 */
public interface MsSqlCheckInOutSignDao extends BaseRepository<BaseCheckInOutSignModel, Integer> {

    /**
     * 功能：根据是否传输标识分页获取数据
     * @param pageable 分页条件
     * @return
     */
    @Query("select b from BaseCheckInOutSignModel b where b.isUpload= 0")
    List<BaseCheckInOutSignModel> findByIsUpload(Pageable pageable);
}
