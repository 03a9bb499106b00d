/*
 * Starts the attendance-machine data forwarding service by handing this class and the command-line
 * arguments to Spring Boot.
 */
package com.valdanix.kqj.data.transfer;

import com.valdanix.common.VortexApplication;

import org.springframework.boot.SpringApplication;

/**
 * 功能：考勤机数据转发启动类
 */
@VortexApplication
public class KqjDataTransferApplication {
    public static void main(String[] args) {
        SpringApplication.run(KqjDataTransferApplication.class, args);
    }

}
