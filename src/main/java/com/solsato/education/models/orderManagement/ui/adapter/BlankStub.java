package com.solsato.education.models.orderManagement.ui.adapter;

/**
 * Description:placeholder type.
 */
class BlankStub {
}
