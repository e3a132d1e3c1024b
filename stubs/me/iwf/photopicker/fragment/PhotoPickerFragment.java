package me.iwf.photopicker.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.adapter.PhotoGridAdapter;
import me.iwf.photopicker.entity.PhotoDirectory;
import me.iwf.photopicker.utils.DisplayUtils;
import me.iwf.photopicker.utils.MediaStoreHelper;

/**
 * Stand-in for PhotoPicker's fragment.PhotoPickerFragment (the library is not served): the photo
 * grid of PhotoPickerActivity with an album switcher under it. It asks for the storage permission
 * when it lacks it and loads the albums once it has it.
 */
public class PhotoPickerFragment extends Fragment {

    public static final String EXTRA_SHOW_GIF = "SHOW_GIF";
    public static final String EXTRA_COLUMN = "column";
    public static final String EXTRA_COUNT = "count";
    public static final String EXTRA_ORIGIN = "origin";

    private static final int REQUEST_READ_STORAGE = 3;

    private PhotoGridAdapter photoGridAdapter;
    private final List<PhotoDirectory> directories = new ArrayList<>();
    private TextView albumSwitch;
    private boolean showGif;
    private PhotoGridAdapter.OnSelectionChangeListener selectionChangeListener;

    /**
     * This stub takes no camera or preview flags and never adds a camera cell to the grid.
     * PhotoPicker's builder can turn on a camera item that comes before the photos, and it can
     * also turn on preview.
     */
    public static PhotoPickerFragment newInstance(boolean showGif, int column, int maxCount, ArrayList<String> originalPhotos) {
        Bundle args = new Bundle();
        args.putBoolean(EXTRA_SHOW_GIF, showGif);
        args.putInt(EXTRA_COLUMN, column);
        args.putInt(EXTRA_COUNT, maxCount);
        args.putStringArrayList(EXTRA_ORIGIN, originalPhotos);
        PhotoPickerFragment fragment = new PhotoPickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public PhotoGridAdapter getPhotoAdapter() {
        return photoGridAdapter;
    }

    public void setOnSelectionChangeListener(PhotoGridAdapter.OnSelectionChangeListener listener) {
        selectionChangeListener = listener;
        if (photoGridAdapter != null) {
            photoGridAdapter.setOnSelectionChangeListener(listener);
        }
    }

    public ArrayList<String> getSelectedPhotoPaths() {
        return photoGridAdapter == null ? new ArrayList<String>() : photoGridAdapter.getSelectedPhotoPaths();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        showGif = args.getBoolean(EXTRA_SHOW_GIF, false);
        photoGridAdapter = new PhotoGridAdapter(requireContext(), args.getInt(EXTRA_COUNT, 9), args.getInt(EXTRA_COLUMN, 3));
        photoGridAdapter.setSelectedPhotoPaths(args.getStringArrayList(EXTRA_ORIGIN));
        if (selectionChangeListener != null) {
            photoGridAdapter.setOnSelectionChangeListener(selectionChangeListener);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFF000000);

        RecyclerView recyclerView = new RecyclerView(context);
        int column = getArguments() == null ? 3 : getArguments().getInt(EXTRA_COLUMN, 3);
        recyclerView.setLayoutManager(new GridLayoutManager(context, column <= 0 ? 3 : column));
        recyclerView.setAdapter(photoGridAdapter);
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        albumSwitch = new TextView(context);
        albumSwitch.setTextColor(0xFFFFFFFF);
        albumSwitch.setTextSize(15);
        albumSwitch.setGravity(Gravity.CENTER_VERTICAL);
        int pad = DisplayUtils.dp2px(context, 14);
        albumSwitch.setPadding(pad, 0, pad, 0);
        albumSwitch.setBackgroundColor(0xE6222222);
        albumSwitch.setText("所有图片 ▴");
        albumSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAlbums(v);
            }
        });
        root.addView(albumSwitch, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtils.dp2px(context, 48)));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (hasReadPermission()) {
            loadPhotos();
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_READ_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_READ_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadPhotos();
            } else if (getContext() != null) {
                Toast.makeText(getContext(), "没有储存访问权限，无法读取相册", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private boolean hasReadPermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(requireContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private void loadPhotos() {
        MediaStoreHelper.getPhotoDirs(requireContext(), showGif, new MediaStoreHelper.PhotosResultCallback() {
            @Override
            public void onResultCallback(List<PhotoDirectory> result) {
                if (!isAdded()) {
                    return;
                }
                directories.clear();
                directories.addAll(result);
                showDirectory(0);
            }
        });
    }

    private void showDirectory(int index) {
        if (index < 0 || index >= directories.size()) {
            return;
        }
        PhotoDirectory directory = directories.get(index);
        photoGridAdapter.setPhotos(directory.getPhotos());
        if (albumSwitch != null) {
            albumSwitch.setText(directory.getName() + " ▴");
        }
    }

    private void showAlbums(View anchor) {
        if (directories.isEmpty()) {
            return;
        }
        PopupMenu menu = new PopupMenu(anchor.getContext(), anchor);
        for (int i = 0; i < directories.size(); i++) {
            PhotoDirectory directory = directories.get(i);
            menu.getMenu().add(0, i, i, directory.getName() + " (" + directory.getPhotos().size() + ")");
        }
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                showDirectory(item.getItemId());
                return true;
            }
        });
        menu.show();
    }
}
