/*
 * Runs the chat screen for one conversation between the logged-in user, whose openid comes from
 * shared preferences, and a peer, whose openid comes from the intent. History is fetched by
 * getchatLog page by page, using lastId to go further back. Messages are stored in the
 * ChatDataCore singleton and drawn through the static uPuiView, which also runs whenever
 * ChatDataCore notifies this Observer. Text goes straight to sendmsg. Images and voice clips are
 * first uploaded as multipart files, and the server's returned value is then sent through sendmsg.
 * A house listing passed in the intent is sent once as a Base64 card before history loads. The
 * static flags isFirst and isSend decide whether each redraw scrolls to the newest or the oldest
 * item.
 */
package com.example.hb;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hb.adapter.TextWatcherAdapter;
import com.example.hb.application.MyApplication;
import com.example.hb.chatutils.AudioRecorderButton;
import com.example.hb.chatutils.ChatDataCore;
import com.example.hb.chatutils.ChatMsgEntity;
import com.example.hb.chatutils.ChatMsgRecyclerAdapter;
import com.example.hb.chatutils.MediaPlayManager;
import com.example.hb.chatutils.Recorder;
import com.example.hb.config.URL_PATH;
import com.example.hb.config.config_info;
import com.example.hb.dialog.SweetAlertDialog;
import com.example.hb.imageloader.GlideImageLoader;
import com.example.hb.service.WDService;
import com.example.hb.toast.T;
import com.example.hb.utils.ErrUtils;
import com.example.hb.utils.JsonUtil;
import com.example.hb.utils.NetworkUtils;
import com.example.hb.utils.SharedPreferencesUtils;
import com.example.hb.utils.StrUtils;
import com.example.hb.utils.ViewFindUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import io.github.rockerhieu.emojicon.EmojiconEditText;
import io.github.rockerhieu.emojicon.EmojiconGridFragment;
import io.github.rockerhieu.emojicon.EmojiconsFragment;
import io.github.rockerhieu.emojicon.emoji.Emojicon;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the ChatDataCore observer and as the listener for emoji picks and emoji backspace from
 * the emoji fragment.
 */
public class hb_chat_activity extends AppCompatActivity implements Observer, EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {

    /**
     * Passed to ImageGridActivity for both album and camera picks; onActivityResult uploads images
     * only for results that carry this code.
     */
    public static final int REQUEST_CODE_SELECT = 100;

    /**
     * Static so that the static uPuiView can reach it. It is shared by every instance of this
     * screen, and onDestroy clears it only when it still belongs to the instance being destroyed.
     */
    private static ChatMsgRecyclerAdapter msgRecyclerAdapter;
    private View mAnimView;
    /**
     * When true, the next tap on img_voice switches to recording mode. Otherwise the tap switches
     * back to typing. It is flipped after every tap and, being static, keeps its value into the
     * next opening of the screen.
     */
    private static boolean isVoice = false;
    private AudioRecorderButton recorder_button;

    private LinearLayout ll_photo;
    private LinearLayout ll_camera;

    private SweetAlertDialog dialog;
    private TableLayout tl_other;
    private ImageView img_voice;
    private ImageView tv_add_action;
    private FrameLayout emojicons;
    private TextView btn_send;
    private ImageView tv_img_action;
    private EmojiconEditText mInputMessageView;
    private android.widget.TextView center_text;
    private android.widget.LinearLayout left_ll;
    private android.widget.TextView leftbtn;
    private android.widget.LinearLayout right_ll;
    private android.widget.TextView rightbtn;

    private RefreshLayout refreshLayout;

    private Boolean isConnected = true;

    private MyApplication myApp;


    private List<ChatMsgEntity> msglist = new ArrayList<ChatMsgEntity>();

    private String toOpenid = "";
    private String openid = "";

    private String toPhoto = "";
    private int keyHeight = 0;
    private float density = 0;

    /**
     * Comma-separated ids of messages whose state is "未读" in the last loaded page. getchatLog
     * rebuilds it, upMsgStatesg posts it, and it is reset to "" when that post succeeds.
     */
    private String unreadids = "";
    /**
     * "1" loads the newest page, shows the loading dialog and makes redraws scroll to the bottom.
     * "0" is used for pull-to-refresh of older messages and makes redraws scroll to the top unless
     * isSend is set. The value is also sent to the server as the isFirst parameter.
     */
    private static String isFirst = "0";
    /**
     * Set by attemptSend and cleared by pull-to-refresh; uPuiView scrolls to the bottom when this
     * is true or when isFirst is "1".
     */
    private static boolean isSend = false;
    /**
     * Id of the first entry in the last page returned by the server, sent as id so the next
     * refresh can fetch messages before it; starts at "0" for the first load.
     */
    private String lastId = "0";

