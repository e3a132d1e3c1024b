/*
 * Builds a panel with a share area and a grid of up to nine action slots for a topic, dynamic or
 * collection, and picks which actions fill the slots from the viewer's role flags. One of three
 * constructors stores those flags and then calls initView. initView finds every child view, hides
 * all slots, fills them in a fixed priority order and gives every clickable view the one listener
 * the caller supplied. Each filled slot gets an integer under R.id.id_click_tag, so that listener
 * can tell actions apart whichever slot holds them. When attached with a known author, the view
 * asks the server for the viewer's hide and block state, posts it on EventBus and rebuilds the
 * slots; toTop pins or unpins the topic.
 */
package com.netease.avg.a13.common.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.a14.AVG;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.SuperInfoBean;
import com.netease.avg.a13.bean.ThemeTopicBean;
import com.netease.avg.a13.bean.TopicDetailBean;
import com.netease.avg.a13.event.SupperDoEvent;
import com.netease.avg.a13.manager.UserLikeManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.sdk.UserInfo;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * A compound view inflated into itself. All layout decisions happen in initView, so a flag changed
 * after construction only shows up after another initView call.
 */
public class TopicShareView extends LinearLayout
{
	private Context mContext;
	private TextView mShareTitle;
	private View mWxHy;
	private View mWxPyq;
	private View mQzon;
	private View mWb;
	private View mQQ;
	private View mLayout0;
	private View mLayout1;
	private View mLayout2;
	private View mLayout3;
	private View mCancelShare;
	private View mAddDynamic;
	private View mRemoveDynamic;
	private View mEditCollection;
	private View mDelCollection;
	private View mSortDynamic;
	/**
	 * The nine action slots, each a container whose icon and label are the matching mReportImgN
	 * and mReportTextN. Every branch that fills slot 6 or later also makes mLayout3 and mLine2
	 * visible.
	 */
	private View mReport1;
	private View mReport2;
	private View mReport3;
	private View mReport4;
	private View mReport5;
	private View mReport6;
	private View mReport7;
	private View mReport8;
	private View mReport9;
	private ImageView mReportImg1;
	private ImageView mReportImg2;
	private ImageView mReportImg3;
	private ImageView mReportImg4;
	private ImageView mReportImg5;
	private ImageView mReportImg6;
	private ImageView mReportImg7;
	private ImageView mReportImg8;
	private ImageView mReportImg9;
	private TextView mReportText1;
	private TextView mReportText2;
	private TextView mReportText3;
	private TextView mReportText4;
	private TextView mReportText5;
	private TextView mReportText6;
	private TextView mReportText7;
	private TextView mReportText8;
	private TextView mReportText9;
	private TextView mTitle;
	private View mLine0;
	private View mLine1;
	private View mLine2;
	private boolean mIsCollectionAuthor;
	private boolean mIsDel;
	/**
	 * Integer role and state flags that initView compares only against 0 or 1; a value that is
	 * neither behaves like the branch that is not tested explicitly.
	 */
	private int mIsTopic;
	private int mIsAuthor;
	private int mCanRemove;
	private int mCanEssential;
	private int mIsEssential;
	/**
	 * A positive value turns on the hide-author slot and the super-manager actions; only the third
	 * constructor sets it.
	 */
	private int mTopicId;
	/**
	 * The author whose hide and block state is fetched on attach. It is 0 in the first two
	 * constructors, which turns the fetch off.
	 */
	private int mAuthorId;
	private int mFromGameId;
	/**
	 * Game id that each theme's game is matched against when mIsTop is derived. The first two
	 * constructors keep the -1 default, and 0 disables the match.
	 */
	private int mFromGameTopicId = -1;
	private int mIsNoSee;
	private int mIsBlock;
	private int mIsTop;
	private GameTopDialog mGameTopDialog;
	private TopicDetailBean.DataBean mTopicDetailBean;
	/**
	 * Set to 1 by the third constructor when the viewer may manage any theme's game. The other
	 * constructors never set it, so their panels never get a pin slot.
	 */
	private int mCanTop;
	/**
	 * The single listener wired to every share and action view; it receives the clicked view and
	 * can read R.id.id_click_tag to learn the action.
	 */
	private View.OnClickListener mOnClickListener;

	/**
	 * Collection variant, switched on by isCollectionAuthor. mIsTopic, mTopicId and mAuthorId stay
	 * 0, so no hide or super-manager slots are added and nothing is fetched on attach.
	 */
	public TopicShareView(Context context, View.OnClickListener listener, int isAuthor, boolean isDel, int canRemove, boolean isCollectionAuthor)
	{
		super(context);
		LayoutInflater.from(context).inflate(R.layout.topic_share_view_layout, this);
		mIsCollectionAuthor = isCollectionAuthor;
		mIsAuthor = isAuthor;
		mIsDel = isDel;
		mCanRemove = canRemove;
		mContext = context;
		mOnClickListener = listener;
		initView();
	}

	/**
	 * Variant where isTopic selects the copy/report layout. mIsAuthor, mTopicId and mCanTop stay
	 * 0, so a non-topic item takes the non-author branch without a hide or pin slot.
	 */
	public TopicShareView(Context context, View.OnClickListener listener, int isTopic, boolean isDel, int canRemove, int canEssential, int isEssential)
	{
		super(context);
		LayoutInflater.from(context).inflate(R.layout.topic_share_view_layout, this);
		mCanEssential = canEssential;
		mIsEssential = isEssential;
		mIsTopic = isTopic;
		mIsDel = isDel;
		mCanRemove = canRemove;
		mContext = context;
		mOnClickListener = listener;
		initView();
	}

