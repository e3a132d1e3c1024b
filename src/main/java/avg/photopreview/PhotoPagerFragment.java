/*
 * Shows a swipeable preview of photo paths with a checkbox for the current photo and a horizontal
 * strip of thumbnails for the selected photos. The selection itself lives in the host
 * PhotoPickerActivity's picker adapter: the checkbox toggles it there, and updateCheckState copies
 * it back into selectedPaths, which PreviewAdapter displays. Paging and checkbox clicks both lead
 * to updateCheckState, and tapping a thumbnail moves the pager, which triggers it again through
 * the page listener. currentIndex holds the pager position for all of these steps.
 */
package avg.photopreview;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import me.iwf.photopicker.adapter.PhotoPreviewPagerAdapter;
import me.iwf.photopicker.entity.Photo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.iwf.photopicker.PhotoPickerActivity;
import me.iwf.photopicker.R;

public class PhotoPagerFragment extends Fragment {
    private PhotoPreviewPagerAdapter adapter;
    private ArrayList<String> paths;
    private ViewPager viewPager;
    private int currentIndex = 0;
    private View checkLayout;
    private ImageView checkStatus;
    private TextView checkStatusText;
    private PreviewAdapter previewAdapter;
    private View checkedLayout;

    /**
     * The paths and start page go into the fragment's argument Bundle under "PATHS" and
     * "ARG_CURRENT_ITEM", which onCreate reads back.
     */
    public static PhotoPagerFragment newInstance(List<String> paths, int currentItem) {
        PhotoPagerFragment fragment = new PhotoPagerFragment();
        Bundle args = new Bundle();
        args.putStringArray("PATHS", paths.toArray(new String[paths.size()]));
        args.putInt("ARG_CURRENT_ITEM", currentItem);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The same list instance is handed to PreviewAdapter, so updateCheckState refills it in place
     * instead of replacing it.
     */
    private List<String> selectedPaths = new ArrayList<>();
    private RecyclerView recyclerView;

    /**
     * Rebuilds the strip and checkbox from the host's selection, hiding the strip when nothing is
     * selected. The checkbox shows the current photo's 1-based place in the selection: if its path
     * is the third one selected, indexOf gives 2, the text reads "3" and the strip scrolls to
     * thumbnail 2.
     */
    private void updateCheckState() {
        List<String> selectedPaths = new ArrayList<>();
        // Any exception, such as a host that is not a PhotoPickerActivity, stops the update where
        // it happens and is ignored, leaving the remaining views as they were.
        try {
            List<String> photos = ((PhotoPickerActivity) getActivity()).pickerFragment.getPhotoAdapter().getSelectedPhotoPaths();
            this.selectedPaths.clear();

            if(photos != null) {
                this.selectedPaths.addAll(photos);
            }
            previewAdapter.notifyDataSetChanged();
            if(this.selectedPaths.size() <= 0){
                recyclerView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
            }

            int checkedNumber = this.selectedPaths.indexOf(paths.get(currentIndex));

            if (checkedNumber >= 0) {
                checkStatus.setImageResource(R.drawable.__picker_checkbox_marked);
                checkStatusText.setText(String.valueOf(checkedNumber + 1));
                recyclerView.scrollToPosition(checkedNumber);
            } else {
                checkStatus.setImageResource(R.drawable.__picker_checkbox_n);
                checkStatusText.setText("");
            }
        } catch (Exception e) {}
    }

    /**
     * Returns a one-element list with the path of the pager's current page, or an empty list when
     * paths is null or too short for that index.
     */
    public ArrayList<String> getCurrentPaths(){
        ArrayList<String> result = new ArrayList<>();
        int currentIndex = viewPager.getCurrentItem();
        if (paths != null && paths.size() > currentIndex){
            result.add(paths.get(currentIndex));
        }
        return result;
    }

    public void setCheckedLayoutVisible(boolean visible) {
        if (visible) {
            checkedLayout.setVisibility(View.VISIBLE);
        } else {
            checkedLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // paths is not left null here: without arguments or a stored array it stays empty, and
        // currentIndex stays 0.
        paths = new ArrayList<>();
        Bundle bundle = getArguments();
        if (bundle != null) {
            String[] stringArray = bundle.getStringArray("PATHS");
            paths.clear();
            if (stringArray != null) {
                paths = new ArrayList<>(Arrays.asList(stringArray));
            }
            currentIndex = bundle.getInt("ARG_CURRENT_ITEM");
        }
        // The pager adapter is built once per fragment instance, before any view exists, and
        // attached again by onCreateView.
        adapter = new PhotoPreviewPagerAdapter(Glide.with(this), paths);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.__picker_picker_fragment_image_pager, container, false);
        viewPager = (ViewPager) rootView.findViewById(R.id.vp_photos);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.list);
        checkLayout = rootView.findViewById(R.id.check_layout);
        checkStatus = (ImageView) rootView.findViewById(R.id.check_status);
        checkStatusText = (TextView) rootView.findViewById(R.id.check_status_text);
        checkedLayout = rootView.findViewById(R.id.checked_layout);
        viewPager.setAdapter(adapter);
        // The start page is set before the page listener is added, so it does not reach
        // updateCheckState; the explicit call at the end of this method covers the first page.
        viewPager.setCurrentItem(currentIndex);
        // Keeps up to five pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(5);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // currentIndex must change before updateCheckState, which reads paths at that
                // index.
                currentIndex = position;
                updateCheckState();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        checkLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // The pager index is also used to index the list from getCurrentPhotos(), so that list must
                    // follow the same order as paths. An out-of-range index is swallowed, and toggleSelection is
                    // then never called.
                    List<Photo> allPhotos = ((PhotoPickerActivity) getActivity()).pickerFragment.getPhotoAdapter().getCurrentPhotos();
                    ((PhotoPickerActivity) getActivity()).pickerFragment.getPhotoAdapter().toggleSelection(currentIndex, allPhotos.get(currentIndex));
                    updateCheckState();
                } catch (Exception e) {}
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        previewAdapter = new PreviewAdapter(getActivity(), selectedPaths);
        recyclerView.setAdapter(previewAdapter);
        // Runs only after previewAdapter exists, because updateCheckState notifies it; any earlier
        // call would fail and be swallowed.
        updateCheckState();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        paths.clear();
        paths = null;
        if (viewPager != null) {
            // The view may never have been created, so viewPager is checked for null before the
            // adapter is detached.
            viewPager.setAdapter(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the host's title done item each time the preview resumes, but only when hosted
        // by PhotoPickerActivity.
        if (getActivity() instanceof PhotoPickerActivity) {
            ((PhotoPickerActivity) getActivity()).updateTitleDoneItem();
        }
    }

    /**
     * items is the fragment's selectedPaths list, so the notifyDataSetChanged in updateCheckState
     * is what redraws this strip.
     */
    public class PreviewAdapter extends RecyclerView.Adapter<PreviewAdapter.PreviewHolder> {
        private Context context;
        private List<String> items;
        private View itemLayout;

        public PreviewAdapter(Context context, List<String> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public void onBindViewHolder(PreviewHolder holder, final int position) {
            try {
                // Thumbnails are center-cropped to 200 by 200 pixels, show a one-tenth-size
                // preview first and fall back to the error drawable.
                RequestOptions requestOptions = new RequestOptions()
                        .centerCrop()
                        .override(200, 200)
                        .error(R.drawable.__picker_ic_photo_black_48dp);
                Uri uri = me.iwf.photopicker.utils.UriUtils.getUri(items.get(position));
                Glide.with(PhotoPagerFragment.this)
                        .setDefaultRequestOptions(requestOptions)
                        .asBitmap()
                        .load(uri)
                        .thumbnail(0.1f)
                        .into(holder.cover);
                // The mask marks the thumbnail of the photo currently shown in the pager.
                if(items.get(position).equals(paths.get(currentIndex))){
                    holder.mask.setVisibility(View.VISIBLE);
                } else {
                    holder.mask.setVisibility(View.GONE);
                }
                holder.cover.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // lastIndexOf picks the last page when a path repeats; a path not in paths
                        // gives -1, which is clamped to page 0.
                        int index = paths.lastIndexOf(items.get(position));
                        if(index <= 0){
                            index = 0;
                        }
                        // Changing the page fires onPageSelected, which updates currentIndex and
                        // refreshes the checkbox and strip.
                        viewPager.setCurrentItem(index);
                    }
                });
            } catch (Exception e) {}
        }

        class PreviewHolder extends RecyclerView.ViewHolder {
            ImageView cover;
            ImageView mask;

            public PreviewHolder(View itemView) {
                super(itemView);
                cover = (ImageView) itemView.findViewById(R.id.cover);
                mask = (ImageView) itemView.findViewById(R.id.mask);
            }
        }

        @Override
        public PreviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // itemLayout keeps only the most recently inflated view; each holder keeps its own
            // child views.
            itemLayout = LayoutInflater.from(context).inflate(R.layout.__picker_item_preview, parent, false);
            return new PreviewHolder(itemLayout);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
