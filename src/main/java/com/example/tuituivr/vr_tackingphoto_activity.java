/*
 * Runs the camera-shooting screen: it connects to a 360 camera over Wi-Fi, shows a live preview,
 * lets the user tune exposure, ISO, shutter speed and white balance, takes a shot, saves the
 * downloaded image locally and opens it in PreviewPano. onResume starts CheckConnectDevices, whose
 * result Type picks one of two paths: "S" uses HttpConnector (ShowLiveViewTask, OptionTask,
 * SetEVModTask, ShootTask, GetThumbnailTask) and "N" uses PtpipInitiator (ConnectNTask,
 * ShootNTask, GetNPhotoTask). Camera settings live in activity fields that each task reads when it
 * is created or run. Background threads write toastStr and post to upPHandler, which updates the
 * shared LoadingDialog on the main thread.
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
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.tuituivr.StickyGridView.CircleImageView;
import com.example.tuituivr.StickyGridView.GridItem;
import com.example.tuituivr.StickyGridView.ImageScanner;
import com.example.tuituivr.StickyGridView.YMComparator;
import com.example.tuituivr.adapter.MyAdapter;
import com.example.tuituivr.applicaction.MyApplication;
import com.example.tuituivr.changephoto.LocalImgBeen;
import com.example.tuituivr.config.ToolUntis;
import com.example.tuituivr.config.config_public_tool;
import com.example.tuituivr.custom.LoadingDialog;
import com.example.tuituivr.web.ServiceCheck;
import com.theta360.lib.PtpipInitiator;
import com.theta360.lib.ThetaException;
import com.theta360.lib.ptpip.connector.PtpipConnector;
import com.theta360.lib.ptpip.entity.PtpObject;
import com.theta360.lib.ptpip.eventlistener.DataReceivedListener;
import com.theta360.lib.ptpip.eventlistener.PtpipEventListener;
import com.theta360.lib.ptpip.settingvalue.ShutterSpeed;
import com.theta360.sample.v2.model.ImageSize;
import com.theta360.sample.v2.network.HttpConnector;
import com.theta360.sample.v2.network.HttpDownloadListener;
import com.theta360.sample.v2.network.HttpEventListener;
import com.theta360.sample.v2.network.ImageInfo;
import com.theta360.sample.v2.view.ImageRow;
import com.theta360.sample.v2.view.MJpegInputStream;
import com.theta360.sample.v2.view.MJpegView;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.net.SocketFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class vr_tackingphoto_activity extends Activity{
    /**
     * Handles to the last started task of each kind, so a new run can cancel the earlier one
     * first; tasks started without being stored here cannot be cancelled later.
     */
    private ConnectNTask nTask = null;
    private ShowLiveViewTask livePreviewTask = null;
    private OptionTask optionTask = null;
    /**
     * Set to 1 by ShootTask.CaptureListener.onCompleted to stop the simulated progress thread, and
     * reset to 0 only after GetThumbnailTask has saved the downloaded image.
     */
    private int alerttype = 0;
    /**
     * Offsets added to the carousel's middle index before it indexes the value arrays; at 0 the
     * adapter position maps straight to the array row.
     */
    private static final int START_NUM = 0;
    private static final int START_NUM1 = 0;
    private static final int START_NUM2 = 0;
    private LinearLayout ll_connectdevice,ll_seekbar,ll_myview,ll_iso,ll_whitebalence,ll_shutter;
    private RelativeLayout ll_takingphoto;
    private CircleImageView last_image;
    private ImageView btn_taking;
    private LoadingDialog m_pDialog;
    private TextView isoSetting, ssSetting, autoSetting, change_icon;
    private SeekBar vr_seekbar;
    /**
     * Written from background threads and read by upPHandler when a message is handled, so the
     * handler shows the latest text at that moment rather than the text current when the message
     * was sent.
     */
    private String toastStr = "";
    private MJpegView mMv;
    private ServiceCheck network;
    private MyApplication myApp;
    private static final String BRAND_SAMSUNG = "samsung";
    private static final String MANUFACTURER_SAMSUNG = "samsung";
    private Thread mythread;
    private String cameraIpAddress;
    private CheckConnectDevices connectDevices = null;
    /**
     * what 0 shows toastStr as a toast, what 1 re-sends exposure and options to the camera, and
     * what 2 updates or reopens the loading dialog with toastStr.
     */
    private Handler upPHandler;//拍照显示下载进度
    /**
     * Holds whatever ToolUntis.getDevicesGenerations returns; only "N" and "S" lead to a connected
     * path, and it stays empty until the first connection check succeeds.
     */
    private String Type = "";
    private LinearLayout ll_setting;
    /**
     * EV feeds the HTTP camera path and NEV the PTP/IP path; both are set together by the seekbar.
     */
    private double EV = 0;//曝光
    private short NEV = 0;//曝光
    /**
     * EVS and NEVS are parallel arrays of 13 entries indexed by seekbar progress; index 6 gives
     * 0.0 and 0, and index 9 gives 1.0 and 3, so each NEVS step matches one EVS step.
     */
    private double[] EVS = new double[]{-2.0,-1.7,-1.3,-1.0,-0.7,-0.3,0.0,0.3,0.7,1.0,1.3,1.7,2.0};
    private short[] NEVS = new short[]{-6, -5, -4, -3, -2, -1, 0, 1, 2, 3, 4, 5, 6};
    private RecyclerView recyclerView,recyclerView1,recyclerView2;
    private MyAdapter mAdapter, mAdapter1, mAdapter2;
    /**
     * Each row is a display label and the value sent to the camera; the scroll listener reads
     * column 1 of the row at the middle position, and the blank rows at both ends carry an empty
     * value.
     */
    private Object[][] whiteBalances = new Object[][]{{"",""},
            {"",""},
            {"自动", "auto"},
            {"明亮","daylight"},
            {"阴天","shade"},
            {"多云","cloudy-daylight"},
            {"白炽灯1","incandescent"},
            {"白炽灯2","_warmWhiteFluorescent"},
            {"黄昏荧光","_dayLightFluorescent"},
            {"明亮荧光","_dayWhiteFluorescent"},
            {"白天荧光","fluorescent"},
            {"荧光","_bulbFluorescent"},
            {"色温", "_colorTemperature"},{"",""},{"",""}};