	/**
	 * Full topic-detail variant. Besides storing flags, it scans the topic's themes to derive
	 * mCanTop and mIsTop before building the slots.
	 */
	public TopicShareView(Context context, View.OnClickListener listener, int isAuthor, boolean isDel, int canRemove, int canEssential, int isEssential, int topicId, int canTop, int isTop, int noSee, int isBlock, int fromGameId, int authorId, int fromGameTopicId, TopicDetailBean.DataBean bean)
	{
		super(context);
		LayoutInflater.from(context).inflate(R.layout.topic_share_view_layout, this);
		mTopicId = topicId;
		mAuthorId = authorId;
		mFromGameId = fromGameId;
		mFromGameTopicId = fromGameTopicId;
		mCanEssential = canEssential;
		mIsEssential = isEssential;
		mIsNoSee = noSee;
		mIsBlock = isBlock;
		mIsAuthor = isAuthor;
		mIsDel = isDel;
		mCanRemove = canRemove;
		mContext = context;
		mOnClickListener = listener;
		mTopicDetailBean = bean;
		// The scan has to run before initView because the slot layout reads mCanTop and mIsTop;
		// only themes tied to a positive game id count.
		if(mTopicDetailBean != null && mTopicDetailBean.getThemes() != null && mTopicDetailBean.getThemes().size() > 0)
		{
			for(ThemeTopicBean.DataBean b : mTopicDetailBean.getThemes())
			{
				if(b != null && b.getGameId() > 0)
				{
					// Any of three conditions grants pinning: the global super-manager flag, the
					// viewer being the game's author, or the viewer being one of its assistants.
					// Nothing resets the value to 0, so one managed game in the list is enough.
					if(AVG.sIsSuperManager == 1)
					{
						mCanTop = 1;
					}
					if(b.getGameAuthorId() == UserInfo.getUId())
					{
						mCanTop = 1;
					}
					if(b.getGameAssistants() != null)
					{
						for(Integer integer : b.getGameAssistants())
						{
							// Null entries in the assistant list are skipped before the comparison
							// with the current user id.
							if(integer != null && integer == UserInfo.getUId())
							{
								mCanTop = 1;
							}
						}
					}
					// Marks the topic as pinned when this theme's original topic is pinned and its
					// game equals mFromGameTopicId. For example, with mFromGameTopicId 12, a theme
					// of game 12 with origTopicIsTop 1 sets mIsTop to 1; a value of 0 never
					// matches.
					if(b.getOrigTopicIsTop() == 1 && mFromGameTopicId != 0 && b.getGameId() == mFromGameTopicId)
					{
						mIsTop = 1;
					}
				}
			}
		}
		// Built last, so every stored and derived flag is in place first.
		initView();
	}

	/**
	 * Every action goes to the one caller-supplied listener; running this again on a rebuild just
	 * sets the same listener again.
	 */
	private void initClickListener()
	{
		mEditCollection.setOnClickListener(mOnClickListener);
		mRemoveDynamic.setOnClickListener(mOnClickListener);
		mAddDynamic.setOnClickListener(mOnClickListener);
		mDelCollection.setOnClickListener(mOnClickListener);
		mWxHy.setOnClickListener(mOnClickListener);
		mWxPyq.setOnClickListener(mOnClickListener);
		mQzon.setOnClickListener(mOnClickListener);
		mWb.setOnClickListener(mOnClickListener);
		mQQ.setOnClickListener(mOnClickListener);
		mCancelShare.setOnClickListener(mOnClickListener);
		mReport1.setOnClickListener(mOnClickListener);
		mReport2.setOnClickListener(mOnClickListener);
		mReport3.setOnClickListener(mOnClickListener);
		mReport4.setOnClickListener(mOnClickListener);
		mReport5.setOnClickListener(mOnClickListener);
		mReport6.setOnClickListener(mOnClickListener);
		mReport7.setOnClickListener(mOnClickListener);
		mReport8.setOnClickListener(mOnClickListener);
		mReport9.setOnClickListener(mOnClickListener);
	}

