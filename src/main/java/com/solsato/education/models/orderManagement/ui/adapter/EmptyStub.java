package com.solsato.education.models.orderManagement.ui.adapter;

/**
 * Description:Placeholder类型。
 */
class EmptyStub {
}
