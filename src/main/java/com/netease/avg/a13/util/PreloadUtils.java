/*
 * Static preloaders fetch community and topic data in the background. Each non-empty response is
 * cached through CommonUtil.saveNetUrlData under a key derived from its URL. sHadLoadDataList
 * records which topic lists were fetched: "-2" for the banner, "0" for the topic index, and
 * navigation ids for per-navigation lists. hadLoadData answers from that list. init() must run
 * first, on a thread with a Looper, or the delayed navigation topic load is skipped.
 * preloadCommunity starts the community requests once per process.
 */
package com.netease.avg.a13.util;

import android.os.Handler;
import android.text.TextUtils;

import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.bean.BannerBean;
import com.netease.avg.a13.bean.CollectTopicThemeBean;
import com.netease.avg.a13.bean.CommunityNavigationBean;
import com.netease.avg.a13.bean.FoucsUserListBean;
import com.netease.avg.a13.bean.MustUserBean;
import com.netease.avg.a13.bean.MyCollectionListBean;
import com.netease.avg.a13.bean.TopicFocusInfo;
import com.netease.avg.a13.bean.TopicListBean;
import com.netease.avg.a13.bean.TopicUnReadBean;
import com.netease.avg.a13.event.MessageNumEvent;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PreloadUtils
{
	/**
	 * Set from the latest successful navigation response in loadCommunityNavigationData.
	 */
	public static CommunityNavigationBean sCommunityNavigationBean;
	public static FoucsUserListBean sFoucsUserListBean;
	public static BannerBean sGameDeatilBannerBean;
	private static Handler sHandler;
	/**
	 * Set by preloadCommunity once its requests are issued, so it runs only once.
	 */
	private static boolean sHadPreloadCommunity;
	/**
	 * Set when loadAllCommunityTopicList first runs with type 1, so the second half of the
	 * navigation lists loads only once.
	 */
	private static boolean sHadPreloadCommunityDetail;
	/**
	 * The response callbacks add to this list directly, without the duplicate check in
	 * addLoadData; contains() in hadLoadData still answers correctly either way.
	 */
	private static List<String> sHadLoadDataList = new ArrayList<String>();

	public static void addLoadData(String id)
	{
		try {
			// Null or empty ids are ignored, and an id already present is not added twice.
			if (sHadLoadDataList == null || TextUtils.isEmpty(id)) {
				return;
			}
			if (!sHadLoadDataList.contains(id)) {
				sHadLoadDataList.add(id);
			}
		} catch (Exception e) {
		}
	}

	public static boolean hadLoadData(String id)
	{
		try {
			// Null or empty ids always count as not loaded.
			if (sHadLoadDataList == null || TextUtils.isEmpty(id)) {
				return false;
			}
			return sHadLoadDataList.contains(id);
		} catch (Exception e) {
		}
		return false;
	}

	public static void init()
	{
		// new Handler() binds to the Looper of the calling thread, so delayed posts from sHandler
		// run on that thread.
		sHandler = new Handler();
	}
	private static void loadCommunityBanner()
	{

		// The response is cached under the checked URL, and "-2" marks the banner as loaded.
		final String urlStr = "http://api.example/avg-portal-api/slideshow/location/" + 6;
		HashMap<String, String> params = new HashMap<String, String>();
		OkHttpManager.getInstance().getAsyn(urlStr, params, new ResultCallback<BannerBean>()
		{

			@Override
			public void onFailure(String msg)
			{
			}

			@Override
			public void onResponse(BannerBean bannerBean)
			{
				if (bannerBean != null && bannerBean.getData() != null)
				{
					sHadLoadDataList.add("-2");
					CommonUtil.saveNetUrlData(bannerBean,
							CommonUtil.checkUrl(urlStr));
				}
			}
		});
	}
	
	/**
	 * When logged out, the lists load with counts of 0, which selects the recommended or hot
	 * variants. When logged in, the counts come from the focus info. finishCallBack is handed only
	 * to loadTopicThemeList, so on success it runs when the theme list finishes. It runs directly
	 * only on failure or empty focus data.
	 */
	public static void loadTopicFoucsInfo(final Runnable finishCallBack)
	{
		if (!AppTokenUtil.hasLogin())
		{
			loadTopicCollectionList(0);
			loadTopicThemeList(0, finishCallBack);
			loadUserList(0);
			return;
		}
		final String urlStr = "http://api.example/avg-portal-api/topic/focus/info";
		HashMap<String, String> params = new HashMap<String, String>();
		OkHttpManager.getInstance().getAsyn(urlStr, params, new ResultCallback<TopicFocusInfo>()
		{

			@Override
			public void onFailure(String msg)
			{
				if (finishCallBack != null)
				{
					finishCallBack.run();
				}
			}

			@Override
			public void onResponse(TopicFocusInfo focusInfo)
			{
				if (focusInfo != null && focusInfo.getData() != null)
				{
					// The key includes the user id, so each user's focus info is cached
					// separately.
					CommonUtil.saveNetUrlData(focusInfo.getData(),
							CommonUtil.checkUrl(urlStr + CommonUtil.getUserId()));
					loadTopicCollectionList(focusInfo.getData().getTopicCollectionFavorite());
					loadTopicThemeList(focusInfo.getData().getTopicThemeFocus(), finishCallBack);
					loadUserList(focusInfo.getData().getUserFocus());
				} else
				{
					if (finishCallBack != null)
					{
						finishCallBack.run();
					}
				}
			}
		});
	}
	
	public static void loadUserList(int focusNumber)
	{
		// A count of 1 skips the request. Every other value, including 0, fetches three highly
		// recommended users.
		if (focusNumber == 1)
		{
			return;
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("offset", String.valueOf(0));
		params.put("limit", String.valueOf(3));
		final String urlStr = "http://api.example/avg-portal-api/user/focus/recommend/highly";
		OkHttpManager.getInstance().getAsyn(urlStr, params, new ResultCallback<MustUserBean>()
		{

			@Override
			public void onFailure(String msg)
			{

			}

			@Override
			public void onResponse(MustUserBean response)
			{
				if (response != null && response.getData() != null && response.getData().getList() != null)
				{
					CommonUtil.saveNetUrlData(response, CommonUtil.checkUrl(urlStr));
				}
			}
		});
	}
	
	public static void loadTopicCollectionList(int collectionNumber)
	{
		final StringBuilder builder = new StringBuilder("http://api.example/avg-portal-api/topic/collection" + "/favorite");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("offset", String.valueOf(0));
		params.put("limit", String.valueOf(10));
		// With a count of 0, the favorite URL is replaced by the recommend URL and the limit drops
		// from 10 to 3.
		if (collectionNumber == 0)
		{
			builder.delete(0, builder.length());
			builder.append("http://api.example/avg-portal-api/topic/collection" + "/recommend");
			params.put("limit", "3");
		}
		OkHttpManager.getInstance().getAsyn(builder.toString(), params, new ResultCallback<MyCollectionListBean>()
		{

			@Override
			public void onFailure(String msg)
			{

			}

			@Override
			public void onResponse(MyCollectionListBean response)
			{
				if (response != null && response.getData() != null && response.getData().getList() != null)
				{
					// The cache key is the requested URL with "/" and the user id appended. For
					// example, a user id of 42 gives the key ".../collection/recommend/42" when
					// the count was 0.
					builder.append("/").append(CommonUtil.getUserId());
					CommonUtil.saveNetUrlData(response, CommonUtil.checkUrl(builder.toString()));
				}
			}
		});
	}

	public static void loadTopicUnRead()
	{
		// Logged-out users are skipped, because the unread count is per user.
		if (!AppTokenUtil.hasLogin())
		{
			return;
		}
		final StringBuilder builder = new StringBuilder("http://api.example/avg-portal-api/topic/focus/unread");
		HashMap<String, String> params = new HashMap<String, String>();
		OkHttpManager.getInstance().getAsyn(builder.toString(), params, new ResultCallback<TopicUnReadBean>()
		{

			@Override
			public void onFailure(String msg)
			{
			}

			@Override
			public void onResponse(TopicUnReadBean response)
			{
				if (response != null && response.getData() != null)
				{
					// Posts the unread topic count as a MessageNumEvent with type 1 for listeners
					// to update badges.
					EventBus.getDefault().post(new MessageNumEvent(1, response.getData().getUnreadCount()));
				}
			}
		});
	}

	public static void loadTopicThemeList(int focusNumber, final Runnable finishCallBack)
	{
		final StringBuilder builder = new StringBuilder();
		builder.append("http://api.example/avg-portal-api/topic/theme").append("/focus/user").append("/").append(CommonUtil.getUserId());
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("offset", String.valueOf(0));
		params.put("limit", String.valueOf(15));
		// A count of 0 switches from the user's followed themes (limit 15) to the hot themes with
		// a limit of 500.
		if (focusNumber == 0)
		{
			builder.delete(0, builder.length());
			builder.append("http://api.example/avg-portal-api/topic/theme").append("/hot");
			params.put("limit", "500");
		}
		OkHttpManager.getInstance().getAsyn(builder.toString(), params, new ResultCallback<CollectTopicThemeBean>()
		{

			@Override
			public void onFailure(String msg)
			{
				if (finishCallBack != null)
				{
					finishCallBack.run();
				}
			}

			@Override
			public void onResponse(CollectTopicThemeBean response)
			{
				if (response != null && response.getData() != null && response.getData().getList() != null)
					{
						CommonUtil.saveNetUrlData(response, CommonUtil.checkUrl(builder.toString()));
					}
					// finishCallBack runs after every response, even an empty one, as well as on
					// failure, so callers always get exactly one call.
					if (finishCallBack != null)
					{
						finishCallBack.run();
					}
			}
		});
	}

	private static void loadCommunityTopicList()
	{
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("offset", String.valueOf(0));
		params.put("limit", String.valueOf(10));
		final String urlStr = "http://api.example/avg-portal-api/topic/index";
		OkHttpManager.getInstance().getAsyn(urlStr, params, new ResultCallback<TopicListBean>()
		{

			@Override
			public void onFailure(String msg)
			{

			}

			@Override
			public void onResponse(TopicListBean response)
			{
				if (response != null && response.getData() != null && response.getData().getList() != null)
				{
					// "0" marks the topic index list as loaded.
					sHadLoadDataList.add("0");
					CommonUtil.saveNetUrlData(response, CommonUtil.checkUrl(urlStr));
				}
			}
		});
	}

	public static void loadAllCommunityTopicList(final CommunityNavigationBean navigationBean, int type)
	{
		if (navigationBean == null || navigationBean.getData() == null)
		{
			return;
		}
		// For example, with 5 navigation entries, type 0 loads indices 0 and 1. Type 1 sets
		// dataSize to 5 and loads 2, 3 and 4.
		int dataSize = navigationBean.getData().size() / 2;
		if (type == 1)
		{
			dataSize = navigationBean.getData().size();
			// The flag is set before any request succeeds, so a failed second-half load is not
			// retried.
			if (sHadPreloadCommunityDetail) {
				return;
			}
			sHadPreloadCommunityDetail = true;
		}
		// type 1 loads the second half of the navigation entries, any other type the first half
		for (int i = (type == 1 ? navigationBean.getData().size() / 2 : 0); i < dataSize && i < navigationBean.getData().size(); i++)
		{
			final CommunityNavigationBean.DataBean dataBean = navigationBean.getData().get(i);
			if (dataBean == null)
			{
				continue;
			}
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("offset", String.valueOf(0));
			params.put("limit", String.valueOf(10));
			final StringBuilder builder = new StringBuilder("http://api.example/avg-portal-api/topic/navigation/");
			builder.append(dataBean.getId());
			OkHttpManager.getInstance().getAsyn(builder.toString(), params, new ResultCallback<TopicListBean>()
			{

				@Override
				public void onFailure(String msg)
				{

				}

				@Override
				public void onResponse(TopicListBean response)
				{
					if (response != null && response.getData() != null && response.getData().getList() != null)
					{
						// The navigation id is recorded only when its list came back non-empty, so
						// hadLoadData stays false for failed ids.
						sHadLoadDataList.add(String.valueOf(dataBean.getId()));
						CommonUtil.saveNetUrlData(response, CommonUtil.checkUrl(builder.toString()));
					}
				}
			});
		}
	}

	public static void loadCommunityNavigationData()
	{
		HashMap<String, String> params = new HashMap<String, String>();
		final String urlStr = "http://api.example/avg-portal-api/topic/navigation";
		OkHttpManager.getInstance().getAsyn(urlStr, params, new ResultCallback<CommunityNavigationBean>()
		{

			@Override
			public void onFailure(String msg)
			{

			}

			@Override
			public void onResponse(final CommunityNavigationBean response)
			{
				if (response != null && response.getData() != null)
				{
					sCommunityNavigationBean = response;
					CommonUtil.saveNetUrlData(response, CommonUtil.checkUrl(urlStr));
					// The first half of the navigation topic lists loads 500 ms later. It is
					// skipped when init() has not created sHandler.
					if (sHandler != null)
					{
						sHandler.postDelayed(new Runnable()
						{
							@Override
							public void run()
							{
								loadAllCommunityTopicList(response, 0);
							}
						}, 500);
					}
				}
			}
		});
		
	}

	public static void preloadCommunity()
	{
		if (sHadPreloadCommunity) {
			return;
		}
		// Preloading runs only when sServiceAvailable is 0.
		if (AppConfig.sServiceAvailable != 0)
		{
			return;
		}
		loadCommunityBanner();
		loadCommunityTopicList();
		loadCommunityNavigationData();
		// The flag is set once the requests are issued, not on success, so a failed preload is not
		// retried by later calls.
		sHadPreloadCommunity = true;
	}

}