	/**
	 * Finds all children, then lays out actions in stages. A role-specific branch fills slots from
	 * 1 upward, the hide-author action and the super-manager actions each take the first slot
	 * still INVISIBLE, and a channel check may finally hide share and copy entries. Because it
	 * starts by resetting every slot and the third row, it can run again after flags change, which
	 * is how the network callbacks refresh the panel.
	 */
	private void initView()
	{
		mShareTitle = findViewById(R.id.share_title);
		mWxHy = findViewById(R.id.wx);
		mWxPyq = findViewById(R.id.wxp);
		mQzon = findViewById(R.id.qqzn);
		mWb = findViewById(R.id.wb);
		mQQ = findViewById(R.id.qqhy);
		mCancelShare = findViewById(R.id.cancel_share);
		mLayout1 = findViewById(R.id.layout_1);
		mLine1 = findViewById(R.id.line_1);
		mLine0 = findViewById(R.id.line_0);
		mLayout0 = findViewById(R.id.layout_0);
		mLayout2 = findViewById(R.id.layout_2);
		mAddDynamic = findViewById(R.id.add_dynamic);
		mRemoveDynamic = findViewById(R.id.remove_dynamic);
		mEditCollection = findViewById(R.id.edit_collection);
		mDelCollection = findViewById(R.id.del_collection);
		mSortDynamic = findViewById(R.id.sort_dynamic);
		mReport1 = findViewById(R.id.report_1);
		mReport2 = findViewById(R.id.report_2);
		mReport3 = findViewById(R.id.report_3);
		mReport4 = findViewById(R.id.report_4);
		mReport5 = findViewById(R.id.report_5);
		mReport6 = findViewById(R.id.report_6);
		mReport7 = findViewById(R.id.report_7);
		mReport8 = findViewById(R.id.report_8);
		mReport9 = findViewById(R.id.report_9);
		mReportImg1 = findViewById(R.id.report_img_1);
		mReportImg2 = findViewById(R.id.report_img_2);
		mReportImg3 = findViewById(R.id.report_img_3);
		mReportImg4 = findViewById(R.id.report_img_4);
		mReportImg5 = findViewById(R.id.report_img_5);
		mReportImg6 = findViewById(R.id.report_img_6);
		mReportImg7 = findViewById(R.id.report_img_7);
		mReportImg8 = findViewById(R.id.report_img_8);
		mReportImg9 = findViewById(R.id.report_img_9);
		mReportText1 = findViewById(R.id.report_text_1);
		mReportText2 = findViewById(R.id.report_text_2);
		mReportText3 = findViewById(R.id.report_text_3);
		mReportText4 = findViewById(R.id.report_text_4);
		mReportText5 = findViewById(R.id.report_text_5);
		mReportText6 = findViewById(R.id.report_text_6);
		mReportText7 = findViewById(R.id.report_text_7);
		mReportText8 = findViewById(R.id.report_text_8);
		mReportText9 = findViewById(R.id.report_text_9);
		mTitle = findViewById(R.id.share_title);
		mLine2 = findViewById(R.id.line_2);
		mLayout3 = findViewById(R.id.layout_3);
		// The third row starts hidden on every build; only branches that need slot 6 or later turn
		// it back on.
		mLine2.setVisibility(View.GONE);
		mLayout3.setVisibility(View.GONE);

		// INVISIBLE, not GONE, marks a free slot. Later stages test getVisibility() == INVISIBLE
		// to find the next place, and an invisible slot keeps its position in the grid.
		mReport1.setVisibility(View.INVISIBLE);
		mReport2.setVisibility(View.INVISIBLE);
		mReport3.setVisibility(View.INVISIBLE);
		mReport4.setVisibility(View.INVISIBLE);
		mReport5.setVisibility(View.INVISIBLE);
		mReport6.setVisibility(View.INVISIBLE);
		mReport7.setVisibility(View.INVISIBLE);
		mReport8.setVisibility(View.INVISIBLE);
		mReport9.setVisibility(View.INVISIBLE);
		// Collection author: only a copy-link slot (tag 1), a management title, and row 0 with its
		// line.
		if(mIsCollectionAuthor)
		{
			mReport1.setVisibility(View.VISIBLE);
			mReportImg1.setImageResource(R.drawable.copylink_normal);
			mReportText1.setText("复制链接");
			mReport1.setTag(R.id.id_click_tag, 1);
			mShareTitle.setText("管理合集");
			mLine0.setVisibility(View.VISIBLE);
			mLayout0.setVisibility(View.VISIBLE);
		}
		else
		{
			// Items flagged as topics get copy (tag 1) and report (tag 2), plus delete (tag 7) in
			// slot 3 for a super manager.
			if(mIsTopic == 1)
			{
				mReport1.setVisibility(View.VISIBLE);
				mReport2.setVisibility(View.VISIBLE);
				mReportImg1.setImageResource(R.drawable.copylink_normal);
				mReportText1.setText("复制");
				mReport1.setTag(R.id.id_click_tag, 1);
				mReportImg2.setImageResource(R.drawable.topic_report);
				mReportText2.setText("举报");
				mReport2.setTag(R.id.id_click_tag, 2);
				if(AVG.sIsSuperManager == 1)
				{
					mReport3.setVisibility(View.VISIBLE);
					mReport3.setTag(R.id.id_click_tag, 7);
					mReportImg3.setImageResource(R.drawable.topic_del);
					mReportText3.setText("删除");
				}
			}
			else
			{
				// Non-author branch. Each optional action shifts the slot numbers after it, so
				// every combination of canRemove, canEssential and canTop is written out to keep
				// the filled slots contiguous.
				if(mIsAuthor == 0)
				{
					// A deleted item has no copy entry, so report takes slot 1 and the optional
					// remove (5), essential toggle (6) and pin toggle (8) follow from slot 2.
					if(mIsDel)
					{
						mReport1.setVisibility(View.VISIBLE);
						mReportImg1.setImageResource(R.drawable.topic_report);
						mReportText1.setText("举报");
						mReport1.setTag(R.id.id_click_tag, 2);

						if(mCanRemove == 1)
						{
							mReport2.setVisibility(View.VISIBLE);
							mReportImg2.setImageResource(R.drawable.remove_normal);
							mReportText2.setText("移除");
							mReport2.setTag(R.id.id_click_tag, 5);
							// The essential and pin slots change icon and label with mIsEssential
							// and mIsTop, but their tag is 6 or 8 either way; only the icon and
							// label show which direction the action goes.
							if(mCanEssential == 1)
							{
								mReport3.setVisibility(View.VISIBLE);
								mReport3.setTag(R.id.id_click_tag, 6);
								if(mIsEssential == 1)
								{
									mReportImg3.setImageResource(R.drawable.cancel_highlight_normal);
									mReportText3.setText("取消加精");
								}
								else
								{
									mReportImg3.setImageResource(R.drawable.highlight_nomal);
									mReportText3.setText("加精");
								}

								if(mCanTop == 1)
								{
									mReport4.setVisibility(View.VISIBLE);
									mReport4.setTag(R.id.id_click_tag, 8);
									if(mIsTop == 1)
									{
										mReportImg4.setImageResource(R.drawable.game_to_cancel_top);
										mReportText4.setText("取消置顶");
									}
									else
									{
										mReportImg4.setImageResource(R.drawable.game_to_top);
										mReportText4.setText("置顶");
									}
								}
							}
							else
							{
								if(mCanTop == 1)
								{
									mReport3.setVisibility(View.VISIBLE);
									mReport3.setTag(R.id.id_click_tag, 8);
									if(mIsTop == 1)
									{
										mReportImg3.setImageResource(R.drawable.game_to_cancel_top);
										mReportText3.setText("取消置顶");
									}
									else
									{
										mReportImg3.setImageResource(R.drawable.game_to_top);
										mReportText3.setText("置顶");
									}
								}
							}
						}
						else
						{
							if(mCanEssential == 1)
							{
								mReport2.setVisibility(View.VISIBLE);
								mReport2.setTag(R.id.id_click_tag, 6);
								if(mIsEssential == 1)
								{
									mReportImg2.setImageResource(R.drawable.cancel_highlight_normal);
									mReportText2.setText("取消加精");
								}
								else
								{
									mReportImg2.setImageResource(R.drawable.highlight_nomal);
									mReportText2.setText("加精");
								}

								if(mCanTop == 1)
								{
									mReport3.setVisibility(View.VISIBLE);
									mReport3.setTag(R.id.id_click_tag, 8);
									if(mIsTop == 1)
									{
										mReportImg3.setImageResource(R.drawable.game_to_cancel_top);
										mReportText3.setText("取消置顶");
									}
									else
									{
										mReportImg3.setImageResource(R.drawable.game_to_top);
										mReportText3.setText("置顶");
									}
								}
							}
							else
							{
								if(mCanTop == 1)
								{
									mReport2.setVisibility(View.VISIBLE);
									mReport2.setTag(R.id.id_click_tag, 8);
									if(mIsTop == 1)
									{
										mReportImg2.setImageResource(R.drawable.game_to_cancel_top);
										mReportText2.setText("取消置顶");
									}
									else
									{
										mReportImg2.setImageResource(R.drawable.game_to_top);
										mReportText2.setText("置顶");
									}
								}
							}
						}
					}
					else
					{
						// A live item always puts copy (1) and report (2) in slots 1 and 2, so the
						// optional actions start at slot 3; with remove, essential and pin all
						// enabled they reach slot 5.
						mReport1.setVisibility(View.VISIBLE);
						mReport2.setVisibility(View.VISIBLE);
						mReportImg1.setImageResource(R.drawable.copylink_normal);
						mReportText1.setText("复制");
						mReport1.setTag(R.id.id_click_tag, 1);
						mReportImg2.setImageResource(R.drawable.topic_report);
						mReportText2.setText("举报");
						mReport2.setTag(R.id.id_click_tag, 2);

						if(mCanRemove == 1)
						{
							mReport3.setVisibility(View.VISIBLE);
							mReportImg3.setImageResource(R.drawable.remove_normal);
							mReportText3.setText("移除");
							mReport3.setTag(R.id.id_click_tag, 5);
							if(mCanEssential == 1)
							{
								mReport4.setVisibility(View.VISIBLE);
								mReport4.setTag(R.id.id_click_tag, 6);
								if(mIsEssential == 1)
								{
									mReportImg4.setImageResource(R.drawable.cancel_highlight_normal);
									mReportText4.setText("取消加精");
								}
								else
								{
									mReportImg4.setImageResource(R.drawable.highlight_nomal);
									mReportText4.setText("加精");
								}

								if(mCanTop == 1)
								{
									mReport5.setVisibility(View.VISIBLE);
									mReport5.setTag(R.id.id_click_tag, 8);
									if(mIsTop == 1)
									{
										mReportImg5.setImageResource(R.drawable.game_to_cancel_top);
										mReportText5.setText("取消置顶");
									}
									else
									{
										mReportImg5.setImageResource(R.drawable.game_to_top);
										mReportText5.setText("置顶");
									}
								}
							}
							else
							{
								if(mCanTop == 1)
								{
									mReport4.setVisibility(View.VISIBLE);
									mReport4.setTag(R.id.id_click_tag, 8);
									if(mIsTop == 1)
									{
										mReportImg4.setImageResource(R.drawable.game_to_cancel_top);
										mReportText4.setText("取消置顶");
									}
									else
									{
										mReportImg4.setImageResource(R.drawable.game_to_top);
										mReportText4.setText("置顶");
									}
								}
							}
						}
						else
						{
							if(mCanEssential == 1)
							{
								mReport3.setVisibility(View.VISIBLE);
								mReport3.setTag(R.id.id_click_tag, 6);
								if(mIsEssential == 1)
								{
									mReportImg3.setImageResource(R.drawable.cancel_highlight_normal);
									mReportText3.setText("取消加精");
								}
								else
								{
									mReportImg3.setImageResource(R.drawable.highlight_nomal);
									mReportText3.setText("加精");
								}

								if(mCanTop == 1)
								{
									mReport4.setVisibility(View.VISIBLE);
									mReport4.setTag(R.id.id_click_tag, 8);
									if(mIsTop == 1)
									{
										mReportImg4.setImageResource(R.drawable.game_to_cancel_top);
										mReportText4.setText("取消置顶");
									}
									else
									{
										mReportImg4.setImageResource(R.drawable.game_to_top);
										mReportText4.setText("置顶");
									}
								}
							}
							else
							{
								if(mCanTop == 1)
								{
									mReport3.setVisibility(View.VISIBLE);
									mReport3.setTag(R.id.id_click_tag, 8);
									if(mIsTop == 1)
									{
										mReportImg3.setImageResource(R.drawable.game_to_cancel_top);
										mReportText3.setText("取消置顶");
									}
									else
									{
										mReportImg3.setImageResource(R.drawable.game_to_top);
										mReportText3.setText("置顶");
									}
								}
							}
						}
					}
					// The hide-author toggle (tag 9) goes in the first INVISIBLE slot among 1 to
					// 5. Example: a live item with remove, without essential and with pin fills
					// copy, report, remove and pin in slots 1 to 4, so the toggle lands in slot 5.
					if(mTopicId > 0)
					{
						if(mReport1.getVisibility() == View.INVISIBLE)
						{
							mReport1.setVisibility(View.VISIBLE);
							mReport1.setTag(R.id.id_click_tag, 9);
							if(mIsNoSee == 0)
							{
								mReportImg1.setImageResource(R.drawable.topic_no_see);
								mReportText1.setText("不看TA");
							}
							else
							{
								mReportImg1.setImageResource(R.drawable.topic_cancel_no_see);
								mReportText1.setText("取消不看TA");
							}
						}
						else if(mReport2.getVisibility() == View.INVISIBLE)
						{
							mReport2.setVisibility(View.VISIBLE);
							mReport2.setTag(R.id.id_click_tag, 9);
							if(mIsNoSee == 0)
							{
								mReportImg2.setImageResource(R.drawable.topic_no_see);
								mReportText2.setText("不看TA");
							}
							else
							{
								mReportImg2.setImageResource(R.drawable.topic_cancel_no_see);
								mReportText2.setText("取消不看TA");
							}
						}
						else if(mReport3.getVisibility() == View.INVISIBLE)
						{
							mReport3.setVisibility(View.VISIBLE);
							mReport3.setTag(R.id.id_click_tag, 9);
							if(mIsNoSee == 0)
							{
								mReportImg3.setImageResource(R.drawable.topic_no_see);
								mReportText3.setText("不看TA");
							}
							else
							{
								mReportImg3.setImageResource(R.drawable.topic_cancel_no_see);
								mReportText3.setText("取消不看TA");
							}
						}
						else if(mReport4.getVisibility() == View.INVISIBLE)
						{
							mReport4.setVisibility(View.VISIBLE);
							mReport4.setTag(R.id.id_click_tag, 9);
							if(mIsNoSee == 0)
							{
								mReportImg4.setImageResource(R.drawable.topic_no_see);
								mReportText4.setText("不看TA");
							}
							else
							{
								mReportImg4.setImageResource(R.drawable.topic_cancel_no_see);
								mReportText4.setText("取消不看TA");
							}
						}
						else if(mReport5.getVisibility() == View.INVISIBLE)
						{
							mReport5.setVisibility(View.VISIBLE);
							mReport5.setTag(R.id.id_click_tag, 9);
							if(mIsNoSee == 0)
							{
								mReportImg5.setImageResource(R.drawable.topic_no_see);
								mReportText5.setText("不看TA");
							}
							else
							{
								mReportImg5.setImageResource(R.drawable.topic_cancel_no_see);
								mReportText5.setText("取消不看TA");
							}
						}
						else
						{
							// With slots 1 to 5 taken, the toggle moves to slot 6 and opens the
							// third row for it.
							if(mLayout3.getVisibility() == View.GONE)
							{
								mLine2.setVisibility(View.VISIBLE);
								mLayout3.setVisibility(View.VISIBLE);
								mReport6.setVisibility(View.VISIBLE);
								mReport6.setTag(R.id.id_click_tag, 9);
								if(mIsNoSee == 0)
								{
									mReportImg6.setImageResource(R.drawable.topic_no_see);
									mReportText6.setText("不看TA");
								}
								else
								{
									mReportImg6.setImageResource(R.drawable.topic_cancel_no_see);
									mReportText6.setText("取消不看TA");
								}
							}
						}
					}
				}
				else
				{
					// Author branch. A deleted item offers only edit and delete; a live one offers
					// copy link, edit and delete, then the essential and pin toggles.
					if(mIsDel)
					{
						mReport1.setVisibility(View.VISIBLE);
						mReport2.setVisibility(View.VISIBLE);
						mReportImg1.setImageResource(R.drawable.topic_edit);
						mReportText1.setText("编辑");
						mReportImg2.setImageResource(R.drawable.topic_del);
						mReportText2.setText("删除");

						// Author tags differ from moderator ones: edit is 3 and the author's
						// delete is 4, while the super-manager delete uses 7.
						mReport1.setTag(R.id.id_click_tag, 3);
						mReport2.setTag(R.id.id_click_tag, 4);
					}
					else
					{
						mReport1.setVisibility(View.VISIBLE);
						mReport2.setVisibility(View.VISIBLE);
						mReport3.setVisibility(View.VISIBLE);
						mReportImg1.setImageResource(R.drawable.copylink_normal);
						mReportText1.setText("复制链接");
						mReportImg2.setImageResource(R.drawable.topic_edit);
						mReportText2.setText("编辑");
						mReportImg3.setImageResource(R.drawable.topic_del);
						mReportText3.setText("删除");

						mReport1.setTag(R.id.id_click_tag, 1);
						mReport2.setTag(R.id.id_click_tag, 3);
						mReport3.setTag(R.id.id_click_tag, 4);

						if(mCanEssential == 1)
						{
							mReport4.setVisibility(View.VISIBLE);
							mReport4.setTag(R.id.id_click_tag, 6);
							if(mIsEssential == 1)
							{
								mReportImg4.setImageResource(R.drawable.cancel_highlight_normal);
								mReportText4.setText("取消加精");
							}
							else
							{
								mReportImg4.setImageResource(R.drawable.highlight_nomal);
								mReportText4.setText("加精");
							}

							if(mCanTop == 1)
							{
								mReport5.setVisibility(View.VISIBLE);
								mReport5.setTag(R.id.id_click_tag, 8);
								if(mIsTop == 1)
								{
									mReportImg5.setImageResource(R.drawable.game_to_cancel_top);
									mReportText5.setText("取消置顶");
								}
								else
								{
									mReportImg5.setImageResource(R.drawable.game_to_top);
									mReportText5.setText("置顶");
								}
							}
						}
						else
						{
							if(mCanTop == 1)
							{
								mReport4.setVisibility(View.VISIBLE);
								mReport4.setTag(R.id.id_click_tag, 8);
								if(mIsTop == 1)
								{
									mReportImg4.setImageResource(R.drawable.game_to_cancel_top);
									mReportText4.setText("取消置顶");
								}
								else
								{
									mReportImg4.setImageResource(R.drawable.game_to_top);
									mReportText4.setText("置顶");
								}
							}
						}
					}
				}
			}
		}
		// Deleted items hide the share row whatever the role.
		if(mIsDel)
		{
			mLayout1.setVisibility(View.GONE);
			mLine1.setVisibility(View.GONE);
		}
		// Super-manager actions for someone else's topic: delete (7), then a block toggle (10)
		// only when mFromGameId is non-zero, then edit theme (11). They start at the first
		// INVISIBLE slot, and each branch below is the same sequence shifted by one slot.
		if(mIsAuthor == 0 && mTopicId > 0 && AVG.sIsSuperManager == 1)
		{
			// Slot 1 can only be free here for a deleted item with no report slot, which never
			// happens in the non-author branch, so in practice the later branches apply.
			if(mReport1.getVisibility() == View.INVISIBLE)
			{
				mReport1.setVisibility(View.VISIBLE);
				mReport1.setTag(R.id.id_click_tag, 7);
				mReportImg1.setImageResource(R.drawable.topic_del);
				mReportText1.setText("删除");
				if(mFromGameId != 0)
				{
					mReport2.setVisibility(View.VISIBLE);
					mReport2.setTag(R.id.id_click_tag, 10);
					if(mIsBlock == 0)
					{
						mReportImg2.setImageResource(R.drawable.topic_do_block);
						mReportText2.setText("屏蔽TA");
					}
					else
					{
						mReportImg2.setImageResource(R.drawable.topic_cancel_block);
						mReportText2.setText("取消屏蔽");
					}
					mReport3.setVisibility(View.VISIBLE);
					mReport3.setTag(R.id.id_click_tag, 11);
					mReportImg3.setImageResource(R.drawable.topic_edit_theme);
					mReportText3.setText("修改话题");
				}
				else
				{
					mReport2.setVisibility(View.VISIBLE);
					mReport2.setTag(R.id.id_click_tag, 11);
					mReportImg2.setImageResource(R.drawable.topic_edit_theme);
					mReportText2.setText("修改话题");
				}
			}
			else if(mReport2.getVisibility() == View.INVISIBLE)
			{
				mReport2.setVisibility(View.VISIBLE);
				mReport2.setTag(R.id.id_click_tag, 7);
				mReportImg2.setImageResource(R.drawable.topic_del);
				mReportText2.setText("删除");
				if(mFromGameId != 0)
				{
					mReport3.setVisibility(View.VISIBLE);
					mReport3.setTag(R.id.id_click_tag, 10);
					if(mIsBlock == 0)
					{
						mReportImg3.setImageResource(R.drawable.topic_do_block);
						mReportText3.setText("屏蔽TA");
					}
					else
					{
						mReportImg3.setImageResource(R.drawable.topic_cancel_block);
						mReportText3.setText("取消屏蔽");
					}
					mReport4.setVisibility(View.VISIBLE);
					mReport4.setTag(R.id.id_click_tag, 11);
					mReportImg4.setImageResource(R.drawable.topic_edit_theme);
					mReportText4.setText("修改话题");
				}
				else
				{
					mReport3.setVisibility(View.VISIBLE);
					mReport3.setTag(R.id.id_click_tag, 11);
					mReportImg3.setImageResource(R.drawable.topic_edit_theme);
					mReportText3.setText("修改话题");
				}
			}
			else if(mReport3.getVisibility() == View.INVISIBLE)
			{
				mReport3.setVisibility(View.VISIBLE);
				mReport3.setTag(R.id.id_click_tag, 7);
				mReportImg3.setImageResource(R.drawable.topic_del);
				mReportText3.setText("删除");
				if(mFromGameId != 0)
				{
					mReport4.setVisibility(View.VISIBLE);
					mReport4.setTag(R.id.id_click_tag, 10);
					if(mIsBlock == 0)
					{
						mReportImg4.setImageResource(R.drawable.topic_do_block);
						mReportText4.setText("屏蔽TA");
					}
					else
					{
						mReportImg4.setImageResource(R.drawable.topic_cancel_block);
						mReportText4.setText("取消屏蔽");
					}
					mReport5.setVisibility(View.VISIBLE);
					mReport5.setTag(R.id.id_click_tag, 11);
					mReportImg5.setImageResource(R.drawable.topic_edit_theme);
					mReportText5.setText("修改话题");
				}
				else
				{
					mReport4.setVisibility(View.VISIBLE);
					mReport4.setTag(R.id.id_click_tag, 11);
					mReportImg4.setImageResource(R.drawable.topic_edit_theme);
					mReportText4.setText("修改话题");
				}
			}
			else if(mReport4.getVisibility() == View.INVISIBLE)
			{
				mReport4.setVisibility(View.VISIBLE);
				mReport4.setTag(R.id.id_click_tag, 7);
				mReportImg4.setImageResource(R.drawable.topic_del);
				mReportText4.setText("删除");
				if(mFromGameId != 0)
				{
					mReport5.setVisibility(View.VISIBLE);
					mReport5.setTag(R.id.id_click_tag, 10);
					if(mIsBlock == 0)
					{
						mReportImg5.setImageResource(R.drawable.topic_do_block);
						mReportText5.setText("屏蔽TA");
					}
					else
					{
						mReportImg5.setImageResource(R.drawable.topic_cancel_block);
						mReportText5.setText("取消屏蔽");
					}
					// Block took slot 5, so edit theme needs slot 6 and the third row is opened
					// for it.
					mLine2.setVisibility(View.VISIBLE);
					mLayout3.setVisibility(View.VISIBLE);
					mReport6.setVisibility(View.VISIBLE);
					mReport6.setTag(R.id.id_click_tag, 11);
					mReportImg6.setImageResource(R.drawable.topic_edit_theme);
					mReportText6.setText("修改话题");
				}
				else
				{
					mReport5.setVisibility(View.VISIBLE);
					mReport5.setTag(R.id.id_click_tag, 11);
					mReportImg5.setImageResource(R.drawable.topic_edit_theme);
					mReportText5.setText("修改话题");
				}
			}
			else if(mReport5.getVisibility() == View.INVISIBLE)
			{
				mReport5.setVisibility(View.VISIBLE);
				mReport5.setTag(R.id.id_click_tag, 7);
				mReportImg5.setImageResource(R.drawable.topic_del);
				mReportText5.setText("删除");
				// Starting at slot 5, the following action always lands in slot 6 or later, so the
				// row is opened before the game check.
				mLine2.setVisibility(View.VISIBLE);
				mLayout3.setVisibility(View.VISIBLE);
				if(mFromGameId != 0)
				{
					mReport6.setVisibility(View.VISIBLE);
					mReport6.setTag(R.id.id_click_tag, 10);
					if(mIsBlock == 0)
					{
						mReportImg6.setImageResource(R.drawable.topic_do_block);
						mReportText6.setText("屏蔽TA");
					}
					else
					{
						mReportImg6.setImageResource(R.drawable.topic_cancel_block);
						mReportText6.setText("取消屏蔽");
					}
					mReport7.setVisibility(View.VISIBLE);
					mReport7.setTag(R.id.id_click_tag, 11);
					mReportImg7.setImageResource(R.drawable.topic_edit_theme);
					mReportText7.setText("修改话题");
				}
				else
				{
					mReport6.setVisibility(View.VISIBLE);
					mReport6.setTag(R.id.id_click_tag, 11);
					mReportImg6.setImageResource(R.drawable.topic_edit_theme);
					mReportText6.setText("修改话题");
				}
			}
			else
			{
				// Slots 1 to 5 are full. Worked example: a live non-author item with remove,
				// without essential, with pin and a positive topic id fills slots 1 to 5 and
				// leaves the row GONE. Delete then goes to slot 6, block to 7, and edit theme to 8
				// when mFromGameId is non-zero.
				if(mLayout3.getVisibility() == View.GONE)
				{
					mLine2.setVisibility(View.VISIBLE);
					mLayout3.setVisibility(View.VISIBLE);
					mReport6.setVisibility(View.VISIBLE);
					mReport6.setTag(R.id.id_click_tag, 7);
					mReportImg6.setImageResource(R.drawable.topic_del);
					mReportText6.setText("删除");
					if(mFromGameId != 0)
					{
						mReport7.setVisibility(View.VISIBLE);
						mReport7.setTag(R.id.id_click_tag, 10);
						if(mIsBlock == 0)
						{
							mReportImg7.setImageResource(R.drawable.topic_do_block);
							mReportText7.setText("屏蔽TA");
						}
						else
						{
							mReportImg7.setImageResource(R.drawable.topic_cancel_block);
							mReportText7.setText("取消屏蔽");
						}
						mReport8.setVisibility(View.VISIBLE);
						mReport8.setTag(R.id.id_click_tag, 11);
						mReportImg8.setImageResource(R.drawable.topic_edit_theme);
						mReportText8.setText("修改话题");
					}
					else
					{
						mReport7.setVisibility(View.VISIBLE);
						mReport7.setTag(R.id.id_click_tag, 11);
						mReportImg7.setImageResource(R.drawable.topic_edit_theme);
						mReportText7.setText("修改话题");
					}
				}
				else
				{
					// An open row means the hide toggle already took slot 6, so the sequence
					// starts at slot 7; with a game it ends in slot 9, the last slot. If slot 7 is
					// also taken, nothing is added.
					if(mReport7.getVisibility() == View.INVISIBLE)
					{
						mLine2.setVisibility(View.VISIBLE);
						mLayout3.setVisibility(View.VISIBLE);
						mReport7.setVisibility(View.VISIBLE);
						mReport7.setTag(R.id.id_click_tag, 7);
						mReportImg7.setImageResource(R.drawable.topic_del);
						mReportText7.setText("删除");
						if(mFromGameId != 0)
						{
							mReport8.setVisibility(View.VISIBLE);
							mReport8.setTag(R.id.id_click_tag, 10);
							if(mIsBlock == 0)
							{
								mReportImg8.setImageResource(R.drawable.topic_do_block);
								mReportText8.setText("屏蔽TA");
							}
							else
							{
								mReportImg8.setImageResource(R.drawable.topic_cancel_block);
								mReportText8.setText("取消屏蔽");
							}
							mReport9.setVisibility(View.VISIBLE);
							mReport9.setTag(R.id.id_click_tag, 11);
							mReportImg9.setImageResource(R.drawable.topic_edit_theme);
							mReportText9.setText("修改话题");
						}
						else
						{
							mReport8.setVisibility(View.VISIBLE);
							mReport8.setTag(R.id.id_click_tag, 11);
							mReportImg8.setImageResource(R.drawable.topic_edit_theme);
							mReportText8.setText("修改话题");
						}
					}
				}
			}
		}

		// Listeners are attached after the slots are decided, and to all nine slots whatever their
		// visibility.
		initClickListener();
		// On the channel matched here, with its share switch at 0, the panel becomes a plain menu:
		// the title changes, the share row is hidden and copy actions are removed.
		if("baidu".equals(AppConfig.APP_CHANNEL) && AppConfig.sOpenBaiDuShare == 0)
		{
			mTitle.setText("更多");
			mLayout1.setVisibility(View.GONE);
			mLine1.setVisibility(View.GONE);
			// Copy entries are found by their label text containing the copy word, not by tag, and
			// set GONE so they give up their space; only slots 1 and 2 are checked.
			if(mReportText1.getText() != null && mReportText1.getText().toString().contains("复制"))
				mReport1.setVisibility(View.GONE);
			if(mReportText2.getText() != null && mReportText2.getText().toString().contains("复制"))
				mReport2.setVisibility(View.GONE);
			if(mIsCollectionAuthor)
			{
				mLayout2.setVisibility(View.GONE);
				mLine0.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Asks the server whether the viewer hides mAuthorId's content, keeps the answer in mIsNoSee
	 * and rebuilds so the hide toggle shows the matching label.
	 */
	private void loadNotLookInfo()
	{
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("userId", String.valueOf(mAuthorId));
		OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/user/hide/verify", map, new ResultCallback<SuperInfoBean>()
		{
			@Override
			public void onResponse(SuperInfoBean result)
			{
				// A missing body or data field counts as not hidden (0).
				if(result != null && result.getData() != null)
				{
					mIsNoSee = result.getData().getHide();
				}
				else
				{
					mIsNoSee = 0;
				}
				// Event type 1 carries the hide flag and the author id to other subscribers before
				// the rebuild.
				EventBus.getDefault().post(new SupperDoEvent(1, mIsNoSee, mAuthorId));
				// The rebuild goes through runOnUiThread, so the view changes run on the main
				// thread whatever thread delivered the response; this needs the context to be an
				// Activity. Exceptions from the rebuild are swallowed, which leaves the previous
				// layout in place.
				if(mContext != null)
				{
					((Activity) mContext).runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							try
							{
								initView();
							}
							catch(Exception e)
							{
							}
						}
					});
				}
			}

			// On failure nothing changes and no event is posted.
			@Override
			public void onFailure(String errorMsg)
			{
			}
		});
	}

	/**
	 * Asks the server for the viewer's block state for mAuthorId in the source game, stores it in
	 * mIsBlock and rebuilds so the block toggle label matches.
	 */
	private void loadSuperInfo()
	{
		// Without a source game no request is made, and mIsBlock keeps its constructor value.
		if(mFromGameId == 0)
		{
			return;
		}
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("userId", String.valueOf(mAuthorId));
		// A negative game id still sends the request, but without the gameId parameter.
		if(mFromGameId > 0)
			map.put("gameId", String.valueOf(mFromGameId));
		OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/super-manager/operation", map, new ResultCallback<SuperInfoBean>()
		{
			@Override
			public void onResponse(SuperInfoBean result)
			{
				if(result != null && result.getData() != null)
				{
					mIsBlock = result.getData().getBlocked();
				}
				else
				{
					mIsBlock = 0;
				}
				// The event's second value is mapped to 0 or 2 instead of passing the raw flag;
				// for example, a blocked value of 1 posts SupperDoEvent(2, 2, authorId).
				if(mIsBlock == 0)
				{
					EventBus.getDefault().post(new SupperDoEvent(2, 0, mAuthorId));
				}
				else
				{
					EventBus.getDefault().post(new SupperDoEvent(2, 2, mAuthorId));
				}
				if(mContext != null)
				{
					((Activity) mContext).runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							try
							{
								initView();
							}
							catch(Exception e)
							{
							}
						}
					});
				}
			}

			@Override
			public void onFailure(String errorMsg)
			{
			}
		});
	}

	/**
	 * Both lookups start every time the view is attached, and only when an author id is positive,
	 * which only the third constructor can give. The two responses may arrive in either order, and
	 * each rebuild uses the field values current at that moment.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if(mAuthorId > 0)
		{
			loadSuperInfo();
			loadNotLookInfo();
		}
	}

	/**
	 * Toggles pinning. An already pinned topic is unpinned in mFromGameId; otherwise the target
	 * game is picked from the topic's themes, and the topic is either pinned there directly or
	 * handed to a dialog.
	 */
	public void toTop()
	{
		if(mIsTop == 1)
		{
			// No completion callback is passed, so this view's mIsTop and slots are not updated
			// here.
			UserLikeManager.getInstance().gameTopicTopCancel(mContext, mFromGameId, mTopicId, null);
		}
		else
		{
			// 0: no game found, -1: more than one game, otherwise the single game's id
			int gameId = 0;
			// Reads mTopicDetailBean's theme list directly, so it depends on the third constructor
			// having been given a bean with themes. Example: themes with games 7 and 7 give -1,
			// because any second positive id counts even when it repeats; themes 7 and 0 give 7.
			for(ThemeTopicBean.DataBean b : mTopicDetailBean.getThemes())
			{
				if(b != null && b.getGameId() > 0)
				{
					if(gameId == 0)
					{
						gameId = b.getGameId();
					}
					else
					{
						gameId = -1;
					}
				}
			}
			// Exactly one game: pin the topic there without asking.
			if(gameId > 0)
			{
				UserLikeManager.getInstance().gameTopicTop(mContext, gameId, mTopicId, null);
			}
			else
			{
				// No game or several games: the bean and this view go to GameTopDialog, whose
				// cancel and ok callbacks do nothing here; the dialog is kept in mGameTopDialog.
				mGameTopDialog = new GameTopDialog((Activity) mContext, new GameTopDialog.ClickListener()
				{
					@Override
					public void cancel()
					{

					}

					@Override
					public void ok()
					{

					}
				}, mTopicDetailBean, this);
				mGameTopDialog.show();
			}
		}
	}
}
