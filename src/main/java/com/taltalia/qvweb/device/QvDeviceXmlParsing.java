/*
 * Reads a device's XML record-search reply with a pull parser and turns each data element into a
 * QvMediaFile. Child tag text fills the record that is open at that moment. At the closing data
 * tag the record gets a playback URL built from the device's address and credentials, then goes
 * into the search's main-stream or sub-stream list and its combined list, and the per-record state
 * is reset. The returned result carries the reply's error value as its code and its page value as
 * its result, or a parse-failure code if anything throws.
 */
package com.taltalia.qvweb.device;

import android.text.TextUtils;
import android.util.Xml;

import com.taltalia.publico.common.SDKStatus;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

class QvDeviceXmlParsing {

	/**
	 * Closes inputStream after parsing, whether or not parsing failed. search.getFileList() must
	 * already be non-null, while the two stream lists are created on demand. Records filed before
	 * an exception stay in search.
	 */
	public static QvResult<Integer> readRecordList(QvDevice device, QvSearchMedia search, InputStream
			inputStream){
		long startTime = System.currentTimeMillis();
		QvResult<Integer> result = new QvResult<>();
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(inputStream, "UTF-8");
			int event = parser.getEventType();

			QvMediaFile currentFile = null;
			// Per-record stream flag: it is reset to 1 at each data start, replaced by the ids
			// value if present, and read at the closing data tag.
			int[] assignIndexs = {0};   //当前文件的码流标识(ids)
			String idx = "";
			int dataCount = 0;
			int page = 0;
			// Keeps this starting value when the reply has no error element.
			int ret = -10020;
			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
					case XmlPullParser.START_TAG:
						String name = parser.getName();
						switch (name) {
							case "data":
								dataCount++;
								currentFile = new QvMediaFile();
								assignIndexs[0] = 1;
								break;
							case "error":
								ret = Integer.parseInt(parser.nextText());
								break;
							case "page":
								page = Integer.parseInt(parser.nextText());
								break;
						}
						// Child tags are read only inside an open data element, so tags with the
						// same name outside a record are ignored.
						if (currentFile != null && !"data".equals(name)) {
							switch (parser.getName()) {
								case "channel":   //通道号
									currentFile.setChNo(Integer.parseInt(parser.nextText()));
									break;
								case "filesize": //文件长度，单位K
									// Sizes arrive in kilobytes and are stored in bytes, so "2048"
									// becomes 2097152.
									currentFile.setFileSize(Long.parseLong(parser.nextText()) * 1024L);
									break;
								case "idf":       //IDF
									currentFile.setVideoFrameRate(Integer.parseInt(parser.nextText()));
									break;
								case "ids":       //IDS
									assignIndexs[0] = Short.parseShort(parser.nextText());
									break;
								case "idx":       //IDX
									idx = parser.nextText();
									break;
								case "filetype": //类型
									currentFile.setMediaType((short) CgiUtils.getComMediaType(parser.nextText()));
									break;
								case "occurtype":    //事件类型
									currentFile.setRecordType(CgiUtils.getRecordType(parser.nextText()));
									break;
								case "starttime": //起始时间
									currentFile.setStartTime(new QvDateTime(parser.nextText()));
									break;
								case "endtime":   //结束时间
									currentFile.setEndTime(new QvDateTime(parser.nextText()));
									break;
								case "filename":
									String nextName = parser.nextText();
									LogUtil.d("file name", nextName);
									// Newlines are dropped from the stored name, which also feeds
									// the saved file name and the URL.
									currentFile.setFileName(nextName.replace("\n", ""));
									break;
								case "describe":    //描述
									currentFile.setDescribe(parser.nextText());
									break;
								default:
									break;
							}
						}
						break;
					case XmlPullParser.END_TAG:
						// A closing data tag finishes the open record; if none is open, it only
						// logs.
						if ("data".equals(parser.getName())) {
							if (currentFile == null) {
								LogUtil.e("current file is null");
								break;
							}
							// Uses the idx collected for this record, which is cleared below so it
							// cannot carry into the next record.
							currentFile.setUrl(generateRecordUrl(device, currentFile, idx));
							currentFile.setSaveFileName(currentFile.getFileName() +
									(currentFile.isVideo() ? ".mp4" : ".jpg"));
							// Stream choice: ids 2 goes to the sub-stream list, and ids 1 (also
							// used when no ids tag came) checks the file name. Any other value
							// goes to the main-stream list as stream 1.
							switch (assignIndexs[0]) {
								case 2:
									currentFile.setStreamType((short) 2);
									if (search.getSubStreamFileList() == null)
										search.setSubStreamFileList(new ArrayList<>());
									search.getSubStreamFileList().add(currentFile);
									break;
								case 1:
									currentFile.setStreamType((short) 1);
									if (!TextUtils.isEmpty(currentFile.getFileName())) {
										String[] signs = currentFile.getFileName().split("_");
										// A name whose eighth underscore-separated part is "32",
										// such as "a_b_c_d_e_f_g_32", counts as sub-stream. A
										// record with an empty name joins neither stream list,
										// only the combined one.
										if (signs.length >= 8 && signs[7].equals("32")) {
											currentFile.setStreamType((short) 2);
											if (search.getSubStreamFileList() == null)
												search.setSubStreamFileList(new ArrayList<>());
											search.getSubStreamFileList().add(currentFile);
										} else {
											if (search.getMainStreamFileList() == null)
												search.setMainStreamFileList(new ArrayList<>());
											search.getMainStreamFileList().add(currentFile);
										}
									}
									break;
								default:
									currentFile.setStreamType((short) 1);
									if (search.getMainStreamFileList() == null)
										search.setMainStreamFileList(new ArrayList<>());
									search.getMainStreamFileList().add(currentFile);
									break;
							}
							// Every finished record joins the combined list, whatever its stream.
							search.getFileList().add(currentFile);
							currentFile = null;
							idx = "";
						}
						break;
					default:
						break;
				}
				event = parser.next();
			}
			LogUtil.i("ret: " + ret + " ,page: " + page + " ,count: " + dataCount);
			result.setCode(ret);
			result.setResult(page);
		} catch (Exception e) {
			result.setCode(SDKStatus.FAIL_DATA_PARSING_FAIL);
			LogUtil.printStackTrace(e);
		}

		try {
			inputStream.close();
		} catch (IOException e) {
			LogUtil.printStackTrace(e);
		}
		LogUtil.i("use time: " + (System.currentTimeMillis() - startTime) + "ms");
		return result;
	}

	private static String generateRecordUrl(QvDevice device, QvMediaFile media, String idx) {
		StringBuilder builder = new StringBuilder();
		String subPwd = device.getSubDevicePassword(media.getChNo());
		builder.append("quii");
		builder.append("://");
		builder.append(device.getUsername());
		// An empty password leaves out the colon, giving user@host.
		builder.append(TextUtils.isEmpty(subPwd) ? "" : ":");
		builder.append(subPwd);
		builder.append("@");
		builder.append(device.getUseIp());
		builder.append(":");
		builder.append(device.getPort());
		builder.append("/mode=file&type=");
		// Media type 1 adds rec, and type 2 adds pic plus the record's idx. Any other value leaves
		// type empty.
		switch (media.getMediaType()) {
			case 1:
				builder.append("rec");
				break;
			case 2:
				builder.append("pic");
				builder.append("&idx=");
				builder.append(idx);
				break;
			default:
				break;
		}
		builder.append("&filename=");
        if (media.getFileName().indexOf("\n") > 0) {
            builder.append(media.getFileName().replace("\n",""));
        } else {
            builder.append(media.getFileName());
        }
		// ap is 1 for devices flagged by isHsDevice and 2 otherwise.
		builder.append(device.isHsDevice() ? "&ap=1" : "&ap=2");
		return builder.toString();
	}
}
