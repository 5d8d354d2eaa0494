-- the first admin account, initial password 123456 (stored as its MD5 hex, as AccountServiceImpl hashes it)
INSERT IGNORE INTO sys_account (id, username, password, nickname, user_number, status, create_time)
VALUES (1, 'admin', MD5('123456'), '管理员', '0001', 1, NOW());

INSERT IGNORE INTO sys_menu (id, parent_id, name, url, sort) VALUES
(1, NULL, '系统管理', '/system', 1),
(2, 1, '用户管理', '/user', 1),
(3, NULL, '客户管理', '/customer', 2),
(4, 3, '卡片管理', '/card', 1),
(5, 3, '账单管理', '/bill', 2),
(6, NULL, '转账管理', '/transfer', 3),
(7, NULL, '公告管理', '/notice', 4),
(8, NULL, '银行管理', '/bank', 5);

INSERT IGNORE INTO sys_account_menu (account_id, menu_id) SELECT 1, id FROM sys_menu WHERE id <= 8;
