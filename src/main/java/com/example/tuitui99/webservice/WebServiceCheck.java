/*
 * Sends the app's requests to the housing web service and stores each result on the instance. The
 * request methods build a path from a base URL, a path and optional id segments. They post it
 * through WebNetInterface with a cookie header, then copy the response body into content or the
 * error text into errInfo. A caller should read those fields right after the call, because the
 * next call clears them. upWebHouseData runs a listing upload: it uploads or looks up each local
 * image through the ff_webLocatPic table, then posts the form with the resulting web URLs.
 * checkCommunityData shows or removes a full-screen load-error overlay and reports taps on it
 * through a LoadErrorListener.
 */
package com.example.tuitui99.webservice;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.example.tuitui99.R;
import com.example.tuitui99.db.SqlInterface;
import com.example.tuitui99.utils.SharedPreferencesUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebServiceCheck extends ServiceCheckConfig {

    /**
     * Transport that performs the HTTP calls and holds the last response in Content, Img_Content
     * and errInfo, which the methods here copy out.
     */
    private WebNetInterface network;
    private ServiceCheckConfig serviceCheckConfig;
    /**
     * Counts taps on the error overlay since it was last removed; checkCommunityData with flag 1
     * removes the overlay only when this is above zero.
     */
    public int clickCount = 0;
    public WebServiceCheck(Context context) {
        network = new WebNetInterface(context);
        serviceCheckConfig = new ServiceCheckConfig();
        this.context = context;
    }

    public WebServiceCheck(Context context, String urlWeb, String urlJpush, String upLoadurl) {
        this.context = context;
        network = new WebNetInterface(context);
        serviceCheckConfig = new ServiceCheckConfig();
    }

    /**
     * GET with only the IsTemplate=1 cookie and no parameters; returns 1 with the body in content,
     * or -1 with the transport's error in errInfo.
     */
    public int getCityList() {
        errInfo = "";
        content = "";
        if (network.methodGet("IsTemplate=1", "https://bj.housing.example/v5/?getcitylist.html", null)) {
            content = network.Content;
            return 1;
        } else {
            errInfo = network.errInfo;
            return -1;
        }
    }
    /**
     * Posts to the public or common base depending on msn, with only the IsTemplate=1 cookie and
     * no stored login cookie; returns 1 or -1 like the other request methods.
     */
    public int LoginData(String url, Object[] id, Map<String, Object> params) {
        errInfo = "";
        content = "";
        StringBuffer sb2 = new StringBuffer();
        int i2;
        // Each id becomes a "/"-prefixed segment; for example id {12, "a"} gives "/12/a", and a
        // null or empty array adds nothing.
        if (id == null || id.length == 0) {
            sb2.append("");
        } else {
            for (i2 = 0; i2 < id.length; i2 += 1) {
                sb2.append("/" + id[i2].toString());
            }
        }
        // One trailing slash is dropped so the id segments and ".html" are not preceded by "//";
        // "my/list/" plus {12} gives "my/list/12.html".
        if (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        // When msn is "2001" the base comes from getWebPub(), otherwise from getWebCom().
        if (network.methodPost("IsTemplate=1", (msn.equals("2001")?getWebPub():getWebCom()) + url + sb2.toString() + ".html", params)) {
            content = this.network.Content;
            return 1;
        }
        this.errInfo = network.errInfo;
        return -1;
    }
    /**
     * Like UpWebPublicData, but the caller supplies the base URL in url and the relative part in
     * path.
     */
    public int WebOtherURLPublicData(String url,String path, Object[] id, Map<String, Object> params) {
        errInfo = "";
        content = "";
        StringBuffer sb = new StringBuffer();
        int i;
        if (id == null || id.length == 0) {
            sb.append("");
        } else {
            for (i = 0; i < id.length; i += 1) {
                sb.append("/" + id[i].toString());
            }
        }
        if (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        // The stored login cookie comes first and IsTemplate=1 is appended; with no saved cookie
        // the header is just ";IsTemplate=1".
        String strCookie = (String) SharedPreferencesUtils.getParam(context, "Cookie", "") + ";IsTemplate=1";
        if (network.methodPost(strCookie, url + path + sb.toString() + ".html", params)) {
            content = network.Content;
            return 1;
        } else {
            errInfo = network.errInfo;
            return -1;
        }
    }
    /**
     * Same request building as WebOtherURLPublicData: the caller's base plus path plus id segments
     * plus ".html", sent with the stored cookie.
     */
    public int addressURLPublicData(String url,String path, Object[] id, Map<String, Object> params) {
        errInfo = "";
        content = "";
        StringBuffer sb = new StringBuffer();
        int i;
        if (id == null || id.length == 0) {
            sb.append("");
        } else {
            for (i = 0; i < id.length; i += 1) {
                sb.append("/" + id[i].toString());
            }
        }
        if (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        String strCookie = (String) SharedPreferencesUtils.getParam(context, "Cookie", "") + ";IsTemplate=1";
        if (network.methodPost(strCookie, url + path + sb.toString() + ".html", params)) {
            content = network.Content;
            return 1;
        } else {
            errInfo = network.errInfo;
            return -1;
        }
    }
    /**
     * Posts relative to the city-specific public base from getWebPub(CityNameJX, true), using the
     * stored login cookie.
     */
    public int UpWebPublicData(String url, Object[] id, Map<String, Object> params) {
        errInfo = "";
        content = "";
        StringBuffer sb = new StringBuffer();
        int i;
        if (id == null || id.length == 0) {
            sb.append("");
        } else {
            for (i = 0; i < id.length; i += 1) {
                sb.append("/" + id[i].toString());
            }
        }
        if (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        String strCookie = ((String) SharedPreferencesUtils.getParam(context, "Cookie", "")) + ";IsTemplate=1";
        if (network.methodPost(strCookie, getWebPub(CityNameJX, true) + url + sb.toString() + ".html", params)) {
            content = network.Content;
            return 1;
        } else {
            errInfo = network.errInfo;
            return -1;
        }
    }
    /**
     * Same as UpWebPublicData, except that the cookie also carries wdapp=1 and the given wxuid.
     */
    public int UpWebPublicwdappData(String url, Object[] id, Map<String, Object> params,int wxuid) {
        errInfo = "";
        content = "";
        StringBuffer sb = new StringBuffer();
        int i;
        if (id == null || id.length == 0) {
            sb.append("");
        } else {
            for (i = 0; i < id.length; i += 1) {
                sb.append("/" + id[i].toString());
            }
        }
        if (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        String strCookie = ((String) SharedPreferencesUtils.getParam(context, "Cookie", "")) + ";IsTemplate=1;wdapp=1;wxuid="+wxuid;
        if (network.methodPost(strCookie, getWebPub(CityNameJX, true) + url + sb.toString() + ".html", params)) {
            content = network.Content;
            return 1;
        } else {
            errInfo = network.errInfo;
            return -1;
        }
    }
    /**
     * Passes straight to UpWebPublicData; the Activity argument is not used.
     */
    public int getZoneStreetCommunityData(Activity context, String url, Object[] id, Map<String, Object> params) {
        return UpWebPublicData(url, id, params);
    }
    /**
     * A flag of 1 stops the spinner and removes the overlay at index 0 if it has been tapped. Any
     * other flag inserts a new overlay at index 0 of the content root's first child, sized to the
     * screen, unless an overlay is already there.
     */
    public void checkCommunityData(final Activity context, int flag) {
        View plState = LayoutInflater.from(context).inflate(R.layout.load_error_layout, null);
        plState.setTag("0");
        // The overlay goes into the first child of android.R.id.content, so that child must be a
        // ViewGroup.
        final ViewGroup localViewGroup = (ViewGroup) ((ViewGroup) context.findViewById(android.R.id.content)).getChildAt(0);
        final ImageView loadingImage = (ImageView) plState.findViewById(R.id.loading);
        // Type 1 is RELATIVE_TO_SELF, so the image spins a full turn around its own centre.
        final Animation operatingAnim = new RotateAnimation(0, 360, 1, 0.5F, 1, 0.5F);
        operatingAnim.setDuration(500L);
        // 30 repeats give 31 runs of 500 ms, so the spinner turns for about 15.5 seconds unless it
        // is cleared.
        operatingAnim.setRepeatCount(30);
        operatingAnim.setFillAfter(true);
        if (flag == 1) {
            loadingImage.clearAnimation();
            // Removal is tied to clickCount, so an overlay that was never tapped stays in place
            // after a flag-1 call.
            if (clickCount > 0) {
                localViewGroup.removeViewAt(0);
                clickCount=0;
            }
        } else {
            if (operatingAnim.hasStarted()) {
                loadingImage.clearAnimation();
            }
            DisplayMetrics localDisplayMetrics = new DisplayMetrics();
            context.getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
            plState.setMinimumWidth(localDisplayMetrics.widthPixels);
            plState.setMinimumHeight(localDisplayMetrics.heightPixels);
            // A first child tagged "0" is an overlay added earlier, so a second one is not stacked
            // on top of it.
            if (localViewGroup.getChildAt(0).getTag() != null) {
                if (!localViewGroup.getChildAt(0).getTag().equals("0")) {
                    localViewGroup.addView(plState, 0);
                }
            } else {
                localViewGroup.addView(plState, 0);
            }
            // Each tap restarts the spinner, counts the tap and asks the listener to retry the
            // load.
            plState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadingImage.startAnimation(operatingAnim);
                    clickCount++;
                    if (listener != null) {
                        listener.onLoadError();
                    }
                }
            });
        }

    }
    /**
     * Callback that checkCommunityData fires when the user taps the error overlay.
     */
    public interface LoadErrorListener {
        void onLoadError();
    }
    private LoadErrorListener listener;

    public void setListener(LoadErrorListener listener) {
        this.listener = listener;
    }


    /**上传房源 步骤
     * 【1】循环图片地址，上传图片，得到WebUrl，组成path
     * 【2】拼接地址，上传用户数据
     * 【3】解析返回的房源ID
     *
     * @param UID       用户UID
     * @param datas     表单数据
     * @param editType  0上传 1修改
     * @param sqlDB     本地图片库
     * @return int     0代表图片上传出错 -1代表上传失败 其他为返回的房源ID
     */
    public int upWebHouseData(String UID, String[][] datas, String editType, SqlInterface sqlDB) {
        // Returns the id parsed from the server's JSON, 0 when an image upload fails after a
        // retry, or -1 when the post or the JSON parse fails. Each data row is {field name,
        // value}; image fields hold comma-separated local paths.
        errInfo = "";
        content = "";
        // Maps each local image path to its web URL, whether it was found in the cache table or
        // freshly uploaded, so that step 2 can build the path lists.
        Map<String, String> tempImgMap = new HashMap<>();
        //【1】循环图片地址，上传图片，得到WebUrl
        for (int iCount = 0; iCount < datas.length; iCount++) {
            // Changes the caller's array in place, so later steps see "" and never null.
            if (datas[iCount][1] == null)//避免报错
                datas[iCount][1] = "";
            //户型图
            if (datas[iCount][0].equals("Floorplans") && datas[iCount][1].length() > 3) {
                // Image rows are handled only when the value is longer than 3 characters; pieces
                // shorter than 2 characters are skipped.
                String[] imgs = datas[iCount][1].split("\\,");
                for (int s = 0; s < imgs.length; s++) {
                    if (imgs[s].length() >= 2) {//是有取值
                        // Doubling single quotes keeps a path that contains ' inside the SQL
                        // string literal.
                        List<String[]> selectSql = sqlDB.selectListData("select WebUrl from ff_webLocatPic where LocatUrl = '" +
                                imgs[s].replace("'", "''") + "' limit 1");
                        if (selectSql.size() > 0) {
                            tempImgMap.put(imgs[s], selectSql.get(0)[0]);//此图片已上传
                        } else {
                            // A second attempt is made only when the first does not return 1; a
                            // successful upload also writes the URL into ff_webLocatPic.
                            int upImgFlag = upWebImage(sqlDB, UID, imgs[s]);//上传一次自动尝试2次
                            if (upImgFlag != 1)
                                upImgFlag = upWebImage(sqlDB, UID, imgs[s]);//上传一次自动尝试2次
                            if (upImgFlag != 1) {
                                // s is zero-based, so the message shows the image's position from
                                // 1; the prefixed form is used only if errInfo holds more than one
                                // character after the retry.
                                errInfo = errInfo.length() > 1 ? "第" + (s + 1) + "张户型图上传失败," + errInfo :
                                        "第" + (s + 1) + "张户型图上传失败，请重新选择";
                                return 0;
                            } else {
                                // After a successful upload, upWebImage has left the new web URL
                                // in content.
                                tempImgMap.put(imgs[s], content);//上传成功，记录上传地址
                            }
                        }
                    }
                }
            }
            //室内图
            if (datas[iCount][0].equals("PhotoInterior") && datas[iCount][1].length() > 3) {
                String[] imgs = datas[iCount][1].split("\\,");
                for (int s = 0; s < imgs.length; s++) {
                    if (imgs[s].length() >= 2) {//是有取值
                        List<String[]> selectSql = sqlDB.selectListData("select WebUrl from ff_webLocatPic where LocatUrl = '" +
                                imgs[s].replace("'", "''") + "' limit 1");
                        if (selectSql.size() > 0) {
                            tempImgMap.put(imgs[s], selectSql.get(0)[0]);//此图片已上传
                        } else {
                            int upImgFlag = upWebImage(sqlDB, UID, imgs[s]);//上传一次自动尝试2次
                            if (upImgFlag != 1)
                                upImgFlag = upWebImage(sqlDB, UID, imgs[s]);//上传一次自动尝试2次
                            if (upImgFlag != 1) {
                                errInfo = errInfo.length() > 1 ? "第" + (s + 1) + "张室内图上传失败," + errInfo :
                                        "第" + (s + 1) + "张室内图上传失败，请重新选择";
                                return 0;
                            } else {
                                tempImgMap.put(imgs[s], content);//上传成功，记录上传地址
                            }
                        }
                    }
                }
            }
            //小区图
            if (datas[iCount][0].equals("PhotoOutdoor") && datas[iCount][1].length() > 3) {
                String[] imgs = datas[iCount][1].split("\\,");
                for (int s = 0; s < imgs.length; s++) {
                    if (imgs[s].length() >= 2) {//是有取值
                        List<String[]> selectSql = sqlDB.selectListData("select WebUrl from ff_webLocatPic where LocatUrl = '" +
                                imgs[s].replace("'", "''") + "' limit 1");
                        if (selectSql.size() > 0) {
                            tempImgMap.put(imgs[s], selectSql.get(0)[0]);//此图片已上传
                        } else {
                            int upImgFlag = upWebImage(sqlDB, UID, imgs[s]);//上传一次自动尝试2次
                            if (upImgFlag != 1)
                                upImgFlag = upWebImage(sqlDB, UID, imgs[s]);//上传一次自动尝试2次
                            if (upImgFlag != 1) {
                                errInfo = errInfo.length() > 1 ? "第" + (s + 1) + "张小区图上传失败," + errInfo :
                                        "第" + (s + 1) + "张小区图上传失败，请重新选择";
                                return 0;
                            } else {
                                tempImgMap.put(imgs[s], content);//上传成功，记录上传地址
                            }
                        }
                    }
                }
            }
        }

        //【2】拼接地址，上传图片地址
        Map<String, Object> postdata = new HashMap<>();
        // path0, path1 and path2 collect the web URLs for floor plans, interior photos and outdoor
        // photos.
        String path0 = "";
        String path1 = "";
        String path2 = "";
        for (int iCount = 0; iCount < datas.length; iCount++) {

            // Every row is first posted under its own name; the Thumbnail value is then replaced
            // by its web URL.
            postdata.put(datas[iCount][0], datas[iCount][1]);
            if (datas[iCount][0].equals("Floorplans")) {//户型图
                String[] imgs = datas[iCount][1].split("\\,");
                for (int s = 0; s < imgs.length; s++) {
                    // Only mapped URLs longer than 5 characters are added, each with a leading
                    // comma; for example, two valid images give ",u1,u2".
                    if (imgs[s].length() > 1 && tempImgMap.get(imgs[s]) != null) {//有效地址并已上传
                        if (tempImgMap.get(imgs[s]).length() > 5)//不是无效地址
                            path0 += "," + tempImgMap.get(imgs[s]);
                    }
                }

            } else if (datas[iCount][0].equals("PhotoInterior")) {//室内图
                String[] imgs = datas[iCount][1].split("\\,");
                for (int s = 0; s < imgs.length; s++) {
                    if (imgs[s].length() > 1 && tempImgMap.get(imgs[s]) != null) {//有效地址并已上传
                        if (tempImgMap.get(imgs[s]).length() > 5)
                            path1 += "," + tempImgMap.get(imgs[s]);
                    }
                }

            } else if (datas[iCount][0].equals("PhotoOutdoor")) {//小区图
                String[] imgs = datas[iCount][1].split("\\,");
                for (int s = 0; s < imgs.length; s++) {
                    if (imgs[s].length() > 1 && tempImgMap.get(imgs[s]) != null) {//有效地址并已上传
                        if (tempImgMap.get(imgs[s]).length() > 5)
                            path2 += "," + tempImgMap.get(imgs[s]);
                    }
                }

            } else if (datas[iCount][0].equals("Thumbnail")) {//封面图
                // Unlike the image lists, the cover image is uploaded here in step 2 and needs a
                // path of at least 5 characters, so a failed cover upload returns 0 after any
                // listing images have already been uploaded.
                if (datas[iCount][1] != null && datas[iCount][1].length() >= 5) {
                    List<String[]> selectSql = sqlDB.selectListData("select WebUrl from ff_webLocatPic where LocatUrl = '" +
                            datas[iCount][1].replace("'", "''") + "' limit 1");
                    if (selectSql.size() > 0) {
                        postdata.put(datas[iCount][0], selectSql.get(0)[0]);//此图片已上传
                    } else {
                        int upImgFlag = upWebImage(sqlDB, UID, datas[iCount][1]);//上传一次自动尝试2次
                        if (upImgFlag != 1)
                            upImgFlag = upWebImage(sqlDB, UID, datas[iCount][1]);//上传一次自动尝试2次
                        if (upImgFlag != 1) {
                            errInfo = "封面图上传失败，请重新选择";
                            return 0;
                        } else {
                            postdata.put(datas[iCount][0], content);//上传成功，记录上传地址
                        }
                    }
                }
            }
        }
        // The server also receives the form's own Floorplans, PhotoInterior and PhotoOutdoor
        // values next to these URL lists.
        postdata.put("path0", path0);
        postdata.put("path1", path1);
        postdata.put("path2", path2);
        // editType also goes into the URL below, where 0 means a new listing and 1 an edit.
        postdata.put("sort", editType);
        // The txt* caption fields and ServiceID are copied under the extra names the endpoint also
        // reads, with "" when a field is missing.
        postdata.put("txt0s", postdata.get("txtFloorplans") != null ? postdata.get("txtFloorplans") : "");
        postdata.put("txt1s", postdata.get("txtPhotoInterior") != null ? postdata.get("txtPhotoInterior") : "");
        postdata.put("txt2s", postdata.get("txtPhotoOutdoor") != null ? postdata.get("txtPhotoOutdoor") : "");
        postdata.put("ID", postdata.get("ServiceID") != null ? postdata.get("ServiceID") : "");
        String strCookie = ((String) SharedPreferencesUtils.getParam(context, "Cookie", "")) + ";IsTemplate=1";
        // With no ServiceID the URL ends in "/0.html"; for example, editType "1" and ServiceID 55
        // give "my/post/edit/1/0/55.html".
        if (network.methodPost(strCookie,
                getWebPub() + "my/post/edit/" + editType + "/0/" + (postdata.get("ServiceID") != null ? postdata.get("ServiceID") : "0") + ".html", postdata)) {
            try {
                JSONObject webData = new JSONObject(network.Content);
                String afId = webData.optString("id", "-1");//上传成功后，的房源基本资料ID
                // A missing "id" gives "-1" and an empty one is mapped to -1; a non-numeric id
                // would throw NumberFormatException, which is not caught here.
                return Integer.parseInt(TextUtils.isEmpty(afId) ? "-1" : afId);
            } catch (JSONException e) {
                e.printStackTrace();
                return -1;
            }
        } else {
            errInfo = network.errInfo;
            return -1;
        }
    }

    /**
     * 上传图片
     *
     * @param sqlDB    本地图片库
     * @param uid      用户UID
     * @param LocatUrl 本地图片路径
     * @return 1表示上传成功 0代表上传失败或无需上传
     */
    public int upWebImage(SqlInterface sqlDB, String uid, String LocatUrl) {
        // On success it returns 1, leaves the web URL in content and records it in ff_webLocatPic
        // for reuse; upWebHouseData reads that content.
        errInfo = "";
        content = "";
        // Paths under 5 characters are not uploaded; 0 is returned and errInfo stays empty.
        if (LocatUrl.length() < 5) {
            return 0;//路径过短，不上传
        } else {
            String strCookie = ((String) SharedPreferencesUtils.getParam(context, "Cookie", "")) + ";IsTemplate=1";

            // Form fields sent with the file part "Filedata"; imgCount is 1 because exactly one
            // file is sent.
            Map<String, String> upImgFlag = new HashMap<>();
            upImgFlag.put("UID", uid);
            upImgFlag.put("imgCount", "1");
            upImgFlag.put("swfileup", "9");
            //上传
            if (network.uploadForm(strCookie, upImgFlag, "Filedata",
                    new File(LocatUrl),
                    null, getUpImgPath())) {
                try {
                    //上传成功后返回的图片地址
                    JSONObject con = new JSONObject(network.Content);
                    content = con.optString("con", "");
                    // A "con" of 2 characters or fewer counts as failure and returns 0 without
                    // touching the cache.
                    if (content.length() > 2) {
                        // Works as an upsert: when no row matches LocatUrl, a new row is inserted
                        // instead.
                        if (sqlDB.update("ff_webLocatPic", "LocatUrl = ?", new String[]{LocatUrl},
                                new String[][]{{"WebUrl", content}}) == 0) {
                            sqlDB.insertData("ff_webLocatPic", new String[][]{{"LocatUrl", LocatUrl}, {"WebUrl", content}});
                        }
                        return 1;
                    } else {
                        return 0;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    return 0;
                }
            } else {
                return 0;
            }
        }
    }

    /**
     * Profile-image variant: it adds mydopic=1 and posts to getUpPersonalImgPath() with reName as
     * the page name. The URL goes into img_content, not content, and nothing is cached. It returns
     * 1 once the JSON parses, even when "con" is empty.
     */
    public int upWebImage(SqlInterface sqlDB, String uid, String LocatUrl,String reName) {
        errInfo = "";
        content = "";
        if (LocatUrl.length() < 5) {
            return 0;//路径过短，不上传
        } else {
            String strCookie = ((String) SharedPreferencesUtils.getParam(context, "Cookie", "")) + ";IsTemplate=1";

            Map<String, String> upImgFlag = new HashMap<>();
            upImgFlag.put("UID", uid);
            upImgFlag.put("imgCount", "1");
            upImgFlag.put("swfileup", "9");
            upImgFlag.put("mydopic", "1");
            //上传
            if (network.uploadForm(strCookie, upImgFlag, "Filedata",
                    new File(LocatUrl),
                    null, getUpPersonalImgPath() +"/"+reName+".html")) {
                try {
                    //上传成功后返回的图片地址
                    JSONObject con = new JSONObject(network.Img_Content);
                    img_content = con.optString("con", "");
                    return 1;

                } catch (JSONException e) {
                    e.printStackTrace();
                    return 0;
                }
            } else {
                //错误提示
                errInfo = network.errInfo;
                return 0;
            }
        }
    }
}
