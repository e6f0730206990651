/*
 * Sends the app's requests to a listing service and moves house pictures between local files and
 * that service. Each request method builds its payload with SubData, which adds a SERVICE_VAR
 * header map (service, action, city, UID, checkSum, app version) to the caller's parameters, then
 * posts it through a NetInterface to the public (web_pub) or private (web_pri) endpoint. Results
 * come back through the shared errInfo and content fields: most methods clear them first, copy the
 * NetInterface error on failure and store the raw reply on success, so callers must read them
 * before the next request on the same instance. The picture methods use the ff_webLocatPic table
 * as a cache from local file path to uploaded web URL: it is consulted before each upload and
 * written after each upload or download.
 */
package com.example.tuitui99.webservice;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.example.tuitui99.api.FirstTitleSharePreference;
import com.example.tuitui99.api.MD5;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.configs.config_oftenFunction;
import com.example.tuitui99.db.SqlInterface;
import com.example.tuitui99.utils.AppInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络连接的公用类
 */
public class ServiceCheck extends WebServiceCheck {
    /**
     * Does the actual HTTP posting; after each call its Content or errInfo is copied into this
     * object's content or errInfo fields.
     */
    private NetInterface network;
    private MyAppData myApp;
    public String privateFilePath;// 应用私有文件目录

    public ServiceCheck(Context context) {
        super(context);
        network = new NetInterface(context);
        privateFilePath = context.getFilesDir().getPath();
    }

    /**
     * Calls the base constructor, then assigns userName, userKey and city directly, so these
     * fields hold the given values whatever the base constructor did with them.
     */
    public ServiceCheck(Context mcontext, String vUserName, String vKey, String vCity) {
        super(mcontext, vUserName, vKey, vCity);
        userName = vUserName;
        userKey = vKey;
        city = vCity;
        network = new NetInterface(mcontext);
        privateFilePath = mcontext.getFilesDir().getPath();
    }

    /**
     * Posts the raw name/value array to webversion; returns 1 with the reply in content, or 0 with
     * the NetInterface error in errInfo.
     */
    public int getWebVerson(String[][] subStr) {
        if (!network.methodPost(webversion, subStr)) {
            errInfo = network.errInfo;
            return 0;
        }
        content = network.Content;
        return 1;
    }

    /**
     * 参数配置
     *
     * @param service   服务名称
     * @param action    方法名称
     * @param parameter 参数内容
     * @return 用来提交的特殊类型参数数据
     */
    public List<Map<String, Object>> SubData(String service, String action, Map<String, Object> parameter) {
        // The returned list always holds exactly one map: the caller's parameter map with the
        // header added, or a fresh empty map when parameter is null.
        List<Map<String, Object>> subList = new ArrayList<Map<String, Object>>();
        Map<String, Object> mainGroup = new HashMap<String, Object>();
        if (parameter == null) {
            parameter = mainGroup;
        }
        Map<String, Object> subGroup = new HashMap<String, Object>();
        subGroup.put("SERVICE", service);
        subGroup.put("City", city);
        // checkSum passes UID concatenated with city through MD5.gv, appends a fixed salt string,
        // and passes the result through MD5.gv again; for UID 5 and city "bj" the inner input is
        // "5bj".
        subGroup.put("checkSum", MD5.gv(MD5.gv(UID + city) + "CHECKSUM_SALT_PLACEHOLDER"));
        subGroup.put("UID", String.valueOf(UID));
        // The null test comes first so a null msn yields "0" without throwing; only msn equal to
        // "2001" yields "1".
        subGroup.put("isYF", msn != null && msn.equals("2001") ? "1" : "0");
        subGroup.put("AppCode", AppInfo.getVersionCode(context));
        subGroup.put("AppCodeName", AppInfo.getVersionName(context));
        subGroup.put("ACTION", action);
        subGroup.put("EType", "1");
        // The header is written into the caller's own map, so a non-null postData passed to any
        // request method comes back with a SERVICE_VAR entry added, and the same map object is the
        // one that gets posted.
        parameter.put("SERVICE_VAR", subGroup);
        subList.add(parameter);
        return subList;
    }

