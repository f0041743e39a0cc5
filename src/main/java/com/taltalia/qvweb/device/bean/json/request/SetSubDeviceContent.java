/*
 * Describes the content of a sub-device rename as a list of code and name pairs. It carries no
 * header or command, so it fits as the content type T of QvBaseJsonRequest.
 */
package com.taltalia.qvweb.device.bean.json.request;

import java.util.List;

/**
 * Renames sub-devices, each named by its code.
 */
public class SetSubDeviceContent {

    private List<SubDevListBean> subDevList;

    public List<SubDevListBean> getSubDevList() {
        return subDevList;
    }

    public void setSubDevList(List<SubDevListBean> subDevList) {
        this.subDevList = subDevList;
    }

    public static class SubDevListBean {

        /**
         * code picks the sub-device to rename, and one list can rename several of them at once.
         */
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
