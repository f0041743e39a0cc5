package com.taltalia.qvweb.userauth.bean.json.response;

import java.io.Serializable;
import java.util.List;

/**
 * The device transfers of the signed-in user: the ones the user offered (type 1) and the ones
 * offered to the user (type 2), each with the other user and the devices. A transfer record is
 * handed between screens, so it and its parts are Serializable.
 */
public class TransferenceListBeanResp {

    public ContentBean content;

    public static class ContentBean {

        public List<TransferenceList> transferenceList;

        public static class TransferenceList implements Serializable {

            /**
             * 1: transferred by this user, 2: transferred to this user.
             */
            public int type;

            /**
             * Position of the record in the server's list; the next page starts after the largest.
             */
            public int index;

            /**
             * The transfer code that accepting, rejecting or cancelling names.
             */
            public String code;

            public UserInfo userInfo;

            public List<DevInfoArray> devInfoArray;

            /**
             * The other user of the transfer.
             */
            public static class UserInfo implements Serializable {

                public int friendUuid;

                public String friendMemo;
            }

            /**
             * One transferred device. onlineStatus is not sent by the server; the app fills it in
             * after asking the device.
             */
            public static class DevInfoArray implements Serializable {

                public String duid;

                public String name;

                public String devType;

                public int onlineStatus;
            }
        }
    }
}
