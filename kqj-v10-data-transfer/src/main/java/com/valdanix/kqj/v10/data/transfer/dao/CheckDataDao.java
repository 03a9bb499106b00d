/*
 * Reads pending check rows from checkinout_sign, joined to userinfo for the badge number, one page
 * at a time in check-time order. It also sets a row's is_upload flag once the row has been sent.
 * Both queries are built with String.format from fixed templates and int arguments, then run
 * through the injected JdbcTemplate.
 */
package com.valdanix.kqj.v10.data.transfer.dao;

import com.valdanix.kqj.v10.data.transfer.dto.CheckDataDto;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class CheckDataDao {

    @Autowired
    private JdbcTemplate jdbcTemplate;


    /**
     * The column aliases are what BeanPropertyRowMapper matches to CheckDataDto properties. The
     * left join keeps rows with no userinfo match, and their pin comes back null. "limit
     * offset,count" skips offset rows and then returns at most count rows.
     */
    private static final String findByIsUploadSql = "select cs.id as id,cs.checktime as checktime,cs.sn as sn,u.badgenumber as pin " +
            "from checkinout_sign cs " +
            " left join userinfo u on cs.userid = u.userid " +
            "where cs.is_upload=%s order by checktime asc limit %s,%s";

    private static final String setIsUploadSql = "update checkinout_sign cs set is_upload=%s where id=%s";


    public List<CheckDataDto> findByIsUpload(int isUpload,int offset,int pageSize) {
        return this.jdbcTemplate.query(String.format(findByIsUploadSql,isUpload,offset,pageSize),new Object[]{},new BeanPropertyRowMapper<>(CheckDataDto.class));
    }

    /**
     * Returns the number of rows updated, so 0 means no row has that id.
     */
    public int setIsUpload(int id,int isUpload) {
        return jdbcTemplate.update(String.format(setIsUploadSql,isUpload,id));
    }

}
