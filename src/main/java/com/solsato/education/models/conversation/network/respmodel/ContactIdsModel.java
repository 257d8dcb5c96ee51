/*
 * LitePal-persisted record linking a user id to a list of ContactIdModel rows, alongside a long id
 * field.
 */
package com.solsato.education.models.conversation.network.respmodel;

import java.io.Serializable;
import java.util.List;

import org.litepal.crud.DataSupport;

public class ContactIdsModel extends DataSupport implements Serializable {
	private int userInfoId;
	private long id;
	/**
	 * Null until set, because the no-argument constructor leaves it unset; callers must check
	 * before iterating.
	 */
	private List<ContactIdModel> contactIds;

	public ContactIdsModel() {
		super();
	}

	public List<ContactIdModel> getContactIds() {
		return contactIds;
	}

	public long getId() {
		return id;
	}

	public int getUserInfoId() {
		return userInfoId;
	}

	public void setContactIds(List<ContactIdModel> contactIds) {
		this.contactIds = contactIds;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setUserInfoId(int userInfoId) {
		this.userInfoId = userInfoId;
	}

}
