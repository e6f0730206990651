/*
 * Wraps the app's server calls. Each request method clears errInfo and content, builds a payload
 * through SubData (which adds session fields to the caller's map), and posts it with the
 * NetInterface made in the constructor. It then copies either network.errInfo or network.Content
 * into those fields and returns -1 on failure. The upload methods first look up a local-to-server
 * path mapping in SQLite and skip the upload when one is found. downPic and the static file
 * helpers save downloaded bytes under a local directory.
 */
package com.example.tuituivr.web;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.example.tuituivr.config.JsonUtil;
import com.example.tuituivr.db.SqlInterface;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 访问服务器，进行网络操作的类
 *
 */

public class ServiceCheck {
    public Context context ;
    public NetInterface network ;
    /**
     * The other static server addresses are built by appending paths to this base at class
     * initialization, so reassigning ImgUrl later does not change them.
     */
    public static String ImgUrl="http://app.example/mobile/vrapp/";
    public static String MinFenUrl= ImgUrl+"?pic/hucutpic/1/";
    public static String FenUrl= ImgUrl+"upload/";
    public static String SenceUrl= ImgUrl+"?show/pic/";
    /**
     * Local directories under the external storage root; each ends in a separator so a file name
     * can be appended directly, as downPic does with its localUrl argument.
     */
    public static final String VPAI360Url= Environment.getExternalStorageDirectory() + "/VPAI360/Camera/";
    public static final String LocalUrl= Environment.getExternalStorageDirectory() + "/tui360/info/";
    public static final String thumbnailUrl= Environment.getExternalStorageDirectory() + "/tui360/thumbnail/";
    /**
     * errInfo and content are overwritten by every request method, so read them right after the
     * call that set them.
     */
    public String errInfo=""; //返回错误信息
    public String content=""; //返回网络操作后内容
    public String userName=""; //用户名
    public String userKey=""; //用户加密密钥
    /**
     * city, checkSum and UID are copied into every SERVICE_VAR block by SubData; UID is sent as
     * its decimal string, so the default sends "0".
     */
    public String city="1"; //用户所在的城市
    public int UID =0; //用户唯一标识
    public String userId="";
    public String checkSum="";
    public String Name="";  //用户个人真实姓名
    public String mobile="";  //用户手机号码
    public String payMoney="";
    public String msn="";
    public String endDate="";
    /**
     * GetPayGroup, UpPublicData and upPic post to data_web1, and the other request methods post to
     * data_web; both hold the same address here.
     */
    public String data_web="http://app.example/mobile/vrapp/?app.html"; //数据传输URL
    public String data_web1="http://app.example/mobile/vrapp/?app.html"; //数据传输URL
    public final String show_web=ImgUrl+"?show/"; //观看场景地址
    public final String hu_web=ImgUrl+"?edit/scene_hu/"; //户型地址
    public final String scene_web=ImgUrl+"?edit/scene/";

    /**
     * The NetInterface is built from the same context, and its errInfo and Content hold the
     * outcome of the latest request.
     */
    public ServiceCheck(Context activity_){
        this.context = activity_;
        network = new NetInterface(activity_);
    } //构造函数

    public ServiceCheck(Context activity_,String budan, String xinbao, String xing) {
        this.context = activity_;
        network = new NetInterface(activity_);

    }

