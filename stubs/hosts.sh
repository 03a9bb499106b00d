#!/usr/bin/env bash
# Starts the stand-in hosts of kqj-data-transfer on localhost, from spring-kafka-test's and H2's jars:
# ZooKeeper :2181, one Kafka broker :9092 and an H2 server :9093 (SQL Server mode) holding the
# database jdbc:h2:tcp://localhost:9093/mem:kqj loaded with its schema.sql. Logs: target/hosts/.
set -e
cd "$(dirname "$0")"
mkdir -p target/hosts
mvn -q dependency:build-classpath -Dmdep.outputFile=target/hosts/cp.txt
CP=$(cat target/hosts/cp.txt)
java -cp "$CP" org.apache.zookeeper.server.ZooKeeperServerMain 2181 target/hosts/zk > target/hosts/zk.log 2>&1 &
java -cp "$CP" kafka.Kafka /dev/null --override zookeeper.connect=localhost:2181 --override broker.id=0 \
    --override listeners=PLAINTEXT://localhost:9092 --override log.dirs=target/hosts/kafka \
    --override offsets.topic.replication.factor=1 > target/hosts/kafka.log 2>&1 &
java -cp "$CP" org.h2.tools.Server -tcp -tcpPort 9093 -ifNotExists > target/hosts/h2.log 2>&1 &
sleep 3
java -cp "$CP" org.h2.tools.RunScript -url "jdbc:h2:tcp://localhost:9093/mem:kqj;MODE=MSSQLServer;DB_CLOSE_DELAY=-1" \
    -user sa -script ../kqj-data-transfer/src/main/resources/schema.sql
echo "hosts started; classpath for the H2 shell and Kafka's tools: stubs/target/hosts/cp.txt"