    /**
     * 参数配置
     *
     * @param service 服务名称
     * @param action  方法名称
     * @return 用来提交的特殊类型参数数据
     */
    public List<Map<String, Object>> SubDataOKgo(String service, String action) {
        // Builds the same SERVICE_VAR header as SubData but always in a fresh map and with no
        // caller parameters, so the single map carries only the header.
        List<Map<String, Object>> subList = new ArrayList<Map<String, Object>>();
        Map<String, Object> mainGroup = new HashMap<String, Object>();
        Map<String, Object> subGroup = new HashMap<String, Object>();
        subGroup.put("SERVICE", service);
        subGroup.put("City", city);
        subGroup.put("checkSum", MD5.gv(MD5.gv(UID + city) + "CHECKSUM_SALT_PLACEHOLDER"));
        subGroup.put("UID", String.valueOf(UID));
        subGroup.put("isYF", msn != null && msn.equals("2001") ? "1" : "0");
        subGroup.put("AppCode", AppInfo.getVersionCode(context));
        subGroup.put("AppCodeName", AppInfo.getVersionName(context));
        subGroup.put("ACTION", action);
        subGroup.put("EType", "1");
        mainGroup.put("SERVICE_VAR", subGroup);
        subList.add(mainGroup);
        return subList;
    }

    /**
     * 发布数据到公共方自己里
     *
     * @param postData 如果为空，就用默认值提交FORM
     */
    public int UpPublicData(String service, String action, Map<String, Object> postData) {
        // Clearing both fields first keeps a stale error or reply from an earlier call on this
        // instance from being read after this one. Returns -1 when the post to web_pub fails and 1
        // otherwise, whatever the reply contains.
        errInfo = "";
        content = "";
        if (!network.methodPostPub(web_pub, SubData(service, action, postData))) {
            errInfo = network.errInfo;
            return -1;
        }
        content = network.Content;
        return 1;
    }

    /**
     * 发布数据到私有方
     *
     * @param postData 如果为空，就上传默认值
     */
    public int UpPrivateData(String service, String action, Map<String, Object> postData) {
        // Same contract as UpPublicData but posts to the private endpoint web_pri: -1 with errInfo
        // set on failure, 1 with content set otherwise.
        errInfo = "";
        content = "";
        if (!network.methodPostPri(web_pri, SubData(service, action, postData))) {
            errInfo = network.errInfo;
            return -1;
        }
        content = network.Content;
        return 1;
    }

    /**
     * 发布图片
     *
     * @param picData 发布的数据集合
     */
    public int upPic(String[][] picData) {
        errInfo = "";
        content = "";
        Map<String, Object> postParam = new HashMap<String, Object>();
        String action = "", url = "";
        String[][] paramArr = new String[1][2];
        // Only rows named Photo, PhotoIDCard or PhotoBusinessCard are used; every other row of
        // picData is ignored.
        for (int i = 0; i < picData.length; i++) {
            // A null value becomes "" so the length checks below do not throw; this writes back
            // into the caller's array.
            if (picData[i][1] == null) {
                picData[i][1] = "";
            }
            if (picData[i][0].equals("Photo") || picData[i][0].equals("PhotoIDCard") || picData[i][0].equals("PhotoBusinessCard")) {
                // A value longer than 2 characters is a file path: it is sent with an "@" prefix
                // under the single "pic" key, so each qualifying row overwrites "pic" while its
                // name is appended to url.
                if (picData[i][1].length() > 2) {
                    action = "@" + picData[i][1];
                    String item = picData[i][0];
                    postParam.put("pic", action);
                    url += item + ",";
                } else {//如果没有就跳过，直接存入数据，清空就可以上传
                    postParam.put(picData[i][0], picData[i][1]);
                }
            }
        }
        // url lists the names of the rows sent as files; for Photo and PhotoIDCard paths it is
        // "Photo,PhotoIDCard," and the trailing comma is cut to give "Photo,PhotoIDCard", while no
        // file rows give "".
        postParam.put("Type", url.length() > 0 ? url.substring(0, url.length() - 1) : url);
        // Sent as a file upload under User/UpPhotoPic to web_pri; -1 with errInfo on failure, 1
        // with the reply in content.
        if (!network.methodPostFile(web_pri, SubData("User", "UpPhotoPic", postParam))) {
            errInfo = network.errInfo;
            return -1;
        }
        content = network.Content;
        return 1;
    }

