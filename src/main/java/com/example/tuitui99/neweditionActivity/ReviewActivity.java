/*
 * Shows a screen where the user edits a name and a company, can replace one document photo, and
 * then submits the changes to the server. The launching intent supplies the title, the message,
 * the current values and a code that selects which fields are visible and which photo key is used.
 * A picked or captured picture is compressed, stored, displayed and uploaded at once on a worker
 * thread. A successful upload records the server path in dir and the key in witchOne. Commit
 * validates the form, builds up_map from it plus any recorded photo, and posts it off the UI
 * thread.
 */
package com.example.tuitui99.neweditionActivity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.pulltorefreshscrollview.utils.Utils;
import com.example.tuitui99.R;
import com.example.tuitui99.api.JsonUtil;
import com.example.tuitui99.appaction.MyAppData;
import com.example.tuitui99.configs.ImageUtil;
import com.example.tuitui99.configs.config_oftenFunction;
import com.example.tuitui99.db.SqlInterface;
import com.example.tuitui99.dialog.LoadingDialog;
import com.example.tuitui99.webservice.ServiceCheck;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The BindView fields are filled by ButterKnife.bind in onCreate and are null before that call.
 */
public class ReviewActivity extends AppCompatActivity {


    @BindView(R.id.leftimg)
    ImageView leftimg;
    @BindView(R.id.leftbtn)
    TextView leftbtn;
    @BindView(R.id.left_ll)
    LinearLayout leftLl;
    @BindView(R.id.check_left)
    RadioButton checkLeft;
    @BindView(R.id.check_right)
    RadioButton checkRight;
    @BindView(R.id.house_btnGroup)
    RadioGroup houseBtnGroup;
    @BindView(R.id.center_text)
    TextView centerText;
    @BindView(R.id.center_text_container)
    LinearLayout centerTextContainer;
    @BindView(R.id.searchbtn)
    ImageView searchbtn;
    @BindView(R.id.rightbtn)
    TextView rightbtn;
    @BindView(R.id.rightimg)
    ImageView rightimg;
    @BindView(R.id.right_ll)
    LinearLayout rightLl;
    @BindView(R.id.titlebar)
    LinearLayout titlebar;
    @BindView(R.id.review_company_name)
    EditText reviewCompanyName;
    @BindView(R.id.user_name_lin)
    LinearLayout userNameLin;
    @BindView(R.id.review_name)
    EditText reviewName;
    @BindView(R.id.review_name_text)
    TextView reviewNameText;
    @BindView(R.id.user_companyname_lin)
    LinearLayout userCompanynameLin;
    @BindView(R.id.img_bcards)
    ImageView imgBcards;
    @BindView(R.id.review_msg)
    TextView reviewMsg;
    @BindView(R.id.button_commit)
    Button buttonCommit;
    private MyAppData myApp;
    private SqlInterface dbHelper;
    private ServiceCheck network;
    /**
     * Form values sent on commit. The map is created once and entries are only put, never removed,
     * so keys from an earlier failed commit stay for the next one.
     */
    private HashMap<String, Object> up_map;
    /**
     * Last error text: either checkYES's validation message or the service's errInfo after a
     * failed post.
     */
    private String errs = "";
    private LoadingDialog mLoadingDialog;
    /**
     * Intent extra that picks the visible rows in onCreate and the photo key in showPIC. It is
     * also parsed with Integer.parseInt and sent as the upload id, so it must be numeric.
     */
    private String code;
    /**
     * Photo key of the pending picture, set in showPIC before the upload starts. It is reset to
     * empty when an upload fails or a commit succeeds.
     */
    private String witchOne;
    /**
     * Server path of the last successfully uploaded image. While it is null or empty, upData sends
     * no photo.
     */
    private String dir;
    private String mFileName;

    /**
     * Request codes passed to startActivityForResult and matched against requestCode in
     * onActivityResult.
     */
    private static final int PHOTO_PICKED_WITH_DATA = 3021;// 从图库中选择图片
    private static final int CAMERA_WITH_DATA = 3023; // 照相机
    private static final int CAMERA_CROP_DATA = 3022; // 缩放

