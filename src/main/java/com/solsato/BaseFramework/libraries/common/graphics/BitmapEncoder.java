package com.solsato.BaseFramework.libraries.common.graphics;

import android.graphics.Bitmap;
import android.util.Log;

import com.solsato.BaseFramework.libraries.common.crash.CrashLogger;
import com.solsato.BaseFramework.libraries.common.view.ViewUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;

/** 
 * Bitmap编码器。
 * 提供图片编码或压缩的公共方法。
 */
public class BitmapEncoder {

	/**
	 * Bitmap转byte数组。
	 * 将Bitmap转换为字节数组。
	 * 
	 * @param bitmap Bitmap对象，非空。
	 * @param type 编码类型。  0 PNG 其他 JPEG
	 * @param compress 压缩参数，0到100。
	 * @return byte数组。
	 * 
	 */
	public static byte[] toByteArray(Bitmap bitmap,int type, int compress) {

		byte[] result = null;
		ByteArrayOutputStream outputStream = null;

		try {

			outputStream = new ByteArrayOutputStream();
			// Type 0 selects PNG and any other value selects JPEG. PNG is lossless and ignores the
			// compress value.
			bitmap.compress(type == 0 ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, compress, outputStream);

			// This line is skipped when compress throws, so the method returns null; callers must
			// handle a null array.
			result = outputStream.toByteArray();
		}catch(Exception e){
			CrashLogger.error(BitmapEncoder.class.getSimpleName(), Log.getStackTraceString(e));
		}finally {

			ViewUtils.closeQuietly(outputStream);
		}

		return result;
	}


	/**
	 * 保存Bitmap到本地文件。
	 * 将Bitmap保存到本地文件。
	 * 
	 * @param bitmap Bitmap对象，非空。
	 * @param type 编码类型。  0 PNG 其他 JPEG
	 * @param compress 压缩参数，0到100。
	 * @param file 保存的路径。
	 * @return 是否成功。
	 * 
	 */
	public static boolean saveToFile(Bitmap bitmap,int type, int compress,String file) {

		// Starts true and turns false only when an exception is thrown; the boolean that compress
		// returns does not change it.
		boolean success = true;
		FileOutputStream outputStream = null;

		try {

			// Creates the file, or truncates an existing one, at the given path.
			outputStream = new FileOutputStream(file);
			bitmap.compress(type == 0 ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, compress, outputStream);

		} catch (Exception e) {
			success = false;
			CrashLogger.error(BitmapEncoder.class.getSimpleName(), Log.getStackTraceString(e));
		}finally {

			// Runs on both paths. outputStream is still null here if the FileOutputStream
			// constructor threw.
			ViewUtils.closeQuietly(outputStream);
		}

		return success;
	}

}