    private android.widget.TextView center_title;
    private NotificationManager mNotificationManager;
    /**
     * Holds the content of the latest text, voice or image message being sent; sendmsg reads
     * content from its params rather than from this field.
     */
    private String message = "";
    /**
     * Listing JSON from the intent. getHouseMsg reads it, and sendmsg clears it after the listing
     * card has been sent.
     */
    private String houseData = "";
    /**
     * The type of the message being built. sendmsg() reads the type from the posted params, so a
     * later send does not change how an earlier reply is shown.
     */
    private String msgType = "文字";
    private static RecyclerView recyclerView;

    /**
     * Current user's profile parsed from the "uesrInfo" preference; its name, nickName and photo
     * keys fill the sender fields of every message.
     */
    Map<String, String> personmap = new HashMap<String, String>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hb_chat);
        MobclickAgent.onEvent(this, "chat_page");
        getSupportActionBar().hide();

        initImagePicker();

        DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕信息
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        density = dm.density;
        // Every request below uses this id as senderId, so the screen cannot work without it.
        openid = SharedPreferencesUtils.getParam(this, "openid", "").toString();

        // finish() does not leave onCreate, so return right after it.
        if (StrUtils.isEmpty(openid)) {
            finish();
            return;
        }
        // Loaded only after the openid check, so a screen that is finishing does not parse the
        // profile.
        personmap = JsonUtil.parseJsonObjectStrToMapString(SharedPreferencesUtils.getParam(this, "uesrInfo", "").toString());

        // Must be set before getTopView and initView, which find every view through it.
        mDecorView = getWindow().getDecorView();
        MyApplication.addActivity(this);

        // Created before getIntentData, because that call may start getchatLog, which shows this
        // dialog.
        dialog=new SweetAlertDialog(this);
        // Order matters: getTopView assigns center_title, which getIntentData then overwrites with
        // the peer's nickname. initView creates the adapter before any request started by
        // getIntentData can answer.
        getTopView();
        initView();
        getIntentData();

    }

    /**
     * Configures the shared ImagePicker singleton for multi-select without a camera tile or
     * cropping. maxImgCount is a field initializer, so it already holds 10 when this runs from
     * onCreate.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setMultiMode(true);
        imagePicker.setShowCamera(false);
        imagePicker.setCrop(false);        //不裁剪
        imagePicker.setSelectLimit(maxImgCount);
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素

    }


    /**
     * The first back press only closes the emoji panel if it is open, and the next one finishes
     * the screen. The extras table is not checked here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //点得是不是返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(emojicons.getVisibility() == View.VISIBLE){
                emojicons.setVisibility(View.GONE);
                return false;
            }
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds the listing card JSON from houseData. A missing key makes getString throw
     * JSONException, which is caught, so the result is "" and getIntentData falls back to loading
     * history. For example, tradingType "rent" with total "3000" gives "3000元/月", any other type
     * with total "120" gives "120万元", and square "89" gives "89平".
     */
    private String getHouseMsg() {

        String house = "";
        try {

            JSONObject object = new JSONObject();

            JSONObject jsonObject = new JSONObject(houseData);
            String video = jsonObject.getString("video");
            String vImage = jsonObject.getString("vImage");
            String comm = jsonObject.getString("community");
            String room = jsonObject.getString("room");

            String area = jsonObject.getString("square") + "平";
            String tradingType = jsonObject.getString("tradingType");
            String total = jsonObject.getString("total");
            String w = "万元";
            if (tradingType != null && tradingType.toString().equalsIgnoreCase("rent")) {
                w = "元/月";
            }
            total += w;
            String ID = jsonObject.getString("id");
            // Link to the listing page built from the listing's id and trading type; it is stored
            // in the card as houseUrl.
            String houseUrl = URL_PATH.getBase() + "houseBaby/house/wxInfo?id=" + jsonObject.getString("id") + "&type=" + jsonObject.getString("tradingType");
            String pic = "";
            // Only the first entry of the comma-separated picsPath is used as the thumbnail, so
            // "a.jpg,b.jpg" gives the picture base URL followed by "a.jpg".
            if (jsonObject.getString("picsPath") != null && jsonObject.getString("picsPath").toString().length() > 0) {
                String[] pics = jsonObject.getString("picsPath").split(",");
                if (pics.length > 0) {
                    pic = URL_PATH.getPicBaseUrl() + pics[0];
                }
            }
            // A non-empty room string is rewritten from its "shi" and "ting" parts via
            // StrUtils.getRoom; an empty one ends up as "" in the card.
            if (room != null && room.length() > 0) {
                room = StrUtils.getRoom(room, "shi") + "室" + StrUtils.getRoom(room, "ting") + "厅";
            } else {
                room = null;
            }

            object.put("comm", comm == null ? "" : comm);
            object.put("room", room == null ? "" : room);
            object.put("area", area == null ? "" : area);
            object.put("total", total == null ? "" : total);
            object.put("houseUrl", houseUrl == null ? "" : houseUrl);
            object.put("tradingType", tradingType == null ? "" : tradingType);
            object.put("thum", pic == null ? "" : pic);
            object.put("ID", ID == null ? "" : ID);
            object.put("video", video == null ? "" : video);
            object.put("vImage", vImage == null ? "" : vImage);
            house = object.toString();

        } catch (JSONException e) {
        }
        return house;

    }

    /**
     * Reads the peer's id, nickname and photo from the intent. It then either sends the listing
     * card or loads the newest history page directly.
     */
    private void getIntentData() {
        toOpenid = getIntent().getStringExtra("openid");
        // Stores the current peer id under "nowSendId" so other parts of the app can tell which
        // conversation is open.
        SharedPreferencesUtils.setParam(this,"nowSendId",toOpenid);

        center_title.setText(getIntent().getStringExtra("nickName"));
        toPhoto = getIntent().getStringExtra("photo");
        houseData = getIntent().getStringExtra("houseData") == null ? "" : getIntent().getStringExtra("houseData");

        //--------- house mseg ---------
        if (houseData.length() > 2) {
            String houseMsg = getHouseMsg();
            // getHouseMsg returns "" on any parse failure, so a short result means no card can be
            // built.
            if (houseMsg.length() > 3) {
                msgType = "房源";

                // The card is Base64-encoded with the platform default charset. The DEFAULT flag
                // inserts line breaks into long output.
                String content = Base64.encodeToString(houseMsg.getBytes(),Base64.DEFAULT);

                HttpParams params = config_info.getHttpParams(this);
                params.put("senderId", openid);
                params.put("toId", toOpenid);
                params.put("content", content);
                // The display name falls back to nickName when name is missing or empty; the same
                // rule is used by every send below.
                params.put("senderNickName", personmap.get("name") != null && personmap.get("name").length() > 0 ? personmap.get("name") : personmap.get("nickName"));
                params.put("senderHeader", personmap.get("photo"));
                params.put("msgType", msgType);
                // History is not loaded here; sendmsg loads it with isFirst "1" once the card has
                // been accepted.
                sendmsg(params);
            } else {
                isFirst = "1";
                getchatLog(lastId);
            }


        } else {
            isFirst = "1";
            getchatLog(lastId);
        }


    }


    /**
     * 初始化组件
     */
    private void initView() {
        tl_other = (TableLayout) ViewFindUtils.find(mDecorView, R.id.tl_other);
        // The extras table (photo and camera) starts hidden and is opened by tv_add_action.
        tl_other.setVisibility(View.GONE);

        ll_photo = (LinearLayout) ViewFindUtils.find(mDecorView, R.id.ll_photo);
        ll_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The limit is set again before each album pick because ImagePicker is a shared
                // singleton whose settings may have been changed elsewhere.
                ImagePicker.getInstance().setSelectLimit(maxImgCount);
                Intent intent = new Intent(hb_chat_activity.this, ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SELECT);
            }
        });
        ll_camera = (LinearLayout) ViewFindUtils.find(mDecorView, R.id.ll_camera);
        ll_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(hb_chat_activity.this, ImageGridActivity.class);
                intent.putExtra("TAKE", true);  //是否是直接打开相机
                startActivityForResult(intent, REQUEST_CODE_SELECT);
            }
        });

        refreshLayout = (RefreshLayout) ViewFindUtils.find(mDecorView, R.id.refreshLayout);
        // The refresh indicator is closed at once, and the older page is then requested with
        // isFirst "0" and isSend false, so the redraw scrolls to the top, where earlier messages
        // belong.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(true);
                isFirst = "0";
                isSend = false;
                getchatLog(lastId);
            }
        });
        // Only pull-down refresh is used; there is no load-more at the bottom.
        refreshLayout.setEnableLoadMore(false);


        recyclerView = (RecyclerView) ViewFindUtils.find(mDecorView, R.id.lv_RecyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        //设置布局管理器
        recyclerView.setLayoutManager(manager);
        manager.setOrientation(RecyclerView.VERTICAL);

        img_voice = (ImageView) ViewFindUtils.find(mDecorView, R.id.img_voice);
        img_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recording mode hides the text field, the keyboard, the emoji panel and the
                // extras table. Typing mode hides the recorder and toggles the keyboard.
                if (isVoice) {
                    recorder_button.setVisibility(View.VISIBLE);
                    mInputMessageView.setVisibility(View.GONE);
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mInputMessageView.getWindowToken(), 0);

                    emojicons.setVisibility(View.GONE);
                    tl_other.setVisibility(View.GONE);
                    img_voice.setImageResource(R.mipmap.keybord);
                } else {
                    recorder_button.setVisibility(View.GONE);
                    mInputMessageView.setVisibility(View.VISIBLE);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mInputMessageView.getWindowToken(), 0);
                    // After the hide, toggleSoftInput brings the keyboard back up for the text
                    // field that has just been shown.
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    emojicons.setVisibility(View.GONE);
                    tl_other.setVisibility(View.GONE);
                    img_voice.setImageResource(R.mipmap.voice);
                }
                isVoice = !isVoice;
            }
        });
        recorder_button = (AudioRecorderButton) ViewFindUtils.find(mDecorView, R.id.id_recorder_button);
        // Each finished recording is uploaded right away, carrying its length in seconds and its
        // file path.
        recorder_button.setAudioFinishRecorderListener(new AudioRecorderButton.AudioFinishRecorderListener() {
            @Override
            public void onFinish(float seconds, String filePath) {
                Recorder mRecorder = new Recorder(seconds, filePath);
                upVoidData(mRecorder);
            }
        });

        mInputMessageView = (EmojiconEditText) ViewFindUtils.find(mDecorView, R.id.et_sendmessage);

        emojicons = (FrameLayout) ViewFindUtils.find(mDecorView, R.id.emojicons);
        emojicons.setVisibility(View.GONE);

        tv_add_action = (ImageView) ViewFindUtils.find(mDecorView, R.id.tv_add_action);
        tv_add_action.setVisibility(View.VISIBLE);
        tv_add_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recorder_button.setVisibility(View.GONE);
                mInputMessageView.setVisibility(View.VISIBLE);

                // Opening the extras table hides the keyboard and the emoji panel, then scrolls to
                // the last item so the newest message stays in view. Closing it toggles the
                // keyboard back.
                if (tl_other.getVisibility() == View.GONE) {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mInputMessageView.getWindowToken(), 0);
                    tl_other.setVisibility(View.VISIBLE);
                    emojicons.setVisibility(View.GONE);
                    recyclerView.scrollToPosition(msgRecyclerAdapter.getItemCount() - 1);
                } else {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mInputMessageView.getWindowToken(), 0);
                    tl_other.setVisibility(View.GONE);
                    emojicons.setVisibility(View.GONE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });
        btn_send = (TextView) ViewFindUtils.find(mDecorView, R.id.btn_send);
        btn_send.setVisibility(View.GONE);

        tv_img_action = (ImageView) ViewFindUtils.find(mDecorView, R.id.tv_img_action);
        tv_img_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recorder_button.setVisibility(View.GONE);
                mInputMessageView.setVisibility(View.VISIBLE);

                // Works like the extras toggle: the emoji panel and the extras table are never
                // left open together by these clicks.
                if (emojicons.getVisibility() == View.GONE) {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mInputMessageView.getWindowToken(), 0);
                    emojicons.setVisibility(View.VISIBLE);
                    tl_other.setVisibility(View.GONE);
                    recyclerView.scrollToPosition(msgRecyclerAdapter.getItemCount() - 1);
                } else {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mInputMessageView.getWindowToken(), 0);
                    emojicons.setVisibility(View.GONE);
                    tl_other.setVisibility(View.GONE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });

        mInputMessageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emojicons.setVisibility(View.GONE);
                tl_other.setVisibility(View.GONE);

            }
        });

        // Gaining focus closes both panels so the keyboard has room, and keeps the last message
        // visible.
        mInputMessageView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    emojicons.setVisibility(View.GONE);
                    tl_other.setVisibility(View.GONE);
                    recyclerView.scrollToPosition(msgRecyclerAdapter.getItemCount() - 1);
                }
            }
        });
        mInputMessageView.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // An empty field shows the add button, and any text swaps it for the send button;
                // both sit in the same spot, so only one is visible at a time.
                if (StrUtils.isEmpty(s.toString())) {
                    tv_add_action.setVisibility(View.VISIBLE);
                    btn_send.setVisibility(View.GONE);

                } else {
                    tv_add_action.setVisibility(View.GONE);
                    btn_send.setVisibility(View.VISIBLE);
                }
            }
        });

        mInputMessageView.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,KeyEvent event) {
                boolean handle = false;
                // The keyboard's Go key sends like the send button. Returning true stops the
                // editor's default action for that key.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive())
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0); // hideSoftInputFromWindow方法用于隐藏输入法

                    attemptSend();
                    handle = true;
                }
                return handle;
            }

        });

        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptSend();
            }
        });

        // Cached data is cleared first, and the adapter is then given ChatDataCore's list for
        // openid. That list is filled later by addData and addListData and shown through
        // notifyDataSetChanged. sendmsg indexes the same list by the adapter's count.
        ChatDataCore.getInstance().clearArrs();
        msgRecyclerAdapter = new ChatMsgRecyclerAdapter(hb_chat_activity.this,ChatDataCore.getInstance().getTopicDatas(openid));
        recyclerView.setAdapter(msgRecyclerAdapter);//设置适配器
        // Registered here and removed in onDestroy, so ChatDataCore updates redraw only while this
        // screen exists.
        ChatDataCore.getInstance().addObserver(this);

        if(msgRecyclerAdapter.getItemCount() > 0)
            recyclerView.smoothScrollToPosition(msgRecyclerAdapter.getItemCount() - 1);
        // Fills the emoji container with the library's fragment, using its own emoji images rather
        // than the system font.
        setEmojiconFragment(false);


    }

    /**
     * Sets up the title bar. The placeholder title is replaced later, first by the intent nickname
     * and then by the peer name returned with history; the right button is hidden.
     */
    public void getTopView() {
        right_ll = (LinearLayout) ViewFindUtils.find(mDecorView, R.id.right_ll);
        left_ll = (LinearLayout) ViewFindUtils.find(mDecorView, R.id.left_ll);
        rightbtn = (TextView) ViewFindUtils.find(mDecorView, R.id.rightbtn);
        leftbtn = (TextView) ViewFindUtils.find(mDecorView, R.id.leftbtn);
        center_title = (TextView) ViewFindUtils.find(mDecorView, R.id.center_text);
        center_title.setText("消息");
        leftbtn.setText("返回");
        left_ll.setVisibility(View.VISIBLE);
        leftbtn.setVisibility(View.VISIBLE);

        rightbtn.setText("提交");
        right_ll.setVisibility(View.GONE);
        rightbtn.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each picked image is uploaded and sent separately, in list order. They share one dialog,
        // so the first upload to finish closes it.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");

                if (images != null) {

                    for (int i = 0; i < images.size(); i++) {
                        upImageData(images.get(i));
                    }
                }
            }
        } else if (resultCode != ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");

            }
        }

    }

    /**
     * onClick 左边
     */

    public void leftmethod(View view) {
        finish();
    }

    /**
     * onClick 右边
     */

    public void rightmethod(View view) {

    }

    /**
     * Sends the typed text as a text message. Nothing is sent while the app socket is offline, and
     * the typed text then stays in the field.
     */
    private void attemptSend() {

        if (!MyApplication.getInstance().getSocket().connected()) {
            T.showToast(this,"您现在是离线状态");
            return;
        }

        // Set before the empty check, so even an empty attempt makes later redraws scroll to the
        // bottom.
        isSend = true;
        message = "";

        message = mInputMessageView.getText().toString().trim();
        if (TextUtils.isEmpty(message)) {
            mInputMessageView.requestFocus();
            return;
        }

        // The input is cleared before the request is made. The text is put back if sending fails
        // on the network and the input is still empty.
        mInputMessageView.setText("");
        msgType = "文字";
        // Builds on config_info's shared request params, then adds the sender, the receiver, the
        // content, the sender name and photo, and the type.
        HttpParams params = config_info.getHttpParams(this);
        params.put("senderId", openid);
        params.put("toId", toOpenid);
        params.put("content", message);
        params.put("senderNickName", personmap.get("name") != null && personmap.get("name").length() > 0 ? personmap.get("name") : personmap.get("nickName"));
        params.put("senderHeader", personmap.get("photo"));
        params.put("msgType", msgType);
        sendmsg(params);
    }

    /**
     * Stores a message for the current user, then redraws and scrolls.
     */
    private void addMessage(ChatMsgEntity e) {
        ChatDataCore.getInstance().addData(openid, e);
        uPuiView();
    }

    /**
     * Does nothing until initView has set the adapter and list view, or after onDestroy has
     * cleared them. After a send it scrolls to the last item; after pull-to-refresh, with isSend
     * false and isFirst "0", it scrolls to position 0.
     */
    public static void uPuiView() {
        if (msgRecyclerAdapter != null && recyclerView != null) {
            msgRecyclerAdapter.notifyDataSetChanged();
            if (isSend || isFirst.equals("1")) {
                recyclerView.scrollToPosition(msgRecyclerAdapter.getItemCount() - 1);
            } else {
                recyclerView.scrollToPosition(0);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses any voice clip playing while the screen is hidden; onResume resumes it.
        MediaPlayManager.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MediaPlayManager.resume();
        // Starts WDService on every resume. If the service is already running, startService only
        // delivers another start command to it.
        startServices();
    }

    /**
     * 启动后台服务
     */
    private void startServices() {
        Intent intent = new Intent();
        intent.setClass(this, WDService.class);
        startService(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player, detaches from ChatDataCore and cancels every OkGo request tagged
        // with this activity, so pending callbacks do not touch a dead screen.
        MediaPlayManager.release();
        ChatDataCore.getInstance().deleteObserver(this);
        OkGo.getInstance().cancelTag(this);
        // The statics are cleared only when they still point at this instance's list view. A newer
        // instance of the screen that has already replaced them keeps its own.
        if (mDecorView != null && recyclerView == ViewFindUtils.find(mDecorView, R.id.lv_RecyclerView)) {
            recyclerView = null;
            msgRecyclerAdapter = null;
        }
    }

    /**
     * Every ChatDataCore notification triggers the same redraw as a local change.
     */
    @Override
    public void update(Observable o, Object arg) {
        uPuiView();
    }

    /**
     * Uploads the recorded file as multipart field "file_upload". On success it sends a voice
     * message whose content is JSON holding the server's "con" value and the length in whole
     * seconds; for example, 3.6 seconds is rounded to "4".
     */
    public void upVoidData(Recorder mRecorder) {
        dialog.setTitleText("语音发送中");
        dialog.show();
        // A random UUID is used as the multipart boundary text in the Content-Type header.
        String BOUNDARY = UUID.randomUUID().toString();
        HttpHeaders headers = new HttpHeaders();
        headers.put("User-Agent", "SOHUWapRebot");
        headers.put("Accept-Language", "zh-cn,zh;q=0.5");
        headers.put("Accept-Charset", "GBK,utf-8;q=0.7,*;q=0.7");
        headers.put("Content-Type", "multipart/form-data;boundary=--" + BOUNDARY + "--\r\n");

        List<File> list = new ArrayList<>();// 待上传文件

        if (mRecorder == null) {
            return;
        }

        File file = new File(mRecorder.getFilePath());// 文件名、全路径
        list.add(file);

        ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest)
                ((PostRequest) OkGo.<String>post(config_info.getPath(this, URL_PATH.getChatSendvoice())).tag(this)).headers(headers))
                .params(config_info.getHttpParams(this)))
                .addFileParams("file_upload", list))
                .isMultipart(true)).execute(
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String respon = response.body();

                        Map<String, Object> map = JsonUtil.parseJsonObjectStrToMapObject(respon);
                        dialog.cancel();
                        Log.e("result:", respon);
                        if (map.get("success") != null && (boolean) map.get("success")) {
                            msgType = "语音";
                            // The uploaded file's reference comes from the "con" array in the
                            // response and is passed on to the peer as part of the voice content.
                            String res = JsonUtil.parseJsonArrayStr(map.get("con").toString());

                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("con", res);
                                jsonObject.put("time", String.valueOf(Math.round(mRecorder.getTime())));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            String content = jsonObject.toString();

                            HttpParams params = config_info.getHttpParams(hb_chat_activity.this);
                            params.put("senderId", openid);
                            params.put("toId", toOpenid);
                            params.put("content", content);
                            params.put("senderNickName", personmap.get("name") != null && personmap.get("name").length() > 0 ? personmap.get("name") : personmap.get("nickName"));
                            params.put("senderHeader", personmap.get("photo"));
                            params.put("msgType", msgType);
                            message = content;
                            sendmsg(params);
                        } else {
                            dialog.cancel();
                            ErrUtils.errAction(hb_chat_activity.this,map);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dialog.cancel();
                        // Shows the server body when there is one, and a generic network message
                        // when there is not.
                        String Response = response.body() != null ? response.body() : "网络异常";
                        Toast.makeText(hb_chat_activity.this, Response, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Same flow as upVoidData for one picked image. The returned reference is sent directly as the
     * content of an image message, and the local file path is cached under it first.
     */
    public void upImageData(final ImageItem images) {
        dialog.setTitleText("图片发送中");
        dialog.show();
        String BOUNDARY = UUID.randomUUID().toString();
        HttpHeaders headers = new HttpHeaders();
        headers.put("User-Agent", "SOHUWapRebot");
        headers.put("Accept-Language", "zh-cn,zh;q=0.5");
        headers.put("Accept-Charset", "GBK,utf-8;q=0.7,*;q=0.7");
        headers.put("Content-Type", "multipart/form-data;boundary=--" + BOUNDARY + "--\r\n");

        List<File> list = new ArrayList<>();// 待上传文件
        if (images == null) {
            return;
        }

        File file = new File(images.path);// 文件名、全路径
        list.add(file);

        ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest)
                ((PostRequest) OkGo.<String>post(config_info.getPath(this, URL_PATH.getChatSendimage())).tag(this)).headers(headers))
                .params(config_info.getHttpParams(this)))
                .addFileParams("file_upload", list))
                .isMultipart(true)).execute(
                new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        String respon = response.body();

                        Map<String, Object> map = JsonUtil.parseJsonObjectStrToMapObject(respon);

                        dialog.cancel();
                        Log.e("result:", respon);
                        if (map.get("success") != null && (boolean) map.get("success")) {
                            msgType = "图片";
                            String res = JsonUtil.parseJsonArrayStr(map.get("con").toString());

                            // Links the server reference to the local file so the just-sent image
                            // can be looked up locally by that reference.
                            cacheImg(images.path, res);


                            HttpParams params = config_info.getHttpParams(hb_chat_activity.this);
                            params.put("senderId", openid);
                            params.put("toId", toOpenid);
                            params.put("content", res);
                            params.put("senderNickName", personmap.get("name") != null && personmap.get("name").length() > 0 ? personmap.get("name") : personmap.get("nickName"));
                            params.put("senderHeader", personmap.get("photo"));
                            params.put("msgType", msgType);
                            message = res;
                            sendmsg(params);
                        } else {
                            dialog.cancel();
                            ErrUtils.errAction(hb_chat_activity.this,map);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dialog.cancel();
                        String err = response.body() != null ? response.body() : "网络异常";
                        Toast.makeText(hb_chat_activity.this, err, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 图片加入缓存
     */
    public void cacheImg(String path, String md5) {
        SharedPreferencesUtils.setParam(this, config_info.md5(md5), path);
    }


    /**
     * Posts one message. The listing type reloads history instead of adding a local item; every
     * other type is appended locally as the user's own message.
     */
    public void sendmsg(final HttpParams params) {
        final String sentType = params.urlParamsMap.get("msgType").get(0).toString();
        ((PostRequest) OkGo.<String>post(URL_PATH.getChatSendMsg())
                .tag(this))
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        String res = response.body();

                        Map<String, Object> map = JsonUtil.parseJsonObjectStrToMapObject(response.body());
                        // Any "success" value other than the literal "false" reference takes this
                        // path.
                        if (map.get("success") != null && map.get("success").toString() != "false") {

                            // A sent listing card is shown by reloading the newest page with
                            // isFirst "1". houseData is then cleared so the card is not built
                            // again.
                            if(sentType.equals("房源")){
                                isFirst = "1";
                                getchatLog(lastId);
                                houseData = "";
                            }else{
                                // The local item is built from the posted params, not from the
                                // server reply, so it shows exactly what was sent.
                                ChatMsgEntity entity = new ChatMsgEntity();
                                entity.setName(personmap.get("nickName"));

                                entity.setDate(ChatDataCore.getDate());
                                entity.setMessage(params.urlParamsMap.get("content").get(0).toString());
                                entity.setMsgT(sentType);
                                // false marks a message sent by this user; getchatLog sets the
                                // same flag to false when sender_id equals openid.
                                entity.setMsgType(false);
                                entity.setSendId(openid);
                                entity.setIvUserHead(personmap.get("photo"));
                                addMessage(entity);

                                // The item just added is the one at the adapter's last position.
                                // Its send state is set to 0 and the server's "msg" text is
                                // attached to it before the second redraw.
                                ChatDataCore.getInstance().getTopicDatas(openid).get(msgRecyclerAdapter.getItemCount() - 1).setSendstate(0);
                                ChatDataCore.getInstance().getTopicDatas(openid).get(msgRecyclerAdapter.getItemCount() - 1).setErrmsg(map.get("msg").toString());
                                uPuiView();
                            }

                        } else {
                            ErrUtils.errAction(hb_chat_activity.this,map);
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Only a text message is put back, so an image reference or voice JSON
                        // never lands in the field. Text typed since the send is not overwritten.
                        if ("文字".equals(sentType) && mInputMessageView.getText().length() == 0) {
                            mInputMessageView.setText(params.urlParamsMap.get("content").get(0).toString());
                        }
                        Toast.makeText(hb_chat_activity.this, "发送失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * 查询会话信息
     */
    public void getchatLog(String id) {

        // Without a network, the load is skipped after a toast and lastId stays unchanged.
        if (!NetworkUtils.isAvailable(this)) {
            T.showAnimToast(this, "请先连接网络");
            return;
        }
        if (isFirst.equals("1")) {
            dialog.setTitle("加载中");
            dialog.show();
        }
        HttpParams params = config_info.getHttpParams(this);
        params.put("senderId", openid);
        params.put("toId", toOpenid);
        params.put("isFirst", isFirst);
        params.put("id", id);

        ((PostRequest) OkGo.<String>post(URL_PATH.getChatChatlog())
                .tag(this))
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The dialog is shown only for isFirst "1" loads, so it is closed only
                        // when it is actually showing.
                        if (dialog.isShowing()) dialog.cancel();
                        String ret = response.body();

                        Map<String, Object> map = JsonUtil.parseJsonObjectStrToMapObject(response.body());
                        if (map.get("success") != null && (boolean) map.get("success")) {

                            // Reset for every successful load, so the unread ids always belong to
                            // the newest page.
                            unreadids = "";
                            if (!StrUtils.isEmpty(map.get("con").toString())) {
                                Map<String, Object> m = JsonUtil.parseJsonObjectStrToMapObject(map.get("con").toString());
                                Map<String, Object> peer = JsonUtil.parseJsonObjectStrToMapObject(m.get("user").toString());
                                // The peer's photo and name from the reply replace the intent
                                // values; the photo is used for the avatars of incoming messages
                                // below.
                                toPhoto = peer.get("photo").toString();

                                center_title.setText(peer.get("name").toString());

                                List<Map<String, Object>> list = JsonUtil.parseJsonArrayStrToListForMaps(m.get("list").toString());

                                // An empty page changes nothing, and lastId keeps pointing at the
                                // oldest message already loaded.
                                if (list.size() > 0) {
                                    // The page's first entry gives the id for the next
                                    // pull-to-refresh request.
                                    lastId = list.get(0).get("id").toString();
                                    List<ChatMsgEntity> arr = new ArrayList<ChatMsgEntity>();
                                    for (int i = 0; i < list.size(); i++) {
                                        Map<String, Object> msg = list.get(i);
                                        ChatMsgEntity entity = new ChatMsgEntity();
                                        entity.setName(personmap.get("nickName"));
                                        String time = msg.get("send_time").toString();

                                        // An empty send time is replaced with the current date
                                        // from ChatDataCore.
                                        time = StrUtils.isEmpty(time) ? ChatDataCore.getDate() : time;
                                        entity.setDate(time);
                                        entity.setMsgId(msg.get("id").toString());
                                        entity.setMessage(msg.get("content").toString());
                                        // A message without msg_type is treated as text "文字".
                                        entity.setMsgT(msg.get("msg_type") == null ? "文字" : msg.get("msg_type").toString());

                                        entity.setSendId(msg.get("sender_id").toString());
                                        // Messages from the peer get true, and the user's own get
                                        // false, matching what sendmsg sets for local sends.
                                        entity.setMsgType(msg.get("sender_id").toString().equals(openid) ? false : true);
                                        entity.setIvUserHead(msg.get("sender_id").toString().equals(openid) ? personmap.get("photo") : toPhoto);
                                        arr.add(entity);

                                            /*-----------未读消息----------*/
                                        if (msg.get("state").toString().equals("未读"))
                                            unreadids += msg.get("id").toString() + ",";

                                    }

                                    // The whole page is added to ChatDataCore in one call and then
                                    // redrawn once, instead of once per message.
                                    if (arr.size() > 0) {
                                        ChatDataCore.getInstance().addListData(openid, arr);
                                        uPuiView();
                                    }

                                    if (!StrUtils.isEmpty(unreadids)) {
                                        if (unreadids.endsWith(","))
                                            unreadids = unreadids.substring(0, unreadids.length() - 1);
                                        upMsgStatesg();
                                    }
                                }

                            }

                        } else {
                            ErrUtils.errAction(hb_chat_activity.this,map);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (dialog.isShowing()) dialog.cancel();
                        Toast.makeText(hb_chat_activity.this, "加载失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Posts the collected unread ids to be marked as read. On failure the ids stay set until the
     * next history load resets them, and a network error is ignored.
     */
    public void upMsgStatesg() {

        HttpParams params = config_info.getHttpParams(this);
        params.put("ids", unreadids);

        ((PostRequest) OkGo.<String>post(URL_PATH.getChatUpmsgstate())
                .tag(this))
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String res = response.body();
                        Map<String, Object> map = JsonUtil.parseJsonObjectStrToMapObject(response.body());
                        if (map.get("success") != null && (boolean) map.get("success")) {
                            unreadids = "";
                        } else {
                            ErrUtils.errAction(hb_chat_activity.this,map);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Also applied again before each album pick in initView.
     */
    private int maxImgCount = 10;

    /**
     * Root view of the window; every view lookup in this screen starts from it.
     */
    private View mDecorView;

    /**
     * Uses replace, so calling this again keeps a single emoji fragment in the container.
     */
    private void setEmojiconFragment(boolean useSystemDefault) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.emojicons, EmojiconsFragment.newInstance(useSystemDefault))
                .commit();
    }

    /**
     * Inserts the picked emoji into the text field through the library helper, which also triggers
     * the send-button swap in the text watcher.
     */
    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(mInputMessageView, emojicon);
    }

    /**
     * Deletes backwards in the text field just as the keyboard's backspace does.
     */
    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(mInputMessageView);
    }


}
