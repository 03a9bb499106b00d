#!/usr/bin/env bash
# Installs (if missing) and starts Debian's MariaDB, the MySQL host of kqj-v10-data-transfer, with the
# database and user of kqj-v10-data-transfer's application.properties (kqj/kqj on localhost:3306, database kqj).
set -e
command -v mariadbd >/dev/null || { apt-get update -q; DEBIAN_FRONTEND=noninteractive apt-get install -yq mariadb-server; }
mysqladmin ping >/dev/null 2>&1 || service mariadb start
mysql -e "CREATE DATABASE IF NOT EXISTS kqj; CREATE USER IF NOT EXISTS 'kqj'@'localhost' IDENTIFIED BY 'kqj';
    GRANT ALL ON kqj.* TO 'kqj'@'localhost';"
