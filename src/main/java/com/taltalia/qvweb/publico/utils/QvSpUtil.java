/*
 * Base for the app's SharedPreferences wrappers: each subclass names its file through
 * getSharePreferencesName and inherits typed getters and setters, encrypted string access and Java
 * serialization to Base64 text. The SharedPreferences and its Editor are created lazily from
 * SDKVariates.applicationContext on first use and then reused. That context must therefore be set
 * before the first call. The setters defined here commit synchronously right after their put.
 */
package com.taltalia.qvweb.publico.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.utils.LogUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public abstract class QvSpUtil {


	/**
	 * One editor is cached and shared by every write on this instance, so edits staged by one
	 * method are committed by whichever commit or apply comes next.
	 */
	private SharedPreferences.Editor editor;

	private SharedPreferences sp;

	private Context context;

	public boolean getBooleanValue(String key) {
		return getBooleanValue(key, false);
	}

	/**
	 * Missing keys read as -1 for ints and -1L for longs, and as false for booleans.
	 */
	public int getIntValue(String key) {
		return getIntValue(key, -1);
	}

	public Long getLongValue(String key) {
		return getLongValue(key, -1L);
	}

	public boolean getBooleanValue(String key, boolean defValue) {
		return getSP().getBoolean(key, defValue);
	}

	public int getIntValue(String key, int defValue) {
		return getSP().getInt(key, defValue);
	}

	public Long getLongValue(String key, long defValue) {
		return getSP().getLong(key, defValue);
	}

	public void clear() {
		getEditor().clear();
		getEditor().commit();
	}

	/**
	 * Reverses serialize by decoding Base64 text to bytes and reading one object from them. Any
	 * failure, such as bad text or a class that is no longer compatible, is logged and returns
	 * null.
	 */
	public Object deSerialize(String serializeStr) {
		Object o = null;
		try {
			byte[] mobileBytes = Base64.decode(serializeStr, Base64.DEFAULT);
			ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(mobileBytes);
			ObjectInputStream objectInputStream = new ObjectInputStream(
					byteArrayInputStream);
			o = objectInputStream.readObject();
			objectInputStream.close();
			byteArrayInputStream.close();
		} catch (Exception e) {
			LogUtil.d(e.toString());
		}
		return o;
	}

	public SharedPreferences.Editor getEditor() {
		if (editor == null) editor = getSP().edit();
		return editor;
	}

	/**
	 * Decrypts the raw stored string. A missing key reaches EncryptUtil as "", because getValue
	 * never returns null.
	 */
	public String getEncryptValue(String key) {
		return EncryptUtil.decodeWithAes(getValue(key));
	}

	/**
	 * The context is taken on first use only. If SDKVariates.applicationContext is still null
	 * then, this call throws and sp stays unset.
	 */
	public SharedPreferences getSP() {
		if (sp == null) {
			if (context == null) {
				context = SDKVariates.applicationContext;
			}
			sp = context.getSharedPreferences(getSharePreferencesName(), Context.MODE_PRIVATE);
		}
		return sp;
	}

	protected abstract String getSharePreferencesName();

	/**
	 * Missing keys read as "", never null, and callers such as getFishEyeOsd rely on that.
	 */
	public String getValue(String key) {
		return getSP().getString(key, "");
	}

	public void remove(String key) {
		getEditor().remove(key);
		getEditor().commit();
	}

	/*
	 * 序列化 object :序列化对象 return: String 序列化成功 空字符串 :序列化失败
	 */
	public String serialize(Object object) {
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		ObjectOutputStream objectOutputStream;
		// On failure the result stays "" instead of an exception being thrown. Base64.DEFAULT adds
		// line breaks, which Base64.decode in deSerialize accepts.
		String serialStr = "";
		try {
			objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
			objectOutputStream.writeObject(object);
			serialStr = new String(Base64.encode(
					byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
			objectOutputStream.close();
			byteArrayOutputStream.close();
		} catch (IOException e) {
			LogUtil.d(e.toString());
		}
		return serialStr;
	}

	public void setBooleanValue(String key, boolean value) {
		getEditor().putBoolean(key, value);
		getEditor().commit();
	}

	/**
	 * Encrypts and then stores the value, and getEncryptValue reverses this with the same key.
	 */
	public void setEncryptValue(String key, String value) {
		setValue(key, EncryptUtil.encodeWithAes(value));
	}

	public void setIntValue(String key, int value) {
		getEditor().putInt(key, value);
		getEditor().commit();
	}

	public void setLongValue(String key, Long value) {
		getEditor().putLong(key, value);
		getEditor().commit();
	}

	public void setValue(String key, String value) {
		getEditor().putString(key, value);
		getEditor().commit();
	}
}
