/*
 * Shows a swipeable full-screen preview of image paths, with a selection checkbox and a horizontal
 * strip of the images already selected. Paths and the start position travel through newInstance's
 * argument bundle and are read back in onCreate. From there they back both the pager adapter and
 * the currentItem index. Each page change and checkbox tap runs refreshCheckState, which copies
 * the selection from the hosting PhotoPickerActivity's picker adapter into selectedPaths.
 * selectedPaths is the same list the thumbnail strip displays. Tapping a thumbnail moves the pager
 * back to that path.
 */
package me.iwf.photopicker.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.iwf.photopicker.PhotoPickerActivity;
import me.iwf.photopicker.R;
import me.iwf.photopicker.adapter.PhotoPreviewPagerAdapter;
import me.iwf.photopicker.utils.UriUtils;

public class ImagePreviewFragment extends Fragment {

    public static final String KEY_PATHS = "PATHS";
    public static final String KEY_CURRENT_ITEM = "ARG_CURRENT_ITEM";

    private PhotoPreviewPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private ArrayList<String> paths;
    private View checkLayout;
    private View checkedLayout;
    private ImageView checkStatus;
    private TextView checkStatusText;
    private RecyclerView recyclerView;

    //保存用户已选择的图片
    private List<String> selectedPaths = new ArrayList<>();

    /**
     * Paths are flattened to a String array so they fit in the Bundle; currentPosition is stored
     * without checking it against the list size.
     */
    public static ImagePreviewFragment newInstance(List<String> paths, int currentPosition) {
        ImagePreviewFragment fragment = new ImagePreviewFragment();

        Bundle args = new Bundle();
        args.putStringArray(KEY_PATHS, paths.toArray(new String[paths.size()]));
        args.putInt(KEY_CURRENT_ITEM, currentPosition);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the host's current selection, redraws the thumbnail strip, and hides the strip when
     * nothing is selected. It then sets the checkbox for the page at currentItem. Every exception
     * is caught and ignored, for example a ClassCastException when the host is not a
     * PhotoPickerActivity. In that case any steps already run stay applied.
     */
    private void refreshCheckState() {
        List<String> temp = new ArrayList<>();
        try {
            temp = ((PhotoPickerActivity) getActivity()).pickerFragment.getPhotoAdapter().getSelectedPhotoPaths();
            // The list is cleared and refilled rather than replaced, because thumbnailAdapter
            // holds this same list object.
            selectedPaths.clear();
            if (temp != null) {
                selectedPaths.addAll(temp);
            }
            thumbnailAdapter.notifyDataSetChanged();
            if (selectedPaths.size() <= 0) {
                recyclerView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
            }
            // The 0-based index becomes the 1-based selection order: if the current path is the
            // third selected, index is 2 and the label reads "3".
            int index = selectedPaths.indexOf(paths.get(currentItem));
            if (index >= 0) {
                checkStatus.setImageResource(R.drawable.__picker_checkbox_marked);
                checkStatusText.setText(String.valueOf(index + 1));

                //让缩略图显示列表滚动至当前选中的图片小图最前面
                recyclerView.scrollToPosition(index);
            } else {
                checkStatus.setImageResource(R.drawable.__picker_checkbox_n);
                checkStatusText.setText("");

            }
        } catch (Exception e) {

        }
    }

    public int getCurrentPosition() {
        return viewPager.getCurrentItem();
    }

    /**
     * Returns a one-element list with the current page's path, or an empty list if paths is null
     * or the pager position is past its end.
     */
    public ArrayList<String> getCurrentPaths() {
        ArrayList<String> currentPaths = new ArrayList<>();
        int position = viewPager.getCurrentItem();
        if (null == paths || paths.size() <= position) {
            return currentPaths;
        }
        currentPaths.add(paths.get(position));
        return currentPaths;
    }

    public ArrayList<String> getPaths() {
        return paths;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paths = new ArrayList<>();

        Bundle arguments = getArguments();
        if (arguments != null) {
            String pathStr[] = arguments.getStringArray(KEY_PATHS);
            paths.clear();
            if (pathStr != null) {
                // The array-backed list is copied into a new ArrayList, so setPaths can later
                // clear and add to it.
                paths = new ArrayList<>(Arrays.asList(pathStr));
            }
            // getInt falls back to 0 when the key is missing.
            currentItem = arguments.getInt(KEY_CURRENT_ITEM);
        }

        // Created after paths is final for this instance, so the adapter shares the exact list
        // that setPaths mutates.
        pagerAdapter = new PhotoPreviewPagerAdapter(Glide.with(this), paths);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.__picker_picker_fragment_image_pager, container, false);
        viewPager = (ViewPager) rootView.findViewById(R.id.vp_photos);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.list);
        checkLayout = rootView.findViewById(R.id.check_layout);
        checkStatus = (ImageView) rootView.findViewById(R.id.check_status);
        checkStatusText = (TextView) rootView.findViewById(R.id.check_status_text);
        checkedLayout = rootView.findViewById(R.id.checked_layout);

