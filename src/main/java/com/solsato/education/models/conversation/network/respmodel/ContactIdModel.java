/*
 * LitePal-persisted row holding one contact id string, used as an element of the ContactIdsModel
 * list.
 */
package com.solsato.education.models.conversation.network.respmodel;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class ContactIdModel extends DataSupport implements Serializable {
	private String ContactId;

	public ContactIdModel() {
		super();
	}

	public String getContactId() {
		return ContactId;
	}

	public void setContactId(String contactId) {
		ContactId = contactId;
	}

}