// 作为RecyclerVIew的Adapter的数据支撑
    private Object[] ISOS = new Object[]{"", "", "100", "125", "160", "200", "250", "320", "400", "500", "640", "800", "1000", "1250", "1600", "", ""};
   /**
    * Each row is a display label and the exposure time in seconds as a decimal string, parsed with
    * Double.parseDouble when selected; for example "1/2500" maps to 0.0004, the starting value of
    * shutterSpeed.
    */
   private Object[][] shutterSpeeds = new Object[][]{{"",""},
            {"",""},
            {"1/8000", "0.000125"},
            {"1/6400", "0.00015625"},
            {"1/5000", "0.0002"},
            {"1/4000", "0.00025"},
            {"1/3200", "0.0003125"},
            {"1/2500", "0.0004"},
            {"1/2000", "0.0005"},
            {"1/1600", "0.000625"},
            {"1/1250", "0.0008"},
            {"1/1000", "0.001"},
            {"1/800", "0.00125"},
            {"1/640", "0.0015625"},
            {"1/500", "0.002"},
            {"1 / 400", "0.0025"},
            {"1/320", "0.003125"},
            {"1/250", "0.004"},
            {"1/200", "0.005"},
            {"1/160", "0.00625"},
            {"1/125", "0.008"},
            {"1/100", "0.01"},
            {"1/80", "0.0125"},
            {"1/60", "0.01666666"},
            {"1/50", "0.02"},
            {"1/40", "0.025"},
            {"1/30", "0.03333333"},
            {"1/25", "0.04"},
            {"1/20", "0.05"},
            {"1/15", "0.06666666"},
            {"1/13", "0.07692307"},
            {"1/10", "0.1"},
            {"1/8", "0.125"},
            {"1/6", "0.16666666"},
            {"1/5", "0.2"},
            {"1/4", "0.25"},
            {"1/3", "0.33333333"},
            {"1/2.5", "0.4"},
            {"1/2", "0.5"},
            {"1/1.6", "0.625"},
            {"1/1.3", "0.76923076"},
            {" 1", "1"},
            {" 1.3", "1.3"},
            {" 1.6", "1.6"},
            {" 2", "2"},
            {" 2.5", "2.5"},
            {" 3.2", "3.2"},
            {" 4", "4"},
            {" 5", "5"},
            {"6", "6"},
            {" 8", "8"},
            {" 10", "10"},
            {" 13", "13"},
            {" 15", "15"},
            {" 20", "20"},
            {" 25", "25"},
            {" 30", "30"},
            {" 60", "60"}, {"",""}, {"",""}};
    /**
     * Current settings passed to every OptionTask; they change only through the carousels, the
     * seekbar and the mode buttons.
     */
    private double shutterSpeed = 0.0004;
    private String filter = "off";
    private String wBalance="auto";
    /**
     * modeType takes the values 1 (autoSetting), 2 (default, restored after temporary 9s), 4
     * (ssSetting) and 9 (setISOMode) and is passed unchanged to camera.setOptions.
     */
    private int ISO = 100,modeType=2;
    /**
     * Becomes true the first time switchBtn runs and is never cleared; until then each successful
     * live view start also sends a mode-9 OptionTask.
     */
    private boolean isSwitch = false;
    /**
     * Builds the screen and wires the handler. requestWindowFeature must come before
     * setContentView or the window feature request fails, and findViews must run before initDatas,
     * which uses the RecyclerView fields it assigns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vr_activity_takingphoto_2);
        // Records the page-open event with the analytics library.
        MobclickAgent.onEvent(vr_tackingphoto_activity.this,"takePicture_page");
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Every task builds its camera connection from this address, so it must be set before
        // onResume starts CheckConnectDevices.
        cameraIpAddress = getResources().getString(R.string.theta_ip_address);
        myApp = MyApplication.getInstance();
        network = myApp.getServiceCheck();
        // Falls back to a new ServiceCheck when the application has none cached.
        if (network == null) {
            network = new ServiceCheck(vr_tackingphoto_activity.this);
        }
        findViews();
        initDatas();
        getTopView();
        // Loads the newest local image into last_image asynchronously; the result arrives through
        // the handler field.
        scanImg();//扫描图片并加载最新图片
        // Created on the main thread so messages posted from AsyncTask background methods and
        // plain threads are handled on the UI thread.
        upPHandler = new Handler() {//拍照更新进度值
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        Toast.makeText(vr_tackingphoto_activity.this, toastStr, Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        // Exposure changes are only pushed over HTTP for the non-N path; for type
                        // N the seekbar updates NEV but nothing is sent from here.
                        if(!Type.equals("N")) {
                            new SetEVModTask().execute();//设置曝光度
                            if (optionTask != null) {
                                optionTask.cancel(true);
                            }
                            optionTask = new OptionTask();
                            optionTask.execute(EV, modeType, filter, ISO, shutterSpeed, wBalance);
                        }
                        break;
                    case 2:
                        // Relies on showprogress having already created m_pDialog; it reopens the
                        // dialog if it was dismissed and replaces its text with toastStr.
                        if (!m_pDialog.isShowing()) {
                            m_pDialog.show();
                        }
                        m_pDialog.setMessage(toastStr);
                        break;
                }
            }
        };
    }

    /**
     * Sets the title bar text and hides its right-hand area.
     */
    private void getTopView() {
        LinearLayout right_ll=(LinearLayout)findViewById(R.id.right_ll);
        TextView top_title_tv=(TextView)findViewById(R.id.center_text);
        top_title_tv.setText("拍照");
        right_ll.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Each resume re-checks the camera connection, cancelling any check still running so only one
     * result updates the views.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (connectDevices != null) {
            connectDevices.cancel(true);
        }
        connectDevices = new CheckConnectDevices();
        connectDevices.execute();
    }
    /**
     * Opens the camera's MJPEG live preview stream with retries; on success it also pushes
     * exposure and the current options, on failure it switches to the connect-device panel.
     */
    private class ShowLiveViewTask extends AsyncTask<String, String, MJpegInputStream> {

        /**
         * Tries up to 20 times, sleeping 500 ms after an IOException or JSONException, so it gives
         * up after about 10 seconds of waiting; setting i to 20 ends the loop after the first
         * success, and null is returned if every attempt failed.
         */
        @Override
        protected MJpegInputStream doInBackground(String... params) {
            MJpegInputStream inputStream = null;
            for (int i = 0; i < 20; i++) {
                try {
                    // open connection
                    publishProgress("start Live view");
                    HttpConnector camera = new HttpConnector(params[0]);
                    InputStream input = camera.getLivePreview();
                    inputStream = new MJpegInputStream(input);
                    i = 20;
                } catch (IOException e) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e0) {
                        e0.printStackTrace();
                    }
                } catch (JSONException e) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e0) {
                        e0.printStackTrace();
                    }
                }
            }
            return inputStream;
        }

        /**
         * Progress strings are published but not shown anywhere.
         */
        @Override
        protected void onProgressUpdate(String... values) {
            for (String val : values) {
            }
        }

        /**
         * On success, attaches the stream to mMv, sends the exposure compensation and then the
         * current options; on failure, hides the dialog and shows the connect panel.
         */
        @Override
        protected void onPostExecute(MJpegInputStream result) {
            if (result != null) {
                mMv.setSource(result);
                new SetEVModTask().execute();// 曝光补偿模式
                // modeType is set to 9 only while the arguments are captured by execute, then put
                // back to 2; with the default serial AsyncTask executor this mode-9 task runs
                // before the mode-2 one below.
                if (!isSwitch) {
                    modeType = 9;
                    new OptionTask().execute(EV, modeType, filter, ISO, shutterSpeed, wBalance);
                    modeType = 2;
                }
                if (optionTask != null) {
                    optionTask.cancel(true);
                }
                optionTask = new OptionTask();
                optionTask.execute(EV, modeType, filter, ISO, shutterSpeed, wBalance);//执行高清设置
            } else {
                dismissprogress();
                notConnectShowViews();
                Toast.makeText(vr_tackingphoto_activity.this, "影像连接失败", Toast.LENGTH_SHORT).show();
                Log.e("err:", "failed to start live view");
            }
        }
    }
    /**
     * Cancels the running tasks and drops the live view reference so later stopPlay calls are
     * skipped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (livePreviewTask != null) {
            livePreviewTask.cancel(true);
        }
        if (connectDevices != null) {
            connectDevices.cancel(true);
        }
        if (connectDevices != null) {
            connectDevices.cancel(true);
        }
        if (optionTask != null) {
            optionTask.cancel(true);
        }
        if (mMv != null) {
            mMv = null;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (mMv != null) {
                mMv.stopPlay();//结束线程,否则退出后关闭不了页面
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Same exit behavior as the back key, reached from a View click.
     */
    public void leftmethod(View v) {
        if (mMv != null) {
            mMv.stopPlay();//结束线程,否则退出后关闭不了页面
        }
        finish();
    }
    /**
     * API levels above 10 open the general settings screen, older ones the wireless settings
     * screen, so the user can join the camera's Wi-Fi.
     */
    public void onConnection(View v) {
        if (Build.VERSION.SDK_INT > 10) {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            startActivity(intent);
        } else {
            Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    scanImg();
                    break;
                case 900:
                    scanImg();
                    break;
            }
        }
    }

    /**
     * Binds all views and configures the exposure seekbar and the shutter button's touch handling.
     */
    private void findViews() {
        isoSetting = (TextView) findViewById(R.id.setting_iso);
        ssSetting = (TextView) findViewById(R.id.setting_shutter);
        autoSetting = (TextView) findViewById(R.id.setting_aoto);
        ll_setting= (LinearLayout) findViewById(R.id.ll_more_settings);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView_shutterSpeed);
        recyclerView1 = (RecyclerView) findViewById(R.id.recyclerView_whiteBalance);
        recyclerView2 = (RecyclerView) findViewById(R.id.recyclerView_iso);

        last_image = (CircleImageView) findViewById(R.id.last_image);
        mMv = (MJpegView) findViewById(R.id.live_view);
        btn_taking = (ImageView) findViewById(R.id.btn_taking);
        vr_seekbar = (SeekBar) findViewById(R.id.vr_seekbar);
        ll_takingphoto = (RelativeLayout) findViewById(R.id.main_bgcolor);
        ll_connectdevice = (LinearLayout) findViewById(R.id.ll_connectdevice);
        ll_seekbar = (LinearLayout) findViewById(R.id.ll_seekbar);
        ll_myview = (LinearLayout) findViewById(R.id.ll_myview);
        // The live view must sit in a LinearLayout, because setViewWH casts its layout params to
        // LinearLayout.LayoutParams.
        setViewWH(mMv);
        // Max 12 gives 13 positions, one per EVS entry; starting at 6 matches EV 0.0 and NEV 0,
        // the fields' initial values.
        vr_seekbar.setMax(EVS.length - 1);
        vr_seekbar.setProgress(6);
        vr_seekbar.setOnSeekBarChangeListener(seekbarChangeListener);
        change_icon = (TextView) findViewById(R.id.change_icon);
        ll_iso = (LinearLayout) findViewById(R.id.ll_iso);
        ll_whitebalence = (LinearLayout) findViewById(R.id.ll_whitebalence);
        ll_shutter = (LinearLayout) findViewById(R.id.ll_shutter);
        // Distinguishes a tap from a long hold: ACTION_DOWN starts a 10-second timer that reveals
        // change_icon, ACTION_UP cancels it, and only a press shorter than 1000 ms takes a
        // picture; for example, down then up 400 ms later shoots, while up after 1500 ms does
        // nothing.
        btn_taking.setOnTouchListener(new View.OnTouchListener() {
            long startTime = 0;
            long endTime = 0;
            // Handler created with the touch listener on the main thread, so the delayed runnable
            // can change change_icon's visibility.
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    int state = msg.what;
                    switch (state) {
                        case 0:
                            change_icon.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            };
            Runnable runnable = new Runnable() {

                public void run() {
                    handler.sendEmptyMessage(0);
                    handler.removeCallbacks(runnable);
                }
            };

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int eventAction = event.getAction();
                switch (eventAction) {
                    case MotionEvent.ACTION_DOWN:
                        startTime = System.currentTimeMillis();
                        handler.postDelayed(runnable, 10 * 1000);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        endTime = System.currentTimeMillis();
                        // Removing the pending runnable on release means change_icon only appears
                        // if the finger stayed down for the full 10 seconds.
                        handler.removeCallbacks(runnable); // 把连接若存在的话断掉
                        if (endTime - startTime < 1000) {
                            // Disabled so repeated taps cannot start overlapping shots; every
                            // branch below either re-enables it directly or leaves it to the shoot
                            // task's onPostExecute.
                            btn_taking.setEnabled(false);
                            showprogress("正在检测网络");
                            // Requires both a Wi-Fi connection and the camera connection before
                            // shooting, then picks the PTP/IP shot for type N and the HTTP shot
                            // for type S.
                            if (ToolUntis.isWifiConnect(vr_tackingphoto_activity.this)) {
                                if (ToolUntis.isConnectDevices(vr_tackingphoto_activity.this)) {
                                    if (Type.equals("N")) {
                                        new ShootNTask().execute();//N1相机拍照
                                    } else if (Type.equals("S")) {
                                        new ShootTask().execute();//S相机拍照
                                    } else {
                                        dismissprogress();
                                        btn_taking.setEnabled(true);
                                        Toast.makeText(getApplicationContext(), "请先连接设备", Toast.LENGTH_SHORT).show();
                                    }
                                    return false;
                                } else {
                                    dismissprogress();
                                    notConnectShowViews();
                                    btn_taking.setEnabled(true);
                                }
                            } else {
                                dismissprogress();
                                notConnectShowViews();
                                btn_taking.setEnabled(true);
                            }
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Sizes the view to the full screen width and half that height, a 2:1 frame; for a
     * 1080-pixel-wide screen the preview becomes 1080 by 540.
     */
    private void setViewWH(View view) {//设置自适应屏幕的高度和宽度
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();// 实例化一个DisplayMetrics对象
        wm.getDefaultDisplay().getMetrics(metrics);// 获得window服务的默认显示大小
        int screenWidth = metrics.widthPixels;// 宽
        int screenHeight = metrics.heightPixels;//高
        float density = metrics.density;// 密度因子
        int conutDpi = metrics.densityDpi;  //系统中间值 240为标准
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.width = screenWidth;
        params.height = screenWidth / 2;//直播影音窗口大小
        view.setLayoutParams(params);
    }

    /**
     * 拖动条变化事件
     */
    private SeekBar.OnSeekBarChangeListener seekbarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar arg0) {
        }

        // Acts only when the user lets go, so one drag sends one update: progress indexes EVS and
        // NEVS together (progress 3 gives EV -1.0 and NEV -3), then message 1 makes upPHandler
        // send the new exposure to the camera.
        @Override
        public void onStopTrackingTouch(SeekBar arg0) {
            Message m = new Message();
            Bundle bundle = new Bundle();
            int progress = arg0.getProgress();
            EV = EVS[progress];
            NEV = NEVS[progress];//分离N相机和S相机的EV值
            Message message = new Message();
            message.what = 1;
            upPHandler.sendMessage(message);
        }
    };

    /**
     * ISO设置
     */
    public void isoSetting(View v) {
        // Shares its behavior with switchBtn's opening branch through setISOMode.
        setISOMode();
    }

    /**
     * 快门设置
     */
    public void ssSetting(View v) {
        // Sends mode 4 with the current settings, then highlights the shutter tab and shows the
        // white balance and shutter carousels while hiding ISO.
        modeType = 4;
        if (optionTask != null) {
            optionTask.cancel(true);
        }
        optionTask = new OptionTask();
        optionTask.execute(EV, modeType, filter, ISO, shutterSpeed, wBalance);
        isoSetting.setTextColor(getResources().getColor(R.color.take_photo_setting_color_unselect));
        ssSetting.setTextColor(getResources().getColor(R.color.take_photo_setting_color_select));
        autoSetting.setTextColor(getResources().getColor(R.color.take_photo_setting_color_unselect));
        ll_iso.setVisibility(View.GONE);
        ll_whitebalence.setVisibility(View.VISIBLE);
        ll_shutter.setVisibility(View.VISIBLE);
    }

    /**
     * 自动设置
     */
    public void autoSetting(View v) {
        // Sends mode 1 with the current settings and shows all three carousels.
        modeType = 1;
        if (optionTask != null) {
            optionTask.cancel(true);
        }
        optionTask = new OptionTask();
        optionTask.execute(EV, modeType, filter, ISO, shutterSpeed, wBalance);
        isoSetting.setTextColor(getResources().getColor(R.color.take_photo_setting_color_unselect));
        ssSetting.setTextColor(getResources().getColor(R.color.take_photo_setting_color_unselect));
        autoSetting.setTextColor(getResources().getColor(R.color.take_photo_setting_color_select));
        ll_iso.setVisibility(View.VISIBLE);
        ll_whitebalence.setVisibility(View.VISIBLE);
        ll_shutter.setVisibility(View.VISIBLE);
    }

    /**
     * 本地拍摄的相片
     */
    public void deviceImg(View v) {
        // Request code 900 makes onActivityResult rescan local images when the manager returns
        // RESULT_OK.
        Intent intent = new Intent(vr_tackingphoto_activity.this, vr_photomanager_activity.class);
        startActivityForResult(intent, 900);
    }

    /**
     * 本地最新的一张图片预览
     */
    public void onTacking(View v) {

    }

    /**
     * 切换按钮
     */
    public void switchBtn(View v) {
        // Toggles between the exposure seekbar and the advanced settings panel.
        isSwitch = true;
        if (ll_setting.getVisibility() == View.GONE) {
            ll_seekbar.setVisibility(View.GONE);
            ll_setting.setVisibility(View.VISIBLE);
            // Opening the panel switches the camera to mode 9 through setISOMode.
            setISOMode();
            change_icon.setText("高级");
        } else {
            ll_seekbar.setVisibility(View.VISIBLE);
            ll_setting.setVisibility(View.GONE);
            if (optionTask != null) {
                optionTask.cancel(true);
            }
            optionTask = new OptionTask();
            // Closing the panel sends fixed values (filter off, ISO 100, shutter 1.0, auto white
            // balance) in mode 9 without touching the fields, so the user's previous picks are
            // kept and reused by the following mode-2 task, which is not stored in optionTask.
            optionTask.execute(EV, 9, "off", 100, 1.0, "auto");//恢复自动设置
            modeType = 2;
            new OptionTask().execute(EV, modeType, filter, ISO, shutterSpeed, wBalance);//执行高清设置
            change_icon.setText("自动");
        }
    }

    /**
     * Sets up three horizontal carousels: recyclerView holds the white balance rows, recyclerView1
     * the ISO values and recyclerView2 the shutter speeds. Each highlights its middle item at
     * start; when scrolling stops it snaps, highlights the item at the middle position, stores
     * that value in its field and sends a new OptionTask with all current settings.
     */
    private void initDatas() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,
                false);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new MyAdapter(this, whiteBalances,null);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Snapping puts the item at the rounded scroll position at the left edge, and the
                // selected item is the one getMiddlePosition counts from it, the same index that
                // was highlighted.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //停止时高亮
                    mAdapter.highlightItem(getMiddlePosition(mAdapter, recyclerView));
                    //使Item处于RecyclerView水平中间位置
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    linearLayoutManager.scrollToPositionWithOffset(getScrollPosition(mAdapter, recyclerView),
                            0);
                    //设置相应的白平衡数值
                    wBalance = whiteBalances[START_NUM + getMiddlePosition(mAdapter, recyclerView)][1].toString();
                    if (optionTask != null) {
                        optionTask.cancel(true);
                    }
                    optionTask = new OptionTask();
                    optionTask.execute(EV, modeType, filter, ISO, shutterSpeed, wBalance);//执行高清设置
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }
        });
        //初始化就高亮中间
        mAdapter.highlightItem(getMiddlePosition(mAdapter, recyclerView));

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,
                false);
        recyclerView1.setLayoutManager(linearLayoutManager1);
        mAdapter1 = new MyAdapter(this, null,ISOS);
        recyclerView1.setAdapter(mAdapter1);
        recyclerView1.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //停止时高亮
                    mAdapter1.highlightItem(getMiddlePosition(mAdapter1, recyclerView1));

                    //使Item处于RecyclerView水平中间位置
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    linearLayoutManager.scrollToPositionWithOffset(getScrollPosition(mAdapter1, recyclerView1),
                            0);
                    //设置相应的ISO数值
                    ISO = Integer.parseInt(ISOS[START_NUM1 + getMiddlePosition(mAdapter1, recyclerView1)].toString());
                    if (optionTask != null) {
                        optionTask.cancel(true);
                    }
                    optionTask = new OptionTask();
                    optionTask.execute(EV, modeType, filter, ISO, shutterSpeed, wBalance);//执行高清设置
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }
        });
        //初始化就高亮中间
        mAdapter1.highlightItem(getMiddlePosition(mAdapter1, recyclerView1));

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,
                false);
        recyclerView2.setLayoutManager(linearLayoutManager2);
        mAdapter2 = new MyAdapter(this, shutterSpeeds,null);
        recyclerView2.setAdapter(mAdapter2);
        recyclerView2.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //停止时高亮
                    mAdapter2.highlightItem(getMiddlePosition(mAdapter2, recyclerView2));
                    //使Item处于RecyclerView水平中间位置
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    linearLayoutManager.scrollToPositionWithOffset(getScrollPosition(mAdapter2, recyclerView2),
                            0);
                    //设置相应的快门速度
                    shutterSpeed = Double.parseDouble(shutterSpeeds[START_NUM2+getMiddlePosition(mAdapter2,
                            recyclerView2)][1].toString());
                    if (optionTask != null) {
                        optionTask.cancel(true);
                    }
                    optionTask = new OptionTask();
                    optionTask.execute(EV, modeType, filter, ISO, shutterSpeed, wBalance);//执行高清设置

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }
        });
        //初始化就高亮中间
        mAdapter2.highlightItem(getMiddlePosition(mAdapter2, recyclerView2));

    }

    /**
     * 得到Item在recyclerView中的索引数值
     */
    private int getMiddlePosition(MyAdapter adapter, RecyclerView recyclerView) {
        // Adds half of the adapter's visible item count to the index of the leftmost item, giving
        // the item in the horizontal center.
        return getScrollPosition(adapter, recyclerView) + adapter.ITEM_NUM / 2;
    }

    private int getScrollPosition(MyAdapter myAdapter, RecyclerView recyclerView) {
        // Divides the scroll offset by the item width and rounds to the nearest index by adding
        // 0.5 before truncating; with items 100 pixels wide, an offset of 230 gives 2.8, so 2, and
        // an offset of 260 gives 3.1, so 3.
        return (int) ((double) recyclerView.computeHorizontalScrollOffset() / myAdapter.getItemWidth() + 0.5);
    }

    /**
     * Sends mode 9 with the current settings, highlights the ISO tab and shows the ISO and white
     * balance carousels while hiding shutter speed.
     */
    private void setISOMode() {

        modeType = 9;
        if (optionTask != null) {
            optionTask.cancel(true);
        }
        optionTask = new OptionTask();
        optionTask.execute(EV, modeType, filter, ISO, shutterSpeed, wBalance);//执行高清设置
        isoSetting.setTextColor(getResources().getColor(R.color.take_photo_setting_color_select));
        ssSetting.setTextColor(getResources().getColor(R.color.take_photo_setting_color_unselect));
        autoSetting.setTextColor(getResources().getColor(R.color.take_photo_setting_color_unselect));
        ll_iso.setVisibility(View.VISIBLE);
        ll_whitebalence.setVisibility(View.VISIBLE);
        ll_shutter.setVisibility(View.GONE);
    }

    /**
     * Safe to call when no dialog was ever created or it is already hidden.
     */
    public void dismissprogress() {
        if (m_pDialog != null) {
            if (m_pDialog.isShowing()) {
                m_pDialog.dismiss();
            }
        }
    }

    /**
     * Always replaces the dialog with a new instance, so m_pDialog refers to the one shown most
     * recently; the user can dismiss it by back or by touching outside.
     */
    public void showprogress(String msg) {
        if (m_pDialog != null) {
            if (m_pDialog.isShowing()) {
                m_pDialog.dismiss();
            }
        }
        m_pDialog = new LoadingDialog(this);
        m_pDialog.setMessage(msg);
        m_pDialog.setCancelable(true);
        m_pDialog.setCanceledOnTouchOutside(true);
        m_pDialog.show();
    }

    /**
     * The two methods switch between the connect-device panel and the shooting panel; exactly one
     * of them is visible after either call.
     */
    private void notConnectShowViews() {
        ll_connectdevice.setVisibility(View.VISIBLE);
        ll_takingphoto.setVisibility(View.GONE);
    }

    private void hasConnectShowViews() {
        ll_connectdevice.setVisibility(View.GONE);
        ll_takingphoto.setVisibility(View.VISIBLE);
    }

    /**
     * Checks BRAND first and then MANUFACTURER, both lowercased with Locale.ENGLISH so the
     * comparison does not depend on the device's language setting.
     */
    private boolean isGalaxyDevice() {
        if (Build.BRAND != null && Build.BRAND.toLowerCase(Locale.ENGLISH).contains(BRAND_SAMSUNG)) {
            return true;
        }
        return Build.MANUFACTURER != null
                && Build.MANUFACTURER.toLowerCase(Locale.ENGLISH).contains(MANUFACTURER_SAMSUNG);
    }
    /**
     * On API 21 and above, except where isGalaxyDevice is true, returns the socket factory of a
     * Wi-Fi network so PTP/IP sockets go over Wi-Fi even when another network is the default; if
     * several Wi-Fi networks are listed the last one wins, and otherwise the default factory is
     * returned.
     */
    private SocketFactory getWifiSocketFactory() {
        SocketFactory socketFactory = SocketFactory.getDefault();
        int sdkVer = Build.VERSION.SDK_INT;
        if (sdkVer >= Build.VERSION_CODES.LOLLIPOP && !isGalaxyDevice()) {
            ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            Network[] networkList = connManager.getAllNetworks();
            for (Network network : networkList) {
                NetworkCapabilities networkCapabilities = connManager.getNetworkCapabilities(network);
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    socketFactory = network.getSocketFactory();
                }
            }
        }
        return socketFactory;
    }
    /**
     * Returns the scan results with entries of empty SSID dropped and duplicates removed by SSID
     * plus capabilities, keeping the first seen; two "CAM" entries with the same security string
     * collapse to one, while "CAM" with different capabilities appear twice.
     */
    public List<ScanResult> getWifiList() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> wifiList = wifiManager.getScanResults();
        List<ScanResult> resultList = new ArrayList<ScanResult>();
        if (wifiList != null && wifiList.size() > 0) {   //扫描结果不为空
            HashMap<String, Integer> signalStrength = new HashMap<String, Integer>();
            for (int i = 0; i < wifiList.size(); i++) {
                ScanResult scanResult = wifiList.get(i);
                Log.e("vr_main_activity.this", "搜索的wifi-ssid:" + scanResult.SSID);
                if (!scanResult.SSID.isEmpty()) {
                    String key = scanResult.SSID + " " + scanResult.capabilities;
                    if (!signalStrength.containsKey(key)) {
                        signalStrength.put(key, i);
                        resultList.add(scanResult);  //同名同加密方式的wifi只保留第一个
                    }
                }
            }
        }else{
            Log.e("vr_main_activity.this", "没有搜索到wifi");
        }
        return resultList;
    }
    /**
     * 扫描本地图片
     */
    private void scanImg() {
        // Scans local images, then on a separate thread builds grid items for paths under
        // /tui360/info, creating any missing thumbnail, sorts them with YMComparator and hands the
        // list to handler with what 1, so thumbnail generation stays off the UI thread.
        new ImageScanner(this).scanImages(new ImageScanner.ScanCompleteCallBack() {
            @Override
            public void scanComplete(final List<LocalImgBeen> itemList) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        List<GridItem> girdItemList = new ArrayList<GridItem>();
                        if (itemList != null) {
                            for (int i = 0; i < itemList.size(); i++) {
                                String path = itemList.get(i).getFilepath();
                                File file = new File(path);
                                Date lastModifiedDate = new Date(file.lastModified());
                                if (path.contains("/tui360/info")) {
                                    // Only the folder part is swapped. For example,
                                    // "/x/tui360/info/a.jpg" becomes "/x/tui360/thumbnail/a.jpg".
                                    // The grid item always points at the thumbnail path, which is
                                    // created here when missing.
                                    String thumnialpath = path.replace("/tui360/info/", "/tui360/thumbnail/");
                                    File thumbfile = new File(thumnialpath);
                                    if (!thumbfile.exists()) {
                                        Bitmap bytes = config_public_tool.compressImage(path);
                                        config_public_tool.storeInSD(bytes, "thumbnail", config_public_tool.getFileName(path));
                                    }
                                    girdItemList.add(
                                            new GridItem(thumnialpath,
                                                    paserTimeToYM(lastModifiedDate)));
                                }
                            }
                        }
                        // The handler displays element 0 of this list, so the image shown as the
                        // latest depends on the order YMComparator produces.
                        Collections.sort(girdItemList, new YMComparator());
                        Message message=new Message();
                        message.what=1;
                        message.obj=girdItemList;
                        handler.sendMessage(message);
                    }
                }).start();
            }
        });
    }
    /**
     * Runs on the main thread; shows the first grid item's thumbnail, or the default drawable when
     * the file cannot be decoded or the list is empty, since get(0) on an empty list throws and
     * lands in the catch.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ArrayList<GridItem> girdItemList = new ArrayList<>();
                    girdItemList = (ArrayList<GridItem>) msg.obj;
                    Bitmap b = null;
                    try {
                        b = getSDCardBitmap(girdItemList.get(0).getPath());
                        if (b == null) {
                            last_image.setImageResource(R.drawable.html_exehouse_housepic_default);
                        } else {
                            last_image.setImageBitmap(b);
                        }
                    } catch (Exception e) {
                        last_image.setImageResource(R.drawable.html_exehouse_housepic_default);
                    }

                    break;
            }
        }
    };
    /**
     * Sets the process-wide default time zone to Asia/Shanghai on every call, which also affects
     * later SimpleDateFormat use in this process, including SetDateTimeZoneTask; the result is the
     * date and time in the pattern shown.
     */
    private static String paserTimeToYM(Date currentTime) {
        System.setProperty("user.timezone", "Asia/Shanghai");
        TimeZone tz = TimeZone.getTimeZone("Asia/Shanghai");
        TimeZone.setDefault(tz);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日-hh时mm分ss秒");
        return formatter.format(currentTime);
    }

    // 载入SDCard 图片路径
    private Bitmap getSDCardBitmap(String file) {
        // Returns null when the file does not exist or cannot be decoded, and swallows any
        // exception, so callers only need a null check.
        Bitmap bitmap = null;
        try {
            File sdfile = new File(file);
            if (sdfile.exists()) {
                bitmap = BitmapFactory.decodeFile(file);
            }
        } catch (Exception e) {
        }
        return bitmap;
    }
    /**
     * Decides whether the camera is reachable and which path to use. When ToolUntis.hasDeviceWifi
     * is false the check is treated as passed and Type alone decides; when it is true,
     * isConnectDevices gives the result.
     */
    private class CheckConnectDevices extends AsyncTask<Void, String, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showprogress("正在连接设备");
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            if (ToolUntis.hasDeviceWifi(vr_tackingphoto_activity.this)) {
                return ToolUntis.isConnectDevices(vr_tackingphoto_activity.this);
            } else {
                return true;
            }
        }
        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Type N hides the live view and seekbar and connects over PTP/IP; type S shows the
            // live view, with the seekbar only if the advanced panel is hidden, and starts the
            // preview; any other type is treated as not connected.
            if (result) {
                hasConnectShowViews();
                Type = ToolUntis.getDevicesGenerations(vr_tackingphoto_activity.this);
                if(Type.equals("N")){
                    ll_myview.setVisibility(View.INVISIBLE);
                    ll_seekbar.setVisibility(View.GONE);
                    change_icon.setVisibility(View.INVISIBLE);
                    if (nTask != null) {
                        nTask.cancel(true);
                    }
                    nTask = new ConnectNTask();
                    nTask.execute();
                }else if(Type.equals("S")){
                    ll_myview.setVisibility(View.VISIBLE);
                    if(ll_setting.getVisibility()==View.GONE) {
                        ll_seekbar.setVisibility(View.VISIBLE);
                    }else{
                        ll_seekbar.setVisibility(View.GONE);
                    }
                    connectLiveViews();
                }else {
                    dismissprogress();
                    notConnectShowViews();
                }
            } else {
                dismissprogress();
                notConnectShowViews();
            }
        }
        /**
         * A cancelled check leaves the screen in the not-connected state.
         */
        @Override
        protected void onCancelled() {
            super.onCancelled();
            dismissprogress();
            notConnectShowViews();
        }
    }
    /**
     * Results of the PTP/IP shot; the HTTP shot uses HttpConnector.ShootResult instead.
     */
    private static enum ShootResult {
        SUCCESS,
        FAIL_CAMERA_DISCONNECTED,
        FAIL_STORE_FULL,
        FAIL_DEVICE_BUSY;
    }
    /**
     * Starts playback on mMv, shows the shooting panel and replaces any running preview task with
     * a new one for the camera address.
     */
    private void connectLiveViews(){
        mMv.play();
        hasConnectShowViews();
        if (livePreviewTask != null) {
            livePreviewTask.cancel(true);
        }
        livePreviewTask = new ShowLiveViewTask();
        livePreviewTask.execute(cameraIpAddress);
    }
    /**
     * Fetches the camera's file list, builds an ImageRow from its first entry and shows that
     * entry's thumbnail in last_image, or the default drawable when there is none.
     */
    private class LoadObjectListTask extends AsyncTask<Void, String, ImageRow> {
        @Override
        protected void onPostExecute(ImageRow image) {
            super.onPostExecute(image);
            dismissprogress();
            if (image != null) {
                byte[] thumbnail = image.getThumbnail();
                Bitmap bitmap = BitmapFactory.decodeByteArray(thumbnail, 0, thumbnail.length);          // 从已加载图片中获取第一个ThumbnailImage
                last_image.setImageBitmap(bitmap);
            } else {
                last_image.setImageResource(R.drawable.html_exehouse_housepic_default);
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            dismissprogress();
        }

        @Override
        protected ImageRow doInBackground(Void... params) {
            try {
                HttpConnector camera = new HttpConnector(cameraIpAddress);
                ImageRow imageListItem = null;
                String mediaType = "";
                JSONArray jsonArray = camera.getJsonAllList();
                // Returns null when the camera gives no list, and imageListItem stays null when
                // the list is empty.
                if (jsonArray == null) {
                    return null;
                }
                int objectLength = jsonArray == null ? 0 : jsonArray.length();
                if (objectLength > 0) {
                    JSONObject json = jsonArray.getJSONObject(0);           // 获取列表第一个数据，即最新图片
                    String fileId = json.optString("uri");
                    long fileSize = Long.parseLong(json.optString("size"));
                    String captureDate = json.optString("dateTimeZone");
                    String fileName = json.optString("name");
                    try {
                        // An entry with a recordTime key is treated as video and one without it as
                        // a photo, because getInt throws JSONException when the key is missing;
                        // only photos get a thumbnail.
                        int recordTime = json.getInt("recordTime");
                        mediaType = ImageInfo.FILE_FORMAT_CODE_EXIF_MPEG;
                    } catch (JSONException e) {
                        mediaType = ImageInfo.FILE_FORMAT_CODE_EXIF_JPEG;
                    }
                    imageListItem = new ImageRow();
                    imageListItem.setFileId(fileId);
                    imageListItem.setFileSize(fileSize);
                    imageListItem.setFileName(fileName);
                    imageListItem.setCaptureDate(captureDate);

                    if (mediaType.equals(ImageInfo.FILE_FORMAT_CODE_EXIF_JPEG)) {
                        imageListItem.setIsPhoto(true);

                        Bitmap thumbnailBmp = camera.getThumb(fileId);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // Re-encodes the thumbnail as JPEG at quality 100 so ImageRow can hold it
                        // as bytes.
                        thumbnailBmp.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        byte[] bytes = stream.toByteArray();
                        imageListItem.setThumbnail(bytes);
                    } else {
                        imageListItem.setIsPhoto(false);
                    }
                }
                return imageListItem;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Sends the arguments in this order: exposure, mode, filter, ISO, shutter speed, white
     * balance. Each is read through toString, so boxed numbers and strings both parse.
     */
    private class OptionTask extends AsyncTask<Object, Void, Void> {

        @Override
        protected Void doInBackground(Object... params) {
            HttpConnector camera = new HttpConnector(cameraIpAddress);//设置相机高清设置
            double ev = Double.parseDouble(params[0].toString());
            int mode_type = Integer.parseInt(params[1].toString());
            String filter = params[2].toString();
            int ISO = Integer.parseInt(params[3].toString());
            Double ss = Double.parseDouble(params[4].toString());
            String wBalance = params[5].toString();
            // Called even if the task was cancelled meanwhile; cancellation only decides whether
            // onPostExecute or onCancelled runs afterwards.
            camera.setOptions(ev, mode_type, filter, ISO, ss, wBalance);  //参数分别为曝光补偿、模式、滤镜、ISO、快门速度、白平衡
            return null;
        }

        /**
         * After the options are set, the camera clock is checked and corrected if needed.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            new SetDateTimeZoneTask().execute();//设置并调整相机日期
        }

        /**
         * A cancelled task skips the clock check and only hides the dialog.
         */
        @Override
        protected void onCancelled() {
            super.onCancelled();
            dismissprogress();
        }
    }
    /**
     * Sends EV over HTTP; the field is read when doInBackground runs, so a seekbar change made
     * before then is included, and the clock check follows on success.
     */
    private class SetEVModTask extends AsyncTask<Void, Void, Void> {
        private ImageSize imageSize;

        public SetEVModTask() {
        }

        @Override
        protected Void doInBackground(Void... params) {
            HttpConnector camera = new HttpConnector(cameraIpAddress);
            camera.setExposureCompensation(EV);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            new SetDateTimeZoneTask().execute();//设置并调整相机日期
        }

        @Override
        protected void onCancelled() {
            dismissprogress();
        }
    }

    /**
     * PTP/IP counterpart sending NEV; connection and camera errors are only logged, and the dialog
     * is hidden afterwards either way.
     */
    private class SetEVModNTask extends AsyncTask<Void, Void, Void> {
        private ImageSize imageSize;

        public SetEVModNTask() {
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                PtpipInitiator camera = new PtpipInitiator(getWifiSocketFactory(),cameraIpAddress);
                camera.setExposureBiasCompensation(NEV);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ThetaException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            dismissprogress();
        }
        @Override
        protected void onCancelled() {
            dismissprogress();
        }
    }
    /**
     * Sets the PTP/IP shutter speed to the fixed SPEED1_6400 constant regardless of the
     * shutterSpeed field; errors are only logged.
     */
    private class OptionNTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            try {
                PtpipInitiator camera = new PtpipInitiator(getWifiSocketFactory(),cameraIpAddress);
                camera.setShutterSpeed(ShutterSpeed.SPEED1_6400);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ThetaException e) {
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            dismissprogress();
        }
        @Override
        protected void onCancelled() {
            super.onCancelled();
            dismissprogress();
        }
    }
    /**
     * HTTP shot: shows a simulated progress while the camera captures, and the listener starts the
     * image download once the capture completes with a new file.
     */
    private class ShootTask extends AsyncTask<Void, Void, HttpConnector.ShootResult> {
        String errStr = "";

        @Override
        protected void onPreExecute() {
            // Message 2 opens or updates the dialog with this text before the progress thread
            // starts.
            toastStr = "正在合成照片";
            Message message = new Message();
            message.what = 2;
            upPHandler.sendMessage(message);
            mythread = new Thread(new Runnable() {
                public void run() {
                    int progress = 0;
                    // Counts 0 to 99 with an 80 ms sleep per step, about 8 seconds in all, and
                    // stops early once alerttype becomes 1.
                    for (int index = progress; index < 100; index++) {
                        if (alerttype == 1) {
                            return;
                        }
                        toastStr = "正在合成照片" + index + "%";
                        Message message = new Message();
                        message.what = 2;
                        upPHandler.sendMessage(message);
                        try {
                            Thread.sleep(2 * 40);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            mythread.start();
        }

        @Override
        protected HttpConnector.ShootResult doInBackground(Void... params) {
            HttpConnector camera = new HttpConnector(getResources().getString(R.string.theta_ip_address));
            CaptureListener listener = new CaptureListener();
            // takePicture reports through the listener, which runs off the UI thread, so it posts
            // its UI work back.
            return camera.takePicture(listener);
        }

        @Override
        protected void onPostExecute(HttpConnector.ShootResult result) {
            // Failures hide the dialog and show a toast, and a lost connection also shows the
            // connect panel; on SUCCESS the dialog stays open for GetThumbnailTask. The length
            // check skips the toast when errStr is still empty.
            errStr = "";
            if (result == HttpConnector.ShootResult.FAIL_CAMERA_DISCONNECTED) {
                errStr = "拍照失败,相机断开连接";
                dismissprogress();
                notConnectShowViews();
            } else if (result == HttpConnector.ShootResult.FAIL_STORE_FULL) {
                dismissprogress();
                errStr = "拍照失败,照片存储已满";
            } else if (result == HttpConnector.ShootResult.FAIL_DEVICE_BUSY) {
                dismissprogress();
                errStr = "拍照失败,相机操作频繁";
            } else if (result == HttpConnector.ShootResult.SUCCESS) {
            }
            btn_taking.setEnabled(true);
            if (errStr.length() > 2) {
                Toast.makeText(vr_tackingphoto_activity.this, errStr, Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Records the id of the newest captured file; only when such a file was reported does
         * completion start the download.
         */
        private class CaptureListener implements HttpEventListener {
            private boolean ImageAdd = false;
            private String latestCapturedFileId;

            @Override
            public void onObjectChanged(String latestCapturedFileId) {
                ImageAdd = true;
                this.latestCapturedFileId = latestCapturedFileId;
            }

            @Override
            public void onCompleted() {
                // Stops the simulated progress thread before the 100% message, so that message is
                // not overwritten by a later count.
                alerttype = 1;
                if (ImageAdd) {
                    toastStr = "正在合成照片100%";
                    Message message = new Message();
                    message.what = 2;
                    upPHandler.sendMessage(message);
                    // The download task is started on the UI thread because AsyncTask must be
                    // executed from the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new GetThumbnailTask(latestCapturedFileId).execute();
                        }
                    });
                }
            }

            @Override
            public void onCheckStatus(boolean result) {
            }

            @Override
            public void onError(String canceledFileId) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        }
    }
    /**
     * PTP/IP shot: returns SUCCESS as soon as initiateCapture returns, and the actual download
     * starts later from the listener's onCaptureComplete.
     */
    private class ShootNTask extends AsyncTask<Void, Void, ShootResult> {
        String errStr = "";

        @Override
        protected void onPreExecute() {
            showprogress("正在合成照片");
        }

        @Override
        protected ShootResult doInBackground(Void... params) {
            try {
                CaptureListener listener = new CaptureListener();
                PtpipInitiator camera = new PtpipInitiator(getWifiSocketFactory(),getResources().getString(R.string.theta_ip_address));
                camera.initiateCapture(listener);
                return ShootResult.SUCCESS;
            } catch (IOException e) {
                return ShootResult.FAIL_CAMERA_DISCONNECTED;
            } catch (ThetaException e) {
                if (8204 == e.getStatus()) {
                    return ShootResult.FAIL_STORE_FULL;
                } else if (8217 == e.getStatus()) {
                    return ShootResult.FAIL_DEVICE_BUSY;
                } else {
                    return ShootResult.FAIL_CAMERA_DISCONNECTED;
                }
            }
        }

        @Override
        protected void onPostExecute(ShootResult result) {
            errStr = "";
            if (result == ShootResult.FAIL_CAMERA_DISCONNECTED) {
                errStr = "拍照失败,相机断开连接";
                dismissprogress();
                notConnectShowViews();
            } else if (result == ShootResult.FAIL_STORE_FULL) {
                dismissprogress();
                errStr = "拍照失败,照片存储已满";
            } else if (result == ShootResult.FAIL_DEVICE_BUSY) {
                dismissprogress();
                errStr = "拍照失败,相机操作频繁";
            } else if (result == ShootResult.SUCCESS) {
            }
            btn_taking.setEnabled(true);
            if (errStr.length() > 2) {
                Toast.makeText(vr_tackingphoto_activity.this, errStr, Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Keeps the handle of the newest added object; the download starts only if an object was
         * added before capture completed, whatever status is passed.
         */
        private class CaptureListener extends PtpipEventListener {
            private boolean objectAdd = false;
            private int latestCapturedObjectHandle;
            @Override
            public void onObjectAdded(int objectHandle) {
                objectAdd = true;
                this.latestCapturedObjectHandle = objectHandle;
            }
            @Override
            public void onCaptureComplete(int status) {
                if (objectAdd == true) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new GetNPhotoTask(latestCapturedObjectHandle).execute();
                        }
                    });
                }
            }

        }
    }
    /**
     * Opens a PTP/IP session and reports whether the connector is connected; any Throwable closes
     * an open session, logs the stack trace and yields false.
     */
    private class ConnectNTask extends AsyncTask<Void, String, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showprogress("正在连接设备");
        }
        @Override
        protected Boolean doInBackground(Void... Void) {
            try {
                PtpipInitiator camera = new PtpipInitiator(getWifiSocketFactory(), cameraIpAddress);
                camera.setSleepDelay((short) 0);
                return PtpipConnector.isConnected();
            } catch (Throwable t) {
                if (PtpipConnector.isConnected()) {
                    try {
                        PtpipInitiator.close();
                    } catch (ThetaException e) {
                        e.printStackTrace();
                    }
                }
                String errorLog = Log.getStackTraceString(t);
                Log.e("errorLog:", errorLog);
                // The published log is not displayed, since onProgressUpdate is empty.
                publishProgress(errorLog);
                return false;

            }
        }
        /**
         * Hides the dialog and shows a connected or failed toast, switching panels to match.
         */
        protected void onPostExecute(Boolean isConnected) {
            dismissprogress();
            if (isConnected) {
                hasConnectShowViews();
                Toast.makeText(vr_tackingphoto_activity.this, "设备连接成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(vr_tackingphoto_activity.this, "设备连接失败", Toast.LENGTH_SHORT).show();
                notConnectShowViews();
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {
        }

        @Override
        protected void onCancelled() {
            dismissprogress();
        }
    }
    /**
     * Compares the camera clock with the phone's and writes the phone time when the camera lags by
     * more than 6 minutes.
     */
    private class SetDateTimeZoneTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // 设置当前日期
            HttpConnector camera = new HttpConnector(cameraIpAddress);
            // A value containing "+" loses its last six characters, the offset suffix such as
            // "+08:00", so the rest matches the "yyyy:MM:dd HH:mm:ss" pattern.
            String dateTimeZone = camera.getDateTimeZone();
            if (dateTimeZone.contains("+")) {
                dateTimeZone = dateTimeZone.substring(0, dateTimeZone.length() - 6);
            }
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
            Date d2 = null;
            try {
                d2 = simpleDateFormat.parse(dateTimeZone);
                // Only a camera behind the phone by over 360000 ms triggers the update; a camera
                // clock ahead of the phone is left alone. The parsed time is read in the default
                // time zone, which paserTimeToYM may have changed.
                if ((System.currentTimeMillis() - d2.getTime()) > (6 * 60 * 1000)) {
                    camera.setDateTimeZone(new SimpleDateFormat("yyyy:MM:dd HH:mm:ss").format(new Date()) + "+08:00");
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return null;

        }

        @Override
        protected void onPostExecute(Void result) {
            dismissprogress();
        }

        @Override
        protected void onCancelled() {
            dismissprogress();
        }
    }
    /**
     * Downloads a captured image over HTTP with progress shown in the dialog, saves it locally and
     * opens it in PreviewPano.
     */
    private class GetThumbnailTask extends AsyncTask<Void, String, byte[]> {
        private String name = "";
        private String fileId;
        long tsize = 0;
        long dsize = 0;

        /**
         * name is the part after the last "/" of fileId, so "100DIR/R0001.JPG" gives "R0001.JPG";
         * without a "/" it stays empty.
         */
        public GetThumbnailTask(String fileId) {
            this.fileId = fileId;
            if (fileId.contains("/")) {
                name = fileId.substring(fileId.lastIndexOf("/") + 1);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            toastStr = "正在下载图片";
            Message message = new Message();
            message.what = 2;
            upPHandler.sendMessage(message);
        }

        @Override
        protected byte[] doInBackground(Void... params) {
            tsize = 0;
            dsize = 0;
            HttpConnector camera = new HttpConnector(getResources().getString(R.string.theta_ip_address));
            MovieDownloadListener listener = new MovieDownloadListener();
            // getImage fetches the file by id with progress reported to the listener, and the raw
            // bytes are returned.
            return camera.getImage(fileId,listener).getRawData();
        }

        @Override
        protected void onPostExecute(byte[] bytes) {
            super.onPostExecute(bytes);
            dismissprogress();
            // The file name is the local folder plus the device id plus name; a save error is only
            // logged and the preview still opens.
            if (bytes != null) {
                try {
                    ServiceCheck.saveBitmapToFile(bytes,ServiceCheck.LocalUrl+ ToolUntis.getDeviceId(vr_tackingphoto_activity.this) +name);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                alerttype = 0;
                Intent intent = new Intent();
                intent.putExtra("Shot", 1);
                intent.putExtra("Type", Type);
                intent.putExtra("fileId", fileId);
                intent.setClass(vr_tackingphoto_activity.this, PreviewPano.class);
                // Request code 101 makes onActivityResult rescan local images when the preview
                // returns RESULT_OK.
                startActivityForResult(intent,101);
            } else {
                toastStr = "图片下载失败";
                Message message = new Message();
                message.what = 0;
                upPHandler.sendMessage(message);
            }
        }

        private class MovieDownloadListener implements HttpDownloadListener {
            @Override
            public void onTotalSize(long totalSize) {
                tsize = totalSize;
            }

            @Override
            public void onDataReceived(int fragment) {
                dsize += fragment;
                // Integer math on longs: with tsize 4,000,000 and dsize 1,000,000 the text shows
                // 25%. It relies on onTotalSize having set tsize to a nonzero value before the
                // first fragment.
                toastStr = "正在下载图片" + dsize * 100 / tsize + "%";
                Message message = new Message();
                message.what = 2;
                upPHandler.sendMessage(message);
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {
            for (String val : values) {
            }
        }


    }
    /**
     * PTP/IP counterpart of GetThumbnailTask: downloads the captured object resized to 2048 by
     * 1024, saves it as JPEG and opens PreviewPano with the object handle.
     */
    private class GetNPhotoTask extends AsyncTask<Void, Object, PtpObject> {
        private int objectHandle;
        private String imgName = "";
        public GetNPhotoTask(int objectHandle) {
            this.objectHandle = objectHandle;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Relies on the dialog opened by ShootNTask and only changes its text.
            m_pDialog.setMessage("正在下载图片");
        }
        @Override
        protected PtpObject doInBackground(Void... params) {
            try {
                PtpipInitiator camera = new PtpipInitiator(getWifiSocketFactory(),cameraIpAddress);
                // The camera's file name for the object is used later as the local file name and
                // as fileId for the preview.
                imgName = camera.getObjectInfo(objectHandle).getFilename();

                DataReceivedListener listener = new DataReceivedListener() {
                    @Override
                    public void onDataPacketReceived(int packetCounter) {
                        // The packet counter from the library is shown directly as a percent
                        // value.
                        toastStr = "正在下载图片"+packetCounter+"%";
                        Message message = new Message();
                        message.what = 2;
                        upPHandler.sendMessage(message);
                    }
                };
                return camera.getResizedImageObject(objectHandle, 2048, 1024, listener);// 获取缩放为2048x1024的图像
            } catch (Throwable t) {
                String errorLog = Log.getStackTraceString(t);
                Log.e("errorLog:", errorLog);
                return null;
            }
        }

        /**
         * On success decodes the bytes, copies them into a new bitmap, re-encodes it and saves it,
         * then opens the preview with request code 101; on null shows a failure toast.
         */
        protected void onPostExecute(PtpObject ptpobject) {
            if (ptpobject != null) {
                byte[] mByte = ptpobject.getDataObject();
                Bitmap mBitmap = BitmapFactory.decodeByteArray(mByte, 0, mByte.length);
                Bitmap bitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), null,
                        true);
                try {
                    ServiceCheck.saveBitmapToFile(Bitmap2Bytes(bitmap), ServiceCheck.LocalUrl +ToolUntis.getDeviceId(vr_tackingphoto_activity.this) +imgName);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                dismissprogress();
                Intent intent = new Intent();
                intent.putExtra("Shot", 1);
                intent.putExtra("Type", Type);
                intent.putExtra("objectHandle", objectHandle);
                intent.putExtra("fileId", imgName);
                intent.setClass(vr_tackingphoto_activity.this, PreviewPano.class);
                startActivityForResult(intent,101);
            } else {
                dismissprogress();
                Toast.makeText(vr_tackingphoto_activity.this, "图片下载失败", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Encodes the bitmap as JPEG at quality 100 into a byte array for saveBitmapToFile.
         */
        private byte[] Bitmap2Bytes(Bitmap bm) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            return baos.toByteArray();
        }
    }
}
