/*
 * Starts the Spring Boot application by passing this class and the command-line arguments to
 * SpringApplication.run.
 */
package com.valdanix.kqj.v10.data.transfer;

import com.valdanix.common.VortexApplication;

import org.springframework.boot.SpringApplication;

@VortexApplication
public class KqjV10DataTransferApplication {

	public static void main(String[] args) {
		SpringApplication.run(KqjV10DataTransferApplication.class, args);
	}
}