        viewPager.setAdapter(pagerAdapter);
        // The start page is set before the listener is added, so onPageSelected does not fire for
        // it; the refreshCheckState call at the end of this method covers the first page.
        viewPager.setCurrentItem(currentItem);
        // Keeps up to five pages on each side of the current one alive instead of recreating them
        // while swiping.
        viewPager.setOffscreenPageLimit(5);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentItem = position;
                refreshCheckState();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        checkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // currentItem is used as the index into both this fragment's paths and the
                    // picker adapter's current photos, so the two lists must share order for the
                    // toggle to hit the image on screen.
                    List<me.iwf.photopicker.entity.Photo> allImageData = ((PhotoPickerActivity) getActivity()).pickerFragment.getPhotoAdapter().getCurrentPhotos();
                    ((PhotoPickerActivity) getActivity()).pickerFragment.getPhotoAdapter().toggleSelection(currentItem, allImageData.get(currentItem));
                    refreshCheckState();
                } catch (Exception e) {

                }
            }
        });

        // A horizontal LinearLayoutManager lays the selected-image thumbnails out as a single
        // scrolling row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        thumbnailAdapter = new MyRecycleAdapter(getActivity(), selectedPaths);
        recyclerView.setAdapter(thumbnailAdapter);

        refreshCheckState();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // paths is set to null here; getCurrentPaths checks for null, but setPaths and
        // refreshCheckState dereference it.
        paths.clear();
        paths = null;
        if (viewPager != null) {
            viewPager.setAdapter(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof PhotoPickerActivity) {
            ((PhotoPickerActivity) getActivity()).updateTitleDoneItem();
        }
    }

    private MyRecycleAdapter thumbnailAdapter;
    private int currentItem = 0;

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Mutates the shared list in place, then notifies the adapter; its POSITION_NONE rebuilds
     * every page. The method needs onCreateView to have run so viewPager is set.
     */
    public void setPaths(List<String> paths, int position) {
        this.paths.clear();
        this.paths.addAll(paths);
        currentItem = position;
        viewPager.getAdapter().notifyDataSetChanged();
        viewPager.setCurrentItem(position);
    }

    public void setCheckedLayoutVisible(boolean visible) {
        if (visible) {
            checkedLayout.setVisibility(View.VISIBLE);
        } else {
            checkedLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Shows selectedPaths as thumbnails; items is that same list, so refreshCheckState's refill
     * followed by notifyDataSetChanged is enough to update it.
     */
    public class MyRecycleAdapter extends RecyclerView.Adapter<MyRecycleAdapter.ItemHolder> {
        private List<String> items;
        private Context context;
        private View itemLayout;

        public MyRecycleAdapter(Context context, List<String> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, final int position) {
            try {
                RequestOptions options = new RequestOptions();
                options.centerCrop().override(200, 200).error(R.drawable.__picker_ic_photo_black_48dp);

                String path = items.get(position);
                Uri uri = UriUtils.getUri(path);

                Glide.with(ImagePreviewFragment.this)
                        .setDefaultRequestOptions(options)
                        .asBitmap()
                        .load(uri)
                        .thumbnail(0.1f)
                        .into(holder.cover);

                // The mask marks the thumbnail whose path matches the page currently shown in the
                // pager.
                if (items.get(position).equals(paths.get(currentItem))) {
                    holder.mask.setVisibility(View.VISIBLE);
                } else {
                    holder.mask.setVisibility(View.GONE);
                }
                holder.cover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // lastIndexOf returns -1 when the selected path is not among the preview
                        // paths; the clamp turns that into page 0.
                        int curPosition = paths.lastIndexOf(items.get(position));
                        if (curPosition <= 0) {
                            curPosition = 0;
                        }
                        viewPager.setCurrentItem(curPosition);
                    }
                });
            } catch (Exception ex) {

            }
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // itemLayout is overwritten on each call and only holds the most recently inflated
            // row.
            itemLayout = LayoutInflater.from(context).inflate(R.layout.__picker_item_preview, parent, false);
            return new ItemHolder(itemLayout);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }


        class ItemHolder extends RecyclerView.ViewHolder {
            ImageView cover;
            ImageView mask;

            public ItemHolder(View itemView) {
                super(itemView);
                cover = (ImageView) itemView.findViewById(R.id.cover);
                mask = (ImageView) itemView.findViewById(R.id.mask);
            }
        }
    }

}
