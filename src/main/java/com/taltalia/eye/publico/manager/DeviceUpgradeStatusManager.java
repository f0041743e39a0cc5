/*
 * Converts a String-to-String map of device version status to and from a Base64 string of
 * Java-serialized bytes. The map is exchanged with an MMKV instance under the key
 * DEVICE_VERSION_STATUS. setDeviceNewVersionStatusMap serializes the map and passes it to mmkv.j;
 * getDeviceNewVersionStatus deserializes the string that mmkv.c returns for that key.
 */
package com.taltalia.eye.publico.manager;

import android.util.Base64;

import com.tencent.mmkv.MMKV;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

public class DeviceUpgradeStatusManager {
    private static final String DEVICE_VERSION_STATUS = "device_version_status";

    private MMKV mmkv;

    public DeviceUpgradeStatusManager() {
        this.mmkv = MMKV.f();
    }

    /**
     * 读取
     */

    public Object deSerialize(String str) {
        // Decodes Base64, then reads one Java object. Any failure, such as bad Base64, a broken
        // stream or a class that can't be loaded, is printed and gives null.
        Object object = null;
        try {
            byte[] mobileBytes = android.util.Base64.decode(str, android.util.Base64.DEFAULT);
            ByteArrayInputStream bis = new ByteArrayInputStream(mobileBytes);
            ObjectInputStream ois = new ObjectInputStream(bis);
            object = ois.readObject();
            ois.close();
            bis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return object;
    }
    public HashMap<String, String> getDeviceNewVersionStatus(){
        // A null from mmkv.c gives a new empty map. A stored value that fails to deserialize
        // returns null instead.
        String value = mmkv.c(DEVICE_VERSION_STATUS, null);
        if(value != null){
            return (HashMap<String, String>) deSerialize(value);
        }
        return new HashMap<String, String>();
    }

    /**
     * 写入，obj 为要写入的数据
     */
    public String serialize(Object obj) {
        // On IOException the empty string is returned. Using Base64.DEFAULT on both sides keeps
        // the line breaks added by encode readable by decode.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos;
        String listStr = "";
        try
        {
            oos = new ObjectOutputStream(bos);
            oos.writeObject(obj);
            byte[] mobileBytes = bos.toByteArray();
            listStr = new String(android.util.Base64.encode(mobileBytes, android.util.Base64.DEFAULT));
            oos.close();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return listStr;
    }
    public void setDeviceNewVersionStatusMap(HashMap<String, String> map){
        String valueStr = serialize(map);
        mmkv.j(DEVICE_VERSION_STATUS, valueStr);
    }
}
