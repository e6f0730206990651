/*
 * builder must be called before show: it builds the dialog in code and wires a hold-to-record
 * button, where a press calls start and a release or cancel calls stop. start creates a
 * RecorderUtil for a timestamp-named file and posts a label update every half second. stop ends
 * the recording and drops the RecorderUtil, which also ends the label loop, and keeps the file
 * only if at least one second was recorded. 确定 passes the last kept file, so a later too-short
 * take leaves the earlier recording selected, and dismissing the dialog also runs stop.
 */
package com.example.tuituivr.recorder.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;

/**
 * Recording dialog for a scene's background voice: hold the button to record (into
 * tui360/Recorder), then 确定 hands the file to OnChangeClick (null when nothing was recorded).
 */
public class RecorderDialog {
    private static final String FOLDER = "tui360" + File.separator + "Recorder";
    private final Context context;
    private final OnChangeClickClass changeClickClass;
    /**
     * Bound to the main looper so the label updates run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Dialog dialog;
    private TextView label;
    private RecorderUtil recorderUtil;
    /**
     * recording is the file of the take in progress. file is set only when a take passes the
     * length check, and stays null until then.
     */
    private File file, recording;
    private long startTime;

    public interface OnChangeClickClass {
        void OnChangeClick(Dialog dialog, File file, Button voicebtn);
    }

    public RecorderDialog(Context context, OnChangeClickClass changeClickClass) {
        this.context = context;
        this.changeClickClass = changeClickClass;
    }

    public RecorderDialog builder() {
        // 16 dp converted to pixels, for example 32 px at density 2.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setText("按住按钮开始录音");
        root.addView(label);
        final Button voicebtn = new Button(context);
        voicebtn.setText("按住录音");
        voicebtn.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                start();
                voicebtn.setText("松开结束");
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                stop();
                voicebtn.setText("按住录音");
            }
            // Consuming every event keeps the button receiving the matching up or cancel.
            return true;
        });
        root.addView(voicebtn);
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        // Dismissing triggers the dismiss listener set below, which stops any take still running.
        cancel.setOnClickListener(v -> dialog.dismiss());
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(v -> changeClickClass.OnChangeClick(dialog, file, voicebtn));
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        // stop returns at once when nothing is recording, so a dismiss after a finished take does
        // nothing.
        dialog.setOnDismissListener(d -> stop());
        return this;
    }

    private void start() {
        // The name has one-second resolution, so two takes started within the same second share a
        // name.
        String name = new SimpleDateFormat("yyyyMMddHHmmss").format(System.currentTimeMillis());
        recorderUtil = new RecorderUtil(FOLDER, name);
        // stop checks and deletes this path, so it must name the file the recording ends up in.
        recording = new File(new AudioFileUtils().getSdcardPath(), FOLDER + File.separator + name + ".mp4");
        startTime = System.currentTimeMillis();
        recorderUtil.start();
        label.setText("正在录音…");
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Once stop clears recorderUtil, the next run returns without reposting, which
                // ends the loop.
                if (recorderUtil == null) return;
                label.setText("正在录音 " + (System.currentTimeMillis() - startTime) / 1000 + "秒");
                handler.postDelayed(this, 500);
            }
        });
    }

    private void stop() {
        // Covers a second stop, such as a dismiss after the button was released, or a dismiss with
        // no take.
        if (recorderUtil == null) return;
        recorderUtil.stop();
        recorderUtil = null;
        long seconds = (System.currentTimeMillis() - startTime) / 1000;
        // A release after 800 ms gives seconds 0, so the file is deleted and the take is
        // discarded.
        if (seconds < 1 || !recording.exists()) {
            recording.delete();
            Toast.makeText(context, "录音时间太短", Toast.LENGTH_SHORT).show();
            label.setText("按住按钮开始录音");
        } else {
            file = recording;
            label.setText("已录音" + seconds + "秒，点击确定使用");
        }
    }

    public void show() {
        dialog.show();
    }
}
