/*
 * Runnable that, when run, sends an extra-free broadcast with action ACTION_CHANGE_CONTACTS
 * through the selector's context.
 */
package com.solsato.education.models.financialProducts.ui.view;

import android.content.Intent;

class ContactsChangeBroadcaster implements Runnable{
	final BranchLocationSelector selector;

	ContactsChangeBroadcaster(BranchLocationSelector selector){
		this.selector=selector;
		}
		
		@Override
		public void run() {
			Intent intent = new Intent("ACTION_CHANGE_CONTACTS");
			selector.context.sendBroadcast(intent);
		}
}
