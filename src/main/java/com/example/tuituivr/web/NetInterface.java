/*
 * Sends requests to the app's server through Apache HttpClient and leaves the outcome in the
 * public fields Content and errInfo, with the boolean return value telling which one to read. Each
 * post method serializes the first map of the request list to JSON and encrypts it with a fresh
 * 8-character key from config_DESCoder. It encrypts that key with RSAUtils and sends both as "Key"
 * and "Datas". The reply must be a JSON envelope with "Key" and "Con": the key is RSA-decrypted
 * into the static config_DESCoder.SafetyKEY, "Con" is decrypted, and the inner "ret" code decides
 * success. Every call builds its own client and shuts down its connection manager in finally.
 */
package com.example.tuituivr.web;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.example.tuituivr.config.JsonUtil;
import com.example.tuituivr.config.RSAUtils;
import com.example.tuituivr.config.config_DESCoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class NetInterface {
    private Context context;
    /**
     * Holds the body of the last call on this instance: the raw text for methodGet, and for a
     * successful post the decrypted "con" value or the toast. It is reset to "" at the start of
     * each request method.
     */
    public String Content;
    /**
     * Set to "" at the start of each request method and filled with a user-facing message when a
     * call returns false.
     */
    public String errInfo;
    /**
     * Overwritten by every toData/toDatafile call, so it holds the key of the most recent request
     * made through this instance.
     */
    private String safetyKey = "";
    public NetInterface(Context context2) {
        context = context2;
    }
    /**
     * Builds the form pairs for the text posts. Only vData.get(0) is serialized, so an empty list
     * throws IndexOutOfBoundsException, which the callers' generic Exception clause catches. If
     * the 8-character key still has the wrong length after one retry, an empty list is returned
     * and the post is sent with no fields.
     */
    private List<NameValuePair> toData(List<Map<String, Object>> vData) {
        List<NameValuePair> vDatasList = new ArrayList<NameValuePair>();
        int KEYLEN = 8;
        safetyKey = config_DESCoder.getCharAndNumr(KEYLEN); // 获取8个字节的本地随机密钥;
        if (safetyKey.length() != KEYLEN) {
            safetyKey = config_DESCoder.getCharAndNumr(KEYLEN);
        }
        if (safetyKey.length() != KEYLEN) {
            return vDatasList;
        }

        String seKey = null;
        try {
            // An encryption failure is only printed, so seKey stays null and the "Key" pair is
            // added with a null value.
            seKey = RSAUtils.encryptPublic(context, safetyKey);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String dts = JsonUtil.parseMapToJsonObjectStrBase(vData.get(0));

        String seDatas = null;
        try {
            // SafetyKEY is a static field that encrypt reads, so the key is assigned and used
            // inside one block holding this monitor. Code that locks the same monitor cannot
            // change the key between the assignment and the encryption.
            synchronized (com.example.tuitui99.configs.config_DESCoder.class) {
                config_DESCoder.SafetyKEY = safetyKey;
                seDatas = config_DESCoder.encrypt(dts);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        vDatasList.add(new BasicNameValuePair("Key", seKey));
        vDatasList.add(new BasicNameValuePair("Datas", seDatas));
        return vDatasList;
    }
    /**
     * Same key generation and encryption as toData, but returns a map that the upload methods wrap
     * in multipart string parts. On key failure the map is empty, so both get calls later return
     * null.
     */
    private Map<String, String> toDatafile(List<Map<String, Object>> vData) {
        Map<String, String> map = new HashMap<String, String>();

        int KEYLEN = 8;
        safetyKey = config_DESCoder.getCharAndNumr(KEYLEN); // 获取8个字节的本地随机密钥;
        if (safetyKey.length() != KEYLEN) {
            safetyKey = config_DESCoder.getCharAndNumr(KEYLEN);
        }
        if (safetyKey.length() != KEYLEN) {
            return map;
        }

        String seKey = null;

        try {
            seKey = RSAUtils.encryptPublic(context, safetyKey);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String dts = JsonUtil.parseMapToJsonObjectStrBase(vData.get(0));

        String seDatas = null;
        try {
            synchronized (com.example.tuitui99.configs.config_DESCoder.class) {
                config_DESCoder.SafetyKEY = safetyKey;
                seDatas = config_DESCoder.encrypt(dts);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("Key", seKey);
        map.put("Datas", seDatas);
        return map;
    }

    /**
     * Plain GET with no encryption. On status 200 the raw UTF-8 body goes into Content. Only a 15
     * s connect timeout is set here, with no read timeout.
     */
    public boolean methodGet(String vPath)
    {
        this.errInfo="";
        Content="";
        // 创建HttpGet对象
        HttpGet get = new HttpGet(vPath);
        HttpClient client=new DefaultHttpClient();
        try {
            // 发送GET请求
            client.getParams().setIntParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 15000);
            HttpResponse response=client.execute(get);
            // 检查是否响应成功
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
            {
                Content=EntityUtils.toString(response.getEntity(),"UTF-8");
                return true;
            }
            else
            {
                this.errInfo="数据错误!";
            }

        } catch (ClientProtocolException e) {
            this.errInfo="客户端提交给服务器的请求异常";
        } catch (IOException e) {
            // The IOException's own message is preferred, and a generic text is used only when the
            // message is null.
            this.errInfo=e.getMessage()!=null?e.getMessage():"网络请求异常";
        } catch (Exception e)
        {
            this.errInfo=e.getMessage()!=null?e.getMessage():"异常错误";
        } finally {
            client.getConnectionManager().shutdown();
        }
        return false;
    }

    /**
     * Encrypted form post with 15 s connect and read timeouts. It returns true only for a 200
     * status whose decrypted payload has ret "9".
     */
    public boolean methodPost(String vPath, List<Map<String, Object>> vDatas) {
        errInfo = "";
        Content = "";
        HttpPost post = new HttpPost(vPath);
        HttpClient client = new DefaultHttpClient();
        try {

            // toData runs inside the try, so an empty vDatas ends in the generic Exception branch.
            post.setEntity(new UrlEncodedFormEntity(toData(vDatas), HTTP.UTF_8));
            client.getParams().setIntParameter(
                    HttpConnectionParams.CONNECTION_TIMEOUT, 15000);
            client.getParams().setIntParameter(HttpConnectionParams.SO_TIMEOUT, 15000);
            HttpResponse response = client.execute(post);
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                Content = EntityUtils.toString(response.getEntity(), "UTF-8");
                // A missing "Key" or "Con" throws JSONException here. That is outside the inner
                // try, so the outer Exception clause sets the generic error text rather than the
                // "data error" message.
                JSONObject root = new JSONObject(Content);
                String realKey = root.getString("Key");
                String realDatas = root.getString("Con");
                // The server's key is decrypted into the shared SafetyKEY and then used to decrypt
                // "Con" under the same lock, mirroring the encryption step in toData.
                synchronized (com.example.tuitui99.configs.config_DESCoder.class) {
                    config_DESCoder.SafetyKEY = RSAUtils.decryptPublic(context, realKey);
                    Content = config_DESCoder.decrypt(realDatas);
                }
                try {
                    JSONObject contents = new JSONObject(Content);
                    String ret = contents.getString("ret");// 返回状态码
                    String toast = contents.getString("toast");// 返回状态提示
                    // ret "9" means success. Content becomes "con", but if it is shorter than 3
                    // characters the toast is shown instead, e.g. "{}" (length 2) is replaced by
                    // the toast.
                    if (ret.equals("9")) {
                        String con = contents.getString("con");// 返回内容
                        Content = con;
                        if (Content != null && Content.length() < 3) {
                            Content = toast;
                        }
                    } else {
                        // ret "1" gets a fixed re-login message. ret "2" also broadcasts
                        // "GET_FAIL" with erroCode 2 before falling through. Every other code
                        // returns false with the server's toast as errInfo.
                        if (ret.equals("1")) {
                            errInfo = "请重新登录您的账号！";
                            return false;
                        } else {
                            if (ret.equals("2")) {
                                Intent intent = new Intent();
                                intent.putExtra("erroCode",Integer.parseInt(ret));
                                intent.setAction("GET_FAIL");
                                context.sendBroadcast(intent);
                            }
                            errInfo = toast;
                            return false;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    errInfo = "数据错误!";
                    return false;
                }
                return true;
            }
        } catch (ClientProtocolException e) {
            if (e.getMessage() != null) {
                errInfo = "客户端提交给服务器的请求异常";
            } else {
                errInfo = "客户端提交给服务器的请求异常";
            }
        } catch (IOException e) {
            errInfo = "网络请求异常";
        } catch (Exception e) {
            errInfo = "异常错误";
        } finally {
            client.getConnectionManager().shutdown();
        }
        // Reached after a caught exception or a non-200 status. In the non-200 case errInfo is
        // still the empty string set at the top.
        return false;

    }

    /**
     * Same request and reply protocol as methodPost, but with 300 s connect and read timeouts and
     * Keep-Alive headers.
     */
    public boolean methodPost2(String vPath, List<Map<String, Object>> vDatas) {
        errInfo = "";
        Content="";
        HttpPost post=new HttpPost(vPath);
        post.addHeader("Connection", "Keep-Alive");
        post.addHeader("Keep-Alive", "timeout=360");
        HttpClient client = null;
        try {
            post.setEntity(new UrlEncodedFormEntity(toData(vDatas),HTTP.UTF_8));
            // The parameters are built first and passed to the constructor, so the client is
            // created inside the try. That is why finally must check it for null.
            HttpParams httpParameters = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParameters, 300000);
            HttpConnectionParams.setSoTimeout(httpParameters, 300000);
            // If this line is not reached, client stays null and finally skips the shutdown.
            client = new DefaultHttpClient(httpParameters);
            HttpResponse response = client.execute(post);
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                Content=EntityUtils.toString(response.getEntity(),"UTF-8");
                JSONObject root = new JSONObject(Content);
                String realKey = root.getString("Key");
                String realDatas = root.getString("Con");
                synchronized (com.example.tuitui99.configs.config_DESCoder.class) {
                    config_DESCoder.SafetyKEY = RSAUtils.decryptPublic(context, realKey);
                    Content = config_DESCoder.decrypt(realDatas);
                }
                try {
                    JSONObject contents = new JSONObject(Content);
                    String ret = contents.getString("ret");// 返回状态码
                    String toast = contents.getString("toast");// 返回状态提示
                    if (ret.equals("9")) {
                        String con = contents.getString("con");// 返回内容
                        Content = con;
                        if (Content != null && Content.length() < 3) {
                            Content = toast;
                        }
                    } else {
                        if (ret.equals("1")) {
                            errInfo = "请重新登录您的账号！";
                            return false;
                        } else {
                            if (ret.equals("2")) {
                                Intent intent = new Intent();
                                intent.putExtra("erroCode",Integer.parseInt(ret));
                                intent.setAction("GET_FAIL");
                                context.sendBroadcast(intent);
                            }
                            errInfo = toast;
                            return false;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    errInfo = "数据错误!";
                    return false;
                }
                return true;
            }
        } catch (ClientProtocolException e) {
            if (e.getMessage()!= null) {
                errInfo = "客户端提交给服务器的请求异常";
            } else {
                errInfo = "客户端提交给服务器的请求异常";
            }
        } catch (IOException e) {
            errInfo = "网络请求异常";
            // Returns at once, but finally still shuts the client down.
            return false;
        } catch (Exception e) {
            errInfo = "异常错误";
        } finally {
            if (client != null) {
                client.getConnectionManager().shutdown();
            }
        }
        return false;

    }

    /**
     * Multipart upload. Every map in the list is scanned, and each "img" entry's value is taken as
     * a file path and attached as an image/jpg part. The encrypted Key/Datas of the first map are
     * then added as string parts. It uses 60 s timeouts and returns true only for ret "9".
     */
    public boolean methodPostFile(String vPath, List<Map<String, Object>> vDatas, CustomMultipartEntity.ProgressListener listener)
    {
        errInfo="";
        Content="";
        HttpPost post=new HttpPost(vPath);
        CustomMultipartEntity multipartEntity = new CustomMultipartEntity(listener);
        for (int i = 0; i < vDatas.size(); i++) {
            for (String key : vDatas.get(i).keySet()) {
                if (key.equals("img")) {
                    FileBody argFile = null;
                    argFile = new FileBody(new File(vDatas.get(i).get(key).toString()), "image/jpg");
                    multipartEntity.addPart(key, argFile);
                    // Updated after each file part, so with several images the static totalSize
                    // ends up as the value read after the last image is added. It is shared by all
                    // instances.
                    NetInterface.totalSize = multipartEntity.getContentLength();
                }
            }
        }
        // Called outside any try, so an empty vDatas list throws out of this method instead of
        // setting errInfo.
        Map<String, String> formFields = toDatafile(vDatas);
        try {
            multipartEntity.addPart("Key", new StringBody(formFields.get("Key"), Charset.forName(HTTP.UTF_8)));
            multipartEntity.addPart("Datas", new StringBody(formFields.get("Datas"), Charset.forName(HTTP.UTF_8)));
        } catch (UnsupportedEncodingException e1) {
            errInfo = e1.getMessage().toString();
            return false;
        }
        HttpClient client = new DefaultHttpClient();
        try {
            post.setEntity(multipartEntity);
            post.setHeader("User-Agent", "SOHUWapRebot");
            post.setHeader("Accept-Language", "zh-cn,zh;q=0.5");
            post.setHeader("Accept-Charset", "GBK,utf-8;q=0.7,*;q=0.7");

            post.setHeader("Connection", "keep-alive");

            client.getParams().setIntParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 60000);
            client.getParams().setIntParameter(HttpConnectionParams.SO_TIMEOUT, 60000);

            HttpResponse response = client.execute(post);

            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                Content = EntityUtils.toString(response.getEntity(), "UTF-8");
                // As in methodPost, a malformed envelope is handled by the outer generic Exception
                // clause.
                JSONObject root = new JSONObject(Content);
                String realKey = root.getString("Key");
                String realDatas = root.getString("Con");
                synchronized (com.example.tuitui99.configs.config_DESCoder.class) {
                    config_DESCoder.SafetyKEY = RSAUtils.decryptPublic(context, realKey);
                    Content = config_DESCoder.decrypt(realDatas);
                }
                try {
                    JSONObject contents = new JSONObject(Content);
                    String ret = contents.getString("ret");// 返回状态码
                    String toast = contents.getString("toast");// 返回状态提示
                    if (ret.equals("9")) {
                        String con = contents.getString("con");// 返回内容
                        Content = con;
                        // The threshold here is 5, not 3 as in the text posts, e.g. a "con" of
                        // "null" (length 4) is replaced by the toast.
                        if (Content != null && Content.length() < 5) {
                            Content = toast;
                        }
                    } else {
                        // Unlike methodPost, ret "1" gets no fixed message. Both "1" and "2"
                        // broadcast "GET_FAIL" with erroCode set to that number, and errInfo is
                        // the toast.
                        if (ret.equals("1") || ret.equals("2")) {
                            Intent intent = new Intent();
                            intent.putExtra("erroCode",Integer.parseInt(ret));
                            intent.setAction("GET_FAIL");
                            context.sendBroadcast(intent);
                        }
                        errInfo = toast;
                        return false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    errInfo = "数据错误!";
                    return false;
                }
                return true;
            }

        } catch (ClientProtocolException e) {
            // Unlike the text posts, the exception's own message is shown when present.
            if (e.getMessage()!= null) {
                errInfo = e.getMessage().toString();
            } else {
                errInfo = "客户端提交给服务器的请求异常";
            }
        } catch (IOException e) {
            errInfo = "网络请求异常";
        } catch (Exception e) {
            errInfo = "异常错误";
        } finally {
            client.getConnectionManager().shutdown();
        }
        return false;
    }

    /**
     * Same multipart protocol as methodPostFile, but it attaches every "audio" entry instead of
     * "img".
     */
    public boolean methodPostAudioFile(String vPath, List<Map<String, Object>> vDatas, CustomMultipartEntity.ProgressListener listener)
    {
        errInfo="";
        Content="";
        HttpPost post=new HttpPost(vPath);
        CustomMultipartEntity multipartEntity=new CustomMultipartEntity(listener);
        for (int i = 0; i < vDatas.size(); i++) {
            for (String key : vDatas.get(i).keySet()) {
                if (key.equals("audio")) {
                    FileBody argFile = null;
                    // The MIME type comes from a case-sensitive suffix check: ".wav" gives
                    // audio/wav, ".amr" gives audio/amr, and anything else, e.g. "rec.m4a" or
                    // "rec.WAV", is labelled audio/mp3.
                    if (vDatas.get(i).get(key).toString().endsWith(".wav"))
                    {
                        argFile = new FileBody(new File(vDatas.get(i).get(key).toString()),"audio/wav");
                    }
                    else if(vDatas.get(i).get(key).toString().endsWith(".amr"))
                    {
                        argFile = new FileBody(new File(vDatas.get(i).get(key).toString()),"audio/amr");
                    }
                    else
                    {
                        argFile = new FileBody(new File(vDatas.get(i).get(key).toString()), "audio/mp3");
                    }
                    multipartEntity.addPart(key, argFile);
                    totalSize = multipartEntity.getContentLength();
                }
            }
        }
        // As in methodPostFile, this runs outside any try, so an empty vDatas list throws from
        // here.
        Map<String, String> formFields = toDatafile(vDatas);
        try
        {
            multipartEntity.addPart("Key",new StringBody(formFields.get("Key"),Charset.forName(HTTP.UTF_8)));
            multipartEntity.addPart("Datas",new StringBody(formFields.get("Datas"),Charset.forName(HTTP.UTF_8)));
        }catch (UnsupportedEncodingException e1)
        {
            errInfo = e1.getMessage().toString();
            return false;
        }
        HttpClient client=new DefaultHttpClient();
        try {
            post.setEntity(multipartEntity);
            post.setHeader("User-Agent", "SOHUWapRebot");
            post.setHeader("Accept-Language", "zh-cn,zh;q=0.5");
            post.setHeader("Accept-Charset", "GBK,utf-8;q=0.7,*;q=0.7");

            post.setHeader("Connection", "keep-alive");

            client.getParams().setIntParameter(HttpConnectionParams.CONNECTION_TIMEOUT,60000);
            client.getParams().setIntParameter(HttpConnectionParams.SO_TIMEOUT,60000);

            HttpResponse response=client.execute(post);

            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
            {
                Content=EntityUtils.toString(response.getEntity(),"UTF-8") ;
                JSONObject root=new JSONObject(Content);
                String realKey = root.getString("Key");
                String realDatas = root.getString("Con");
                synchronized (com.example.tuitui99.configs.config_DESCoder.class) {
                    config_DESCoder.SafetyKEY = RSAUtils.decryptPublic(context, realKey);
                    Content = config_DESCoder.decrypt(realDatas);
                }
                try
                {
                    JSONObject contents = new JSONObject(Content);
                    String ret = contents.getString("ret");// 返回状态码
                    String toast = contents.getString("toast");// 返回状态提示
                    if (ret.equals("9")) {
                        String con = contents.getString("con");// 返回内容
                        Content = con;
                        // Same 5-character threshold as methodPostFile.
                        if(Content != null && Content.length()<5) {
                            Content = toast;
                        }
                    } else {
                        if (ret.equals("1") || ret.equals("2")) {
                            Intent intent = new Intent();
                            intent.putExtra("erroCode",Integer.parseInt(ret));
                            intent.setAction("GET_FAIL");
                            context.sendBroadcast(intent);
                        }
                        errInfo = toast;
                        return false;
                    }
                }catch(JSONException e)
                {
                    e.printStackTrace();
                    errInfo = "数据错误!";
                    return false;
                }
                return true;
            }

        } catch (ClientProtocolException e) {
            if (e.getMessage()!= null) {
                errInfo = e.getMessage().toString();
            } else {
                errInfo = "客户端提交给服务器的请求异常";
            }
        } catch (IOException e) {
            errInfo = "网络请求异常";
        } catch (Exception e) {
            errInfo = "异常错误";
        } finally {
            client.getConnectionManager().shutdown();
        }
        return false;
    }
    /**
     * Downloads a resource as raw bytes with 30 s connect and read timeouts. It returns null on a
     * non-200 status or on any of the three caught exception types, and does not touch Content or
     * errInfo.
     */
    public byte[] getBitmapFromServer(String url)
    {
        HttpGet httpGet=new HttpGet(url);
        HttpClient client=new DefaultHttpClient();
        client.getParams().setIntParameter(HttpConnectionParams.CONNECTION_TIMEOUT,30000);
        client.getParams().setIntParameter(HttpConnectionParams.SO_TIMEOUT,30000);

        HttpEntity entity=null;
        byte[] byteImg=null;
        try {
            HttpResponse response=client.execute(httpGet);
            entity=response.getEntity();
            if(response.getStatusLine().getStatusCode()!=HttpStatus.SC_OK)
            {
                // Closes the streamed body so the connection is released before returning.
                consume(entity);
                return null;
            }
            InputStream in=entity.getContent();
            try {
                // The inner finally closes the stream and releases the entity even if reading
                // fails part-way. The IOException then reaches the outer catch and byteImg stays
                // null.
                byteImg=toByteArray(in);
            }finally
            {
                if(in!=null)
                    in.close();
                consume(entity);
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } finally {
            client.getConnectionManager().shutdown();
        }
        return byteImg;
    }
    /**
     * Reads until read returns -1, copying only the bytes actually read each time. For example, a
     * 10000-byte stream read in full chunks arrives as 4096 + 4096 + 1808. The stream is not
     * closed here; the caller owns it.
     */
    public static byte[] toByteArray(InputStream ins) throws IOException
    {
        ByteArrayOutputStream baos=new ByteArrayOutputStream();
        byte[] buffer=new byte[4096];
        int byteReaded=0;
        while(-1!=(byteReaded=ins.read(buffer)))
        {
            baos.write(buffer, 0, byteReaded);
        }
        return baos.toByteArray();
    }
    /**
     * A null entity is ignored. Only streaming entities have their content stream closed, which is
     * what releases the underlying connection; a non-streaming entity is left as it is.
     */
    public static void consume(final HttpEntity entity) throws IOException
    {
        if(entity==null)
        {
            return;
        }
        if(entity.isStreaming())
        {
            InputStream in=entity.getContent();
            if(in!=null)
            {
                in.close();
            }
        }
    }
    /**
     * Static, so it is shared by every NetInterface instance and thread. Only the upload methods
     * write to it.
     */
    public static long totalSize = 0L;
    public static long getFileSize(File file)
    {
        // Stays 0 when the file cannot be opened or available() fails.
        long size = 0L;
        FileInputStream fs = null;
        if (file.exists()) {
            try {
                fs = new FileInputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return size;
            }
            try {
                // For a FileInputStream opened at position 0 this is the number of bytes left to
                // read. It returns an int, so the value cannot exceed Integer.MAX_VALUE.
                size = fs.available();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    fs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // For a missing file, an empty file is created at that path, an error is logged and 0
            // is returned.
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            Log.e("获取文件大小", "文件不存在!");
        }
        return size;
    }
}
