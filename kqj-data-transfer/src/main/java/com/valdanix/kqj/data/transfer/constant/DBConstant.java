/*
 * Holds the bean and unit names for two data sources, MySQL and SQL Server. Each source has a
 * persistence unit, an entity manager and a transaction manager, referenced by matching string
 * names.
 */
package com.valdanix.kqj.data.transfer.constant;

/**
 * 功能：数据库相关常量类
 */
public class DBConstant {

    public static final String MYSQL_PERSISTENCE_UNIT = "mySqlPersistenceUnit";
    public static final String MYSQL_ENTITY_MANAGER = "mySqlEntityManager";
    public static final String MYSQL_TRANSACTION_MANAGER = "mySqlTransactionManager";

    public static final String SQLSERVER_PERSISTENCE_UNIT = "sqlServerPersistenceUnit";
    public static final String SQLSERVER_ENTITY_MANAGER = "sqlServerEntityManager";
    public static final String SQLSERVER_TRANSACTION_MANAGER = "sqlServerTransactionManager";

}
