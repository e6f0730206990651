/*
 * Downloads a page with a GET request that carries the given Cookie header and 5-second connect
 * and read timeouts, reads the whole body through readInputStream and decodes it as UTF-8.
 */
package com.example.tuituivr.web;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HtmlService {

    public static String getHtml(String httpUrl, String cookies) throws Exception {
        URL url = new URL(httpUrl);

        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestProperty("Cookie", cookies);

        // 设置请求方式为GET
        conn.setRequestMethod("GET");
        // 超时响应时间为5秒
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(5000);

        // 通过输入流获取网页数据
        InputStream inStream = null;
        try {
            // For an error status this throws, and the exception reaches the caller after the
            // finally block has disconnected.
            inStream = conn.getInputStream();
            byte[] data = readInputStream(inStream);

            //new一个String 传递二进制数组参数
            return new String(data, "utf-8");
        } finally {
            if (inStream != null) {
                inStream.close();
            }
            conn.disconnect();
        }
    }

    public static byte[] readInputStream(InputStream inStream) throws Exception{
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();

        //创建一个Buffer
        byte[] buffer = new byte[1024];

        //每次读取的字符串长度，如果为-1，代表全部读取完毕
        int len = 0;

        //从输入流把数据读取到buffer里
        while ((len = inStream.read(buffer)) != -1) {
            //把buffer里的数据写入输出流,len代表读取的长度
            outStream.write(buffer,0,len);
        }

        // The stream passed in is closed here, so callers must not read it afterwards; getHtml's
        // close in finally then runs on an already closed stream.
        inStream.close();
        return outStream.toByteArray();
    }
}
