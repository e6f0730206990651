/*
 * Shows a grid of panorama images found under /tui360/info, drawn from their thumbnails, and
 * camera shots found under /VPAI360/Camera, grouped by day under sticky headers. initdata asks the
 * media scanner to index the info folder and then runs ImageScanner. When the scan completes, a
 * worker thread builds the GridItems, sorts them and numbers their day sections, then messages a
 * main-thread Handler that creates the adapter. The built list is also published to MyApplication
 * until onDestroy clears it. Tapping an item opens PreviewPano for request 900, and the checkbox
 * toggles selection. metDelPhoto confirms and then removes the checked images' database rows and
 * files before rescanning.
 */
package com.example.tuituivr;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.tuituivr.StickyGridView.GridItem;
import com.example.tuituivr.StickyGridView.ImageScanner;
import com.example.tuituivr.StickyGridView.YMComparator;
import com.example.tuituivr.adapter.PhotoManagerStickyGridAdapter;
import com.example.tuituivr.applicaction.MyApplication;
import com.example.tuituivr.changephoto.LocalImgBeen;
import com.example.tuituivr.config.config_public_tool;
import com.example.tuituivr.custom.LoadingDialog;
import com.example.tuituivr.db.SqlInterface;
import com.example.tuituivr.web.ServiceCheck;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.TimeZone;

public class vr_photomanager_activity extends Activity {


    private MyApplication myApp;

    private SqlInterface dbHelper;

    private ImageScanner mScanner;

    /**
     * Replaced on every scan by the worker thread. The adapter and the click handlers index into
     * it by grid position.
     */
    private ArrayList<GridItem> mGirdList;

    // 网络检测
    private ServiceCheck network;

    private Button btn_del_photo;

    private LinearLayout left_ll;
    private LinearLayout right_ll;

    private TextView center_text, leftbtn, rightbtn;
    private ImageButton right_img;

    private PhotoManagerStickyGridAdapter imgAdapter;

    private StickyGridHeadersGridView imgGridView;

    /**
     * The next section number to hand out. It is static, so its value is kept across instances of
     * this activity.
     */
    private static int section = 1;

    /**
     * The paths selected when delete was pressed. The confirm dialog reads this field later.
     */
    private List<String> dellist = new ArrayList<String>();

    /**
     * Flipped by rightmethod.
     */
    private boolean isPhotoDel = true;

