/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.solsato.education.models.orderManagement.ui.adapter;

class EmptyPlaceholder2 {
}
