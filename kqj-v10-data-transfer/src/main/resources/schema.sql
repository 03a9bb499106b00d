CREATE TABLE IF NOT EXISTS userinfo (
    userid INT PRIMARY KEY,
    badgenumber VARCHAR(24)
);

CREATE TABLE IF NOT EXISTS checkinout_sign (
    id INT AUTO_INCREMENT PRIMARY KEY,
    userid INT,
    checktime DATETIME NOT NULL,
    sn VARCHAR(20),
    is_upload INT NOT NULL DEFAULT 0
);