    public int upImage(SqlInterface sql, String locatUrl, String downPicUrl) {
        errInfo = "";
        content = "";
        // Paths shorter than 5 characters return 0 at once, with no upload and no table change.
        if (locatUrl.length() < 5) {
            return 0;
        }
        Map<String, Object> postData = new HashMap<String, Object>();
        postData.put("upImage", "@" + locatUrl);
        List<File> listFile = new ArrayList<File>();
        listFile.add(new File(locatUrl));
        // The single file is uploaded to a host whose first label is downPicUrl; the method
        // returns 1 or 0 and never -1.
        if (network.methodPostOkgoFile("https://" + downPicUrl + ".house-listing.example/v5/?my/post/upfile.html", listFile)) {
            content = network.Content;
            // A reply longer than 2 characters is taken as the picture's web URL and left in
            // content, which upData and UpPicDate read right after a return of 1.
            if (content.length() > 2) {
                // Updates the row for this local path, and inserts one only when no row was
                // updated, so a repeated upload of the same path changes its existing row instead
                // of adding another.
                if (sql.update("ff_webLocatPic", "LocatUrl = ?", new String[]{locatUrl}, new String[][]{{"WebUrl", content}}) == 0) {
                    sql.insertData("ff_webLocatPic", new String[][]{{"LocatUrl", locatUrl}, {"WebUrl", content}});
                }
                return 1;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * 提交房源信息
     *
     * @param sender 上传的数据
     * @param flag   提交的sort值
     * @return 服务器返回的SID，图片上传失败返回0，请求失败返回-1
     */
    public int upData(String[][] sender, String flag, SqlInterface sqlInterface, String downPicUrl) {
        // Works in two passes: the first resolves every local path in Floorplans, PhotoInterior
        // and PhotoOutdoor to a web URL in hhmm, using the cache or an upload; the second copies
        // all rows into postData, replaces the three picture lists and the Thumbnail with web
        // URLs, and posts. Returns 0 if an image cannot be uploaded, -1 if the request or SID
        // parsing fails, else the SID.
        String action;
        errInfo = "";
        String[] arr;
        int i, j;
        //如果我们需要上传图片，就单独处理图片，在数据提交前先将图上传
        HashMap<String, String> hhmm = new HashMap<String, String>();
        for (i = 0; i < sender.length; i++) {
            // Null values become "" in the caller's array so split and length calls in both passes
            // are safe.
            if (sender[i][1] == null) {
                sender[i][1] = "";
            }
            // Only values longer than 3 characters are split on commas; each piece of 2 or more
            // characters is treated as a local path.
            if (sender[i][0].equals("Floorplans") && sender[i][1].length() > 3) {
                arr = sender[i][1].split("\\,");
                for (j = 0; j < arr.length; j++) {
                    if (arr[j].length() >= 2) {
                        // Single quotes in the path are doubled so the path stays inside the SQL
                        // string literal.
                        action = "select WebUrl from ff_webLocatPic where LocatUrl = '" + arr[j].replace("'", "''") + "' limit 1";
                        List<String[]> lista = sqlInterface.selectListData(action);
                        // A cached web URL is reused, so a picture that was already uploaded or
                        // downloaded is not sent again.
                        if (lista.size() > 0) {
                            hhmm.put(arr[j], lista.get(0)[0]);
                        } else {
                            // Each upload is tried at most twice; the second attempt runs only
                            // when the first does not return 1.
                            int errC = upImage(sqlInterface, arr[j], downPicUrl);
                            if (errC != 1) {
                                errC = upImage(sqlInterface, arr[j], downPicUrl);
                            }
                            if (errC != 1) {
                                // j + 1 is the piece's position in this field's comma list,
                                // skipped short pieces included; returning 0 stops the whole
                                // submission before the house data is posted.
                                errInfo = "第" + (j + 1) + "张户型图上传失败，请重新选择";
                                return 0;
                            } else {
                                // content still holds the URL that the successful upImage call
                                // just stored.
                                hhmm.put(arr[j], content);
                            }
                        }
                    }
                }
            }
            // Same cache-then-upload handling as Floorplans, with its own failure message.
            if (sender[i][0].equals("PhotoInterior") && sender[i][1].length() > 3) {
                arr = sender[i][1].split("\\,");
                for (j = 0; j < arr.length; j++) {
                    if (arr[j].length() >= 2) {
                        action = "select WebUrl from ff_webLocatPic where LocatUrl = '" + arr[j].replace("'", "''") + "' limit 1";
                        List<String[]> lista = sqlInterface.selectListData(action);
                        if (lista.size() > 0) {
                            hhmm.put(arr[j], lista.get(0)[0]);
                        } else {
                            int errC = upImage(sqlInterface, arr[j], downPicUrl);
                            if (errC != 1) {
                                errC = upImage(sqlInterface, arr[j], downPicUrl);
                            }
                            if (errC != 1) {
                                errInfo = "第" + (j + 1) + "张室内图上传失败，请重新选择";
                                return 0;
                            } else {
                                hhmm.put(arr[j], content);
                            }
                        }
                    }
                }
            }
            // Same handling again for the outdoor pictures, with its own failure message.
            if (sender[i][0].equals("PhotoOutdoor") && sender[i][1].length() > 3) {
                arr = sender[i][1].split("\\,");
                for (j = 0; j < arr.length; j++) {
                    if (arr[j].length() >= 2) {
                        action = "select WebUrl from ff_webLocatPic where LocatUrl = '" + arr[j].replace("'", "''") + "' limit 1";
                        List<String[]> lista = sqlInterface.selectListData(action);
                        if (lista.size() > 0) {
                            hhmm.put(arr[j], lista.get(0)[0]);
                        } else {
                            int errC = upImage(sqlInterface, arr[j], downPicUrl);
                            if (errC != 1) {
                                errC = upImage(sqlInterface, arr[j], downPicUrl);
                            }
                            if (errC != 1) {
                                errInfo = "第" + (j + 1) + "张小区图上传失败，请重新选择";
                                return 0;
                            } else {
                                hhmm.put(arr[j], content);
                            }
                        }
                    }
                }
            }
        }
        // Second pass: every row is copied as is, and the picture fields are rebuilt from hhmm and
        // overwritten after the loop.
        Map<String, Object> postData = new HashMap<String, Object>();
        String shi = "", xqt = "", zongti = "";
        for (i = 0; i < sender.length; i++) {
            postData.put(sender[i][0], sender[i][1]);
            if (sender[i][0].equals("Floorplans")) {
                arr = sender[i][1].split("\\,");
                for (j = 0; j < arr.length; j++) {
                    if (arr[j].length() > 1) {
                        if (hhmm.get(arr[j]) != null && hhmm.get(arr[j]).length() > 5) {
                            // Each URL longer than 5 characters is added with a leading comma and
                            // unmapped pieces are dropped: u1 and u2 give ",u1,u2", and the
                            // leading comma is kept.
                            zongti += "," + hhmm.get(arr[j]);
                        }
                    }
                }
            } else if (sender[i][0].equals("PhotoInterior")) {
                arr = sender[i][1].split("\\,");
                for (j = 0; j < arr.length; j++) {
                    if (arr[j].length() > 1) {
                        if (hhmm.get(arr[j]) != null && hhmm.get(arr[j]).length() > 5) {
                            xqt += "," + hhmm.get(arr[j]);
                        }
                    }
                }
            } else if (sender[i][0].equals("PhotoOutdoor")) {
                arr = sender[i][1].split("\\,");
                for (j = 0; j < arr.length; j++) {
                    if (arr[j].length() > 1) {
                        if (hhmm.get(arr[j]) != null && hhmm.get(arr[j]).length() > 5) {
                            shi += "," + hhmm.get(arr[j]);
                        }
                    }
                }
            } else if (sender[i][0].equals("Thumbnail")) {
                // The cover picture is resolved here rather than in the first pass, with the same
                // cache lookup and two upload attempts, and its web URL replaces the local path
                // copied into postData above.
                if (sender[i][1] != null && sender[i][1].length() >= 5) {
                    action = "select WebUrl from ff_webLocatPic where LocatUrl = '" + sender[i][1].replace("'", "''") + "' limit 1";
                    List<String[]> lista = sqlInterface.selectListData(action);
                    if (lista.size() > 0) {
                        postData.put("Thumbnail", lista.get(0)[0]);
                    } else {
                        int errC = upImage(sqlInterface, sender[i][1], downPicUrl);
                        if (errC != 1) {
                            errC = upImage(sqlInterface, sender[i][1], downPicUrl);
                        }
                        if (errC != 1) {
                            errInfo = "封面图上传失败，请重新选择";
                            return 0;
                        } else {
                            postData.put("Thumbnail", content);
                        }
                    }
                }
            }
        }
        // These overwrite the local path lists copied in the loop with the web URL lists built
        // from hhmm.
        postData.put("Floorplans", zongti);
        postData.put("PhotoInterior", xqt);
        postData.put("PhotoOutdoor", shi);
        postData.put("PhotoOutdoor", shi);
        postData.put("sort", flag);
        // ID repeats the ServiceID row when one was sent, otherwise "".
        postData.put("ID", postData.get("ServiceID") != null ? postData.get("ServiceID") : "");
        if (!network.methodPostFile(web_pri, SubData("HouseManage", "upData", postData))) {
            errInfo = network.errInfo;
            return -1;
        }
        try {
            JSONObject jsonObj = new JSONObject(network.Content);
            // A reply with no SID gives "-1"; invalid JSON or a non-numeric SID is caught and also
            // ends in -1 below.
            return Integer.parseInt(jsonObj.optString("SID", "-1"));//-1是未收到返回ID 正常返回ID
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 下载房源图片到本地，并记录本地地址与网络地址的对应关系
     *
     * @param picurl 网络图片地址，多张图片用逗号隔开
     * @return 本地路径（逗号隔开）和包含vurldu的图片的本地路径
     */
    public String[] downHousePic(String savePath, String picurl, String vurldu, SqlInterface sqlInterface) {
        // Each comma-separated entry that contains "jpg" is downloaded from imgURL plus the entry,
        // saved under savePath plus the text after its last "/", and recorded in the cache table;
        // savePath is joined with no separator, so it must end with one. For "a/1.jpg,b/2.png" and
        // savePath "/x/", only 1.jpg is fetched and rePath is "/x/1.jpg". A null picurl returns
        // two empty strings.
        int i;
        String rePath = "", vDuTu = "";
        byte[] dataImg;
        String strFile;
        if (picurl != null) {
            for (i = 0; i < picurl.split(",").length; i++) {
                if (picurl.split(",")[i].contains("jpg")) {//只要JPG的图片
                    strFile = picurl.split(",")[i].substring(picurl.split(",")[i].lastIndexOf("/") + 1).toString();
                    File newFile = new File(savePath + strFile);
                    // An existing file of the same name is removed first, so the download always
                    // replaces it.
                    if (newFile.exists()) {
                        newFile.delete();
                    }
                    dataImg = NetInterface.getNewBitmapFromServer(imgURL + picurl.split(",")[i]);
                    if (dataImg != null) {
                        try {
                            config_oftenFunction.saveBitmapToFile(dataImg, savePath + strFile);
                        } catch (IOException e) {
                            e.printStackTrace();
                            continue;
                        }
                        // When more than one saved entry contains vurldu, the last one sets vDuTu.
                        if (picurl.split(",")[i].contains(vurldu)) {
                            vDuTu = savePath + strFile;
                        }
                        String[][] value = new String[2][2];
                        value[0][0] = "LocatUrl";
                        value[0][1] = savePath + strFile;
                        value[1][0] = "WebUrl";
                        value[1][1] = picurl.split(",")[i];
                        sqlInterface.insertData("ff_WebLocatPic", value);
                        rePath = rePath + savePath + strFile + ",";
                    }
                }
            }
        }
        // Removes the trailing comma left by the loop; rePath is "" when nothing was saved.
        if (rePath != null && rePath.length() > 1) {
            rePath = rePath.substring(0, rePath.length() - 1);
        }
        return new String[]{rePath, vDuTu};
    }

    /**
     * Appends des and ".png" to the site image base URL; des "abc" gives the base followed by
     * "abc.png".
     */
    public String getlogo(String des) {
        StringBuilder sb = new StringBuilder();
        sb.append(getSiteImgUrl()).append(des).append(".png");
        return sb.toString();
    }

    /**
     * 下载图片 返回本地的图片
     */
    public String downPic(String savePath, String urlPic) {
        String rePath;
        byte[] dataImg;
        String strFile;
        // The local name is the text after the last "/" of urlPic; unlike downHousePic, urlPic is
        // fetched as given, with no imgURL prefix.
        strFile = urlPic.substring(urlPic.lastIndexOf("/") + 1).toString();
        File newFile = new File(savePath + strFile);
        // A file of 2048 bytes or less is not reused and is downloaded again.
        if (newFile.exists() && newFile.length() > 2048) {//存在的文件
            rePath = savePath + strFile;
        } else {
            dataImg = NetInterface.getNewBitmapFromServer(urlPic);
            if (dataImg != null) {
                try {
                    config_oftenFunction.saveBitmapToFile(dataImg, savePath + strFile);
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failed save deletes the file on disk; every failure returns "" rather than
                    // null.
                    newFile.delete();
                    return "";
                }
                rePath = savePath + strFile;
            } else {
                return "";
            }
        }
        return rePath;
    }

    /**
     * 下载支付分组信息
     */
    public int GetPayGroup() {
        // Returns -1 with errInfo when the post fails, 0 when the reply is empty, and 1 with the
        // reply in content.
        errInfo = "";
        content = "";
        Map<String, Object> map = new HashMap();
        if (!network.methodPostPub(web_pub, SubData("User", "GetPayGroup5", map))) {
            errInfo = network.errInfo;
            return -1;
        }
        content = network.Content;
        if (content.length() < 1) {
            return 0;
        }
        return 1;
    }

    /**
     * 下载城市管理群组信息
     */
    public int GetTjSalerGroup() {
        // Same -1/0/1 contract as GetPayGroup, for the CityManages action.
        errInfo = "";
        content = "";
        Map<String, Object> map = new HashMap();
        if (!network.methodPostPub(web_pub, SubData("User", "CityManages", map))) {
            errInfo = network.errInfo;
            return -1;
        }
        content = network.Content;
        if (content.length() < 1) {
            return 0;
        }
        return 1;
    }

    /**
     * 检查网络建立状态
     *
     * @param context 对应的界面
     */
    public static boolean detect(Activity context) {
        // Static, so no instance is needed; the application context is used for the system
        // service. Returns false when there is no ConnectivityManager or no active network, and
        // true only when the active network reports itself available.
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isAvailable();
    }

    /**
     * 更新本地模板
     */
    public boolean updateCompanyTemplate(Context mContext) {
        // Downloads the company's templates and replaces this company's rows in CompanyTemplate. A
        // post failure, an empty reply or invalid JSON returns false before any delete, so the
        // local rows stay unchanged; a reply of "[]" deletes them and inserts nothing.
        errInfo = "";
        content = "";
        SqlInterface sqlInterface = new SqlInterface(mContext);
        Map<String, Object> map = new HashMap();
        map.put("UID", UID);
        if (!network.methodPostPri(web_pri, SubData("PubData", "GetCompanyTemplate", map))) {
            errInfo = network.errInfo;
            return false;
        }
        content = network.Content;
        if (content.length() < 1) {
            return false;
        }
        try {
            List<String[][]> dataList = new ArrayList<>();
            // Fixes the column order; each value array has one name/value row per entry in this
            // order.
            String[] standardName = "CompanyID,ID,Name,Conent".split(",");
            JSONArray jsonArray = new JSONArray(content);
            for (int i = 0; i < jsonArray.length(); i++) {
                //赋值操作
                String[][] value = new String[standardName.length][2];
                for (int j = 0; j < standardName.length; j++) {
                    String strName = standardName[j];
                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    String strData = jsonObject.optString(strName, "");
                    if (strName.contains("CompanyID")) {
                        // The CompanyID column always takes this instance's CompanyID, whatever
                        // the server sent.
                        strData = CompanyID;
                    }
                    value[j][0] = strName;
                    value[j][1] = strData;
                }
                dataList.add(value);
            }
            //检查是否存在相关信息
            String vSql = "select * from CompanyTemplate where CompanyID = '" + CompanyID + "'";
            List<String[]> listData = sqlInterface.selectListData(vSql);
            // The old rows are deleted only after the whole reply has been parsed, then the new
            // rows are inserted in one bulk call.
            if (listData.size() > 0) {
                sqlInterface.delete("CompanyTemplate", "CompanyID = ?", new String[]{CompanyID});
            }
            //执行操作
            sqlInterface.InsertMassData("CompanyTemplate", dataList);
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /******************************生成支付******************************/
    //充值/通过后台支付接口
    public int GetGeneratePay(String pid, String pro, String p, String source, String bankInfo, String name, String tel, String tel2, String MailingAddress) {
        // Posts the payment order to web_pri and follows the same -1/0/1 contract as GetPayGroup,
        // with the reply in content.
        errInfo = "";
        content = "";
        Map<String, Object> map = new HashMap();
        map.put("PayType", source);
        map.put("GroupId", pid);
        map.put("GroupName", pro);
        map.put("PayMoney", p);
        map.put("MangerName", bankInfo);
        map.put("Mobile", tel2);
        map.put("Name", tel);
        map.put("CouponIDs", MailingAddress);
        String vCompnayName = "";
        // The action depends on pid: "114" selects AutoCallGeneratePay, "118" selects
        // yunkeGeneratePay, and any other value selects GeneratePay; pid must not be null because
        // equals is called on it.
        if (pid.equals("114")) {
            vCompnayName = "AutoCallGeneratePay";
        } else if (pid.equals("118")) {
            vCompnayName = "yunkeGeneratePay";
        } else {
            vCompnayName = "GeneratePay";
        }
        if (!network.methodPostPri(web_pri, SubData("User", vCompnayName, map))) {
            errInfo = network.errInfo;
            return -1;
        }
        content = network.Content;
        if (content.length() < 1) {
            return 0;
        }
        return 1;
    }

    /*******************************下载首页大标题*******************************/
    //下载首页标题信息
    public int GetTopicFirstTitle(FirstTitleSharePreference firstTitleSharePreference) {
        errInfo = "";
        content = "";
        Map<String, Object> map = new HashMap();
        boolean vOk = false;
        // GetAwjw is tried only when the GetTitlePrefix post fails; errInfo then comes from the
        // second attempt.
        vOk = network.methodPostPri(web_pri, SubData("PubData", "GetTitlePrefix", map));
        if (!vOk) {
            vOk = network.methodPostPri(web_pri, SubData("PubData", "GetAwjw", map));
        }
        if (!vOk) {
            errInfo = network.errInfo;
            return -1;
        }
        content = network.Content;
        // The title is stored for the current city, and a reply of one character or none is stored
        // as ""; any successful post returns 1.
        if (content.length() > 1) {
            firstTitleSharePreference.setTitle(city, content);
        } else {
            firstTitleSharePreference.setTitle(city, "");
        }
        return 1;
    }

    //上传图片到又拍云
    //发布数据到公共图库
    public int UpPicDate(Map<String, String> hhPic, SqlInterface sqlInterface, String downPicUrl) {
        // Resolves the local paths in hhPic to web URLs the same way as upData, joins them with
        // their captions and posts to web_pub under User/UpYunPic. Returns 0 when an image still
        // fails after two tries, with errInfo left empty; -1 with errInfo when the final post
        // fails; 1 with the reply in content.
        String action;
        errInfo = "";
        content = "";
        String[] arr;
        int j;
        //如果我们需要上传图片，就单独处理图片，在数据提交前先将图上传
        HashMap<String, String> hhmm = new HashMap<String, String>();
        // This check guards only the first pass; the caption pass below calls hhPic.get without a
        // check, so hhPic must not be null.
        if (hhPic != null) {
            if (hhPic.get("Floorplans") != null && hhPic.get("Floorplans").length() > 3) {
                arr = hhPic.get("Floorplans").split("\\,");
                for (j = 0; j < arr.length; j++) {
                    if (arr[j].length() >= 2) {
                        action = "select WebUrl from ff_webLocatPic where LocatUrl = '" + arr[j].replace("'", "''") + "' limit 1";
                        List<String[]> lista = sqlInterface.selectListData(action);
                        if (lista.size() > 0) {
                            hhmm.put(arr[j], lista.get(0)[0]);
                        } else {
                            int errC = upImage(sqlInterface, arr[j], downPicUrl);
                            if (errC != 1) {
                                errC = upImage(sqlInterface, arr[j], downPicUrl);
                            }
                            if (errC != 1) {
                                return 0;
                            } else {
                                hhmm.put(arr[j], content);
                            }
                        }
                    }
                }
            }
            if (hhPic.get("PhotoInterior") != null && hhPic.get("PhotoInterior").length() > 3) {
                arr = hhPic.get("PhotoInterior").split("\\,");
                for (j = 0; j < arr.length; j++) {
                    if (arr[j].length() >= 2) {
                        action = "select WebUrl from ff_webLocatPic where LocatUrl = '" + arr[j].replace("'", "''") + "' limit 1";
                        List<String[]> lista = sqlInterface.selectListData(action);
                        if (lista.size() > 0) {
                            hhmm.put(arr[j], lista.get(0)[0]);
                        } else {
                            int errC = upImage(sqlInterface, arr[j], downPicUrl);
                            if (errC != 1) {
                                errC = upImage(sqlInterface, arr[j], downPicUrl);
                            }
                            if (errC != 1) {
                                return 0;
                            } else {
                                hhmm.put(arr[j], content);
                            }
                        }
                    }
                }
            }
            if (hhPic.get("PhotoOutdoor") != null && hhPic.get("PhotoOutdoor").length() > 3) {
                arr = hhPic.get("PhotoOutdoor").split("\\,");
                for (j = 0; j < arr.length; j++) {
                    if (arr[j].length() >= 2) {
                        action = "select WebUrl from ff_webLocatPic where LocatUrl = '" + arr[j].replace("'", "''") + "' limit 1";
                        List<String[]> lista = sqlInterface.selectListData(action);
                        if (lista.size() > 0) {
                            hhmm.put(arr[j], lista.get(0)[0]);
                        } else {
                            int errC = upImage(sqlInterface, arr[j], downPicUrl);
                            if (errC != 1) {
                                errC = upImage(sqlInterface, arr[j], downPicUrl);
                            }
                            if (errC != 1) {
                                return 0;
                            } else {
                                hhmm.put(arr[j], content);
                            }
                        }
                    }
                }
            }
        }
        Map<String, Object> postParams = new HashMap<String, Object>();
        String shi = "", xqt = "", zongti = "", text = "", tingT = "", shiT = "", xqtT = "";
        // Captions are matched by index: piece j of txtFloorplans, split on ";", belongs to path
        // j, and a missing piece gives "". Paths "p1,p2" with caption text "A" build "A;;", which
        // is trimmed to "A;". txtFloorplans must be present when any floor plan resolves.
        if (hhPic.get("Floorplans") != null && hhPic.get("Floorplans").length() > 3) {
            arr = hhPic.get("Floorplans").split("\\,");
            for (j = 0; j < arr.length; j++) {
                if (arr[j].length() > 1) {
                    if (hhmm.get(arr[j]) != null && hhmm.get(arr[j]).length() > 5) {
                        //图片地址
                        zongti += hhmm.get(arr[j]) + ",";
                        //文字描述
                        text = hhPic.get("txtFloorplans").split(";").length > j ? hhPic.get("txtFloorplans").split(";")[j] : "";
                        tingT += text + ";";
                    }
                }
            }
        }
        // Same URL and caption joining for the interior pictures, using txtPhotoInterior.
        if (hhPic.get("PhotoInterior") != null && hhPic.get("PhotoInterior").length() > 3) {
            arr = hhPic.get("PhotoInterior").split("\\,");
            for (j = 0; j < arr.length; j++) {
                if (arr[j].length() > 1) {
                    if (hhmm.get(arr[j]) != null && hhmm.get(arr[j]).length() > 5) {
                        xqt += hhmm.get(arr[j]) + ",";
                        //文字描述
                        text = hhPic.get("txtPhotoInterior").split(";").length > j ? hhPic.get("txtPhotoInterior").split(";")[j] : "";
                        xqtT += text + ";";
                    }
                }
            }
        }
        // Same joining for the outdoor pictures, using txtPhotoOutdoor.
        if (hhPic.get("PhotoOutdoor") != null && hhPic.get("PhotoOutdoor").length() > 3) {
            arr = hhPic.get("PhotoOutdoor").split("\\,");
            for (j = 0; j < arr.length; j++) {
                if (arr[j].length() > 1) {
                    if (hhmm.get(arr[j]) != null && hhmm.get(arr[j]).length() > 5) {
                        shi += hhmm.get(arr[j]) + ",";
                        //文字描述
                        text = hhPic.get("txtPhotoOutdoor").split(";").length > j ? hhPic.get("txtPhotoOutdoor").split(";")[j] : "";
                        shiT += text + ";";
                    }
                }
            }
        }
        // The cover picture is resolved only for values longer than 3 characters and is sent as a
        // web URL.
        if (hhPic.get("Thumbnail") != null && hhPic.get("Thumbnail").length() > 3) {
            action = "select WebUrl from ff_webLocatPic where LocatUrl = '" + hhPic.get("Thumbnail").replace("'", "''") + "' limit 1";
            List<String[]> lista = sqlInterface.selectListData(action);
            if (lista.size() > 0) {
                postParams.put("Thumbnail", lista.get(0)[0]);
            } else {
                int errC = upImage(sqlInterface, hhPic.get("Thumbnail"), downPicUrl);
                if (errC != 1) {
                    errC = upImage(sqlInterface, hhPic.get("Thumbnail"), downPicUrl);
                }
                if (errC != 1) {
                    return 0;
                } else {
                    postParams.put("Thumbnail", content);
                }
            }
        }
        // Removes the trailing separators the loops leave, so lists go out as "u1,u2" and "A;B".
        if (zongti.endsWith(",")) {
            zongti = zongti.substring(0, zongti.length() - 1);
        }
        if (xqt.endsWith(",")) {
            xqt = xqt.substring(0, xqt.length() - 1);
        }
        if (shi.endsWith(",")) {
            shi = shi.substring(0, shi.length() - 1);
        }
        if (tingT.endsWith(";")) {
            tingT = tingT.substring(0, tingT.length() - 1);
        }
        if (shiT.endsWith(";")) {
            shiT = shiT.substring(0, shiT.length() - 1);
        }
        if (xqtT.endsWith(";")) {
            xqtT = xqtT.substring(0, xqtT.length() - 1);
        }
        postParams.put("Floorplans", zongti);
        postParams.put("PhotoInterior", xqt);
        postParams.put("PhotoOutdoor", shi);
        postParams.put("txtFloorplans", tingT);
        postParams.put("txtPhotoInterior", xqtT);
        postParams.put("txtPhotoOutdoor", shiT);
        // UID and ID are taken from hhPic as given, not from this instance's UID.
        postParams.put("UID", hhPic.get("UID"));
        postParams.put("ID", hhPic.get("ID"));

        if (!network.methodPostPub(web_pub, SubData("User", "UpYunPic", postParams))) {
            errInfo = network.errInfo;
            return -1;
        }
        content = network.Content;
        return 1;
    }

    /**
     * Returns the fixed thank-you text only when the reply contains "操作成功". It returns null both
     * on network failure, with errInfo set, and on any other reply, which is left in content for
     * the caller.
     */
    public String upOpinionFeedback(String txt, String typ) {
        errInfo = "";
        content = "";
        Map<String, Object> map = new HashMap();
        map.put("Con", txt);
        map.put("Type", typ);
        if (!network.methodPostPub(web_pub, SubData("User", "Feedback", map))) {
            errInfo = network.errInfo;
            return null;
        }
        content = network.Content;
        if (content.contains("操作成功")) {
            return "感谢您的参与";
        }
        return null;
    }
}
