/*
 * Static helpers for cached view lookup, quiet closing, and waiting and notifying on a monitor.
 */
package com.solsato.BaseFramework.libraries.common.view;

import android.util.SparseArray;
import android.view.View;

import java.io.Closeable;

/**
 * 通用View工具类，提供findView，closeQuietly等方法
 * 
 */
public class ViewUtils {
	
	/**
	 * 通过findViewById返回一个View对象，不需要进行强制类型转换。若当前View的tag中存在id对应的View对象，返回已有的View对象返回；若不存在，
	 * 则findViewById，并将找到的View对象加入view的Tag中
	 */
	@SuppressWarnings("unchecked")
	public static <T extends View> T findView(View view, int id) {
		View result = null;
		if (view != null) {
			// The view's tag must be unset or a SparseArray from an earlier call. Any other tag
			// object fails this cast.
			SparseArray<View> pool = (SparseArray<View>) view.getTag();
			if (pool == null) {
				pool = new SparseArray<View>();
				view.setTag(pool);
			}
			result = pool.get(id);
			if (result == null) {
				result = view.findViewById(id);
				// A null lookup result is stored too, but pool.get treats it as missing, so the
				// next call searches again.
				pool.put(id, result);
			}
		}
		return (T) result;
	}

	public static void waitOn(Object lock) {
		synchronized (lock) {
			try {
				// Returns after notifyOn is called on the same lock, or when the thread is
				// interrupted; the interruption is printed and swallowed.
				lock.wait();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void closeQuietly(Closeable... closeables) {
		if (closeables != null && closeables.length > 0) {
			// A failing close is printed, and the loop moves on to the remaining closeables.
			for (Closeable closeable : closeables) {
				if (closeable != null) {
					try {
						closeable.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	public static void notifyOn(Object lock) {
		synchronized (lock) {
			try {
				lock.notifyAll();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
}
