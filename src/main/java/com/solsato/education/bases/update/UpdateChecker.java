/*
 * Background fetch and parse of the update manifest from the URL held in the string resources. A
 * pull parser walks the XML and builds one channel record per channel element from its child text
 * elements. It collects updateView texts into a list that is attached to the record when
 * updateViews closes. On success the records replace the manager's updateList and what 1 is sent
 * to its handler; on any exception the checking flag is cleared instead.
 */
package com.solsato.education.bases.update;

import android.util.Xml;

import com.solsato.education.R;
import com.solsato.education.bases.update.model.UpdateChannelInfo;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

class UpdateChecker extends Thread {

	final UpdateManager owner;

	UpdateChecker(UpdateManager owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		super.run();
		// Marks a check in progress; DismissListener, the no-update branch in checkUpdate and the
		// catch below clear it.
		owner.checking = true;
		try {
			URL url = new URL(this.owner.context.getResources().getString(
					R.string.Url_ApkUpdate));
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.connect();
			InputStream is = conn.getInputStream();
			XmlPullParser xmlPullParser = Xml.newPullParser();
			xmlPullParser.setInput(is, "UTF-8");
			int eventType = xmlPullParser.getEventType();
			// 记录channel信息
			ArrayList<UpdateChannelInfo> updateInfos = new ArrayList<UpdateChannelInfo>();
			// 当前作用域的列表
			ArrayList<String> curArrayList = new ArrayList<String>();
			UpdateChannelInfo currentUpdateChannelInfo = null;

			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					updateInfos = new ArrayList<UpdateChannelInfo>();
					break;
				case XmlPullParser.START_TAG:
					if (xmlPullParser.getName().equals("channel")) {
						currentUpdateChannelInfo = new UpdateChannelInfo();
						// The channel name is taken from the element's first attribute, whatever
						// that attribute is called.
						currentUpdateChannelInfo.setChannelName(xmlPullParser
								.getAttributeValue(0));
					} else if (xmlPullParser.getName().equals("versioncode")) {
						// Steps onto the element's text; an empty element leaves the parser on
						// END_TAG instead, where getText returns null.
						eventType = xmlPullParser.next();
						// Child elements must sit inside a channel: outside one,
						// currentUpdateChannelInfo is null, and the resulting exception ends the
						// whole check through the catch.
						currentUpdateChannelInfo.setVersionCode(xmlPullParser
								.getText());
					} else if (xmlPullParser.getName().equals(
							"SupportVersionCode")) {
						eventType = xmlPullParser.next();
						currentUpdateChannelInfo
								.setSupportVersionCode(xmlPullParser.getText());
					} else if (xmlPullParser.getName().equals("name")) {
						eventType = xmlPullParser.next();
						currentUpdateChannelInfo.setName(xmlPullParser
								.getText());
					} else if (xmlPullParser.getName().equals("url")) {
						eventType = xmlPullParser.next();
						currentUpdateChannelInfo.setUrl(xmlPullParser.getText()
								.trim());
					} else if (xmlPullParser.getName().equals("updateName")) {
						eventType = xmlPullParser.next();
						currentUpdateChannelInfo.setUpdateName(xmlPullParser
								.getText());
					} else if (xmlPullParser.getName().equals("updateViews")) {
						// A fresh list for each updateViews element, so each channel gets its own
						// items.
						curArrayList = new ArrayList<String>();
					} else if (xmlPullParser.getName().equals("updateView")) {
						eventType = xmlPullParser.next();
						curArrayList.add(xmlPullParser.getText());
					}
					break;
				case XmlPullParser.END_TAG:
					if (xmlPullParser.getName().equals("channel")) {
						updateInfos.add(currentUpdateChannelInfo);
						currentUpdateChannelInfo = null;
					} else if (xmlPullParser.getName().equals("updateViews")) {
						currentUpdateChannelInfo.setUpdateItems(curArrayList);
					}
					break;
				default:
					break;
				}
				eventType = xmlPullParser.next();
			}
			is.close();
			this.owner.updateList = updateInfos;
			owner.handler.sendEmptyMessage(1);
		} catch (Exception e) {
			e.printStackTrace();
			// 如果抛出异常，更新过程结束
			this.owner.checking = false;
		}
	}
}