    /**
     * Returns true only when a ConnectivityManager exists and the active network is non-null and
     * reports isAvailable; a missing service or no active network gives false.
     */
    public static boolean detect(Activity mActivity) {
        ConnectivityManager cm =(ConnectivityManager) mActivity.getApplicationContext().
                getSystemService(Context.CONNECTIVITY_SERVICE);
        if(cm==null){
            return false;
        }else{
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds a SERVICE_VAR map (service, action, city, checkSum, UID, EType "1") into the caller's
     * map, so data is changed in place and must be mutable, and any existing SERVICE_VAR entry is
     * replaced. The result is a one-element list holding that same map.
     */
    public List<Map<String, Object>> SubData(String service, String action, Map<String, Object> data){
        List<Map<String, Object>> propsDatasList = new ArrayList<Map<String, Object>>();
        Map<String, String> serverVar = new HashMap<String, String>();

        Map<String, Object> dataSet = new HashMap<String, Object>();

        serverVar.put("SERVICE", service);
        serverVar.put("City", city);
        serverVar.put("checkSum", checkSum);
        serverVar.put("UID", String.valueOf(UID));
        serverVar.put("ACTION", action);
        serverVar.put("EType", "1");
        data.put("SERVICE_VAR",serverVar);
        propsDatasList.add(data);
        return propsDatasList;
    } // 获取数据集

    public int GetPayGroup(){
        errInfo="";
        content="";
        HashMap<String, Object> databodys = new HashMap<String, Object>();
        // A successful post with an empty body returns 0 rather than 1, so callers can tell an
        // empty reply from a filled one.
        if(!network.methodPost(data_web1, SubData("User","GetPayGroup2", databodys))){
            errInfo=network.errInfo;
            return -1;
        }else{
            content=network.Content;
            return (content.length()<1)? 0:1;
        }
    } // 获取套餐数据

    /**
     * Pay is sent under the key SuitMounth. The Name parameter shadows the Name field, so the
     * field is not sent. Returns -1 on network failure, 0 on an empty body and 1 otherwise.
     */
    public int GetGeneratePay(String Pay, String PayType,String Money,String Name,String Mobile){
        errInfo="";
        content="";
        Map<String, Object> databodys = new HashMap<String, Object>();
        databodys.put("PayType",PayType);
        databodys.put("SuitMounth",Pay);
        databodys.put("Mobile",Mobile);
        databodys.put("Name",Name);
        databodys.put("Money",Money);
        if(!network.methodPost(data_web, SubData("User","GeneratePay2", databodys))){
            errInfo=network.errInfo;
            return -1;
        }else{
            content=network.Content;
            return (content.length()<1)? 0:1;
        }
    } // 获取所要付款信息

    /**
     * Unlike GetPayGroup, this returns 1 for any successful post, even when the body is empty;
     * fileName and type become the SERVICE and ACTION values.
     */
    public int UpPublicData(String fileName,String type,Map<String, Object> dMap){
        errInfo="";
        content="";
        if(!network.methodPost(data_web1, SubData(fileName,type, dMap))){
            errInfo=network.errInfo;
            return -1;
        }else{
            content=network.Content;
            return 1;
        }
    } // 将文件内容上传服务器


    /**
     * Same contract as UpPublicData, but it posts through methodPost2 to data_web.
     */
    public int UpPublicData2(String fileName,String type,Map<String, Object> dMap){
        errInfo="";
        content="";
        if(!network.methodPost2(data_web, SubData(fileName,type, dMap))){
            errInfo=network.errInfo;
            return -1;
        }else{
            content=network.Content;
            return 1;
        }
    } // 将文件内容上传服务器

    /**
     * Uploads the file named by dMap's img entry unless a server URL is already recorded for that
     * local path. Either way, content ends up holding the server URL and 1 is returned, or -1 with
     * errInfo when the upload fails. dMap must contain a non-null img value.
     */
    public int upPic(String fileName,String type,Map<String, Object> dMap,final CustomMultipartEntity.ProgressListener listener){
        SqlInterface m_dbAdapter  = new SqlInterface(context);
        errInfo="";
        content="";

        // 单引号转义，防止路径破坏SQL语句
        List<String[]> m_list=m_dbAdapter.selectListData("select WebUrl from ff_webLocatPic where LocatUrl = '"+dMap.get("img").toString().replace("'", "''")+"' limit 1");
        if(m_list.size()>0){
            String[] m_array;
            m_array=m_list.get(0);
            content=m_array[0];
            return 1;
        }else {
            // listener is handed to the multipart upload to report progress; it is never called
            // when the URL comes from the table.
            if (!network.methodPostFile(data_web1, SubData(fileName, type, dMap),listener)) {
                errInfo = network.errInfo;
                return -1;
            } else {
                // The reply must be a JSON object with a url entry; that URL is stored against the
                // local path so a later upload of the same file returns it without a network call.
                Map hm = JsonUtil.parseJsonObjectStrToMapObject(network.Content);
                String[][] m_array_Contact = new String[2][2];
                m_array_Contact[0][0] = "LocatUrl";
                m_array_Contact[0][1] = dMap.get("img").toString();
                m_array_Contact[1][0] = "WebUrl";
                m_array_Contact[1][1] = hm.get("url").toString();
                m_dbAdapter.insertData("ff_WebLocatPic", m_array_Contact);

                content=hm.get("url").toString();
                return 1;
            }
        }  } // 上传图片

    /**
     * Same cached upload flow as upPic, keyed by dMap's audio entry and sent through
     * methodPostAudioFile to data_web; audio and picture mappings share one table.
     */
    public int upAudio(String fileName,String type,Map<String, Object> dMap,final CustomMultipartEntity.ProgressListener listener){
        SqlInterface m_dbAdapter  = new SqlInterface(context);
        errInfo="";
        content="";

        // 单引号转义，防止路径破坏SQL语句
        List<String[]> m_list=m_dbAdapter.selectListData("select WebUrl from ff_webLocatPic where LocatUrl = '"+dMap.get("audio").toString().replace("'", "''")+"' limit 1");
        if(m_list.size()>0){
            String[] m_array;
            m_array=m_list.get(0);
            content=m_array[0];
            return 1;
        }else {
            if (!network.methodPostAudioFile(data_web, SubData(fileName, type, dMap),listener)) {
                errInfo = network.errInfo;
                return -1;
            } else {
                Map hm = JsonUtil.parseJsonObjectStrToMapObject(network.Content);
                String[][] m_array_Contact = new String[2][2];
                m_array_Contact[0][0] = "LocatUrl";
                m_array_Contact[0][1] = dMap.get("audio").toString();
                m_array_Contact[1][0] = "WebUrl";
                m_array_Contact[1][1] = hm.get("url").toString();
                m_dbAdapter.insertData("ff_WebLocatPic", m_array_Contact);

                content=hm.get("url").toString();
                return 1;
            }
        }  } // 上传音频

    /**
     * Returns the local path for imgUrl, downloading only when that file does not exist yet, or ""
     * when the download returns null or saving fails (the file is then deleted). The name is the
     * text after the last slash, with a trailing jpg or png cut by four characters: for
     * .../upload/a1.png the result is localUrl + "a1".
     */
    public   String downPic(String localUrl,String imgUrl){
        String filename=imgUrl.substring(imgUrl.lastIndexOf("/")+1);
        if(filename.endsWith("jpg")||filename.endsWith("png")){
            filename=filename.substring(0,filename.length()-4);
        }
        File file = new File(localUrl+filename);
        if(!file.exists()) {
            byte[] picData = network.getBitmapFromServer("" + imgUrl);
            if (picData == null) {
                return "";
            }else{
                try {
                    saveBitmapToFile(picData, localUrl + filename);
                } catch (IOException e1) {
                    e1.printStackTrace();
                    file.delete();
                    return "";
                }
            }}
        return  localUrl+ filename;

    } // 根据URL从服务器下载图片

   /**
    * Creates any missing parent directories, then writes data to dirPath through createFile.
    * dirPath must contain File.separator, or substring(0, -1) throws. With null data,
    * createNewFile leaves an empty file.
    */
   static public void saveBitmapToFile(byte[] data,String dirPath) throws IOException {
        BufferedOutputStream fos = null;

        File file = new File(dirPath);
        String pDir = dirPath.substring(0, dirPath.lastIndexOf(File.separator));
        File pDirPath = new File(pDir);
        if (!pDirPath.exists()) {
            pDirPath.mkdirs();
        }
       file.createNewFile();
       fos = new BufferedOutputStream(new FileOutputStream(file));
        try {
            if (null != data) {
                try {

                    createFile(dirPath, data);

                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } // 根据图片流，保存图片到本地
    }


    /**
     * Writes the whole array to fileName, replacing any existing content, and closes the stream
     * even when the write throws.
     */
    public static void createFile(String fileName, byte[] data) throws IOException{
        FileOutputStream fout=new FileOutputStream(fileName);
        try {
            fout.write(data);
        } finally {
            fout.close();
        }
    } // 创建文件

}