    private File PHOTO_DIR = null;
    /**
     * File the camera app writes into. onActivityResult reads it back for CAMERA_WITH_DATA.
     */
    private File mCurrentPhotoFile;// 照相机拍照得到的图片

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review);
        // Must follow setContentView so the bound views exist; every view field used below depends
        // on it.
        ButterKnife.bind(this);

        dbHelper=new SqlInterface(ReviewActivity.this);
        myApp=(MyAppData)getApplication();
        // Reuses the application's shared ServiceCheck when there is one, so UID and the response
        // fields read later belong to that instance; otherwise a local one is created.
        network=myApp.getServiceCheck();
        if(network==null){
            network=new ServiceCheck(ReviewActivity.this);
        }
        rightLl.setVisibility(View.GONE);
        centerText.setVisibility(View.VISIBLE);


        up_map = new HashMap<String, Object>();

        mLoadingDialog=new LoadingDialog(ReviewActivity.this);
        mLoadingDialog.setMessage("正在同步数据");

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String msg = intent.getStringExtra("msg");
        // Code 2 hides the company row. Codes 3 and 5 swap the editable name for a read-only
        // label. Any other code hides the name row. code must be non-null here, since equals is
        // called on it.
        code = intent.getStringExtra("code");
        //code为2的时候隐藏所属公司
        if (code.equals("2")){
            userCompanynameLin.setVisibility(View.GONE);
        }else if(code.equals("3")){
            reviewName.setVisibility(View.GONE);
            reviewNameText.setVisibility(View.VISIBLE);
        }else if (code.equals("5")){
            reviewName.setVisibility(View.GONE);
            reviewNameText.setVisibility(View.VISIBLE);
        } else {
            userNameLin.setVisibility(View.GONE);
        }

        String name = intent.getStringExtra("name");
        String companyname = intent.getStringExtra("companyname");
        String img = intent.getStringExtra("img");


        centerText.setText(title);
        reviewMsg.setText(msg);
        reviewName.setText(name);
        // The name goes into both the editable field and the label. checkYES and upData read only
        // the editable field, so the name is still submitted when that field is hidden.
        reviewNameText.setText(name);
        reviewCompanyName.setText(companyname);





        // An empty URL, or one ending in /upload/, shows the bundled review_img drawable instead
        // of loading from the network.
        if (TextUtils.isEmpty(img)||img.endsWith("/upload/")){

            Glide.with(ReviewActivity.this).load(R.drawable.review_img).into(imgBcards);
        }else {
            Glide.with(ReviewActivity.this).load(img).into(imgBcards);
        }
        //返回
        leftLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        buttonCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown before validation runs. upData dismisses it when validation
                // fails, and netWork_Json dismisses it once the request finishes.
                mLoadingDialog.show();
                upData(code);



            }
        });

        imgBcards.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the source chooser. Which photo key the picture replaces is decided later
                // in showPIC from code.
                upImg(code);
            }
        });

    }



    /*
    上传图片
     */
    private void upImg(String str){

        showdialog();
    }
    /*
     * 选择图片来源
     */
    private  void showdialog() {
        String[] items={"本地图库","相机","取消"};

        new AlertDialog.Builder(this)
                .setTitle("")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Index follows the items array: 0 opens the gallery, 1 the camera, 2
                        // cancels. The dialog is dismissed after every choice.
                        switch(i){
                            case 0:
                                openSystemPhoto();//从系统浏览器打开
                                break;
                            case 1:
                                doPickPhotoAction();      //拍照
                                break;
                            case 2:
                                dialogInterface.dismiss();
                                break;
                        }
                        dialogInterface.dismiss();
                    }
                })
                .show();
    }

    /*
    数据上传
     */
    private void upData(String str) {

        // checkYES returns null when the form is valid; otherwise it returns the message to show.
        String s = checkYES();
        errs=s;
        if (s == null) {
            // A photo is attached only after a successful upload has set dir. Its key follows
            // witchOne, with PhotoepNo used for any value other than the three named keys. Changes
            // tells the server which photo was replaced.
            if (dir != null&&!dir.equals("")) {

                if (!TextUtils.isEmpty(reviewName.getText().toString())) {
                    up_map.put("Name", reviewName.getText().toString());
                }
                up_map.put("Company1", reviewCompanyName.getText().toString());

                if (witchOne.equals("PhotoIDCard")){
                    up_map.put("PhotoIDCard",dir);
                }
                else if (witchOne.equals("PhotoBusinessCard")){
                    up_map.put("PhotoBusinessCard",dir);

                }
                else if (witchOne.equals("PhotoBusinessLicence")){
                    up_map.put("PhotoBusinessLicence",dir);
                }
                else {
                    up_map.put("PhotoepNo", dir);
                }

                up_map.put("Changes", witchOne);
            }else {
                if (!TextUtils.isEmpty(reviewName.getText().toString())) {
                    up_map.put("Name", reviewName.getText().toString());
                }
                up_map.put("Company1", reviewCompanyName.getText().toString());
            }
            // Reached in both branches. The post itself runs on a worker thread.
            netWork(up_map);

        } else {
            mLoadingDialog.dismiss();
            Toast.makeText(this, s, Toast.LENGTH_LONG).show();
        }
    }

    private void netWork(final HashMap<String, Object> upmap) {

        new Thread(new Runnable() {
            @Override
            public void run() {


                // A blocking call, hence the worker thread. The result 1 is treated as success;
                // the reply text is then read from network.content, and on failure from
                // network.errInfo.
                int i = network.UpWebPublicData("my/docs/doedit", null, upmap);

                netWork_Json(i);
            }
        }).start();


    }

    private void netWork_Json(final int i) {

        // Toasts, the dialog and finish() must run on the UI thread, so the result is handed back
        // there.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (i != 1) {
                    mLoadingDialog.dismiss();
                    errs = network.errInfo;
                    Toast.makeText(ReviewActivity.this, errs, Toast.LENGTH_SHORT).show();

                } else {
                    mLoadingDialog.dismiss();
                    Toast.makeText(ReviewActivity.this, network.content, Toast.LENGTH_SHORT).show();
                    // Clears the photo key before the screen closes.
                    witchOne="";
                    finish();


                }
            }
        });

    }


    /*
     * 用户点击调用拍照程序
     */
    private void doPickPhotoAction() {

        // The photo is written to external app storage, so the camera is launched only when that
        // storage is mounted.
        String status = Environment.getExternalStorageState();
        // 判断是否有SD卡
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            doTakePhoto();// 用户点击了从照相机获取
        } else {
            config_oftenFunction.ToastFunction(ReviewActivity.this, "没有可用的存储卡");
        }
    }
    /**
     * 拍照获取图片
     */
    protected void doTakePhoto() {
        try {

            PHOTO_DIR = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

            if (!PHOTO_DIR.exists()) {
                PHOTO_DIR.mkdirs();// 创建照片的存储目录
            }
             // A random 100 to 999 prefix, then the seconds since the epoch, then UID, joined as
             // text. For example, 523, then the seconds value, then UID 42 gives 523, the seconds
             // digits and 42 in one string.
             mFileName = String.valueOf((int)(Math.random()*900) + 100)+ String.valueOf(System.currentTimeMillis() / 1000)+ String.valueOf(network.UID);;// 给新照的照片文件命名
            mCurrentPhotoFile = new File(PHOTO_DIR, mFileName);

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);

            // 如果sdk版本 >= 24
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // 设置FileProvider对象
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this,
                        "com.tuitui99.microshop.fileprovider", mCurrentPhotoFile));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            // 如果sdk版本 < 24
            else {
                // Older versions accept the plain file URI.
                Uri uri = Uri.fromFile(mCurrentPhotoFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }


            // Because EXTRA_OUTPUT is set, the camera returns the picture in the file and not in
            // the result data; onActivityResult reads mCurrentPhotoFile.
            startActivityForResult(intent, CAMERA_WITH_DATA);

        } catch (Exception e) {
            // Any exception above, including one raised while preparing the directory or file, is
            // reported as no camera app found.
            config_oftenFunction.ToastFunction(ReviewActivity.this, "未找到系统相机程序");
        }
    }

    /**
     * 用户选择打开系统图片浏览器
     *
     */
    private void openSystemPhoto() {

        Intent intentFromGallery = new Intent(Intent.ACTION_PICK, null);

        intentFromGallery.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

        startActivityForResult(intentFromGallery, PHOTO_PICKED_WITH_DATA);

    }


    /**
     * Checks run in order: name present, trimmed name at most 20 characters, company present,
     * trimmed company at most 20 characters. The first failing check returns its message, and null
     * means all passed. For example, a name of 22 characters that includes two trailing spaces
     * trims to 20 and passes.
     */
    private String checkYES() {
        if (!Utils.isEmpty(reviewName.getText().toString())) {
            if (reviewName.getText().toString().trim().length() > 20) {

                return "姓名太长";
            }

            if (!TextUtils.isEmpty(reviewCompanyName.getText())) {
                if (reviewCompanyName.getText().toString().trim().length() > 20) {
                    return "所属公司最多10个汉字";
                }  else {
                  return   null;
                }

            } else {
                return  "所属公司不能为空";
            }

        } else {
            return "姓名不能为空";
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Cancelled or failed results are ignored, so the current image, dir and witchOne stay as
        // they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case PHOTO_PICKED_WITH_DATA:// 从系统浏览器图片管理器返回的图片,根据图片路径进行显示，并压缩成规定大小
                    // Resolves the returned URI to a file path. An empty result means the file
                    // could not be located.
                    String imgpaths = ImageUtil.getImageAbsolutePath(this, data.getData());
                    if (!TextUtils.isEmpty(imgpaths)) {
                        Bitmap compressImage = ImageUtil.compressImage(imgpaths);
                        // A local name that shadows the field, built with the same pattern as in
                        // doTakePhoto; .jpg is appended when the file is stored.
                        String mFileName = String.valueOf((int)(Math.random()*900) + 100)+ String.valueOf(System.currentTimeMillis() / 1000)+ String.valueOf(network.UID);
                        String storeInSD = ImageUtil.storeInSD(compressImage, "Photo", mFileName + ".jpg");
                        showPIC(storeInSD);
                    } else {
                        config_oftenFunction.ToastFunction(ReviewActivity.this, "未在存储卡中找到这个文件");
                    }

                    break;

                case CAMERA_WITH_DATA:// 调用拍照照片返回

                    // Null only if doTakePhoto did not get as far as creating the file in this
                    // activity instance.
                    if(mCurrentPhotoFile==null){
                        Toast.makeText(this, "未找到对应照片", Toast.LENGTH_SHORT).show();

                    }else{

                        //把照片变成规定大小
                        Bitmap compressImage = ImageUtil.compressImage(mCurrentPhotoFile.getPath());
                        // The compressed copy is stored under a fresh name with no extension. An
                        // empty returned path is treated as the file not being found.
                        String storeInSD = ImageUtil.storeInSD(compressImage, "Photo", String.valueOf((int)(Math.random()*900) + 100)+ String.valueOf(System.currentTimeMillis() / 1000)+ String.valueOf(network.UID));
                        if (!TextUtils.isEmpty(storeInSD))
                        {
                            showPIC(storeInSD);

                        }else {
                            config_oftenFunction.ToastFunction(ReviewActivity.this, "未在存储卡中找到这个文件");
                        }

                    }



                    break;

            }
        }
    }

    /*
    显示图片和上传图片
     */
    private void showPIC(String path) {

        // code picks the key: 2 gives PhotoIDCard, 3 PhotoBusinessCard, 4 PhotoBusinessLicence,
        // and anything else PhotoepNo. witchOne is set before the upload so upData can name the
        // key once dir arrives. With no network, the picture is still displayed, but nothing is
        // uploaded and dir keeps its previous value.
        if (code.equals("2")){
            Glide.with(ReviewActivity.this).load(path).into(imgBcards);

            String[][] data=new String[][]{{"PhotoIDCard",path}};
            witchOne="PhotoIDCard";
            if(ServiceCheck.detect(ReviewActivity.this)) {
                upPicdata(data, Integer.parseInt(code),path);
            }
            else {
                Toast.makeText(getApplicationContext(), "没有找到可用网络！", Toast.LENGTH_SHORT).show();
            }

        }else if (code.equals("3")){
            Glide.with(ReviewActivity.this).load(path).into(imgBcards);
            String[][] data=new String[][]{{"PhotoBusinessCard",path}};
            witchOne="PhotoBusinessCard";


            if(ServiceCheck.detect(ReviewActivity.this)) {
                upPicdata(data, Integer.parseInt(code),path);
            }
            else {
                Toast.makeText(getApplicationContext(), "没有找到可用网络！", Toast.LENGTH_SHORT).show();
            }
        }
        else if (code.equals("4")){
            Glide.with(ReviewActivity.this).load(path).into(imgBcards);
            String[][] data=new String[][]{{"PhotoBusinessLicence",path}};
            witchOne="PhotoBusinessLicence";


            if(ServiceCheck.detect(ReviewActivity.this)) {
                upPicdata(data, Integer.parseInt(code),path);
            }
            else {
                Toast.makeText(getApplicationContext(), "没有找到可用网络！", Toast.LENGTH_SHORT).show();
            }
        } else {

            Glide.with(ReviewActivity.this).load(path).into(imgBcards);

            String[][] data=new String[][]{{"PhotoepNo",path}};
            witchOne="PhotoepNo";


            if(ServiceCheck.detect(ReviewActivity.this)) {
                upPicdata(data,Integer.parseInt(code),path);

            }
            else {
                Toast.makeText(getApplicationContext(), "没有找到可用网络！", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * 上传图片
     */
    public void upPicdata(final String[][] data, final int id, final String filePaths) {
        // Reuses the one loading dialog with a new message, so a later commit shows this upload
        // text. upPicdata_json dismisses it.
        mLoadingDialog.setMessage("正在上传图片");
        mLoadingDialog.show();

        new Thread(new Runnable() {
            public void run() {
                // Only the path in data[0][1] is uploaded. The key in data[0][0] is not passed;
                // the numeric code goes as the id.
                int i = network.upWebImage(dbHelper, network.UID+"", data[0][1],id+"");
                upPicdata_json(i,filePaths);

            }
        }).start();

    }

    /**
     * 显示上传图片结果
     */
    private void upPicdata_json(final int i, final String filePaths) {
        ReviewActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (i == 1){
                    if (mLoadingDialog!=null){

                        mLoadingDialog.dismiss();
                    }

                    String content = network.img_content;
                    Map map = JsonUtil.parseJsonObjectStrToMap(content);

                    // On success, the dir value from the response JSON, minus its first nine
                    // characters, becomes dir. upData attaches it on the next commit.
                    dir=map.get("dir").toString().substring(9);
                }else {
                    if (mLoadingDialog!=null){

                        mLoadingDialog.dismiss();
                    }
                    String errorMessage = network.errInfo;
                    // Only errors starting with error: are shown, with those six characters
                    // removed. Any other error text produces no toast.
                    if(errorMessage.startsWith("error:")){
                        String message = errorMessage.substring(6).toString();
                        if (!message.equals("")) {
                            Toast.makeText(getApplicationContext(),message, Toast.LENGTH_SHORT).show();
                        }
                    }
                    //如果上传图片失败，则witchOne为空
                    witchOne="";
                    dir=null;
                }

            }
        });
    }
}
