/*
 * Parses a JSON string into the class that the delegate names as the type argument of the first
 * interface it implements, then calls the delegate with the result. Null JSON, a delegate whose
 * first interface has no type argument (such as a raw implementation), or any lookup or parse
 * failure gives the delegate null.
 */
package com.solsato.BaseFramework.libraries.common.a.fileio;

import android.util.Log;

import com.solsato.BaseFramework.libraries.common.crash.CrashLogger;
import com.solsato.BaseFramework.libraries.common.a.jsonnetwork.JsonUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

class ParseJsonTask implements Runnable {

    final MainThreadCallback holder;
    final String json;

    ParseJsonTask(MainThreadCallback holder, String json) {
        this.holder = holder;
        this.json = json;
    }

    @Override
    public void run() {
        if (json != null) {
            Type[] types = holder.delegate.getClass().getGenericInterfaces();
            if (types != null && types.length > 0 && types[0] != null && types[0] instanceof ParameterizedType) {
                ParameterizedType parameterizedType = (ParameterizedType) types[0];
                Type[] genericTypes = parameterizedType.getActualTypeArguments();
                if (genericTypes != null && genericTypes.length > 0 && genericTypes[0] != null) {
                    String string = genericTypes[0].toString();
                    try {
                        // A Class argument prints as "class pkg.User", so the text after the first
                        // space is the class name. A parameterized argument such as List<User>
                        // prints with no space, so forName fails and null is delivered.
                        Class clazz = Class.forName(string.substring(string.indexOf(" ") + 1));
                        holder.delegate.onResult(JsonUtils.fromJson(json, clazz));
                        return;
                    } catch (Exception e) {
                        CrashLogger.log(FileUtils.class.getSimpleName(), Log.getStackTraceString(e));
                    }
                }
            }
        }
        holder.delegate.onResult(null);
    }
}
