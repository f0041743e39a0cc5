/*
 * Plain holder pairing an index string with an IP address string, both public and mutable.
 */
package com.taltalia.eye.device.config.ui.ktx.networkservice.bean;

public class IpAddressBean {
    public String index;  //索引号
    public String address; //ip 地址

    public IpAddressBean(String index, String address) {
        this.index = index;
        this.address = address;
    }
}
