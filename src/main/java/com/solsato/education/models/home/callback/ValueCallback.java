/*
 * Callback that reports a string or float value tagged with an integer id.
 */
package com.solsato.education.models.home.callback;

public interface ValueCallback {
    void onStringValue(int id,String value);
    void onFloatValue(int id,float value);
}
