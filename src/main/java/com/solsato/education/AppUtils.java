/*
 * Public final class in the application package that declares no members.
 */
package com.solsato.education;

public final class AppUtils {
}
