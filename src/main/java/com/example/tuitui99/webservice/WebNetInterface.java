/*
 * Wraps HttpURLConnection for the app's form-encoded GET and POST calls, multipart image upload
 * and file download. methodPost and methodGet reset and then fill the shared errInfo and Content
 * fields, so callers read the outcome from those fields after the boolean result, and one instance
 * should not serve concurrent requests. getData builds the parameter string for both GET and POST,
 * and getStringFromInputStream reads response bodies. getCookie turns Set-Cookie headers into a
 * Cookie string, which methodPost stores in preferences after a successful login request. The
 * context is used for preferences and for the LOGIN_FAIL broadcast.
 */
package com.example.tuitui99.webservice;

import android.content.Context;
import android.content.Intent;

import com.example.tuitui99.utils.SharedPreferencesUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class WebNetInterface {
    /**
     * Failure text of the last methodPost or methodGet; it is empty after success or after a ret
     * of 110.
     */
    public String errInfo = "";
    /**
     * Payload of the last successful call; its shape depends on the method and, for methodPost, on
     * the ret code.
     */
    public String Content = "";
    public String Img_Content = "";
    public final String Agent = "Mozilla/5.0 (Windows NT 10.0; WOW64; Trident/7.0; rv:11.0) like Gecko Core/1.53.2141.400 QQBrowser/9.5.10219.400";
    public final String Content_Type = "application/x-www-form-urlencoded";
    String multipart_form_data = "multipart/form-data";
    String twoHyphens = "--";
    String lineEnd = "\r\n";

    private Context context;

    public WebNetInterface(Context context) {
        this.context = context;
    }

    /**
     * Sends map as an application/x-www-form-urlencoded body and judges success by the JSON "ret"
     * field, not only by HTTP status. Returns true only for ret 9, for ret 11, or for ret 200 on
     * the single userindex list URL. Any other outcome returns false with errInfo set, which stays
     * empty for ret 110.
     */
    public boolean methodPost(String Cookie, String Path, Map<String, Object> map) {
        errInfo = "";
        Content = "";
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(Path).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(60000);
            connection.setReadTimeout(60000);
            connection.setDoOutput(true);
            connection.setDoInput(true);
            // With a null map the body is still "tag=andriod", because getData adds that entry; a
            // non-null map is changed the same way.
            String result = getData(map);

            // A cookie of length 0 or 1 is treated as absent, and no Cookie header is sent.
            if (Cookie != null && Cookie.length() > 1)
                connection.setRequestProperty("Cookie", Cookie);
            // Headers must be set before getOutputStream below, which opens the connection and
            // fixes the request headers.
            connection.setRequestProperty("Content-Type", Content_Type);

            connection.setRequestProperty("User-Agent", Agent);

            OutputStream outputStream = connection.getOutputStream();

            outputStream.write(result.getBytes());
            outputStream.flush();
            outputStream.close();

            if (connection.getResponseCode() == 200) {
                InputStream inputStream = connection.getInputStream();
                String res = getStringFromInputStream(inputStream);
                // A body that is not JSON makes JSONObject throw, which lands in the generic catch
                // and reports "异常错误".
                JSONObject jsonObject = new JSONObject(res);
                String ret = jsonObject.optString("ret");//状态码，110请登录
                String toast = jsonObject.optString("toast");//信息
                // Only for this exact URL does ret 200 count as success, and Content then keeps
                // the whole response text.
                if (Path.equals("https://bj.estate-platform.example/v5/?wx/userindex/list.html") && ret.equals("200")) {
                    Content = res;
                    return true;
                } else if (ret.equals("9")) {
                    // getString throws if "con" is missing, ending in the generic catch. A con
                    // shorter than 3 characters, such as "" or "[]", is replaced by the toast
                    // text.
                    Content = jsonObject.getString("con");
                    if (Content.length() < 3) Content = toast;
                    inputStream.close();
                    // For login paths, the cookie string from this response is saved under
                    // "Cookie" in preferences for later calls.
                    if (Path.contains("denglu") || Path.contains("login")) {
                        String cookie = getCookie(connection);
                        SharedPreferencesUtils.setParam(context, "Cookie", cookie);
                    }
                    return true;
                } else if (ret.equals("110")) {
                    errInfo = "";
                    // After the broadcast the method falls through to return false with an empty
                    // errInfo.
                    Intent intent = new Intent();
                    intent.setAction("LOGIN_FAIL");
                    context.sendBroadcast(intent);// 发送一条广播
                } else if (ret.equals("11")) {
                    // For ret 11, Content gets the whole JSON object serialised again, not just
                    // con.
                    Content = String.valueOf(jsonObject);
                    inputStream.close();
                    if (Path.contains("denglu") || Path.contains("login")) {
                        String cookie = getCookie(connection);
                        SharedPreferencesUtils.setParam(context, "Cookie", cookie);
                    }
                    return true;
                } else {
                    errInfo = toast;
                }
            } else {
                errInfo = "网络连接失败";
            }
            return false;
        } catch (UnknownHostException e) {
            errInfo = "网络连接失败";
            return false;
        } catch (Exception e) {
            errInfo = "异常错误";
            return false;
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }

    /**
     * Appends the encoded map straight to Path with no separator, so Path must already end where
     * parameters begin, such as "...?". A null map skips getData, so no tag parameter is added.
     * Timeouts here are 15 s, against 60 s for POST.
     */
    public boolean methodGet(String Cookie, String Path, Map<String, Object> map) {
        errInfo = "";
        Content = "";
        HttpURLConnection connection = null;
        try {
            if (map != null) Path += getData(map);
            connection = (HttpURLConnection) new URL(Path).openConnection();
            if (Cookie != null && Cookie.length() > 1)
                connection.setRequestProperty("Cookie", Cookie);

            connection.setRequestProperty("Content-Type", Content_Type);

            connection.setRequestProperty("User-Agent", Agent);

            connection.setRequestMethod("GET");
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);

            // getResponseCode sends the request. Any 200 counts as success, with the raw body in
            // Content and no JSON check.
            int code = connection.getResponseCode();
            if (code == 200) {
                InputStream inputStream = connection.getInputStream();
                Content = getStringFromInputStream(inputStream);
                inputStream.close();
                // The cookie string built here is discarded; unlike methodPost, nothing is saved.
                getCookie(connection);
                return true;
            } else {
                errInfo = "访问失败: " + code;
            }
            return false;
        } catch (UnknownHostException e) {
            errInfo = "网络连接失败";
            return false;
        } catch (Exception e) {
            errInfo = "异常错误";
            return false;
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }

    /**
     * Posts one file as multipart/form-data. Each params entry becomes a text part, then
     * uploadFile is streamed as a part named uploadFileName, always labelled image/jpeg. Returns
     * true on HTTP 200 with the body in both Img_Content and Content. On any other status or an
     * exception it returns false and leaves errInfo unchanged.
     */
    public boolean uploadForm(String Cookie, Map<String, String> params, String uploadFileName, File uploadFile, String newFileName, String urlStr) {
        // A null or blank newFileName falls back to the file's own name on disk.
        if (newFileName == null || newFileName.trim().equals("")) {
            newFileName = uploadFile.getName();
        }
        String end = "\r\n";
        String twoHyphens = "--";
        String boundary = "*****";
        String str = new String();
        if (params != null) {
            for (String key : params.keySet()) {
                // Each text part is the boundary line, a Content-Disposition line, a blank line
                // and the value, each ending in CRLF. For example, key "id" with value "5" adds
                // "--*****\r\nContent-Disposition: form-data; name=\"id\"\r\n\r\n5\r\n".
                str += "--" + boundary + end;
                str += "Content-Disposition: form-data; name=\"" + key + "\"" + end;
                str += end;
                str += params.get(key) + end;
            }
        }
        str += "--" + boundary + end;
        str += "Content-Disposition: form-data; name=\"" + uploadFileName + "\"; filename=\"" + newFileName + "\"" + end;
        str += "Content-Type: image/jpeg" + end;
        str += end;
        try {
            byte[] strBuff = str.getBytes("UTF-8");
            // Closing delimiter written after the file bytes: a CRLF ending the file part, then
            // "--*****--" and a CRLF.
            byte[] endData = (end + twoHyphens + boundary + twoHyphens + end).getBytes("UTF-8");
            System.out.println(str);

            URL url = new URL(urlStr);

            HttpURLConnection con = (HttpURLConnection) url.openConnection();

            con.setDoInput(true);
            con.setDoOutput(true);
            con.setUseCaches(false);
            con.setRequestMethod("POST");
            con.setRequestProperty("Connection", "Keep-Alive");
            con.setRequestProperty("Charset", "UTF-8");
            con.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
            con.setRequestProperty("Cookie", Cookie);

            OutputStream out = con.getOutputStream();
            // The header bytes, the file content in 1 KB chunks and the closing delimiter are
            // written in this order. Both streams are closed even if a write fails.
            InputStream in = new FileInputStream(uploadFile);
            try {
                out.write(strBuff);
                byte[] buff = new byte[1024];
                int len;
                while ((len = in.read(buff)) != -1) {
                    out.write(buff, 0, len);
                }
                out.write(endData);
            } finally {
                in.close();
                out.close();
            }
            if (con.getResponseCode() == 200) {
                InputStream input = con.getInputStream();
                InputStreamReader inputReader = new InputStreamReader(input);
                BufferedReader buffReader = new BufferedReader(inputReader);
                StringBuffer sBuffer = new StringBuffer();
                String line = "";
                try {
                    // Lines are rejoined with "\n", so a non-empty stored body always ends with a
                    // newline and loses any original CR characters.
                    while ((line = buffReader.readLine()) != null) {
                        sBuffer.append(line);
                        sBuffer.append("\n");
                    }
                } finally {
                    buffReader.close();
                    con.disconnect();
                }
                Img_Content = sBuffer.toString();
                Content = sBuffer.toString();

                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Requests path with POST and saves the body under savePath, named after the last segment of
     * the connection's URL path. Returns the File, or null after an IOException.
     */
    public static File downloadFile(String Cookie, String path, String savePath) {
        int count;
        File file = null;
        try {
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Cookie", Cookie);

            conn.connect();
            int length = conn.getContentLength();
            URL url1 = conn.getURL();
            String file1 = url1.getPath();
            // Example: a URL path "/files/a/report.pdf" gives "report.pdf". File.separatorChar is
            // '/' on Android, which matches the URL separator.
            file1 = file1.substring(file1.lastIndexOf(File.separatorChar) + 1);
            System.out.println("file length---->" + length);
            url.openConnection();
            BufferedInputStream bis = new BufferedInputStream(conn.getInputStream()); //获取连接对象流对象
            savePath = savePath + File.separatorChar + file1;
            file = new File(savePath);//构建下载后保存文件对象
            try {
                // Missing parent directories are created first so that FileOutputStream can open
                // the target.
                if (!file.getParentFile().exists()) //如果文件夹不存在，就创建
                    file.getParentFile().mkdirs();
                OutputStream os = new FileOutputStream(file);//传入文件对象，获取输出流
                try {
                    byte bt[] = new byte[1024];//设置字节大小
                    while ((count = bis.read(bt)) != -1) {//判断遍历读完了没
                        os.write(bt, 0, count);  //每次循环往文件输出多少
                    }
                } finally {
                    os.close(); //关闭流对象
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } finally {
                bis.close();  //关闭流对象
            }
        } catch (IOException e) {
            e.printStackTrace();
            file = null;
        } finally {
            // The value is returned from finally: the File on success, or null after an
            // IOException.
            return file;
        }
    }

    /**
     * Adds tag=andriod to the map, which changes the caller's map, then joins key=value pairs with
     * "&" in the map's iteration order. Keys are not encoded. Values are URL-encoded as UTF-8,
     * except under an empty key, where the value is appended raw as a ready-made fragment.
     */
    private String getData(Map<String, Object> map) throws UnsupportedEncodingException {
        if (map == null) map = new HashMap<>();
        map.put("tag", "andriod");

        String result = "";
        for (Map.Entry<String, Object> pos : map.entrySet()) {
            if (pos.getKey().trim().equals("")) {
                result += pos.getValue() + "&";
            } else {
                // getClass throws on a null value, which ends in the calling method's generic
                // catch.
                if (pos.getValue().getClass().isArray()) {
                    //数组参数的处理
                    if (pos.getKey().contains("[][]")) {
                        String[][] strArray = (String[][]) pos.getValue();
                        String key = pos.getKey().toString();
                        String key2 = key.substring(0, key.length() - 4);
                        for (int i = 0; i < strArray.length; i++) {
                            result += key2 + "[" + i + "][]" + "=" + URLEncoder.encode(String.valueOf(strArray[i][0]), "UTF-8") + "&" +
                                    key2 + "[" + i + "][]" + "=" + URLEncoder.encode(String.valueOf(strArray[i][1]), "UTF-8") + "&";
                            if (strArray[i].length == 3) {
                                result += key2 + "[" + i + "][]" + "=" + URLEncoder.encode(String.valueOf(strArray[i][2]), "UTF-8") + "&";
                            }

                        }
                    } else {
                        // Other arrays must be String[], and each element repeats the same key.
                        // For example, "id" with {"1","2"} gives "id=1&id=2&".
                        String[] strArray = (String[]) pos.getValue();
                        for (int i = 0; i < strArray.length; i++) {
                            result += pos.getKey() + "=" + URLEncoder.encode(String.valueOf(strArray[i]), "UTF-8") + "&";
                        }
                    }
                } else {
                    result += pos.getKey() + "=" + URLEncoder.encode(String.valueOf(pos.getValue()), "UTF-8") + "&";
                }
            }
        }
        // Drops the trailing "&" left by the last pair.
        if (result.length() > 0)
            return result.substring(0, result.length() - 1);
        else
            return "";
    }

    /**
     * Reads the stream fully in 1 KB chunks and decodes it with the platform default charset. The
     * input stream is closed here, so the later close in the callers repeats it.
     */
    public static String getStringFromInputStream(InputStream is) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        int len = 0;
        byte[] buffer = new byte[1024];
        while ((len = is.read(buffer)) != -1) {
            outputStream.write(buffer, 0, len);
        }

        String result = outputStream.toString();

        is.close();
        outputStream.close();

        return result;
    }

    /**
     * Joins all Set-Cookie header values into one Cookie string, prefixed with a fixed
     * eos_style_cookie=default entry, and skips any value containing oiocompany4uc or oioadmin4uc.
     * Values are copied whole, attributes included, so "sid=1; path=/" becomes
     * "eos_style_cookie=default; sid=1; path=/;". Returns "" when the response set no cookies.
     */
    public static String getCookie(HttpURLConnection connection) {
        List<String> cookies = connection.getHeaderFields().get("Set-Cookie");
        if (cookies == null) return "";
        Iterator<String> pos = cookies.iterator();
        String cookie;
        StringBuffer sb = new StringBuffer();
        sb.append("eos_style_cookie=default; ");
        while (pos.hasNext()) {
            cookie = pos.next();
            if (cookie.contains("oiocompany4uc") || cookie.contains("oioadmin4uc"))
                continue;
            sb.append(cookie + ";");
        }
        return sb.toString();
    }
}
