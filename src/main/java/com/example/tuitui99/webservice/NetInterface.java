/*
 * Sends HTTP requests for an Android app and reports each result through two public fields:
 * errInfo holds a message on failure and Content holds the response body or the payload pulled out
 * of it on success. Most request methods reset both fields, build a form or multipart request with
 * Apache HttpClient, run it on the calling thread and then unwrap a JSON envelope in which a
 * status of "9" means success. The encrypted variants send an 8-character DES key wrapped with RSA
 * next to DES-encrypted data. They decrypt each reply by loading the returned key into the static
 * config_DESCoder.SafetyKEY while holding a class lock. Static helpers download raw image bytes.
 * Because the results live in instance fields, callers read them right after a call returns and
 * before the next call clears them.
 */
package com.example.tuitui99.webservice;

import android.content.Context;
import android.content.Intent;

import com.example.tuitui99.api.JsonUtil;
import com.example.tuitui99.configs.RSAUtils;
import com.example.tuitui99.configs.config_DESCoder;
import com.example.tuitui99.configs.config_oftenFunction;
import com.example.tuitui99.configs.config_stringarray;
import com.example.tuitui99.utils.SharedPreferencesUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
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
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class NetInterface {
	private Context context;
	/**
	 * Cleared at the start of each request method and set on failure to an exception message, a
	 * server message or a fixed fallback text; on the 110 status path it is left empty.
	 */
	public String errInfo;
	/**
	 * Cleared at the start of each request method; holds the raw response first and is then
	 * replaced by the unwrapped or decrypted payload.
	 */
	public String Content;
	/**
	 * Overwritten by every call to toData or toData2 with a fresh DES key, so it only reflects the
	 * most recent encrypted request.
	 */
	private String safetyKey = "";
	
	/**
	 * The context is passed to RSAUtils, used to send the login broadcast and used to read the
	 * saved cookie.
	 */
	public NetInterface(Context context){
		this.context=context;
	}
	/**
	 * 发起get请求
	 * @param url 请求地址
	 * @return 是否请求成功
	 */
	public boolean methodGet(String url) {
		errInfo = "";
		Content = "";

		HttpGet httpRequest = new HttpGet(url);
		// A new client is made for each call, and the finally block shuts it down so that its
		// connections are released on every path, including early returns.
		HttpClient httpClient = new DefaultHttpClient();
		try {
			// Both the connect timeout and the read timeout are 15 seconds (1000 * 15 ms).
			httpClient.getParams().setIntParameter("http.connection.timeout",
					1000 * 15);// 连接时间  
			httpClient.getParams().setIntParameter("http.socket.timeout",
					1000 * 15);// 数据传输时间  
			HttpResponse httpResponse = httpClient.execute(httpRequest);
			// On a non-200 status the body is not read; the method falls through to return false
			// with a fixed error text.
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(httpResponse
						.getEntity(), "UTF-8");
				Content = strResult;
				return true;
			} else {
				errInfo = "数据错误!";
			}
		} catch (ClientProtocolException e) {
			// Exception messages can be null, so each handler substitutes a fixed text in that
			// case.
			errInfo = e.getMessage() != null ? e.getMessage() : "客户端提交给服务器的请求异常";
		} catch (IOException e) {
			errInfo = e.getMessage() != null ? e.getMessage() : "请检查网络";
		} catch (Exception e) {
			errInfo = e.getMessage() != null ? e.getMessage() : "异常错误";
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return false;
	}
	/**
	 * 发起post请求
	 * @param url 请求地址
	 * @param params 请求参数
	 * @return 是否请求成功
	 */
	public boolean methodPost(String url, String params[][]) {
		errInfo = "";
		Content = "";
		HttpPost httpRequest = new HttpPost(url);

		List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
		// Each row is read as {name, value}, and rows whose name is null are skipped; for example
		// {{"a","1"},{null,"x"}} posts only a=1.
		for (int i = 0; i < params.length; i++){
			if(params[i][0]!=null){
				nameValuePair.add(new BasicNameValuePair(params[i][0],
						params[i][1]));
			}
		}
		HttpClient httpClient = new DefaultHttpClient();
		try {
			httpRequest.setEntity(new UrlEncodedFormEntity(nameValuePair,
					HTTP.UTF_8));
			httpClient.getParams().setIntParameter("http.connection.timeout",
					1000 * 15);// 连接时间  
			httpClient.getParams().setIntParameter("http.socket.timeout",
					1000 * 15);// 数据传输时间  
			HttpResponse httpResponse = httpClient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(httpResponse
						.getEntity(), "UTF-8");

				Content = strResult;
				try {
					// This envelope uses the keys Code, Err and Data, not the ret/toast/con keys
					// that the other methods read. Any Code other than "9" returns false with Err
					// as the message.
					JSONObject jsonObject = new JSONObject(Content);
					String ret = jsonObject.getString("Code");
					String toast = jsonObject.getString("Err");
					if (!ret.equals("9")) {
						errInfo = toast;
						return false;
					}
					Content = jsonObject.getString("Data");
					
				} catch (JSONException e) {
					e.printStackTrace();
				}

				return true;
			}
		} catch (ClientProtocolException e) {
			if(e.getMessage()!=null){
				errInfo =e.getMessage() .toString();
			}else{
				errInfo = "客户端提交给服务器的请求异常";
			}
		} catch (IOException e) {
			if(e.getMessage()!=null){
				errInfo = e.getMessage().toString();
			}else{
				errInfo = "请检查网络";
			}
		} catch (Exception e) {
			if(e.getMessage()!=null){
				errInfo = e.getMessage().toString();
			}else{
				errInfo = "异常错误";
			}
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return false;
	}
	/**
	 * 打包请求的数据
	 * @param json 数据包
	 * @return 返回加密后的数据包
	 */
	private List<NameValuePair> toData(List<Map<String, Object>> json) {
		List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();

		// Asks for an 8-character key and retries once if the length is wrong. If the second try
		// also fails, an empty list is returned and the request is posted with no fields.
		safetyKey = config_DESCoder.getCharAndNumr(8);
		if (safetyKey.length() != 8) {
			safetyKey = config_DESCoder.getCharAndNumr(8);
		}
		if (safetyKey.length() != 8) {
			return nameValuePair;
		}
		String datas = null;
		String sk = null;
		// 加密密钥
		try {
			// If RSA wrapping throws, sk stays null and the Key field is still added, with a null
			// value.
			sk = RSAUtils.encryptPublic(context, safetyKey);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// 准备业务数据
		String info = JsonUtil.parseMapToJsonObjectStr2(json.get(0));
		// 加密数据
		try {
			// SafetyKEY is a static shared by every DES call, so setting it and encrypting under
			// the class lock keeps another thread from swapping the key between the two steps.
			synchronized (config_DESCoder.class) {
				config_DESCoder.SafetyKEY = safetyKey;
				datas = config_DESCoder.encrypt(info);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Key carries the RSA-wrapped DES key and Datas carries the DES ciphertext of the first
		// map only; later maps in the list are not sent.
		nameValuePair.add(new BasicNameValuePair("Key", sk));
		nameValuePair.add(new BasicNameValuePair("Datas", datas));

		return nameValuePair;
	}
	/**
	 * 公开数据打包
	 * @param json 初始数据集
	 * @return 包装后数据集
	 */
	private List<NameValuePair> toDataPub(List<Map<String, Object>> json) {
		// Sends the first map without encryption. An empty list throws at json.get(0), and in
		// methodPostPub that exception is caught by the generic handler.
		List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
		// 准备业务数据
		String info = JsonUtil.parseMapToJsonObjectStr2(json.get(0));
		nameValuePair.add(new BasicNameValuePair("Datas", info));

		return nameValuePair;
	}
	/**
	 * 打包请求的数据,公开接口
	 * @param url 请求网址
	 * @param json 数据包
	 * @return 是否请求成功
	 */
	public boolean methodPostPub(String url, List<Map<String, Object>> json) {
		String toast = "";
		errInfo = "";
		Content = "";
		HttpPost httpRequest = new HttpPost(url);
		HttpClient httpClient = new DefaultHttpClient();
		try {
			httpRequest.setEntity(new UrlEncodedFormEntity(toDataPub(json),
					HTTP.UTF_8));
			httpClient.getParams().setIntParameter("http.connection.timeout",
					1000 * 15);// 连接时间  
			// The read timeout is 60 seconds here, four times the 15-second connect timeout.
			httpClient.getParams().setIntParameter("http.socket.timeout",
					1000 * 60);// 数据传输时间  
			HttpResponse httpResponse = httpClient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(httpResponse
						.getEntity(), "UTF-8");
				Content = strResult;
				try {
					JSONObject jsonObject = new JSONObject(Content);
					// The public envelope uses ret for the status, toast for the message and con
					// for the payload; a missing key raises JSONException and yields a data-error
					// result.
					String ret = jsonObject.getString("ret");
					toast = jsonObject.getString("toast");
					if (!ret.equals("9")) {
						// Status 110 leaves errInfo empty and builds a "SERVICE.ACTION" name from
						// the request's SERVICE_VAR map. The LOGIN_FAIL broadcast is sent only
						// when binarySearch returns a negative value, meaning the name was not
						// found in NotHasLogin.
						if (ret.equals("110")) {
							errInfo = "";
							// If SERVICE_VAR is absent or is not a Map, the resulting runtime
							// exception escapes the inner JSON catch and reaches the generic
							// Exception handler.
							String snc =((Map) json.get(0).get("SERVICE_VAR")).get("SERVICE")+"."+((Map) json.get(0).get("SERVICE_VAR")).get("ACTION");
							int notHas = config_oftenFunction.binarySearch(config_stringarray.NotHasLogin,snc );
							if(notHas<0){
								Intent intent=new Intent();intent.setAction("LOGIN_FAIL");context.sendBroadcast(intent);
							}
						} else {
							errInfo = toast;
						}
						return false;
					}
					Content = jsonObject.getString("con");
					
				} catch (JSONException e) {
					e.printStackTrace();
					errInfo = "数据错误!";
					return false;
				}
				// A payload shorter than 3 characters, for example "" or "[]", is replaced by the
				// toast message, so the caller still gets text.
				if (Content.length() < 3) {
					Content = toast;
				}
				return true;
			}
		} catch (ClientProtocolException e) {
			if(e.getMessage()!=null){
				errInfo = "客户端提交给服务器的请求异常";
			}else{
				errInfo = "客户端提交给服务器的请求异常";
			}
		} catch (IOException e) {
			errInfo = "请检查网络";
		} catch (Exception e) {
			errInfo = "异常错误";
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return false;
	}
	/**
	 * The request is queued with OkGo and this method returns at once; errInfo and Content are
	 * updated only later, when onSuccess runs.
	 */
	public boolean methodPostOk(String url, List<Map<String, Object>> json) {
		errInfo = "";
		Content = "";
		OkGo.<String>post(url)
				.tag(this)
				.upJson(toDataPub(json)+"")
				.execute(new StringCallback() {
					@Override
					public void onSuccess(Response<String> response) {
						String toast = "";
						// The envelope handling matches methodPostPub, except that a JSON error
						// leaves Content as the raw body and still goes on to the length check.
						Content = response.body();
						try {
							JSONObject jsonObject = new JSONObject(Content);
							String ret = jsonObject.getString("ret");
							toast = jsonObject.getString("toast");
							//判断接口返回的code
							if (!ret.equals("9")) {
								if (ret.equals("110")) {
									errInfo = "";
									String snc =((Map) json.get(0).get("SERVICE_VAR")).get("SERVICE")+"."+((Map) json.get(0).get("SERVICE_VAR")).get("ACTION");
									int notHas = config_oftenFunction.binarySearch(config_stringarray.NotHasLogin,snc );
									if(notHas<0){
										Intent intent=new Intent();
										intent.setAction("LOGIN_FAIL");
										context.sendBroadcast(intent);
									}
								} else {
									errInfo = toast;
								}
								// Returning here only leaves the callback; it does not signal
								// anything to the caller of methodPostOk.
								return;
							}
							Content = jsonObject.getString("con");

						} catch (JSONException e) {
							e.printStackTrace();
						}
						if (Content.length() < 3) {
							Content = toast;
						}
					}
				});
		return false;
	}

	/**
	 * 打包请求的数据,需要DES,RSA加密
	 * @param url 请求网址
	 * @param json 数据包
	 * @return 是否请求成功
	 */
	public boolean methodPostPri(String url, List<Map<String, Object>> json) {
		errInfo = "";
		Content = "";
		HttpPost httpRequest = new HttpPost(url);
		HttpClient httpClient = new DefaultHttpClient();
		try {
			httpRequest
					.setEntity(new UrlEncodedFormEntity(toData(json), HTTP.UTF_8));
			httpClient.getParams().setIntParameter("http.connection.timeout",
					1000 * 15);// 连接时间  
			// Like the public call, this uses a 15-second connect timeout and a 60-second read
			// timeout.
			httpClient.getParams().setIntParameter("http.socket.timeout",
					1000 * 60);// 数据传输时间  
			HttpResponse httpResponse = httpClient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(httpResponse
						.getEntity(), "UTF-8");

				Content = strResult;
				// The encrypted reply holds Key, the RSA-wrapped DES key, and Con, the DES
				// ciphertext. A JSONException at this outer level is caught by the generic
				// Exception handler rather than the data-error branch below.
				JSONObject jsonObject = new JSONObject(Content);
				String ret = jsonObject.getString("Key");
				String toast = jsonObject.getString("Con");
				// The key taken from this reply must be the one used for decrypt, so both steps
				// run under the same class lock that toData uses.
				synchronized (config_DESCoder.class) {
					config_DESCoder.SafetyKEY = RSAUtils.decryptPublic(context,ret);
					Content = config_DESCoder.decrypt(toast);
				}
				try {
					// The decrypted text is itself a ret/toast/con envelope, and only its con
					// value ends up in Content.
					JSONObject jsonObjectCon = new JSONObject(Content);
					String con= jsonObjectCon.getString("ret");
					String toastCon = jsonObjectCon.getString("toast");
					if (!con.equals("9")) {
						errInfo = toastCon;
						return false;
					}
					Content = jsonObjectCon.getString("con");
					
				} catch (JSONException e) {
					e.printStackTrace();
					errInfo = "数据错误!";
					return false;
				}


				return true;
			}
		} catch (ClientProtocolException e) {
			if(e.getMessage()!=null){
				errInfo = "客户端提交给服务器的请求异常";
			}else{
				errInfo = "客户端提交给服务器的请求异常";
			}
		} catch (IOException e) {
			errInfo = "请检查网络";
		} catch (Exception e) {
			errInfo = "异常错误";
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return false;
	}
	/**
	 * 打包请求的数据，key,con
	 * @param json 数据包
	 * @return 返回加密后的数据包
	 */
	private Map<String,String> toData2(List<Map<String, Object>> json) {
		// Same key generation, RSA wrapping and DES encryption as toData, but the result is
		// returned as a map so that methodPostFile can add the two values as multipart text parts.
		Map<String,String> map=new HashMap<String,String>();

		safetyKey = config_DESCoder.getCharAndNumr(8);
		if (safetyKey.length() != 8) {
			safetyKey = config_DESCoder.getCharAndNumr(8);
		}
		if (safetyKey.length() != 8) {
			return map;
		}
		String datas = null;
		String sk = null;
		// 加密密钥
		try {
			sk = RSAUtils.encryptPublic(context, safetyKey);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// 准备业务数据
		String info = JsonUtil.parseMapToJsonObjectStr2(json.get(0));
		// 加密数据
		try {
			synchronized (config_DESCoder.class) {
				config_DESCoder.SafetyKEY = safetyKey;
				datas = config_DESCoder.encrypt(info);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		map.put("Key",sk);
		map.put("Datas",datas);

		return map;
	}
	public boolean methodPostFile(String url, List<Map<String, Object>>json) {
		errInfo = "";
		Content = "";
		HttpPost httpRequest = new HttpPost(url);
		MultipartEntity multipartEntity = new MultipartEntity();
		// Every map in the list is scanned. Any value starting with "@", except one under the key
		// Topic, becomes a file part named after its key; for example "@/sdcard/a.jpg" uploads
		// /sdcard/a.jpg.
		for (int i = 0; i < json.size(); i++) {
			// 以@开头的值视为本地图片路径，作为文件上传
			for (String st : json.get(i).keySet()) {
				if (!st.equals("Topic")) {
					if (json.get(i).get(st).toString().startsWith("@") == true) {
						FileBody filebody = new FileBody(new File(json.get(i)
								.get(st).toString().substring(1)), "image/jpg");
						multipartEntity.addPart(st, filebody);
					}
				}
			}
		}
		// 准备业务数据
		Map<String,String> dataMap=toData2(json);
		try {
			// The encrypted Key and Datas values travel as UTF-8 text parts next to the file
			// parts.
			multipartEntity.addPart("Key",
					new StringBody(dataMap.get("Key"), Charset.forName(HTTP.UTF_8)));
			multipartEntity.addPart("Datas",
					new StringBody(dataMap.get("Datas"), Charset.forName(HTTP.UTF_8)));
		} catch (UnsupportedEncodingException e) {
			errInfo = e.getMessage().toString();
			return false;
		}

		HttpClient httpClient = new DefaultHttpClient();
		try {
			httpRequest.setEntity(multipartEntity);
			httpRequest.setHeader("User-Agent", "SOHUWapRebot");
			httpRequest.setHeader("Accept-Language", "zh-cn,zh;q=0.5");
			httpRequest.setHeader("Accept-Charset",
					"GBK,utf-8;q=0.7,*;q=0.7");
			httpRequest.setHeader("Connection", "keep-alive");
			// Both timeouts are 60 seconds, longer than for form posts, because of the file
			// uploads.
			httpClient.getParams().setIntParameter("http.connection.timeout",
					1000 * 60);// 连接时间  
			httpClient.getParams().setIntParameter("http.socket.timeout",
					1000 * 60);// 数据传输时间  
			HttpResponse httpResponse = httpClient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(httpResponse
						.getEntity(), "UTF-8");
				Content = strResult;
				JSONObject jsonObject = new JSONObject(Content);
				String ret = jsonObject.getString("Key");
				String toast = jsonObject.getString("Con");
				synchronized (config_DESCoder.class) {
					config_DESCoder.SafetyKEY = RSAUtils.decryptPublic(context,ret);
					Content = config_DESCoder.decrypt(toast);
				}
				try {
					JSONObject jsonObjectCon = new JSONObject(Content);
					String con= jsonObjectCon.getString("ret");
					String toastCon = jsonObjectCon.getString("toast");
					if (!con.equals("9")) {
						errInfo = toastCon;
						return false;
					}
					Content = jsonObjectCon.getString("con");
					// Here the payload threshold is 5 characters, not 3: for example a con of
					// "null" (4 characters) is replaced by the toast message.
					if(Content!=null){
						if (Content.length() < 5) {
							Content = toastCon;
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
			if(e.getMessage()!=null){
				errInfo = e.getMessage().toString();
			}else{
				errInfo = "客户端提交给服务器的请求异常";
			}
		} catch (IOException e) {
			errInfo = "请检查网络";
		} catch (Exception e) {
			errInfo = "异常错误";
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return false;
	}
	/**
	 * 发送文件,okgo框架实现
	 * @param url 请求地址
	 * @param json 传入文件数据包
	 * @return 是否发送成功
	 */
	public boolean methodPostOkgoFile(String url, List<File> json) {
		errInfo = "";
		Content = "";
		// The cookie saved under "Cookie" in shared preferences, empty if none, gets
		// ";IsTemplate=1" appended and is sent as the Cookie header.
		String cookie = String.valueOf(SharedPreferencesUtils.getParam(context, "Cookie", ""));
		cookie += ";IsTemplate=1";

		try {
			// execute() without a callback runs the request synchronously and blocks the calling
			// thread. The form fields are fixed values and every file is sent under the name
			// Filedata.
			okhttp3.Response response = OkGo.<String>post(url)
					.headers("Cookie",cookie)
					.params("mgCount", 0)
					.params("type",1)
					.params("swfileup",9)
					.params("index",1)
					.addFileParams("Filedata",json)
					.isMultipart(true)
					.execute();
			if (response.code() == 200) {
				JSONObject jsonObject = null;
				try {
					// If the body is not JSON, jsonObject stays null and the method returns false
					// with errInfo still empty.
					jsonObject = new JSONObject(response.body().string());
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				if (jsonObject != null) {
					try {
						// Only con is read from the reply, and no status check is made before it.
						Content = jsonObject.getString("con");
					} catch (JSONException e) {
						e.printStackTrace();
						errInfo = "数据错误!";
						return false;
					}
					return true;
				}
			} else {
				response.close();
			}
		} catch (Exception e) {
			if (e.getMessage() != null) {
				errInfo = e.getMessage().toString();
			} else {
				errInfo = "客户端提交给服务器的请求异常";
			}
		}

		return false;
	}
	/**
	 * 发送文件
	 * @param url 请求地址
	 * @param json 传入文件数据包
	 * @return 是否发送成功
	 */
	public boolean methodPostF(String url, String json[][]) {
		errInfo = "";
		Content = "";
		HttpPost httpRequest = new HttpPost(url);
		MultipartEntity multipartEntity = new MultipartEntity();
		// Rows whose name is null are skipped, and each remaining row becomes one multipart part.
		for (int i = 0; i < json.length; i++) {
			if (json[i][0] != null){
				// The length check comes first so that substring(0, 1) never runs on an empty
				// value. A row named Topic is always sent as text, even when its value starts with
				// "@".
				if(json[i][1].length()>0&&!json[i][0].equals("Topic")&&json[i][1].substring(0, 1).equals("@")){
					FileBody filebody = new FileBody(new File(json[i][1]
							.substring(1)), "image/jpg");
					multipartEntity.addPart(json[i][0], filebody);
				}else{
					try {
						multipartEntity.addPart(json[i][0],
								new StringBody(json[i][1], Charset.forName(HTTP.UTF_8)));
					} catch (UnsupportedEncodingException e) {
						errInfo = e.getMessage().toString();
						return false;
					}
				}
			}
		}

		HttpClient httpClient = new DefaultHttpClient();
		try {
			httpRequest.setEntity(multipartEntity);
			httpRequest.setHeader("User-Agent", "SOHUWapRebot");
			httpRequest.setHeader("Accept-Language", "zh-cn,zh;q=0.5");
			httpRequest.setHeader("Accept-Charset", "GBK,utf-8;q=0.7,*;q=0.7");
			httpRequest.setHeader("Connection", "keep-alive");
			httpClient.getParams().setIntParameter("http.connection.timeout",
					1000 * 30);// 连接时间  
			httpClient.getParams().setIntParameter("http.socket.timeout",
					1000 * 30);// 数据传输时间  
			HttpResponse httpResponse = httpClient.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(httpResponse
						.getEntity(), "UTF-8");
				// Content is the raw body; no envelope is unwrapped and no decryption is done
				// here.
				Content = strResult;

				return true;
			}
		} catch (ClientProtocolException e) {
			if(e.getMessage()!=null){
				errInfo =e.getMessage().toString();
			}else{
				errInfo = "客户端提交给服务器的请求异常";
			}
		} catch (IOException e) {
			errInfo = "请检查网络";
		} catch (Exception e) {
			errInfo = "异常错误";
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return false;
	}

	/**
	 * 加载图片
	 * @param path 图片路径
	 * @return 图片数据流
	 */
	public static byte[] getNewBitmapFromServer(String path) {
		// Returns null on any exception or on a non-200 status, so callers must check for null.
		byte[] config = null;
		HttpURLConnection conn = null;
		InputStream is = null;
		try {
			URL url = new URL(path);// 根据url引用对象创建HttpURLConnection连接对象
			conn = (HttpURLConnection) url.openConnection();
			// Only a 3-second connect timeout is set; no read timeout is set here.
			conn.setConnectTimeout(3000);
			conn.setDoInput(true);// 设置HttpURLConnection的Input为true，允许用户获取HttpURLConnection返回的数据
			conn.setRequestMethod("GET");
			int code = conn.getResponseCode();
			if (code == 200) {
				is = conn.getInputStream();
				config = readInputStream(is);
			}
		} catch (MalformedURLException e) {// 捕获异常
			e.printStackTrace();// 直接打印异常
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// readInputStream already closes the stream on success. This close still runs so that
			// the stream is released when reading fails partway.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}

		return config;
	}
	/**
	 * 获取数据流
	 * @param is 文件inputStream流
	 * @return 文件数据流
	 * @throws Exception
	 */
	public static byte[] readInputStream(InputStream is) throws Exception {
		// Copies the stream in chunks of 2048 bytes until read returns -1; for example 5000 bytes
		// arrive as 2048 + 2048 + 904. The stream is closed afterwards.
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[2048];
		int len = 0;
		while ((len = is.read(buffer)) != -1) {
			outStream.write(buffer, 0, len);
		}
		is.close();
		return outStream.toByteArray();
	}
	/**
	 * 获取图片，httpclient实现
	 * @param url 文件地址
	 * @return 文件数据流
	 */
	public byte[] getBitmapFromServer(String url){
		byte[] bytes=null;
		HttpGet get=new HttpGet(url);
		HttpClient httpClient=new DefaultHttpClient();
		//connectionTimeout 设置超时连接时间
		httpClient.getParams().setIntParameter("http.connection.timeout", 30000);
		//socketTimeout 设置数据传输超时时间
		httpClient.getParams().setIntParameter("http.socket.timeout", 30000);
		try {
			HttpResponse response=httpClient.execute(get);
			HttpEntity entity=response.getEntity();
			// On a non-200 status the unread body is consumed before returning null, and the outer
			// finally still shuts the client down.
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK){
				consume(entity);
				return null;
			}
			InputStream in=entity.getContent();
			// The inner finally closes the stream and consumes the entity even when copying fails;
			// the outer catches then log the error and null is returned.
			try{
				bytes=toByteArray(in);
			} finally{
				if (in!=null){
					in.close();
				}
				consume(entity);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return bytes;
	}
	/**
	 * 将下载好的图片转为bytes
	 * @param is 图片stream流
	 * @return 图片数据流
	 * @throws IOException
	 */
	public static byte[] toByteArray(InputStream is) throws IOException {
		// Reads in chunks of 4096 bytes until end of stream. It does not close the stream; its
		// caller does.
		ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
		int bufferSize = 4096;
		byte[] buffer = new byte[bufferSize];
		int len = 0;
		while (-1 != (len = is.read(buffer))) {
			byteBuffer.write(buffer, 0, len);
		}
		return byteBuffer.toByteArray();
	}
	/**
	 * 关闭图片建立的client对象的连接
	 * @param entity 连接对象
	 * @throws IOException
	 */
	public static void consume(final HttpEntity entity) throws IOException {
		// A null entity is allowed and ignored. For a streaming entity, closing its content stream
		// ends the read of the remaining body, while a non-streaming entity holds nothing that
		// needs closing.
		if (entity==null){
			return;
		}
		if (entity.isStreaming()){
			InputStream instream=entity.getContent();
			if (instream!=null){
				instream.close();
			}
		}
	}
}
