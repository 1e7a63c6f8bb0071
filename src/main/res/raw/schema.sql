CREATE TABLE all_table (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, img TEXT, imgname TEXT, base TEXT, nameurl TEXT, url TEXT, tag TEXT, cata TEXT);
CREATE TABLE hecheng (name TEXT, imgname TEXT, url TEXT, tag TEXT);
CREATE TABLE tujian (name TEXT, imgname TEXT, url TEXT, tag TEXT);
CREATE TABLE wenda (name TEXT, imgname TEXT, url TEXT, tag TEXT);
CREATE TABLE login_user (uid TEXT, name TEXT, url TEXT);
