/*
 * Registers a JPA entity manager factory and a transaction manager under the SQL Server bean names
 * from DBConstant, and binds the Spring Data repositories in the dao.sqlserver package to both.
 * The factory maps only the entities found in the package of BaseCheckInOutSignModel. The
 * transaction manager is wired to that factory by qualifier, so it stays tied to this persistence
 * unit even if other factories exist.
 */
package com.valdanix.kqj.data.transfer.config;

import com.valdanix.kqj.data.transfer.constant.DBConstant;
import com.valdanix.kqj.data.transfer.model.baseModel.BaseCheckInOutSignModel;

import javax.persistence.EntityManagerFactory;
import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.orm.jpa.EntityManagerFactoryBuilder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;
import org.springframework.orm.jpa.JpaTransactionManager;
import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;

/**
 * 功能：SqlServer数据源JPA配置
 */
@Configuration
@EnableJpaRepositories(basePackages = "com.valdanix.kqj.data.transfer.dao.sqlserver",
        entityManagerFactoryRef = DBConstant.SQLSERVER_ENTITY_MANAGER,
        transactionManagerRef = DBConstant.SQLSERVER_TRANSACTION_MANAGER)
public class SqlServerJpaConfig {

    /**
     * The bean name must equal entityManagerFactoryRef above. The DataSource parameter is resolved
     * by type, so it takes the single or primary DataSource bean.
     */
    @Bean(name = DBConstant.SQLSERVER_ENTITY_MANAGER)
    public LocalContainerEntityManagerFactoryBean sqlServerEntityManager(EntityManagerFactoryBuilder builder, DataSource dataSource) {
        // packages(Class) scans the whole package of the given class, so any entity placed beside
        // it is mapped too.
        return builder.dataSource(dataSource).packages(BaseCheckInOutSignModel.class)
                .persistenceUnit(DBConstant.SQLSERVER_PERSISTENCE_UNIT).build();
    }

    /**
     * This name must equal transactionManagerRef above.
     */
    @Bean(name = DBConstant.SQLSERVER_TRANSACTION_MANAGER)
    public JpaTransactionManager sqlServerTransactionManager(@Qualifier(DBConstant.SQLSERVER_ENTITY_MANAGER) EntityManagerFactory entityManagerFactory) {
        return new JpaTransactionManager(entityManagerFactory);
    }
}
