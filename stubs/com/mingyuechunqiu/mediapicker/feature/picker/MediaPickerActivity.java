package com.mingyuechunqiu.mediapicker.feature.picker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mingyuechunqiu.mediapicker.MediaPickerActivityManager;
import com.mingyuechunqiu.mediapicker.data.bean.MediaInfo;
import com.mingyuechunqiu.mediapicker.data.config.MediaPickerConfig;
import com.mingyuechunqiu.mediapicker.data.config.MediaPickerFilter;
import com.mingyuechunqiu.mediapicker.data.constants.MediaPickerType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for MediaPicker's picker screen (the library is not served): a list of the device's
 * media of the configured type from the media store, newest first. The config's filter hides or
 * greys out what may not be picked; a tap toggles an item, up to the maximum count, and "完成"
 * returns the picks (see MediaPickerActivityManager).
 */
public class MediaPickerActivity extends Activity {

    /**
     * Config handed over by MediaPickerActivityManager.pick().
     */
    public static MediaPickerConfig sPendingConfig;

    private static final int REQUEST_READ = 1;

    private MediaPickerConfig config;
    private final List<MediaInfo> items = new ArrayList<>();
    private final List<Boolean> blocked = new ArrayList<>();
    private final ArrayList<MediaInfo> picked = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        config = sPendingConfig != null ? sPendingConfig : new MediaPickerConfig.Builder().build();
        float density = getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFF222222);
        int pad = Math.round(14 * density);
        TextView back = label("返回", 0xFFFFFFFF);
        back.setPadding(pad, 0, pad, 0);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bar.addView(back, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView title = label(config.getMediaPickerType() == MediaPickerType.TYPE_AUDIO ? "选择音频" : "选择文件", 0xFFFFFFFF);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        done = label("完成", 0xFF888888);
        done.setPadding(pad, 0, pad, 0);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deliver();
            }
        });
        bar.addView(done, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(48 * density)));

        ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle((ListView) parent, position);
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_READ);
        } else {
            load();
        }
    }

    private TextView label(String text, int color) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(15);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_READ) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                load();
            } else {
                Toast.makeText(this, "没有储存访问权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void load() {
        Uri uri;
        switch (config.getMediaPickerType()) {
            case TYPE_AUDIO:
                uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                break;
            case TYPE_VIDEO:
                uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                break;
            default:
                uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                break;
        }
        String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.TITLE, "duration"};
        MediaPickerFilter filter = config.getMediaPickerFilter();
        List<String> labels = new ArrayList<>();
        Cursor cursor = null;
        try {
            try {
                cursor = getContentResolver().query(uri, projection, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC");
            } catch (Exception e) {
                // images have no duration column before API 29
                cursor = getContentResolver().query(uri, new String[]{projection[0], projection[1], projection[2], projection[3], projection[4]},
                        null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC");
            }
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                    continue;
                }
                MediaInfo info = new MediaInfo();
                info.setFilePath(path);
                String name = cursor.getString(1);
                info.setName(TextUtils.isEmpty(name) ? new File(path).getName() : name);
                info.setSize(cursor.getLong(2));
                info.setMimeType(cursor.getString(3));
                info.setTitle(cursor.getString(4));
                if (cursor.getColumnCount() > 5) {
                    info.setDuration(cursor.getLong(5));
                }
                boolean isBlocked = filter != null && filter.filter(info);
                if (isBlocked && filter.hideFiltered()) {
                    continue;
                }
                items.add(info);
                blocked.add(isBlocked);
                labels.add(info.getName() + "  " + formatSize(info.getSize()) + (isBlocked ? "  (不可选)" : ""));
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        adapter.clear();
        adapter.addAll(labels);
        adapter.notifyDataSetChanged();
    }

    private static String formatSize(long size) {
        if (size >= 1024 * 1024) {
            return String.format(Locale.US, "%.1fMB", size / 1024f / 1024f);
        }
        return String.format(Locale.US, "%.0fKB", size / 1024f);
    }

    private void toggle(ListView list, int position) {
        MediaInfo info = items.get(position);
        if (blocked.get(position)) {
            list.setItemChecked(position, false);
            MediaPickerFilter filter = config.getMediaPickerFilter();
            String hint = filter == null ? null : filter.getFilteredHint();
            if (!TextUtils.isEmpty(hint)) {
                Toast.makeText(this, hint, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (picked.contains(info)) {
            picked.remove(info);
            list.setItemChecked(position, false);
        } else if (picked.size() < config.getMaxSelectMediaCount()) {
            picked.add(info);
            list.setItemChecked(position, true);
        } else {
            list.setItemChecked(position, false);
            Toast.makeText(this, "最多只能选择" + config.getMaxSelectMediaCount() + "个", Toast.LENGTH_SHORT).show();
        }
        done.setTextColor(picked.isEmpty() ? 0xFF888888 : 0xFFFF7CC0);
    }

    private void deliver() {
        if (picked.isEmpty()) {
            return;
        }
        Intent data = new Intent();
        data.putParcelableArrayListExtra(MediaPickerActivityManager.EXTRA_PICKED_MEDIA_LIST, picked);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing() && sPendingConfig == config) {
            sPendingConfig = null;
        }
    }
}
