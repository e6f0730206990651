// Stand-in for the MultiType-FilePicker library (com.vincent.filepicker, not served): the grid
// shared by ImagePickActivity and VideoPickActivity. Lists the device's media (MediaStore, newest
// first), optionally filtered by folder (extra isNeedFolderList) and led by a camera tile (extra
// IsNeedCamera); taps select up to MaxNumber items and "完成" returns them with RESULT_OK.
package com.vincent.filepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.vincent.filepicker.ToastUtil;
import com.vincent.filepicker.filter.entity.BaseFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

abstract class MediaPickActivity<T extends BaseFile> extends Activity {
    private static final int REQUEST_CAMERA = 0x101;
    private static final ExecutorService THUMBS = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<T> all = new ArrayList<>(), shown = new ArrayList<>();
    private final List<String> folders = new ArrayList<>();
    private final ArrayList<T> selected = new ArrayList<>();
    private boolean camera;
    private int max, cell;
    private BaseAdapter adapter;
    private Button done;

    protected abstract Uri mediaUri();

    protected abstract T newFile();

    protected abstract String resultKey();

    protected abstract String captureAction();

    protected abstract Bitmap thumbnail(String path, int size);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        camera = getIntent().getBooleanExtra("IsNeedCamera", false);
        max = getIntent().getIntExtra("MaxNumber", 9);
        cell = getResources().getDisplayMetrics().widthPixels / 3;
        load();
        shown.addAll(all);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        if (getIntent().getBooleanExtra("isNeedFolderList", false)) {
            List<String> names = new ArrayList<>();
            names.add("全部");
            names.addAll(folders);
            Spinner spinner = new Spinner(this);
            spinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    shown.clear();
                    for (T f : all)
                        if (position == 0 || folders.get(position - 1).equals(new File(f.getPath()).getParent())) shown.add(f);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            bar.addView(spinner, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        } else bar.addView(new View(this), new LinearLayout.LayoutParams(0, 1, 1));
        done = new Button(this);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith(selected);
            }
        });
        bar.addView(done);
        root.addView(bar);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return shown.size() + (camera ? 1 : 0);
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = new ImageView(MediaPickActivity.this);
                view.setLayoutParams(new AbsListView.LayoutParams(cell, cell));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                int index = position - (camera ? 1 : 0);
                if (index < 0) {
                    view.setImageResource(android.R.drawable.ic_menu_camera);
                    view.setScaleType(ImageView.ScaleType.CENTER);
                    return view;
                }
                T file = shown.get(index);
                boolean on = selected.contains(file);
                view.setPadding(on ? 8 : 0, on ? 8 : 0, on ? 8 : 0, on ? 8 : 0);
                view.setBackgroundColor(on ? Color.GREEN : Color.TRANSPARENT);
                loadThumb(file.getPath(), view);
                return view;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int index = position - (camera ? 1 : 0);
                if (index < 0) capture();
                else toggle(shown.get(index));
            }
        });
        showCount();
    }

    private void load() {
        Cursor c = getContentResolver().query(mediaUri(), new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE},
                null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC");
        if (c == null) return;
        while (c.moveToNext()) {
            if (c.getString(0) == null) continue;
            T file = newFile();
            file.setPath(c.getString(0));
            file.setSize(c.getLong(1));
            all.add(file);
            String dir = new File(file.getPath()).getParent();
            if (dir != null && !folders.contains(dir)) folders.add(dir);
        }
        c.close();
    }

    private void loadThumb(final String path, final ImageView view) {
        view.setTag(path);
        THUMBS.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = thumbnail(path, cell);
                if (bitmap != null) main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (path.equals(view.getTag())) view.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }

    private void toggle(T file) {
        if (selected.contains(file)) selected.remove(file);
        else if (selected.size() >= max) ToastUtil.getInstance(this).showToast("最多选择" + max + "个");
        else selected.add(file);
        showCount();
        adapter.notifyDataSetChanged();
    }

    private void showCount() {
        done.setText("完成(" + selected.size() + "/" + max + ")");
        done.setEnabled(!selected.isEmpty());
    }

    private void capture() {
        Intent intent = new Intent(captureAction());
        if (intent.resolveActivity(getPackageManager()) == null) ToastUtil.getInstance(this).showToast("没有可用的相机");
        else startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA || resultCode != RESULT_OK || data == null) return;
        Object bitmap = data.getExtras() == null ? null : data.getExtras().get("data");
        File out = new File(getExternalFilesDir(null), "capture_" + System.currentTimeMillis()
                + (data.getData() != null ? ".mp4" : ".jpg"));
        try {
            if (data.getData() != null) {
                try (InputStream in = getContentResolver().openInputStream(data.getData()); OutputStream o = new FileOutputStream(out)) {
                    byte[] buf = new byte[8192];
                    for (int n; in != null && (n = in.read(buf)) > 0; ) o.write(buf, 0, n);
                }
            } else if (bitmap instanceof Bitmap) {
                try (OutputStream o = new FileOutputStream(out)) {
                    ((Bitmap) bitmap).compress(Bitmap.CompressFormat.JPEG, 90, o);
                }
            } else return;
        } catch (java.io.IOException e) {
            ToastUtil.getInstance(this).showToast("保存失败");
            return;
        }
        T file = newFile();
        file.setPath(out.getPath());
        file.setSize(out.length());
        ArrayList<T> one = new ArrayList<>();
        one.add(file);
        finishWith(one);
    }

    private void finishWith(ArrayList<T> files) {
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(resultKey(), files));
        finish();
    }
}
