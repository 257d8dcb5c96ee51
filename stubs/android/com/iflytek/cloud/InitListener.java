/*
 * Stand-in for the iFlytek MSC speech SDK (a cloud service that can't be had here): the init
 * callback the app implements. The stand-in speaks nothing.
 */
package com.iflytek.cloud;

public interface InitListener {
	void onInit(int code);
}
