/*
 * Stores objects in SharedPreferences by Java-serializing them and saving the bytes as Base64
 * text, and reads them back the same way.
 */
package com.evtanor.yitangty.utils;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 把可序列化对象存入 SharedPreferences（Base64 文本）
 */
public class SharedPreferencesUtil {

	public static void saveObjectToShare(Context context, String name, String key, Object obj) {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(bos);
			// The object and everything it references must be Serializable; otherwise the
			// exception is printed and nothing is written, leaving any older value in place.
			oos.writeObject(obj);
			oos.close();
			// commit writes synchronously; the same Base64.DEFAULT flag is used to decode.
			context.getSharedPreferences(name, Context.MODE_PRIVATE).edit()
					.putString(key, Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT)).commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 没有保存过或读取失败时返回 null */
	public static Object getObjectFromShare(Context context, String name, String key) {
		String str = context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, null);
		if (str == null) {
			return null;
		}
		try {
			ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(str, Base64.DEFAULT)));
			// Returns a plain Object, so the caller must cast to the stored type.
			Object obj = ois.readObject();
			ois.close();
			return obj;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
