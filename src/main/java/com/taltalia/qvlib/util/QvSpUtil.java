/*
 * Base class for SharedPreferences-backed stores: a subclass supplies the file name, and typed
 * getters and setters read and write through a lazily opened SharedPreferences and one cached
 * Editor. The file is opened from QvBaseApp's instance on first use, so callers need no Context.
 * Every setter and removal commits right away. Serialize and deSerialize turn objects into Base64
 * strings and back, and the encrypted accessors pass strings through QvEncryptKeyStoreUtil.
 */
package com.taltalia.qvlib.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.taltalia.qvlib.base.QvBaseApp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * SharedPreferences存储类
 */
public abstract class QvSpUtil {
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private Context context;

    /**
     * SharedPreferences文件名，由子类提供
     */
    protected abstract String getSharePreferencesName();

    /**
     * A missing key reads as false; the int and Long variants below default to -1, which cannot be
     * told apart from a stored -1.
     */
    protected boolean getBooleanValue(String key) {
        return getBooleanValue(key, false);
    }

    protected int getIntValue(String key) {
        return getIntValue(key, -1);
    }

    protected Long getLongValue(String key) {
        return getLongValue(key, -1L);
    }

    /**
     * A missing key reads as "".
     */
    public String getValue(String key) {
        return getSP().getString(key, "");
    }

    protected boolean getBooleanValue(String key, boolean defValue) {
        return getSP().getBoolean(key, defValue);
    }

    protected int getIntValue(String key, int defValue) {
        return getSP().getInt(key, defValue);
    }

    protected Long getLongValue(String key, long defValue) {
        return getSP().getLong(key, defValue);
    }

    public String getValue(String key, String defValue) {
        return getSP().getString(key, defValue);
    }

    /**
     * 删除配置
     *
     * @param key 指定key的值
     */
    public void remove(String key) {
        // Uses the shared editor and commits synchronously, so the removal is on disk before the
        // method returns.
        getEditor().remove(key);
        getEditor().commit();
    }

    public void clear() {
        getEditor().clear();
        getEditor().commit();
    }

    protected SharedPreferences getSP() {
        if (sp == null) {
            if (context == null) {
                // Falls back to the application instance when no context is set.
                context = QvBaseApp.getInstance();
            }
            // The name is read only on first use; once sp is cached, a later change in what
            // getSharePreferencesName returns has no effect.
            String name = getSharePreferencesName();
            sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
        return sp;
    }

    protected SharedPreferences.Editor getEditor() {
        if (editor == null) {
            // One Editor is reused for every write, and each put or remove is followed by a
            // commit.
            editor = getSP().edit();
        }
        return editor;
    }

    /**
     * 序列化一个对象的字节数组
     */
    public String serialize(Object object) {
        ObjectOutputStream objectOutputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Stays "" if writing fails, so an IOException yields an empty string rather than an
        // exception.
        String serStr = "";
        try {
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(object);
            serStr = new String(Base64.encode(
                    byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
            objectOutputStream.close();
            byteArrayOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return serStr;
    }

    /**
     * 反序列化
     */
    public Object deSerialize(String str) {
        Object object = null;
        ObjectInputStream objectInputStream;
        ByteArrayInputStream byteArrayInputStream;
        try {
            // Any failure, including bad Base64 or a class that cannot be loaded, is caught, and
            // null is returned.
            byte[] buffer = Base64.decode(str, Base64.DEFAULT);
            byteArrayInputStream = new ByteArrayInputStream(buffer);
            objectInputStream = new ObjectInputStream(byteArrayInputStream);
            object = objectInputStream.readObject();
            objectInputStream.close();
            byteArrayInputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    protected void setBooleanValue(String key, boolean value) {
        getEditor().putBoolean(key, value);
        getEditor().commit();
    }

    protected void setIntValue(String key, int value) {
        getEditor().putInt(key, value);
        getEditor().commit();
    }

    protected void setLongValue(String key, Long value) {
        // The Long is unboxed here, so passing null throws a NullPointerException.
        getEditor().putLong(key, value);
        getEditor().commit();
    }

    protected String getEncryptValue(String key) {
        // A missing key gives "" from getValue, and that string is what gets passed to
        // decodeWithAes.
        return QvEncryptKeyStoreUtil.decodeWithAes(getValue(key));
    }

    public void setValue(String key, String value) {
        getEditor().putString(key, value);
        getEditor().commit();
    }

    protected void setEncryptValue(String key, String value) {
        setValue(key, QvEncryptKeyStoreUtil.encodeWithAes(value));
    }
}
