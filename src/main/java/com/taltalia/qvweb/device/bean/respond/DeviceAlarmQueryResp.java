/*
 * Holds a device alarm query reply read by Simple XML. It has a required header of type RespHeader
 * and optional content. The content lists devices, and each device has its own alarm settings and
 * a list of per-channel settings. Data runs from the envelope to Content, then to the AlarmDevice
 * list, then to each device's AlarmChannel list. Both lists are inline, so repeated device and
 * channel elements sit directly under their parent with no wrapper. The top-level class carries no
 * @Root, so only the nested classes are marked non-strict.
 */
package com.taltalia.qvweb.device.bean.respond;

import com.taltalia.qvweb.Alarm.bean.response.RespHeader;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

public class DeviceAlarmQueryResp {

	/**
	 * Required: a reply without a header element fails to deserialize.
	 */
	@Element(name = "header")
	private RespHeader header;
	/**
	 * Optional: this stays null when the device sends no content, so callers must check it before
	 * reading devices.
	 */
	@Element(required = false)
	private Content content;

	public Content getContent() {
		return content;
	}

	public RespHeader getHeader() {
		return header;
	}

	public void setContent(Content content) {
		this.content = content;
	}

	public void setHeader(RespHeader header) {
		this.header = header;
	}

	/**
	 * One channel entry inside a device. Every field is optional, so a missing numeric flag reads
	 * as 0 and a missing text reads as null.
	 */
	@Root(name = "channel", strict = false)
	public static class AlarmChannel{
		@Element(name = "chno", required = false)
		private int chno;
		@Element(name = "detail", required = false)
		private String detail;
		@Element(name = "detailplus", required = false)
		private String detailplus;
		@Element(name = "ifpush", required = false)
		private int ifpush;
		@Element(name = "subcode", required = false)
		private int subcode;
		public int getChno() {
			return chno;
		}
		public String getDetail() {
			return detail;
		}
		public String getDetailplus() {
			return detailplus;
		}
		public int getIfpush() {
			return ifpush;
		}
		public int getSubcode() {
			return subcode;
		}
		public void setChno(int chno) {
			this.chno = chno;
		}
		public void setDetail(String detail) {
			this.detail = detail;
		}
		public void setDetailplus(String detailplus) {
			this.detailplus = detailplus;
		}
		public void setIfpush(int ifpush) {
			this.ifpush = ifpush;
		}
		public void setSubcode(int subcode) {
			this.subcode = subcode;
		}
	}
	/**
	 * One device entry, with the same optional-field rules: an absent int flag reads as 0 and
	 * absent text as null.
	 */
	@Root(name = "device", strict = false)
	public static class AlarmDevice{
		@Element(name = "detail", required = false)
		private String detail;
		@Element(name = "detailplus", required = false)
		private String detailplus;
		@Element(name = "ifdetail", required = false)
		private int ifdetail;
		@Element(name = "ifshare", required = false)
		private int ifshare;
		@Element(name = "ifpush", required = false)
		private int ifpush;
		@Element(name = "ifhsdev", required = false)
		private int ifhsdev;
		@Element(name = "devid", required = false)
		private String devid;
		/**
		 * Inline list: channel elements are siblings of the other device fields and are matched by
		 * AlarmChannel's root name "channel". The list stays null when the device has no channel
		 * element.
		 */
		@ElementList(inline = true, required = false)
		private List<AlarmChannel> channel;
		public List<AlarmChannel> getChannel() {
			return channel;
		}
		public String getDetail() {
			return detail;
		}
		public String getDetailplus() {
			return detailplus;
		}
		public String getDevid() {
			return devid;
		}
		public int getIfdetail() {
			return ifdetail;
		}
		public int getIfhsdev() {
			return ifhsdev;
		}
		public int getIfpush() {
			return ifpush;
		}
		public int getIfshare() {
			return ifshare;
		}
		public void setChannel(List<AlarmChannel> channel) {
			this.channel = channel;
		}
		public void setDetail(String detail) {
			this.detail = detail;
		}
		public void setDetailplus(String detailplus) {
			this.detailplus = detailplus;
		}
		public void setDevid(String devid) {
			this.devid = devid;
		}
		public void setIfdetail(int ifdetail) {
			this.ifdetail = ifdetail;
		}
		public void setIfhsdev(int ifhsdev) {
			this.ifhsdev = ifhsdev;
		}
		public void setIfpush(int ifpush) {
			this.ifpush = ifpush;
		}
		public void setIfshare(int ifshare) {
			this.ifshare = ifshare;
		}
	}
	
	/**
	 * Wraps the inline device list. A content element with no device children leaves device null,
	 * not an empty list.
	 */
	@Root(name = "content", strict = false)
	public static class Content{
		@ElementList(inline = true, required = false)
		private List<AlarmDevice> device;

		public List<AlarmDevice> getDevice() {
			return device;
		}

		public void setDevice(List<AlarmDevice> device) {
			this.device = device;
		}
	}
}
