/*
 * Empty package-private class with no members or behavior.
 */
package com.solsato.education.models.orderManagement.ui.adapter;

class EmptyPlaceholder {
}
