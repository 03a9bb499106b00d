CREATE TABLE checkinout_sign (
    id INT IDENTITY(1,1) PRIMARY KEY,
    userid INT,
    pin VARCHAR(24),
    checktime DATETIME NOT NULL,
    checktype VARCHAR(1),
    verifycode INT,
    sensorid VARCHAR(5),
    reserved VARCHAR(20),
    workCode VARCHAR(24),
    SN VARCHAR(20),
    snName VARCHAR(50),
    changeType INT,
    changeTime DATETIME,
    isUpload INT NOT NULL DEFAULT 0
);
