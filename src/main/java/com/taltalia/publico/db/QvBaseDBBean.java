/*
 * save asks isExist and routes to update or onInsert. update and delete pass the shared
 * QvDBService instance to the subclass hooks.
 */
package com.taltalia.publico.db;

/**
 * 数据库bean父类
 */

public abstract class QvBaseDBBean {

	/**
	 * 判断数据是否已经保存
	 */
	protected abstract boolean isExist(QvDBService db);

	/**
	 * 插入语句
	 */
	protected abstract void onInsert(QvDBService db);

	/**
	 * 更新语句
	 */
	protected abstract void onUpdate(QvDBService db);

	/**
	 * 删除语句
	 */
	protected abstract void onDelete(QvDBService db);

	public void save() {
		QvDBService db = QvDBService.getInstance();
		if (isExist(db)) {
			update();
		} else {
			onInsert(db);
		}
	}

	public void update() {
		onUpdate(QvDBService.getInstance());
	}

	public void delete() {
		onDelete(QvDBService.getInstance());
	}
}
