/*
 * Reads the whole asset into memory in 4 KB chunks and decodes the bytes as UTF-8 only at the end,
 * so multi-byte characters split across chunks stay intact.
 */
package com.example.tuitui99.api;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

	// 读取 assets 下的文本文件，读取失败返回空字符串
	public static String getJson(Context context, String fileName) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			InputStream in = context.getAssets().open(fileName);
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) != -1; )
				out.write(buf, 0, n);
			in.close();
			return out.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}
}