    /**
     * Maps a day label to its section number, so that every item from the same day shares one
     * header.
     */
    private Map<String,Integer> sectionMap = new HashMap<String, Integer>();
    private LoadingDialog m_pDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vr_activity_photomanager);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        myApp = MyApplication.getInstance();
        network = myApp.getServiceCheck();
        dbHelper = new SqlInterface(this);

        if (network == null) {
            network = new ServiceCheck(vr_photomanager_activity.this);
        }
        // 获取控件ID
        findviews();
        getTopView();

        // 初始化数据
        initdata();
    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the list from the application so it is no longer referenced once this screen is
        // gone.
        myApp.setmGirdList(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 900 is the request code used when opening PreviewPano. Returning with RESULT_OK only
            // redraws the current list.
            if (requestCode == 900) {
                imgAdapter.notifyDataSetChanged();
            }
        }
    }


    private void initdata() {
        // The broadcast asks the media scanner to index the info folder before ImageScanner
        // queries for images.
        updateGallery();
        mScanner = new ImageScanner(this);
        mScanner.scanImages(new ImageScanner.ScanCompleteCallBack() {
            // The instance initializer runs while initdata builds this callback on the calling
            // thread. The no-argument Handler therefore binds to that thread's looper, and the
            // progress dialog is shown before scanning starts.
            private Handler handler;
            {
                showprogress("正在加载...");
                handler = new Handler(){
                    @Override
                    public void handleMessage(Message msg) {
                        // The adapter is created here, on the handler's thread, because setAdapter
                        // touches views.
                        imgAdapter = new PhotoManagerStickyGridAdapter(vr_photomanager_activity.this, mGirdList,
                                onItemClickClass, checkedClickClass);
                        imgGridView.setAdapter(imgAdapter);
                        myApp.setmGirdList(mGirdList);
                    }
                };
            }
            @Override
            public void scanComplete(final List<LocalImgBeen> list) {

                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        if (list != null) {
                            mGirdList = new ArrayList<GridItem>();
                            for (int i = 0; i < list.size(); i++) {
                                String path = list.get(i).getFilepath();
                                Date date = new Date(new File(path)
                                        .lastModified());

                                if (path.contains("/tui360/info")) {
                                    // Only the folder segment is replaced. For example
                                    // "/a/tui360/info/x.jpg" becomes
                                    // "/a/tui360/thumbnail/x.jpg". The thumbnail is created the
                                    // first time it is missing.
                                    String thumbnailPath = path.replace("/tui360/info/", "/tui360/thumbnail/");
                                    File thumbnailPic = new File(thumbnailPath);
                                    if (!thumbnailPic.exists()) {
                                        Bitmap mBitmap = config_public_tool.compressImage(path);
                                        config_public_tool.storeInSD(mBitmap, "thumbnail",
                                                config_public_tool.getFileName(path));
                                    }
                                    // Info images appear in the grid by their thumbnail path,
                                    // while camera images use their original path.
                                    GridItem item = new GridItem(thumbnailPath, paserTimeToYM(date));
                                    mGirdList.add(item);
                                }
                                // Paths that match neither folder are not added.
                                if (path.contains("/VPAI360/Camera")) {
                                    GridItem item = new GridItem(path,
                                            paserTimeToYM(date));
                                    mGirdList.add(item);
                                }
                            }
                        }

                        // Sorting happens before numbering, so section numbers follow the
                        // comparator's order.
                        Collections.sort(mGirdList, new YMComparator());

                        ListIterator<GridItem> iter = mGirdList.listIterator();

                        while (iter.hasNext()) {
                            GridItem gItem = iter.next();
                            String time = gItem.getTime();
                            // The label has the form "yyyy年MM月dd日-hh时mm分ss秒". Splitting at "-"
                            // keeps only the day part, so items are grouped by day.
                            if (time.contains("-")) {
                                time = time.split("-")[0];
                                gItem.setTime(time);
                            }
                            // The first item seen for a day takes the next number, and later items
                            // reuse it. For example, days A, A, B with section at 1 get 1, 1, 2,
                            // and section ends at 3.
                            if (!sectionMap.containsKey(time)) {
                                gItem.setSection(section);
                                sectionMap.put(time, section);
                                section++;
                            } else {
                                gItem.setSection(sectionMap.get(time));
                            }
                        }
                        dismissprogress();
                        Message message = new Message();
                        message.arg1 = 1;
                        handler.sendMessage(message);
                    }
                }).start();
            }
        });
    }

	/*
     * 图片点击处理
	 * */

    PhotoManagerStickyGridAdapter.OnItemCheckedClickClass checkedClickClass = new PhotoManagerStickyGridAdapter.OnItemCheckedClickClass() {
        @Override
        public void OnItemCheckedClick(View view, int position, CheckBox checkBox) {
            // Flips the selection flag on the shared item and then redraws the grid so the
            // checkbox reflects it.
            if (mGirdList.get(position).isChecked()) {
                mGirdList.get(position).setChecked(false);
            } else {
                mGirdList.get(position).setChecked(true);
            }
            imgAdapter.notifyDataSetChanged();
        }
    };

    PhotoManagerStickyGridAdapter.OnItemClickClass onItemClickClass = new PhotoManagerStickyGridAdapter.OnItemClickClass() {
        @Override
        public void OnItemClick(View view, int position, CheckBox checkBox) {
            String photoPath = mGirdList.get(position).getPath();
            // Disables the checkbox of the tapped cell.
            checkBox.setEnabled(false);

            Intent intent = new Intent();
            intent.putExtra("Shot", 0);
            intent.putExtra("Type", "");
            // fileId is the tapped item's position in the sorted mGirdList.
            intent.putExtra("fileId", position);
            intent.setClass(vr_photomanager_activity.this, PreviewPano.class);
            startActivityForResult(intent, 900);
        }
    };



    private void updateGallery() {
        Intent mediaScanIntent = new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The path is built from the external storage root.
        String path = Environment.getExternalStorageDirectory() + "/tui360/info";
        File file = new File(path);
        Uri uri = Uri.fromFile(file);
        mediaScanIntent.setData(uri);
        sendBroadcast(mediaScanIntent);
    }

    public static String paserTimeToYM(Date num) {
        // Changing the default time zone affects the whole process, not only this formatter. hh is
        // the 12-hour clock field, and only the part before "-" is used for grouping.
        System.setProperty("user.timezone", "Asia/Shanghai");
        TimeZone tz = TimeZone.getTimeZone("Asia/Shanghai");
        TimeZone.setDefault(tz);
        SimpleDateFormat format = new SimpleDateFormat(
                "yyyy年MM月dd日-hh时mm分ss秒");
        return format.format(num);
    }

    private void findviews() {
        btn_del_photo = (Button) findViewById(R.id.btn_del_photo);
        btn_del_photo.setVisibility(View.VISIBLE);

        imgGridView = (StickyGridHeadersGridView) findViewById(R.id.pmGridView);

        // Returning false lets the grid keep its own scrolling. Every move event redraws the grid.
        imgGridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View touchedView, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        System.out.println("************ACTION_DOWN************");
                        break;
                    case MotionEvent.ACTION_UP:
                        System.out.println("************ACTION_UP************");
                        break;
                    case MotionEvent.ACTION_MOVE:
                        System.out.println("************ACTION_MOV************");
                        imgAdapter.notifyDataSetChanged();
                        break;
                }
                return false;
            }
        });
    }

    private void getTopView() {
        // 获取top_bar 相关控件ID
        left_ll = (LinearLayout) findViewById(R.id.left_ll);
        right_ll = (LinearLayout) findViewById(R.id.right_ll);
        center_text = (TextView) findViewById(R.id.center_text);
        leftbtn = (TextView) findViewById(R.id.leftbtn);
        rightbtn = (TextView) findViewById(R.id.rightbtn);
        right_img = (ImageButton) findViewById(R.id.rightimg);
        center_text.setText("相册管理");
        rightbtn.setText("删除");
        // Both the right image and the right button start out hidden.
        right_img.setVisibility(View.GONE);
        rightbtn.setVisibility(View.GONE);
    }


    public void leftmethod(View v) {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Only the first back press, with a repeat count of 0, is consumed and closes the screen with
     * RESULT_OK. Other keys go to the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
            setResult(RESULT_OK);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void rightmethod(View v) {
        // Each call flips the mode. When the flag turns false, the label returns to "删除", the
        // delete button is hidden and the images are rescanned.
        isPhotoDel = !isPhotoDel;
        rightbtn.setText("取消");
        btn_del_photo.setVisibility(View.VISIBLE);
        if (!isPhotoDel) {
            rightbtn.setText("删除");
            btn_del_photo.setVisibility(View.GONE);
            initdata();
        }
    }

    private List<String> collectDelPhoList() {
        List<String> returnList = new ArrayList<String>();
        // Collects the paths of checked items in list order. The result is empty if nothing is
        // checked.
        for (int i = 0; i < mGirdList.size(); i++) {
            if (mGirdList.get(i).isChecked()) {
                returnList.add(mGirdList.get(i).getPath());
            }
        }
        return returnList;
    }


    private void delfile(String filename) {
        // The same file name is looked up under both the ServiceCheck thumbnail base path and the
        // local base path. Any file that does not exist is skipped.
        File thumbnailFile = new File(ServiceCheck.thumbnailUrl + filename);
        if (thumbnailFile.exists()) {
            thumbnailFile.delete();
        }
        File file = new File(ServiceCheck.LocalUrl + filename);
        if (file.exists()) {
            file.delete();
        }
    }

    public void metDelPhoto(View v) {
        dellist.clear();
        dellist = collectDelPhoList();

        // With nothing selected, a toast is shown and no dialog opens.
        if (dellist.size() < 1) {
            Toast.makeText(this, "请选择要删除的照片", Toast.LENGTH_SHORT).show();
        } else {
            new AlertDialog.Builder(this)
                    .setTitle("注意")
                    .setMessage("确定删除选中的全景图？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            delQuanJing(dellist);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                        }
                    }).show();
        }
    }

    // 删除全景
    private void delQuanJing(List<String> dellist) {
        for (int i = 0; i < dellist.size(); i++) {
            String filename;
            // Keeps only the text after the last "/", so "/a/tui360/thumbnail/x.jpg" becomes
            // "x.jpg". That name is used as the ImgName key and for both file deletions.
            if (dellist.get(i).contains("/")) {
                int len = dellist.get(i).lastIndexOf("/");
                filename = dellist.get(i).substring(len + 1);
            } else {
                filename = dellist.get(i);
            }
            dbHelper.delete("ff_img_record", "ImgName=?",
                    new String[]{new File(filename).getName()});
            delfile(filename);
        }
        // 重新扫描图片刷新列表
        initdata();
    }





    /**
     * 正在加载等待提示框
     */
    public void showprogress(String content){
        // Any dialog that is still showing is dismissed before the field is replaced with a new
        // one.
        if (null != m_pDialog) {
            if (m_pDialog.isShowing()) {
                m_pDialog.dismiss();
            }
        }
        m_pDialog = new LoadingDialog(vr_photomanager_activity.this);
        m_pDialog.setMessage(content);
        m_pDialog.setCancelable(false);
        m_pDialog.show();
    }
    public void dismissprogress(){
        // This assumes showprogress has already run, because m_pDialog is only assigned there.
        if(m_pDialog.isShowing()){
            m_pDialog.dismiss();
        }
    }
}
