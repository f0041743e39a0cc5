/*
 * Builds the content body that carries a password, a door number and a lock number; the
 * constructor fills all three at once.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content")
public class DeviceUnlockContent {
	
	@Element(name="password",required=false)
	private String password;
	
	/**
	 * The channel number is written under the tag door. channelNum and lockNum are primitive ints,
	 * so both are always written, as 0 when never set.
	 */
	@Element(name="door",required=false)
	private int channelNum;

	@Element(name="locknumber",required=false)
	private int lockNum;
	

    /**
     * Needed by Simple XML for reading; the password then stays null and is omitted if the object
     * is written back.
     */
    public DeviceUnlockContent() {

    }

	public DeviceUnlockContent(String password, int channelNum, int lockNum) {
		this.password = password;
		this.channelNum = channelNum;
		this.lockNum = lockNum;
	}
	

	public int getChannelNum() {
		return channelNum;
	}


	public int getLockNum() {
		return lockNum;
	}

	public String getPassword() {
		return password;
	}


	public void setChannelNum(int channelNum) {
		this.channelNum = channelNum;
	}


	public void setLockNum(int lockNum) {
		this.lockNum = lockNum;
	}

	public void setPassword(String password) {
		this.password = password;
	}


	

}
