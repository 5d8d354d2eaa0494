CREATE TABLE IF NOT EXISTS sys_account (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    username VARCHAR(64) NOT NULL UNIQUE,
    password VARCHAR(64) NOT NULL,
    nickname VARCHAR(64),
    user_number VARCHAR(64),
    status INT NOT NULL DEFAULT 1,
    create_by BIGINT,
    create_time DATETIME,
    modify_by BIGINT,
    modify_time DATETIME
);

CREATE TABLE IF NOT EXISTS sys_menu (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    parent_id BIGINT,
    name VARCHAR(64) NOT NULL,
    url VARCHAR(255),
    sort INT NOT NULL DEFAULT 0
);

CREATE TABLE IF NOT EXISTS sys_account_menu (
    account_id BIGINT NOT NULL,
    menu_id BIGINT NOT NULL,
    PRIMARY KEY (account_id, menu_id)
);

CREATE TABLE IF NOT EXISTS customer (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(64),
    phone VARCHAR(32)
);

CREATE TABLE IF NOT EXISTS customer_account (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    customer_id BIGINT NOT NULL UNIQUE,
    username VARCHAR(64),
    status INT NOT NULL DEFAULT 1
);

CREATE TABLE IF NOT EXISTS customer_agreement (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    customer_id BIGINT NOT NULL,
    number VARCHAR(64),
    file_id BIGINT,
    start_date DATETIME,
    end_date DATETIME
);

CREATE TABLE IF NOT EXISTS customer_service (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    customer_id BIGINT NOT NULL,
    service_name VARCHAR(64),
    seller VARCHAR(64),
    pay_status INT,
    pay_pic BIGINT
);

CREATE TABLE IF NOT EXISTS customer_card (
    customer_id BIGINT NOT NULL,
    card_id BIGINT NOT NULL,
    PRIMARY KEY (customer_id, card_id)
);

CREATE TABLE IF NOT EXISTS card (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    type INT NOT NULL,
    legal_card_number VARCHAR(64),
    bank_card_number VARCHAR(64),
    deposit_bank VARCHAR(128),
    owner_ship_place VARCHAR(128),
    cardholder VARCHAR(64),
    legal_card_pic BIGINT,
    balance DECIMAL(19, 2),
    currency VARCHAR(32),
    currency_code VARCHAR(16),
    status INT,
    frozen_remark VARCHAR(255),
    frozen_file BIGINT,
    validate_date DATETIME
);

CREATE TABLE IF NOT EXISTS bill (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    card_id BIGINT NOT NULL,
    counterpart_card_number VARCHAR(64),
    amount DECIMAL(19, 2),
    balance DECIMAL(19, 2),
    currency VARCHAR(32),
    currency_code VARCHAR(16),
    remark VARCHAR(255),
    type INT,
    time DATETIME,
    channel VARCHAR(32),
    counterpart_name VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS transfer (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    status INT,
    card_number VARCHAR(64),
    receive_card_number VARCHAR(64),
    receive_card_account VARCHAR(64),
    amount DECIMAL(19, 2),
    currency VARCHAR(32),
    currency_code VARCHAR(16),
    service_charge DECIMAL(19, 2)
);

CREATE TABLE IF NOT EXISTS notice (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    title VARCHAR(128),
    content TEXT,
    publish_time DATETIME,
    is_all INT
);

CREATE TABLE IF NOT EXISTS notice_customer (
    notice_id BIGINT NOT NULL,
    customer_id BIGINT NOT NULL,
    PRIMARY KEY (notice_id, customer_id)
);

CREATE TABLE IF NOT EXISTS bank (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    bank_name VARCHAR(128) NOT NULL
);

CREATE TABLE IF NOT EXISTS file (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    type VARCHAR(32) NOT NULL,
    path VARCHAR(512) NOT NULL
);
