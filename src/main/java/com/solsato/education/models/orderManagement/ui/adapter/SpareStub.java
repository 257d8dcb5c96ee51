package com.solsato.education.models.orderManagement.ui.adapter;

/**
 * Description:Placeholder type.
 */
class SpareStub {
}
