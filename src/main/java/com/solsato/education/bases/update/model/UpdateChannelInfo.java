/*
 * Plain holder for one update channel: name, version code, supported version code, update name,
 * download URL, channel name and a list of update notes. The accessors store and return values
 * unchanged, and toString prints every field for logging.
 */
package com.solsato.education.bases.update.model;

import java.util.ArrayList;

public class UpdateChannelInfo {

	/**
	 * Has a setter but no getter, so it is read only through toString.
	 */
	private String name;
	private String versionCode;
	private String SupportVersionCode;
	private String updateName;
	private String url;
	private String channelName;
	private ArrayList<String> updateItems;
	public String getChannelName() {
		return channelName;
	}
	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}
	public void setUpdateItems(ArrayList<String> updateItems) {
		this.updateItems = updateItems;
	}
	public String getVersionCode() {
		return versionCode;
	}
	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}
	public String getSupportVersionCode() {
		return SupportVersionCode;
	}
	public void setSupportVersionCode(String SupportVersionCode) {
		this.SupportVersionCode = SupportVersionCode;
	}
	public String getUrl() {
		return url;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getUpdateName() {
		return updateName;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public ArrayList<String> getUpdateItems() {
		return updateItems;
	}
	public void setUpdateName(String updateName) {
		this.updateName = updateName;
	}
	@Override
	public String toString() {
		// The update notes print through ArrayList's own toString, or as null when unset.
		return "Channel [channelName=" + channelName + ", versioncode=" + versionCode + ", SupportVersionCode="
				+ SupportVersionCode + ", name=" + name + ", url=" + url + ", updateName=" + updateName 
				+ ", updateItem=" + updateItems + "]";
	}
	
	
}
