-- Both passwords are 123456 as Md5Util.pwd gives it.
INSERT INTO account (name, password, role) VALUES ('admin', 'E10ADC3949BA59ABBE56E057F20F883E', 'admin');
INSERT INTO account (name, password, role) VALUES ('user', 'E10ADC3949BA59ABBE56E057F20F883E', 'user');
