/*
 * Lists the photos stored on a connected camera, sorts them into date-headed sections of a sticky
 * grid, and lets the user download one and open it in PreviewPano. The "Type" intent extra picks
 * the transport: "N" uses PTP/IP object handles through PtpipInitiator, and any other value uses
 * the HTTP JSON list through HttpConnector. A background list task fills the grid through setData,
 * which filters rows against files already saved under ServiceCheck.LocalUrl. A grid click starts
 * a download task, and isDownPic keeps a second download from starting until the first one's
 * onPostExecute clears it. The radio group changes IMGLISTTYPE and reloads the list.
 */
package com.example.tuituivr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.tuituivr.StickyGridView.ImageScanner;
import com.example.tuituivr.adapter.DeviceImgStickyGridAdapter;
import com.example.tuituivr.applicaction.MyApplication;
import com.example.tuituivr.changephoto.LocalImgBeen;
import com.example.tuituivr.changephoto.Util;
import com.example.tuituivr.config.ToolUntis;
import com.example.tuituivr.config.config_oftenFunction;
import com.example.tuituivr.custom.LoadingDialog;
import com.example.tuituivr.custom.RoundProgressBar;
import com.example.tuituivr.db.SqlInterface;
import com.example.tuituivr.web.ServiceCheck;
import com.theta360.lib.PtpipInitiator;
import com.theta360.lib.ptpip.entity.ObjectHandles;
import com.theta360.lib.ptpip.entity.ObjectInfo;
import com.theta360.lib.ptpip.entity.PtpObject;
import com.theta360.lib.ptpip.eventlistener.DataReceivedListener;
import com.theta360.sample.v2.network.HttpConnector;
import com.theta360.sample.v2.network.HttpDownloadListener;
import com.theta360.sample.v2.network.ImageInfo;
import com.theta360.sample.v2.view.ImageRow;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.net.SocketFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class vr_device_imgs_activity extends Activity {
    private StickyGridHeadersGridView imgGridView;
    private RadioButton device_img_left, device_img_center, device_img_right;
    private RadioGroup device_img_btnGroup;
    private DeviceImgStickyGridAdapter imgAdapter;
    private ServiceCheck network;
    private SqlInterface dbHelper;
    private LoadingDialog m_pDialog;
    private String cameraIpAddress;
    private ImageScanner mScanner;
    private Handler upPHandler;
    /**
     * Static, so section numbers keep growing across reloads and across every instance of this
     * activity in the process; they are only unique, never reset to 1.
     */
    private static int section = 1;
    /**
     * Maps a date key to the section number it was first given. It is never cleared, so a date
     * seen in an earlier load reuses its old number.
     */
    private Map<String, Integer> sectionMap = new HashMap<>();
    /**
     * Read by setData's filters and by the item click handler, which downloads only in mode 2 and
     * previews only in mode 3.
     */
    private int IMGLISTTYPE = 2;// 1为全部图片，2为未下载的图片，3为已下载的图片
    private LoadObjectListTask objectListTask = null;
    private LoadObjectListNTask objectListNTask = null;
    private List<ImageRow> glist = new ArrayList<>();
    private MyApplication myApp;
    long dsize = 0L;
    /**
     * Set when a download task starts and cleared in its onPostExecute. While true, the grid's
     * touch listener consumes touches and item clicks start no new download.
     */
    private boolean isDownPic = false;
    /**
     * Written by LoadObjectListTask on its worker thread and read by upPHandler on the main thread
     * when a message with what == 2 arrives.
     */
    private String toastStr = "";

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before setContentView, or the platform throws when the
        // feature is requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vr_activity_device_img);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        dbHelper = new SqlInterface(this);
        myApp = MyApplication.getInstance();
        network = new ServiceCheck(this);
        cameraIpAddress = getResources().getString(R.string.theta_ip_address);
        // Type must be read before getInitData runs, because it chooses which list task and which
        // download task are used.
        Type = getIntent().getStringExtra("Type");
        findviews();
        getTopView();
        // Background tasks post here to touch views on the main thread. Case 2 copies the latest
        // toastStr into the loading dialog, and case 0 refreshes the grid and shows a failure
        // toast.
        upPHandler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        imgAdapter.notifyDataSetChanged();
                        Toast.makeText(vr_device_imgs_activity.this, "图片下载失败", Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        break;
                    case 2:
                        m_pDialog.setMessage(toastStr);
                        break;
                    default:
                        break;
                }
            }
        };
        getInitData();
    }

    private String Type = "";

    /**
     * Cancels any earlier task of the same kind before starting a new one, so a fast radio switch
     * does not leave two loads racing to call setData.
     */
    private void getInitData() {
        if (Type.equals("N")) {
            if (objectListNTask != null) {
                objectListNTask.cancel(true);
            }
            objectListNTask = new LoadObjectListNTask();
            objectListNTask.execute();
        } else {
            if (objectListTask != null) {
                objectListTask.cancel(true);
            }
            objectListTask = new LoadObjectListTask();
            objectListTask.execute();
        }
    }

    private void findviews() {
        device_img_btnGroup = (RadioGroup) findViewById(R.id.device_img_btnGroup);
        device_img_left = (RadioButton) findViewById(R.id.device_img_left);
        device_img_center = (RadioButton) findViewById(R.id.device_img_center);
        device_img_right = (RadioButton) findViewById(R.id.device_img_right);
        imgGridView = (StickyGridHeadersGridView) this.findViewById(R.id.gridView1);
        // Each checked button maps to a list mode (1, 2 or 3), and the list is then fetched again
        // from the camera rather than filtered locally.
        device_img_btnGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == device_img_left.getId()) {
                    IMGLISTTYPE = 1;
                }
                if (checkedId == device_img_center.getId()) {
                    IMGLISTTYPE = 2;
                }
                if (checkedId == device_img_right.getId()) {
                    IMGLISTTYPE = 3;
                }
                getInitData();
            }
        });
        // Returning isDownPic consumes every touch while a download runs, which stops scrolling
        // and clicks until the task finishes.
        imgGridView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent ev) {
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        System.out.println("************ACTION_DOWN************");
                        break;
                    case MotionEvent.ACTION_MOVE:
                        System.out.println("************ACTION_MOV************");
                        // Each move event redraws the grid through the adapter.
                        imgAdapter.notifyDataSetChanged();
                        break;
                    case MotionEvent.ACTION_UP:
                        System.out.println("************ACTION_UP************");
                        break;
                }
                return isDownPic ? true : false;
            }
        });
    }

    /**
     * 设置图片数据
     *
     * @param list 图片集合
     */
    private void setData(List<ImageRow> list) {
        // The clear empties the list object the previous adapter still holds before glist is
        // pointed at the newly filtered list.
        glist.clear();
        if (Type.equals("N")) {
            glist = checkImgeNlist(IMGLISTTYPE, list);
            ListIterator<ImageRow> listNIterator = glist.listIterator();
            while (listNIterator.hasNext()) {
                ImageRow imgRow = listNIterator.next();
                String headName = imgRow.getCaptureDate();
                if (headName.contains("T")) {
                    String[] dateList = headName.split("T");
                    // Capture dates here contain "T". The year is kept, the two characters at
                    // indexes 4 and 5 stand for the month, and the last two characters of
                    // the date part give the day. For example, "20161205T102030" becomes
                    // "2016/12/05". The reformatted string is both the header and the section key.
                    // A date without "T" is used unchanged as the key and gets no header name.
                    headName = dateList[0].substring(0, 4) + "/" + dateList[0].substring(4, 6) + "/" + dateList[0].substring(dateList[0].length() - 2);
                    imgRow.setHeaderName(headName);
                }
                // The first row with a new date key takes the next section number. Later rows with
                // the same key reuse it, so rows sharing a date share a header.
                if (!sectionMap.containsKey(headName)) {
                    imgRow.setSection(section);
                    sectionMap.put(headName, section);
                    section++;
                } else {
                    imgRow.setSection(sectionMap.get(headName));
                }
            }
        } else {
            // HTTP capture dates are split on the space. For "2016:12:05 10:20:30+08:00" the key
            // is "2016:12:05" and the header shown is "2016/12/05".
            glist = checkImgelist(IMGLISTTYPE, list);
            ListIterator<ImageRow> listIterator = glist.listIterator();
            while (listIterator.hasNext()) {
                ImageRow imgRow = listIterator.next();
                String headName = imgRow.getCaptureDate();
                if (headName.contains(" ")) {
                    String[] dateList = headName.split(" ");
                    headName = dateList[0];
                    imgRow.setHeaderName(headName.replaceAll(":", "/"));
                }
                if (!sectionMap.containsKey(headName)) {
                    imgRow.setSection(section);
                    sectionMap.put(headName, section);
                    section++;
                } else {
                    imgRow.setSection(sectionMap.get(headName));
                }
            }
        }
        // A new adapter is built on every load, and it carries onItemClickClass so grid clicks
        // reach the download and preview logic.
        imgAdapter = new DeviceImgStickyGridAdapter(this, glist,onItemClickClass);
        imgGridView.setAdapter(imgAdapter);
    }

    private static final String MANUFACTURER_SAMSUNG = "samsung";
    private static final String BRAND_SAMSUNG = "samsung";

    /**
     * Asks the media scanner to scan the tui360/info folder on external storage, so files saved
     * there can show up in other gallery apps.
     */
    private void updateGallery() {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        String path = Environment.getExternalStorageDirectory() + "/tui360/info";
        Uri uri = Uri.fromFile(new File(path));
        intent.setData(uri);
        sendBroadcast(intent);
    }


    /**
     * 过滤获得的全景图片列表
     * @param list 获得的网络图片
     *
     */
    private List<ImageRow> checkImgeNlist(int imgType, List<ImageRow> list) {
        List<ImageRow> navlist = new ArrayList<>();
        //将本地缓存取出
        List<LocalImgBeen> localFileslist = new Util(this).listCustomFileName(ServiceCheck.LocalUrl);
        if (localFileslist.size() >= 0) {
            for (int i = (list.size() - 1); i > -1; i--) {
                if (list.get(i).isPhoto()) {
                    String imgeName = ToolUntis.getDeviceId(this) + list.get(i).getFileName();
                    // Mode 1 keeps every photo, mode 2 keeps photos with no local copy, and any
                    // other value keeps photos that already have one.
                    if (imgType == 1) {
                        navlist.add(list.get(i));
                    } else if (imgType == 2) {
                        if (!hasInList(localFileslist, imgeName)) {
                            navlist.add(list.get(i));
                        }
                    } else {
                        if (hasInList(localFileslist, imgeName)) {
                            navlist.add(list.get(i));
                        }
                    }
                }
            }
        }
        return navlist;
    }

    /**
     * 过滤获得的图片列表
     */
    private List<ImageRow> checkImgelist(int imgType, List<ImageRow> list) {
        List<ImageRow> navlist = new ArrayList<>();
        int infoIndex = -1;
        //将本地缓存取出
        List<LocalImgBeen> localFileslist = new Util(this).listCustomFileName(ServiceCheck.LocalUrl);
        if (localFileslist.size() > infoIndex) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isPhoto()) {
                    String imgeName = ToolUntis.getDeviceId(this) + list.get(i).getFileName();
                    if (imgType == 1) {
                        navlist.add(list.get(i));
                    } else if (imgType == 2) {
                        if (!hasInList(localFileslist, imgeName)) {
                            navlist.add(list.get(i));
                        }
                    } else {
                        if (hasInList(localFileslist, imgeName)) {
                            navlist.add(list.get(i));
                        }
                    }
                }
            }
        }
        return navlist;
    }

    /**
     * 校验本地缓存是否已经存在
     */
    private boolean hasInList(List<LocalImgBeen> localFileslist, String imgeName) {
        boolean hasHad = false;
        for (int i = 0; i < localFileslist.size(); i++) {
            if (imgeName.contains(localFileslist.get(i).getFilename())) {
                return true;
            }
        }
        return hasHad;
    }

    /**
     * 设置顶部样式
     */
    private void getTopView() {
        LinearLayout leftll = (LinearLayout) findViewById(R.id.left_ll);
        LinearLayout rihgtll = (LinearLayout) findViewById(R.id.right_ll);
        TextView center_text = (TextView) findViewById(R.id.center_text);
        final TextView lbtn = (TextView) findViewById(R.id.leftbtn);
        final TextView rbtn = (TextView) findViewById(R.id.rightbtn);
        ImageButton imgbtn = (ImageButton) findViewById(R.id.rightimg);
        center_text.setText("");
        rbtn.setText("");
        rbtn.setVisibility(View.GONE);
    }

    /**
     * 顶部左边样式方法
     */
    public void leftmethod(View v) {
        vr_device_imgs_activity.this.finish();
    }

    /**
     * 显示环带
     */
    public void showprogress(String msg) {
        if (m_pDialog != null && m_pDialog.isShowing()) {
            m_pDialog.dismiss();
        }
        m_pDialog = new LoadingDialog(this);
        m_pDialog.setMessage(msg);
        m_pDialog.setCancelable(false);
        m_pDialog.show();
    }

    /**
     * 关闭环带
     */
    public void dismissprogress() {
        if (m_pDialog.isShowing()) {
            m_pDialog.dismiss();
        }
    }

    /**
     * Lists objects over PTP/IP. Any failure while listing returns null, which shows a connection
     * toast but keeps the screen open.
     */
    private class LoadObjectListNTask extends AsyncTask<Void, String, List<ImageRow>> {
        @Override
        protected void onPreExecute() {
            showprogress("正在获取数据");
        }

        protected List<ImageRow> doInBackground(Void... params) {
            try {

                PtpipInitiator ptpipInitiator = new PtpipInitiator(getWifiSocketFactory(), cameraIpAddress);
                List<ImageRow> list = new ArrayList<>();
                // Each handle is then queried one by one for its info and, for photos, its
                // thumbnail, so the number of round trips grows with the number of objects.
                ObjectHandles objectHandles = ptpipInitiator.getObjectHandles(0xFFFFFFFF, -1, -1);
                int infoSize = objectHandles.size();
                for (int i = 0; i < infoSize; i++) {
                    ImageRow imageRow = new ImageRow();
                    int objectHandle = objectHandles.getObjectHandle(i);
                    ObjectInfo objectInfo = ptpipInitiator.getObjectInfo(objectHandle);
                    imageRow.setObjectHandle(objectHandle);
                    imageRow.setFileName(objectInfo.getFilename());
                    imageRow.setCaptureDate(objectInfo.getCaptureDate());
                    // 0x3801: EXIF/JPEG
                    if (objectInfo.getObjectFormat() == 14337) {
                        imageRow.setIsPhoto(true);
                        imageRow.setThumbnail(ptpipInitiator.getThumb(objectHandle).getDataObject());
                    } else {
                        imageRow.setIsPhoto(false);
                    }
                    list.add(imageRow);
                }
                return list;
            } catch (Throwable t) {
                Log.e("vr_device_imgs_activity", "PTP/IP object list failed", t);
                return null;
            }
        }

        /**
         * Nothing calls publishProgress in this task, so this loop never has values to handle.
         */
        protected void onProgressUpdate(String... values) {
            for (String progress : values) {
            }
        }

        @Override
        protected void onPostExecute(List<ImageRow> imageRows) {
            dismissprogress();
            if (imageRows != null) {
                setData(imageRows);
            } else {
                config_oftenFunction.ToastFunction(vr_device_imgs_activity.this, "请检查设备网络连接");
            }
        }

        protected void onCancelled() {
            dismissprogress();
        }
    }

    /**
     * Fetches the camera's file list as JSON over HTTP, builds a row per entry with a JPEG
     * thumbnail for photos, and posts percentage text to upPHandler while it works.
     */
    private class LoadObjectListTask extends AsyncTask<Void, String, List<ImageRow>> {
        @Override
        protected void onPreExecute() {
            showprogress("正在获取照片");
        }

        protected List<ImageRow> doInBackground(Void... params) {
            try {
                HttpConnector camera = new HttpConnector(cameraIpAddress);
                List<ImageRow> list = new ArrayList<>();
                JSONArray json = camera.getJsonAllList();
                // A null list means the camera did not answer, and onPostExecute then shows a
                // toast and closes the activity.
                if (json == null) {
                    return null;
                }
                int infoSize = 0;
                if (json != null) {
                    infoSize = json.length();
                }
                for (int i = 0; i < infoSize; i++) {
                    JSONObject entry = json.getJSONObject(i);

                    String fileId = entry.optString("uri");
                    long fileSize = Long.parseLong(entry.optString("size"));
                    String capturedDate = entry.optString("dateTimeZone");

                    String fileFormat;
                    // An entry that has a "recordTime" field is treated as a video. When getInt
                    // throws because that field is missing, the entry is taken to be a JPEG photo.
                    try {
                        int recordTime = entry.getInt("recordTime");
                        fileFormat = ImageInfo.FILE_FORMAT_CODE_EXIF_MPEG;
                    } catch (JSONException e) {
                        fileFormat = ImageInfo.FILE_FORMAT_CODE_EXIF_JPEG;
                    }

                    ImageRow imageRow = new ImageRow();
                    imageRow.setFileId(fileId);
                    imageRow.setFileSize(fileSize);
                    imageRow.setFileName(entry.optString("name"));
                    imageRow.setCaptureDate(capturedDate);
                    if (fileFormat.equals(ImageInfo.FILE_FORMAT_CODE_EXIF_JPEG)) {
                        imageRow.setIsPhoto(true);
                        // The thumbnail is compressed back to JPEG at quality 100 so the row
                        // stores bytes, just like the PTP/IP path.
                        Bitmap bitmap = camera.getThumb(fileId);
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        if (bitmap != null) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                            imageRow.setThumbnail(baos.toByteArray());
                        } else {
                            // A photo whose thumbnail could not be fetched is left out entirely,
                            // and no progress message is posted for it.
                            continue;
                        }
                    } else {
                        imageRow.setIsPhoto(false);
                    }

                    list.add(imageRow);
                    // The percentage is computed before the next item, so it never reaches 100.
                    // With 10 entries it runs 0, 10, up to 90.
                    final int numI = (100 * i) / (infoSize);
                    toastStr = "正在获取照片" + numI + "%";
                    Message ms = new Message();
                    ms.what = 2;
                    upPHandler.sendMessage(ms);
                }
                return list;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            } catch (NullPointerException e) {
                e.printStackTrace();
                return null;
            }
        }

        protected void onProgressUpdate(String... values) {

        }

        @Override
        protected void onPostExecute(List<ImageRow> imageRows) {
            dismissprogress();
            if (imageRows != null) {
                setData(imageRows);
            } else {
                config_oftenFunction.ToastFunction(vr_device_imgs_activity.this, "请检查设备网络连接");
                vr_device_imgs_activity.this.finish();
            }
        }
        protected void onCancelled() {
            dismissprogress();
        }
    }

    /**
     * Downloads the full image for one HTTP row, saves it as LocalUrl + device id + last path
     * segment of the file id, and opens the preview on success.
     */
    private class LoadPhotoTask extends AsyncTask<Void, String, Boolean> {
        private String fileId;
        private ImageRow row;
        private RoundProgressBar roundProgressBar;
        private int position = 0;
        long tsize = 0;
        long dsize = 0;

        public LoadPhotoTask(RoundProgressBar roundProgressBar, int position) {
            super();
            this.roundProgressBar = roundProgressBar;
            this.position = position;
            // The file id and the row are captured now, so later changes to glist do not change
            // which photo this task downloads.
            this.fileId = glist.get(position).getFileId();
            this.row = glist.get(position);
        }

        @Override
        protected void onPreExecute() {
            roundProgressBar.setVisibility(View.VISIBLE);
        }

        protected Boolean doInBackground(Void... params) {
            dsize = 0;
            String imgName = "";
            // The saved name is the part after the last "/". For "100RICOH/R001.JPG" it is
            // "R001.JPG", which matches the file name used when checkImgelist builds its names.
            if (fileId.contains("/")) {
                imgName = fileId.substring(fileId.lastIndexOf("/") + 1);
            }
            HttpConnector httpConnector = new HttpConnector(getResources().getString(R.string.theta_ip_address));
            // These callbacks feed the progress bar: the total sets its max, and each chunk adds
            // its size to dsize and sets the progress.
            HttpDownloadListener listener = new HttpDownloadListener() {
                @Override
                public void onTotalSize(long arg0) {
                    roundProgressBar.setMax(arg0);
                }

                @Override
                public void onDataReceived(int arg0) {
                    dsize = dsize + arg0;
                    roundProgressBar.setProgress(dsize);
                }
            };
            // 获取源文件
            byte[] imageData = httpConnector.getImage(fileId, listener).getRawData();
            if (imageData != null) {
                try {
                    // Saving under this name makes the photo count as downloaded on the next
                    // filtered load.
                    network.saveBitmapToFile(imageData, ServiceCheck.LocalUrl + ToolUntis.getDeviceId(vr_device_imgs_activity.this) + imgName);
                    return true;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            roundProgressBar.setVisibility(View.GONE);
            // Cleared before checking the result, so a failed download also lets the user start
            // another one.
            isDownPic = false;
            if (aBoolean) {
                // The row was fixed when the task was built and is removed by identity, so a
                // reloaded glist loses no other row. Removing it drops the
                // photo from the "not downloaded" view.
                glist.remove(row);
                imgAdapter.notifyDataSetChanged();
                Intent intent = new Intent();
                intent.putExtra("Shot", 2);
                intent.putExtra("Type", Type);
                intent.putExtra("fileId", fileId);

                intent.setClass(vr_device_imgs_activity.this, PreviewPano.class);
                startActivity(intent);
            } else {
                Toast.makeText(vr_device_imgs_activity.this, "图片下载失败", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Fetches a resized 2048x1024 copy of one PTP/IP object, saves it as JPEG under LocalUrl +
     * device id + camera file name, then opens the preview.
     */
    private class LoadPhotoNTask extends AsyncTask<Void, Object, PtpObject> {
        private RoundProgressBar roundProgressBar;
        private int position = 0;
        private int objectHandle;
        private String imgName;
        private ImageRow row;
        long tsize = 0;
        long dsize = 0;

        public LoadPhotoNTask(RoundProgressBar roundProgressBar, int position) {
            super();
            this.roundProgressBar = roundProgressBar;
            this.position = position;
            this.objectHandle = glist.get(position).getObjectHandle();
            this.row = glist.get(position);
        }

        @Override
        protected void onPreExecute() {
            roundProgressBar.setVisibility(View.VISIBLE);
            // The PTP/IP listener reports progress values directly, so the bar's max is fixed at
            // 100 here instead of being set from a total size.
            roundProgressBar.setMax(100);
        }

        protected PtpObject doInBackground(Void... params) {
            try {

                PtpipInitiator ptpipInitiator = new PtpipInitiator(getWifiSocketFactory(), cameraIpAddress);
                ObjectInfo imageInfo = ptpipInitiator.getObjectInfo(objectHandle);
                // imgName is set on the worker thread and read in onPostExecute, which runs after
                // doInBackground returns.
                imgName = imageInfo.getFilename();
                return ptpipInitiator.getResizedImageObject(objectHandle, 2048, 1024, new DataReceivedListener() {
                    public void onDataPacketReceived(int progress) {
                        roundProgressBar.setProgress(progress);
                    }
                });
            } catch (Throwable t) {
                // The stack trace string is built and then thrown away, so failures leave no log.
                // The null return leads to the failure toast.
                Log.getStackTraceString(t);
                return null;
            }
        }


        @Override
        protected void onPostExecute(PtpObject ptpObject) {
            roundProgressBar.setVisibility(View.GONE);
            isDownPic = false;
            if (ptpObject != null) {
                byte[] img = ptpObject.getDataObject();
                // The downloaded bytes are decoded, copied into a new bitmap and compressed again
                // to JPEG at quality 100 before saving, so the saved file is a re-encoded copy.
                Bitmap bitmap = BitmapFactory.decodeByteArray(img, 0, img.length);
                Bitmap downloadBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), null, true);
                try {
                    network.saveBitmapToFile(Bitmap2Bytes(downloadBitmap), ServiceCheck.LocalUrl + ToolUntis.getDeviceId(vr_device_imgs_activity.this) + imgName);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(vr_device_imgs_activity.this, "图片下载失败", Toast.LENGTH_SHORT).show();
                    // Returning here keeps the row in the list and skips the preview when the save
                    // fails.
                    return;
                }
                glist.remove(row);
                imgAdapter.notifyDataSetChanged();
                Intent intent = new Intent();
                // This launch sends Shot 0 together with the object handle, while the HTTP
                // download and mode-3 previews send Shot 2.
                intent.putExtra("Shot", 0);// 启动方式
                intent.putExtra("Type", Type);
                intent.putExtra("objectHandle", objectHandle);
                intent.putExtra("fileId", imgName);
                intent.setClass(vr_device_imgs_activity.this, PreviewPano.class);
                startActivity(intent);
            } else {
                Toast.makeText(vr_device_imgs_activity.this, "图片下载失败", Toast.LENGTH_SHORT).show();
            }
        }
        private byte[] Bitmap2Bytes(Bitmap bm) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            return baos.toByteArray();
        }
    }

    /**
     * In mode 2 a click starts a download unless one is already running. In mode 3 it opens the
     * saved photo straight away. In mode 1 it does nothing.
     */
    DeviceImgStickyGridAdapter.OnItemClickClass onItemClickClass = new DeviceImgStickyGridAdapter.OnItemClickClass() {
        @Override
        public void OnItemClick(View v, int position, RoundProgressBar progressBar) {
            if (IMGLISTTYPE == 2 && !isDownPic) {
                // Set before execute so a second quick click is ignored. The task's onPostExecute
                // clears it again.
                isDownPic = true;
                if (Type.equals("N")) {
                    new LoadPhotoNTask(progressBar, position).execute();
                } else {
                    new LoadPhotoTask(progressBar, position).execute();
                }
            }
            if (IMGLISTTYPE == 3) {
                if (Type.equals("N")) {
                    Intent intent = new Intent();
                    intent.putExtra("Shot", 2);// 启动方式
                    intent.putExtra("Type", Type);
                    intent.putExtra("objectHandle", glist.get(position).getObjectHandle());
                    // For PTP/IP rows the camera file name is sent as fileId, matching what
                    // LoadPhotoNTask sends after a download.
                    intent.putExtra("fileId", glist.get(position).getFileName());
                    intent.setClass(vr_device_imgs_activity.this, PreviewPano.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("Shot", 2);// 启动方式
                    intent.putExtra("Type", Type);
                    intent.putExtra("fileId", glist.get(position).getFileId());
                    intent.setClass(vr_device_imgs_activity.this, PreviewPano.class);
                    startActivity(intent);
                }

            }
        }
    };

    /**
     * for ONETHETA communication.
     */
    private SocketFactory getWifiSocketFactory() {
        SocketFactory factory = SocketFactory.getDefault();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || isGalaxyDevice()) {
            return factory;
        }
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        Network[] networks = connectivityManager.getAllNetworks();
        // The loop does not stop at the first match, so with several Wi-Fi networks the last one
        // listed wins. With none, the default factory is kept.
        for (Network network : networks) {
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                factory = network.getSocketFactory();
            }
        }
        return factory;
    }

    /**
     * Lower-cases both strings with Locale.ENGLISH, so the match ignores case and does not depend
     * on the device language. A match on either the brand or the manufacturer is enough.
     */
    private boolean isGalaxyDevice() {
        if ((Build.BRAND != null) && Build.BRAND.toLowerCase(Locale.ENGLISH).contains(BRAND_SAMSUNG)) {
            return true;
        }
        if ((Build.MANUFACTURER != null) && Build.MANUFACTURER.toLowerCase(Locale.ENGLISH).contains(MANUFACTURER_SAMSUNG)) {
            return true;
        }
        return false;
    }

    /**
     * Takes seconds since the epoch and multiplies by 1000 for Date. It sets the process-wide
     * default time zone, which also affects any later date formatting in the app. The "hh" pattern
     * is a 12-hour clock, so 0 formats as "1970年01月01日 08时00分00秒".
     */
    public static String paserTimeToYM(long time) {
        System.setProperty("user.timezone", "Asia/Shanghai");
        TimeZone tz = TimeZone.getTimeZone("Asia/Shanghai");
        TimeZone.setDefault(tz);
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 hh时mm分ss秒");
        return format.format(new Date(time * 1000));
    }
}
