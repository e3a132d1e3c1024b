/*
 * Shows, in a three-column grid, the avatar frames a user owns, and sends a request to equip or
 * remove one. loadData resets the selected id and calls loadTopicList, which does an asynchronous
 * GET and appends the result to mDataList; the Adapter reads that list directly for its count and
 * its items. Tapping a cell opens a ShowAvatarFragment preview. The equip button runs click, then
 * equip, which debounces and schedules a delayed loading dialog. It then sends a PUT to either the
 * uninstall or the equip endpoint, and on reply calls dissDialog, updates AppConfig.sUserBean,
 * posts ChangeUserInfoEvent and pops this fragment. The dialog runnables are built in
 * initRecyclerView, so the dialog helpers do nothing until it has run.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.OnClick;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BasePageRecyclerViewFragment;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.AvatarEquipListBean;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.common.view.UserIconView;
import com.netease.avg.a13.event.ChangeUserInfoEvent;
import com.netease.avg.a13.fragment.person.PersonAvatarPendantFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.iwf.photopicker.widget.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

public class AvatarEquipFragment extends BasePageRecyclerViewFragment<AvatarEquipListBean.DataBean.ListBean> {

	/**
	 * Id of the user whose frames are listed; stays 0 with the no-argument constructor, and is put
	 * into both the request URL and the page URL.
	 */
	private int mPersonId = 0;

	/**
	 * Backing list for the Adapter; each response is appended to it rather than replacing it.
	 */
	private List<AvatarEquipListBean.DataBean.ListBean> mDataList = new ArrayList<>();

	private LoadingDialog mLoadingDialog;
	
	/**
	 * Posted to the inherited mHandler so the dialog is shown after a delay and dismissed through
	 * the same queue; all three stay null until initRecyclerView runs.
	 */
	private Runnable mDismissRunnable;
	private Runnable mShowRunnable;
	private Runnable mShowUnEquipRunnable;
	
	/**
	 * 当前已佩戴的掉弹框带的id
	 */
	private int mEquipEdId = -1;
	/**
	 * Name written to AppConfig.sUserBean after a successful request; the uninstall path sets it
	 * to "" first.
	 */
	private String mEquopStrimg = "";
    private GridLayoutManager mGridLayoutManager;

	/**
	 * Time of the last accepted equip press, used for the 800 ms debounce in equip.
	 */
	private long mLastClickTime;

	@SuppressLint("ValidFragment")
	public AvatarEquipFragment(){

	}

	@SuppressLint("ValidFragment")
	public AvatarEquipFragment(int personId) {
		mPersonId = personId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_avatar_equip_layout, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setTitle("TA的头像挂件", true);
		setEmptyText("你还没有获得任何头像框~");
		setEmptyImg(R.drawable.empty_3);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Drop pending show and dismiss tasks so they do not run on the dialog after the view is
		// gone.
		if(mHandler != null && mShowRunnable != null){
			mHandler.removeCallbacks(mShowRunnable);
		}
		if(mHandler != null && mDismissRunnable != null){
			mHandler.removeCallbacks(mDismissRunnable);
		}
	}

	@OnClick({com.netease.a13.R.id.ic_back, R.id.equip})
	public void click(View view) {
		switch (view.getId()) {
			case com.netease.a13.R.id.ic_back:
				A13FragmentManager.getInstance().popTopFragment(getActivity());
				break;
			case R.id.equip:
				// Bail out while offline before checking the list or sending anything.
				if (NetWorkUtils.getNetWorkType(getActivity()) == NetWorkUtils.NetWorkType.NONE) {
					ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
					return;
				}
				// With an empty list only a toast is shown; if mAdapter is null the check is
				// skipped and equip still runs.
				if(mAdapter != null && mAdapter.getItemCount() == 0){
					ToastUtil.getInstance().toast("你还没有获得任何头像框~");
				}else {
					equip();
				}
				break;
		}
	}

	@Override
	protected void setSwipeRefreshLayout() {

	}

	@Override
	protected String setClassName() {
		return "";
	}

	@Override
	protected void initRecyclerView() {
		// mLimit only sets the offset step in loadMore; the request itself sends a fixed limit.
		mLimit = 30;
		mAdapter = new Adapter(getActivity());
		// Three columns, which is why bindView treats positions 0 to 2 as the top row.
		mGridLayoutManager = new GridLayoutManager(getActivity(), 3);
		mRecyclerView.setLayoutManager(mGridLayoutManager);
		mRecyclerView.setAdapter(mAdapter);

		mLoadingDialog = new LoadingDialog(getActivity());
		// A dim amount of 0 keeps the screen behind the loading dialog from darkening.
		mLoadingDialog.getWindow().setDimAmount(0f);
		mLoadingDialog.setMessage("加急佩戴中");
		mLoadingDialog.setCanceledOnTouchOutside(false);
		mDismissRunnable = new Runnable() {
			@Override
			public void run() {
				// isAdded stops dismiss from being called once the fragment has left its activity.
				if(isAdded() && mLoadingDialog != null && mLoadingDialog.isShowing()){
					mLoadingDialog.dismiss();
				}
			}
		};
		mShowRunnable = new Runnable() {
			@Override
			public void run() {
				if(mLoadingDialog != null && isAdded()){
					mLoadingDialog.show();
					mLoadingDialog.setMessage("加急佩戴中");
				}
			}
		};
		mShowUnEquipRunnable = new Runnable() {
			@Override
			public void run() {
				if (mLoadingDialog != null && isAdded()) {
					mLoadingDialog.show();
					mLoadingDialog.setMessage("正在取消");
				}
			}
		};
	}

	@Override
	protected void loadData() {
		// Clears the selection so no cell is highlighted after a reload.
		mEquipEdId = -1;
		loadTopicList(0, mLimit);
	}

	private void loadTopicList(final long offset, long limit) {
		final int personId = mPersonId;

		HashMap<String, String> paramsMap = new HashMap<>();
		paramsMap.put("offset", String.valueOf(offset));
		// Sends 100000 whatever limit was passed, so a single response carries the whole list;
		// offset is still sent.
		paramsMap.put("limit", String.valueOf(100000));
		paramsMap.put("showUserAll", String.valueOf(0));
		OkHttpManager.getInstance().getAsyn(
				"http://api.example/avg-portal-api/user/" + personId + "/avatar-attachment",
				paramsMap,
				new ResultCallback<AvatarEquipListBean>() {
					@Override
					public void onFailure(String info) {
						loadDataFail();
					}

					@Override
					public void onResponse(AvatarEquipListBean response) {
						List<AvatarEquipListBean.DataBean.ListBean> totalList = new ArrayList<>();
						// A null at any level of the response counts as a failed load.
						if (response != null && response.getData() != null && response.getData().getList() != null) {
							// Appending before dataArrived matters because getItemCount reads
							// mDataList, not the base adapter's data.
							mDataList.addAll(response.getData().getList());
							dataArrived(response.getData().getList());
						} else {
							loadDataFail();
						}
					}
				});
	}

	@Override
	public void setPageParamInfo() {
		super.setPageParamInfo();
		mPageParamBean.setPageName("TA的头像挂件");
		mPageParamBean.setPageUrl("user/" + mPersonId + "#follow/pendant");
		mPageParamBean.setPageDetailType("user_pendant");
		mPageParamBean.setPageType("WEBSITE");
	}

	@Override
	public void onRefresh() {

	}

	class Adapter extends BasePageRecyclerViewAdapter<AvatarEquipListBean.DataBean.ListBean> {

		public Adapter(Context context) {
			super(context);
		}

		@Override
		public int getItemCount() {
			// The count comes from the fragment's list, so it grows as responses are appended.
			return AvatarEquipFragment.this.mDataList.size();
		}

		@Override
		public boolean hasFooter() {
			return false;
		}

		@Override
		public boolean hasHeader() {
			return false;
		}

		@Override
		public boolean hasMore() {
			return false;
		}

		@Override
		public void loadMore() {
			// Advances the offset by one page, for example from 0 to 30, before requesting again.
			AvatarEquipFragment.this.mOffset += AvatarEquipFragment.this.mLimit;
			loadTopicList(AvatarEquipFragment.this.mOffset, AvatarEquipFragment.this.mLimit);
		}

		@Override
		public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
			// Only item holders bind data; a load-more holder triggers the next page when it is
			// bound.
			if (holder instanceof ItemViewHolder) {
				final AvatarEquipListBean.DataBean.ListBean dataBean = AvatarEquipFragment.this.mDataList.get(position);
				if(dataBean != null) {
					((ItemViewHolder) holder).bindView(dataBean, position);
				}
			} else if (holder instanceof LoadMoreViewHolder) {
				loadMore();
			}
		}

		@Override
		public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// Unknown view types fall back to the item layout, so a holder is always returned.
			View view = null;
			switch (viewType) {
				case TYPE_ITEM:
					view = mInflater.inflate(R.layout.avatar_equip_item, parent, false);
					return new ItemViewHolder(view);
				case TYPE_LOADING_MORE:
					view = mInflater.inflate(R.layout.bottom_loading_more_layout, parent, false);
					return new LoadMoreViewHolder(view);
				default:
					view = mInflater.inflate(R.layout.avatar_equip_item, parent, false);
					return new ItemViewHolder(view);
			}
		}
	}

	class ItemViewHolder extends BaseRecyclerViewHolder {

		private UserIconView mImg;
		private ImageView mHadLost;
		private TextView mTitle;

		public ItemViewHolder(View itemView) {
			super(itemView);
			mImg = (UserIconView) itemView.findViewById(R.id.topic_img);
			mTitle = (TextView) itemView.findViewById(R.id.title);
			mHadLost = (ImageView) itemView.findViewById(R.id.had_lost);
		}

		public void bindView(final AvatarEquipListBean.DataBean.ListBean dataBean, final int position) {
			// Skips binding when the fragment is detached or has no context, since sp2px and the
			// click listener need it.
			if(dataBean == null || mView == null || AvatarEquipFragment.this.getContext() == null ||
					!AvatarEquipFragment.this.isAdded() || mDataList == null){
				return;
			}

			GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) mView.getLayoutParams();
			if(layoutParams != null){
				// Positions 0, 1 and 2 form the first grid row and get a 22-unit top margin; every
				// later row gets 5.
				if(position <= 2){
					layoutParams.topMargin = CommonUtil.sp2px(AvatarEquipFragment.this.getContext(),22);
				} else {
					layoutParams.topMargin = CommonUtil.sp2px(AvatarEquipFragment.this.getContext(), 5);
				}
				mView.setLayoutParams(layoutParams);
			}

			mTitle.setText(dataBean.getName());
			// Both branches set a background because recycled holders may still carry the
			// highlight from an earlier item.
			if(dataBean.getId() == mEquipEdId){
				mView.setBackgroundResource(R.drawable.avatar_equip_selected_bg);
			}else{
				mView.setBackgroundColor(Color.parseColor("#FFFFFF"));
			}
			if(AppConfig.sUserBean != null) {
				String avatar = AppConfig.sUserBean.getAvatar();
			}
			// The lost marker is hidden for every item here.
			mHadLost.setVisibility(View.GONE);
			// Passes PersonAvatarPendantFragment's default image together with this frame's URL,
			// so the frame is drawn over that default image.
			mImg.bindView(PersonAvatarPendantFragment.mDefaultUrl, dataBean.getUrl(), 0);
			mView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Opens a preview built from this item's URL, source, id and name.
					A13FragmentManager.getInstance().startShareActivity(AvatarEquipFragment.this.getContext(), new ShowAvatarFragment(dataBean.getUrl(), dataBean.getSource(), dataBean.getId(), dataBean.getName()));
				}
			});
		}
	}

	// The loading dialog only appears if the request takes longer than 800 ms
	private void showDialog(){
		// dissDialog removes this runnable, so a reply that arrives within 800 ms means the dialog
		// never appears.
		if(mHandler != null && mShowRunnable != null){
			mHandler.postDelayed(mShowRunnable, 800);
		}
	}

	private void showUnEquipDialog() {
		// Same 800 ms delay as showDialog, but the runnable sets the cancelling message instead.
		if(mHandler != null && mShowUnEquipRunnable != null){
			mHandler.postDelayed(mShowUnEquipRunnable, 800);
		}
	}

	private void equip(){
		// Example: last accepted press at 10000 ms and a new one at 10500 gives 500, so it is
		// ignored; one at 10900 gives 900, proceeds and becomes the new mark.
		if (Math.abs(mLastClickTime - System.currentTimeMillis()) < 800) {
			return;
		} else {
			mLastClickTime = System.currentTimeMillis();
		}
		if(NetWorkUtils.getNetWorkType(getActivity()) == NetWorkUtils.NetWorkType.NONE){
			ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
			return;
		}
		// An id of -1 means no frame is selected, so the cancelling dialog is scheduled to match
		// the uninstall request below.
		if(mEquipEdId != -1){
			showDialog();
		}else{
			showUnEquipDialog();
		}

		if(mEquipEdId == -1) {
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append("http://api.example/avg-portal-api/user/avatar-attachment/")
					.append("uninstall");
			// The PUT carries an empty body; the endpoint alone selects the action.
			OkHttpManager.getInstance().putAsyn(stringBuilder.toString(),
					"",
					new ResultCallback<BaseBean>() {
						@Override
						public void onFailure(String info) {
							// On failure the dialog is closed and nothing else happens.
							dissDialog();
						}

						@Override
						public void onResponse(BaseBean response) {
							dissDialog();
							// Only Constant.NORMAL_CODE counts as success; any other state shows
							// the server's message if one is present.
							if (response != null && response.getState() != null &&
									response.getState().getCode() == Constant.NORMAL_CODE) {
								EventBus.getDefault().post(new ChangeUserInfoEvent());
								if (AppConfig.sUserBean != null) {
									mEquopStrimg = "";
									AppConfig.sUserBean.setAvatarAttachmentName(mEquopStrimg);
								}
								// Leaves this screen after a successful removal so the
								// event-driven user info refresh shows the result.
								A13FragmentManager.getInstance().popTopFragment(getActivity());
							}else if(response != null && response.getState() != null && response.getState().getMessage() != null){
								ToastUtil.getInstance().toast(response.getState().getMessage());
							}
						}
					});
		}else {
			StringBuilder stringBuilder = new StringBuilder();
			// For example, an id of 42 gives .../avatar-attachment/42/equip.
			stringBuilder.append("http://api.example/avg-portal-api/user/avatar-attachment/")
					.append(mEquipEdId)
					.append("/equip");
			OkHttpManager.getInstance().putAsyn(stringBuilder.toString(),
					"",
					new ResultCallback<BaseBean>() {
						@Override
						public void onFailure(String info) {
							dissDialog();
						}

						@Override
						public void onResponse(BaseBean response) {
							dissDialog();
							if (response != null && response.getState() != null && response.getState().getCode() == Constant.NORMAL_CODE) {
								EventBus.getDefault().post(new ChangeUserInfoEvent());
								if (AppConfig.sUserBean != null) {
									// Stores whatever mEquopStrimg holds at reply time.
									AppConfig.sUserBean.setAvatarAttachmentName(mEquopStrimg);
								}
								A13FragmentManager.getInstance().popTopFragment(getActivity());
							}else if(response != null && response.getState() != null && response.getState().getMessage() != null){
								ToastUtil.getInstance().toast(response.getState().getMessage());
							}
						}
					});
		}
	}

	/**
	 * Cancels both pending show tasks before posting the dismiss, so a show that was still queued
	 * cannot reopen the dialog afterwards.
	 */
	private void dissDialog(){
		if(mHandler != null && mShowRunnable != null){
			mHandler.removeCallbacks(mShowRunnable);
		}
		if(mHandler != null && mShowUnEquipRunnable != null){
			mHandler.removeCallbacks(mShowUnEquipRunnable);
		}
		if(mHandler != null && mDismissRunnable != null){
			mHandler.post(mDismissRunnable);
		}
	}

	@Override
	protected RelativeLayout getEmptyView() {
		// The empty view adds a line built from the group number that AppTokenUtil returns.
		RelativeLayout view = (RelativeLayout) mInflater.inflate(R.layout.empty_view_avatar_equip_layout, mLoadContainerView, false);

		TextView mSkip = (TextView) view.findViewById(R.id.qq_info);
		mSkip.setText("加入QQ群" + AppTokenUtil.getAvatarLayerQq() + "，了解获取要求");
		return view;
	}
	
}
