/*
 * Runs a screen where the user writes a comment on a game, or on a dynamic when a topic id is
 * given, out of rich text with emoji, @-mentions, images and up to nine cards picked from their
 * card bags. onViewCreated wires the editor, a tab strip of bags, a ViewPager with one
 * EditCardPageView per bag and a strip of chosen cards, then requests the bag list and the
 * contents of the first bags. Bag contents are cached in mEditCardsMap by bag id, and mPPS holds
 * the current bag page, which the tabs, the pager and the page-binding task all read and write.
 * Publishing goes from the click handler through uploadPic, which uploads images, to
 * getUpdateEditData, which builds the HTML, and then to publishComment, which posts it; showDialog
 * and disDialog bracket the request. Most delayed UI work runs as Runnables on mHandler, and
 * onDestroyView removes several of them.
 */
package com.netease.avg.a13.fragment.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.a14.util.WatchManUtil;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.BaseNetBean;
import com.netease.avg.a13.bean.EditAvailBagBean;
import com.netease.avg.a13.bean.EditBagCardsBean;
import com.netease.avg.a13.bean.GameBoxBean;
import com.netease.avg.a13.common.WrapContentLinearLayoutManager;
import com.netease.avg.a13.common.view.A13EmojiInputView;
import com.netease.avg.a13.common.view.MyRelativeLayout;
import com.netease.avg.a13.common.view.PageCardView;
import com.netease.avg.a13.common.xrichtext.AtDeletableEditText;
import com.netease.avg.a13.common.xrichtext.RichTextEditor;
import com.netease.avg.a13.event.AddCommentEvent;
import com.netease.avg.a13.event.ShowPopBigEvent;
import com.netease.avg.a13.fragment.dynamic.add.AtUserFragment;
import com.netease.avg.a13.manager.A13CaptchaManager;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.manager.LoginManager;
import com.netease.avg.a13.net.AppApi;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.OkHttpRequest;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.NetWorkUtils;
import com.netease.avg.a13.util.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.iwf.photopicker.widget.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddGameCommentFragmentNew extends BaseFragment implements RichTextEditor.CloseImageLister {
    /**
     * Chooses the comment target: a positive value sends the comment as a reply to that dynamic
     * (dynamicId), otherwise gameId is sent; it also picks the page info and class name.
     */
    int mTopicId;
    /**
     * A positive game id raises the character limit to 3000 and hides the @ button; a negative one
     * enables the typed-@ picker; any nonzero value is sent with the bag-tab request.
     */
    int mGameId;
    @BindView(R.id.add_at)
    ImageView mAddAt;
    @BindView(R.id.add_enjoy)
    ImageView mFace;
    @BindView(R.id.add_pic)
    ImageView mAddCard;
    @BindView(R.id.edit_text)
    EditText mEditText;
    @BindView(R.id.publish)
    TextView mPublish;
    @BindView(R.id.rich_text)
    RichTextEditor mRichTextEditor;
    @BindView(R.id.a13_emoji)
    A13EmojiInputView mA13EmojiView;
    @BindView(R.id.is_author_layout)
    View mIsAuthorLayout;
    @BindView(R.id.author_check)
    ImageView mAuthorCheck;
    @BindView(R.id.text_num)
    TextView mTextNum;
    /**
     * Created in onViewCreated after initView, so each post below checks it for null and does
     * nothing before that point.
     */
    Handler mHandler;
    A13CaptchaManager mCaptchaManager;
    /**
     * Dialog tasks; these three are only built near the end of onViewCreated, so showDialog and
     * disDialog skip their posts if called earlier.
     */
    private Runnable mDialogCancelableRunnable;
    private Runnable mDismissDialogRunnable;
    private Runnable mShowDialogRunnable;
    private Runnable mShowEmotionRunnable;
    private Runnable mShowBagLayoutRunnable;
    private Runnable mShowKeyBoardRunnable;
    private Runnable mBindTabRunnable;
    private Runnable mBindCardRunnable;
    private LoadingDialog loadingDialog;

    /**
     * Index of the bag page in view. onPageSelected sets it, the tab-binding task restores it from
     * the last picked bag id, the tab strip highlights it and the card-binding task binds that
     * page.
     */
    private int mPPS = 0;

    @BindView(R.id.bag_recyclerview)
    RecyclerView mBagRecyclerView;
    @BindView(R.id.choose_view)
    RecyclerView mScrollView;
    @BindView(R.id.card_layout)
    MyRelativeLayout mCardLayout;
    @BindView(R.id.empty_view_11)
    TextView mEmptyView11;

    @BindView(R.id.page_viewpager)
    ViewPager mPageViewPager;

    private ViewAdapter mViewAdapter;

    private BagAdapter mBagAdapter;
    private ChooseAdapter mChooseAdapter;

    private LinearLayoutManager mBagLinearLayoutManager;
    private LinearLayoutManager mChooseLinearLayoutManager;
    private View mBigCardView;


    private InputMethodManager mInputManager = null;
    /**
     * Tells the dialog's dismiss listener whether the dismissal came from disDialog. When it is
     * false at dismissal (the user cancels after the 30-second cancelable timer), the hosting
     * activity is finished.
     */
    private boolean mFromDiss = false;
    private int mAuthorId;


    /**
     * Number of bag tabs whose cards are requested in the first batch: loadAvailBag calls
     * loadBagCards(0, 15), covering indices 0 to 14.
     */
    private int mLimit = 15;

    @BindView(R.id.edit_layout)
    RelativeLayout mEditLayout;
    /**
     * Toggled between 0 and 1 by the author checkbox and sent as the isBulletin parameter.
     */
    int mIsBulletin = 0;

    /**
     * Character limit for the editor; 1000 by default and set to 3000 in onViewCreated when the
     * game id is positive.
     */
    private int mMaxNum = 1000;

    private boolean mIsJianPan = false;
    /**
     * Which input panel is open: 0 keyboard, 1 emoji panel, 2 card bag panel.
     */
    private int mCurrentType = 0;

    private PopupWindow mPopupWindow;
    private PageCardView mBigImageView;

    /**
     * Position of the card currently shown in the preview popup, or -1 when none, so a repeated
     * event for the same position does not rebind and reshow it.
     */
    int lastPos = -1;

    /**
     * Cache of bag id to its cards, merged from every loadBagCards response and read by
     * EditCardPageView.bindData.
     */
    HashMap<Integer, List<EditBagCardsBean.CardBean>> mEditCardsMap = new HashMap<>();

    //卡包数据
    EditAvailBagBean mEditAvailBag;
    /**
     * One page per non-null bag, in bag order; ViewAdapter serves these views directly as its
     * pages.
     */
    private List<EditCardPageView> mViewList = new ArrayList<>();

    /**
     * Cards chosen for the comment, kept in the same order as mChooseAdapter's data so a delete
     * can remove the same index from both; capped at nine by the click handlers and sent as
     * cardsId.
     */
    private List<EditBagCardsBean.CardBean> mChooseBeans = new ArrayList<>();

    private boolean mFromTopicDetail;

    @SuppressLint("ValidFragment")
    public AddGameCommentFragmentNew(int gameId, int topicId, int authorId, boolean fromTopicDetail) {
        this.mGameId = gameId;
        this.mTopicId = topicId;
        this.mAuthorId = authorId;
        this.mFromTopicDetail = fromTopicDetail;
    }

    @SuppressLint("ValidFragment")
    public AddGameCommentFragmentNew() {
    }

    /**
     * Toggles panels for the two toolbar buttons: type 0 is the emoji button, any other value the
     * card button. Emoji button: from keyboard or bag it opens the emoji panel (state 1); from
     * emoji it goes back to the keyboard. Card button: from keyboard or emoji it opens the bag
     * panel (state 2); from bag it goes back to the keyboard.
     */
    private void clickType(int type){
        if(type == 0){
            switch (mCurrentType){
                case 0:
                    showInputType(1);
                    showEmotionList(true, false, false);
                    break;
                case 1:
                    showInputType(0);
                    showEmotionList(false, true, false);
                    break;
                case 2:
                    showInputType(1);
                    showEmotionList(true, false, false);
                    break;
            }
        }else{
            switch (mCurrentType){
                case 0:
                    showInputType(2);
                    showEmotionList(false, false, true);
                    break;
                case 1:
                    showInputType(2);
                    showEmotionList(false, false, true);
                    break;
                case 2:
                    showInputType(0);
                    showEmotionList(false, true, false);
                    break;
            }
        }
    }

    /**
     * Records the new panel state and swaps the toolbar icons so that the button whose panel is
     * open shows the keyboard icon, signalling that tapping it returns to typing.
     */
    private void showInputType(int type){
        mCurrentType = type;
        switch (type){
            case 0:
                mFace.setImageResource(R.drawable.edit_emoji_new);
                mAddCard.setImageResource(R.drawable.edit_card_new);
                break;
            case 1:
                mFace.setImageResource(R.drawable.edit_keyboard_new);
                mAddCard.setImageResource(R.drawable.edit_card_new);
                break;
            case 2:
                mFace.setImageResource(R.drawable.edit_emoji_new);
                mAddCard.setImageResource(R.drawable.edit_keyboard_new);
                break;
        }
    }

    /**
     * Single handler for the toolbar, back button, author checkbox, editor area and publish
     * button, dispatched on the view id.
     */
    @OnClick({com.netease.a13.R.id.ic_back, R.id.is_author_layout, R.id.publish, R.id.add_enjoy, R.id.add_pic, R.id.edit_layout, R.id.add_at})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.add_at:
                // Opens the user picker bound to the focused edit box, passing -1 where the
                // typed-@ path in the text watcher passes the offset of the typed character.
                BaseFragment fragment = new AtUserFragment(-1, mRichTextEditor.lastFocusEdit);
                fragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startActivity(getActivity(), fragment);
                break;
            case R.id.edit_layout:
                // Gives focus back to the last edited box; only when the keyboard is down and a
                // panel was open does it call showEmotionList to close the panels and raise the
                // keyboard, then it resets the state to keyboard.
                mRichTextEditor.lastFocusEdit.setFocusable(true);
                mRichTextEditor.lastFocusEdit.setFocusableInTouchMode(true);
                mRichTextEditor.lastFocusEdit.requestFocus();
                mFace.setImageResource(R.drawable.edit_emoji_new);
                mAddCard.setImageResource(R.drawable.edit_card_new);
                if(!isSoftShowing() && mCurrentType != 0){
                    showEmotionList(false, true, false);
                }
                mCurrentType = 0;

                break;
            case com.netease.a13.R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.is_author_layout:
                // Flips the bulletin flag and its check icon; the layout is only visible to the
                // author, see onViewCreated.
                if(mIsBulletin == 0){
                    mIsBulletin = 1;
                    mAuthorCheck.setImageResource(R.drawable.ic_common_select2_selected_3);
                }else{
                    mIsBulletin = 0;
                    mAuthorCheck.setImageResource(R.drawable.ic_common_select2_normal);
                }
                break;
            case R.id.add_enjoy:
                clickType(0);
                break;
            case R.id.add_pic:
                clickType(1);
                break;
            case R.id.publish:
                // Alpha doubles as the enabled flag: the text watcher and card handlers set 0.5
                // when there is nothing to send and 1 otherwise, so a dimmed button ignores taps.
                if(mPublish.getAlpha() < 1){
                    return;
                }
                if(NetWorkUtils.getNetWorkType(getContext()) == NetWorkUtils.NetWorkType.NONE){
                    ToastUtil.getInstance().toast("网络未连接，请检查您的网络设置");
                    return;
                }
                // Rate limit on commits; the time is recorded before the login check, so an
                // attempt that leads to login still counts toward the next canCommit check.
                if(!AppTokenUtil.canCommit()){
                    return;
                }
                AppTokenUtil.setLastCommitTime(System.currentTimeMillis());
                if(!AppTokenUtil.hasLogin()){
                    // A logged-out user is sent to login first; the dialog and upload run from the
                    // callback passed to loginIn.
                    LoginManager.getInstance().loginIn(getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            showDialog();
                            uploadPic();
                        }
                    });
                }else{
                    showDialog();
                    uploadPic();
                }
                break;
        }
    }

    /**
     * Applies a panel choice: the emoji view is rebound to the currently focused edit box each
     * time because focus can move between boxes. Panels are shown through tasks posted 200 ms
     * later, while hiding a panel and showing or hiding the keyboard happen at once, so the panel
     * appears 200 ms after the keyboard is told to hide.
     */
    private void showEmotionList(boolean showEmoji, boolean showKeyBoard, boolean showBag) {
        mA13EmojiView.setEditText(mRichTextEditor.lastFocusEdit);
        mA13EmojiView.setRichTextEditor(mRichTextEditor, mMaxNum);
        // Built once and reused. It hides the card layout, restores the pager to mPPS after 100 ms
        // and makes the layout visible after 150 ms, so the page switch happens while the layout
        // is hidden.
        if(mShowBagLayoutRunnable == null){
            mShowBagLayoutRunnable = new Runnable() {
                @Override
                public void run() {
                    mCardLayout.setVisibility(View.INVISIBLE);
                    if(mHandler != null){
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(mPageViewPager != null){
                                    try {
                                        mPageViewPager.setCurrentItem(mPPS);
                                    } catch (Exception e) {

                                    }
                                }
                            }
                        }, 100);
                    }
                    if(mHandler != null){
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(mPageViewPager != null){
                                    try {
                                        mCardLayout.setVisibility(View.VISIBLE);
                                    } catch (Exception e) {

                                    }
                                }
                            }
                        }, 150);
                    }

                    // loadAvailBag only builds pages when there are more than two bags, so two or
                    // fewer leaves the pager empty and the empty message is shown instead.
                    if(mEditAvailBag != null && mEditAvailBag.getData() != null && mEditAvailBag.getData().size() <= 2
                            && mPageViewPager != null && mEmptyView11 != null && mBagRecyclerView != null){
                        mPageViewPager.setVisibility(View.INVISIBLE);
                        mBagRecyclerView.setVisibility(View.INVISIBLE);
                        mEmptyView11.setVisibility(View.VISIBLE);
                    }
                }
            };
        }

        if (showEmoji) {
            if(mShowEmotionRunnable == null){
                mShowEmotionRunnable = new Runnable() {
                    @Override
                    public void run() {
                        mA13EmojiView.setVisibility(View.VISIBLE);
                        mFace.setImageResource(R.drawable.edit_keyboard_new);

                    }
                };
            }
            // Removing before posting keeps at most one pending run when the button is tapped
            // repeatedly within 200 ms.
            if (mHandler != null && mShowEmotionRunnable != null) {
                mHandler.removeCallbacks(mShowEmotionRunnable);
                mHandler.postDelayed(mShowEmotionRunnable, 200);
            }
        } else {
            // Cancels a pending show so a quick switch away from the emoji panel does not reopen
            // it.
            if (mHandler != null && mShowEmotionRunnable != null) {
                mHandler.removeCallbacks(mShowEmotionRunnable);
            }
            mA13EmojiView.setVisibility(View.GONE);
            mFace.setImageResource(R.drawable.edit_emoji_new);
        }

        if(showBag){
            if (mHandler != null && mShowBagLayoutRunnable != null) {
                mHandler.removeCallbacks(mShowBagLayoutRunnable);
                mHandler.postDelayed(mShowBagLayoutRunnable, 200);
            }
        }else{
            if (mHandler != null && mShowBagLayoutRunnable != null) {
                mHandler.removeCallbacks(mShowBagLayoutRunnable);
            }
            // Hiding is immediate; a pending show task is removed first so it cannot make the
            // layout visible again.
            mCardLayout.setVisibility(View.GONE);
        }

        if (showKeyBoard) {
            CommonUtil.showSoftInput(mRichTextEditor.lastFocusEdit, getActivity());

        } else {
            CommonUtil.hideSoftInput(mRichTextEditor.lastFocusEdit, getActivity());
        }
    }

    /**
     * Treats the keyboard as shown when the bottom of the visible window frame is above two thirds
     * of the decor view height. Example: decor height 1800 gives a threshold of 1200; a visible
     * bottom of 1000 returns true, 1800 returns false.
     */
    private boolean isSoftShowing() {
        //获取当前窗口根视图的高度
        int screenHeight = getActivity().getWindow().getDecorView().getHeight();
        //获取View可见区域的bottom
        Rect rect = new Rect();

        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        if (screenHeight * 2 / 3 > rect.bottom) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Ends the loading state. Setting mFromDiss first stops the dismiss listener from finishing
     * the activity; a pending show or cancelable task is removed so neither can act after this
     * point, then the dismiss task is posted.
     */
    final void disDialog() {
        mFromDiss = true;
        if (mHandler != null && mDialogCancelableRunnable != null) {
            mHandler.removeCallbacks(mDialogCancelableRunnable);
        }
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null && mDismissDialogRunnable != null) {
            mHandler.post(mDismissDialogRunnable);
        }
    }

    /**
     * Clears mFromDiss so a dismissal that does not come through disDialog finishes the activity,
     * posts the show task and arms the 30-second cancelable timer.
     */
    private void showDialog() {
        mFromDiss = false;
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.post(mShowDialogRunnable);
        }
        setDialogCancelable();
    }

    /**
     * After 30 seconds the dialog becomes cancelable; if the user then cancels it, mFromDiss is
     * still false and the listener finishes the activity.
     */
    private void setDialogCancelable() {
        if (mHandler != null && mDialogCancelableRunnable != null) {
            mHandler.removeCallbacks(mDialogCancelableRunnable);
            mHandler.postDelayed(mDialogCancelableRunnable, 30 * 1000);
        }
    }

    private void initView() {
        // The dialog starts non-cancelable with no background dim; mShowDialogRunnable replaces
        // its message when a publish starts.
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setMessage("正在插入图片...");
        loadingDialog.getWindow().setDimAmount(0.0f);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!mFromDiss && getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_topic_comment_layout, container, false);
    }

    /**
     * Collects the local image paths in editor order. With images, they are uploaded first and the
     * returned URLs are placed into the HTML; without images, the HTML is built directly and the
     * chosen card ids are attached. An upload failure closes the dialog and shows the server text
     * for error code 503003 or a generic message otherwise.
     */
    private void uploadPic() {
        List<String> editData = getEditImageData();
        if (editData.size() > 0) {
            ImageLoadManager.updateFromType(3);
            ImageLoadManager.getInstance().upLoadImage(editData, new ImageLoadManager.UploadImageListener() {
                @Override
                public void success(List<String> uploadResult) {
                    publishComment(getUpdateEditData(uploadResult), null);
                }

                @Override
                public void fail(int errCode, String desc) {
                    disDialog();
                    if (errCode == 503003) {
                        ToastUtil.getInstance().toast(desc);
                    } else {
                        ToastUtil.getInstance().toast("上传图片失败");
                    }
                }

                @Override
                public void progress(int progress) {

                }
            });
        } else {
            publishComment(getUpdateEditData(null), getCardIds());
        }
    }

    /**
     * Ids of the chosen cards in selection order, skipping null entries; a card picked twice
     * appears twice.
     */
    private List<Integer> getCardIds() {
        List<Integer> cardIds = new ArrayList<>();
        for(EditBagCardsBean.CardBean bean: mChooseBeans){
            if(bean != null){
                cardIds.add(bean.getId());
            }
        }
        return cardIds;
    }

    /**
     * The image order here must match the walk in getUpdateEditData, which pairs the n-th uploaded
     * URL with the n-th image block of the same buildEditData list.
     */
    private List<String> getEditImageData() {
        List<RichTextEditor.EditData> editList = mRichTextEditor.buildEditData();
        List<String> imgList = new ArrayList<>();
        if (editList != null) {
            for (RichTextEditor.EditData itemData : editList) {
                if (itemData.imagePath != null) {
                    imgList.add(itemData.imagePath);
                }
            }
        }
        return imgList;
    }

    /**
     * Walks the editor blocks and emits HTML. Text goes through buildA13Html with needshowKey true
     * for the first text block and for text that follows an image. An image is emitted only when
     * an upload URL exists at the current index, so with a null result every image is left out.
     * Example: a 300 x 200 image yields width="300" height="200" and style
     * "width:300px;height:200px"; a non-positive size emits only src.
     */
    private String getUpdateEditData(List<String> uploadResult) {
        if (mRichTextEditor == null)
            return "";
        List<RichTextEditor.EditData> editList = mRichTextEditor.buildEditData();
        StringBuffer content = new StringBuffer();
        int index = 0;
        String textKey = "";
        boolean needshowKey = true;
        for (RichTextEditor.EditData itemData : editList) {
            if (itemData.inputStr != null) {
                content.append(CommonUtil.buildA13Html(itemData.inputStr, needshowKey));
                needshowKey = false;
            } else if (itemData.imagePath != null && uploadResult != null && uploadResult.size() > index && !TextUtils.isEmpty(uploadResult.get(index))) {
                if (itemData.width <= 0 || itemData.height <= 0) {
                    content.append("<img src=\"");
                    content.append(uploadResult.get(index++));
                    content.append("\"/>");
                } else {
                    textKey = "width:" + itemData.width + "px" + ";" + "height:" + itemData.height + "px";
                    content.append("<img src=\"").append(uploadResult.get(index++)).append("\" width=\"").append(itemData.width).append("\" height=\"").append(itemData.height).append("\" style=\"");
                    content.append(textKey);
                    content.append("\"/>");
                }
                needshowKey = true;
            }
        }
        return CommonUtil.changeHtml(content.toString());
    }

    /**
     * Fetches a token through WatchManUtil.setDunToken, passing 3000, and sends the comment from
     * its callback, so the request is only built once a token (possibly empty) is read. Any
     * exception while building or posting closes the dialog and shows a failure toast.
     */
    final void publishComment(final String content, final List<Integer> cardIds) {
        WatchManUtil.setDunToken(3000, new WatchManUtil.OnReadTokenListener() {
            @Override
            public void onRead(String token) {
                HashMap<String, String> params = new HashMap<>();
                params.put("isBulletin", String.valueOf(mIsBulletin));
                if (mTopicId > 0) {
                    params.put("dynamicId", String.valueOf(mTopicId));
                } else {
                    params.put("gameId", String.valueOf(mGameId));
                }
                // The signature is left out when the token is empty or null.
                if (!TextUtils.isEmpty(token)) {
                    params.put("signature", token);
                }
                // Card ids go as a JSON array string, for example ids 12 and 34 become [12,34]; an
                // empty or null list sends no cardsId.
                if (cardIds != null && cardIds.size() > 0) {
                    JSONArray array = new JSONArray();
                    for (int i = 0; i < cardIds.size(); i++) {
                        array.put(cardIds.get(i));
                    }
                    params.put("cardsId", array.toString());
                }
                params.put("content", content);
                try {
                    OkHttpRequest.Builder builder = OkHttpManager.getInstance().setParams(params).setUrl(AppApi.URL_ADD_COMMENT);
                    // The two branches share the same callbacks; the only difference is that with
                    // a dialog the builder is also given the activity and a weak reference to it
                    // through setDisLoadingReference.
                    if(loadingDialog != null){
                        builder.setDisLoadingReference(getActivity(), new WeakReference<DialogInterface>(loadingDialog)).post(new ResultCallback<BaseNetBean>(true) {
                            @Override
                            public void onFailure(String errMessage) {
                                disDialog();
                                // The failure text is parsed as JSON and its message field shown;
                                // an empty message, non-JSON text or a missing field falls back to
                                // the server-error toast.
                                try {
                                    JSONObject jsonObject = new JSONObject(errMessage);
                                    String message = jsonObject.getString("message");
                                    if (!TextUtils.isEmpty(message)) {
                                        ToastUtil.getInstance().toast(message);
                                    } else {
                                        ToastUtil.getInstance().toast("服务器内部错误");
                                    }
                                } catch (Exception e) {
                                    ToastUtil.getInstance().toast("服务器内部错误");
                                }

                            }

                            @Override
                            public void onResponse(BaseNetBean response) {
                                disDialog();

                                ToastUtil.getInstance().toast("提交成功");
                                // Announces the new comment on the EventBus, then 300 ms later
                                // either finishes the activity when opened from the topic detail
                                // or pops this fragment.
                                EventBus.getDefault().post(new AddCommentEvent(mGameId, mTopicId, null));

                                if(mFromTopicDetail){
                                    CommonUtil.runOnUIThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            FragmentActivity activity = getActivity();
                                            if(activity != null){
                                                activity.finish();
                                            }
                                        }
                                    }, 300);
                                }else{
                                    CommonUtil.runOnUIThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            A13FragmentManager.getInstance().popTopFragment(getActivity());
                                        }
                                    }, 300);

                                }
                            }
                        });
                    }else{
                        // Same handling as the branch above, for the case where no loading dialog
                        // exists.
                        builder.post(new ResultCallback<BaseNetBean>(true) {
                            @Override
                            public void onFailure(String errMessage) {
                                disDialog();
                                try {
                                    JSONObject jsonObject = new JSONObject(errMessage);
                                    String message = jsonObject.getString("message");
                                    if (!TextUtils.isEmpty(message)) {
                                        ToastUtil.getInstance().toast(message);
                                    } else {
                                        ToastUtil.getInstance().toast("服务器内部错误");
                                    }
                                } catch (Exception e) {
                                    ToastUtil.getInstance().toast("服务器内部错误");
                                }

                            }

                            @Override
                            public void onResponse(BaseNetBean response) {
                                disDialog();

                                ToastUtil.getInstance().toast("提交成功");
                                EventBus.getDefault().post(new AddCommentEvent(mGameId, mTopicId, null));

                                if(mFromTopicDetail){
                                    CommonUtil.runOnUIThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            FragmentActivity activity = getActivity();
                                            if(activity != null){
                                                activity.finish();
                                            }
                                        }
                                    }, 300);
                                }else{
                                    CommonUtil.runOnUIThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            A13FragmentManager.getInstance().popTopFragment(getActivity());
                                        }
                                    }, 300);

                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    disDialog();
                    ToastUtil.getInstance().toast("评论发表失败，请稍后重试");
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (mHandler != null && mShowKeyBoardRunnable != null) {
            mHandler.removeCallbacks(mShowKeyBoardRunnable);
        }
        if (mHandler != null && mDismissDialogRunnable != null) {
            mHandler.removeCallbacks(mDismissDialogRunnable);
        }
        if (mHandler != null && mShowDialogRunnable != null) {
            mHandler.removeCallbacks(mShowDialogRunnable);
        }
        if (mHandler != null && mShowCaptchaRunnable != null) {
            mHandler.removeCallbacks(mShowCaptchaRunnable);
        }
        if (mHandler != null && mDialogCancelableRunnable != null) {
            mHandler.removeCallbacks(mDialogCancelableRunnable);
        }
        if(mCaptchaManager != null){
            mCaptchaManager.destroy();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ShowPopBigEvent event) {
        if (event == null) {
            return;
        }
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(mBigCardView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // A copy of the current page's cards is read, so the position in the event is taken
        // relative to the page on screen.
        List<EditBagCardsBean.CardBean> beans = new ArrayList<>();
        beans.addAll(mViewList.get(mPageViewPager.getCurrentItem()).mDataList);
        if (event.mPos < 0 || beans.size() <= event.mPos || beans.get(event.mPos) == null) {
            MyRelativeLayout.mLongClick = false;
            if (mPopupWindow.isShowing()) {
                lastPos = -1;
                mPopupWindow.dismiss();
            }
        } else {
            if (lastPos != event.mPos) {
                GameBoxBean.DataBean.BoxesBean.CardsBean bean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                bean.setId(beans.get(event.mPos).getId());
                bean.setCover(beans.get(event.mPos).getCover());
                bean.setFileType(beans.get(event.mPos).getFileType());
                bean.setProperty(beans.get(event.mPos).getProperty());
                mBigImageView.bindView(bean, 131);
                if (mPopupWindow.isShowing()) {
                    lastPos = -1;
                    mPopupWindow.dismiss();
                }
                mPopupWindow.showAtLocation(mPageViewPager, Gravity.BOTTOM | Gravity.LEFT, event.X, event.Y);
            }
            lastPos = event.mPos;

        }

        // Position -1 ends the long press and closes the popup; any other position marks a long
        // press as ongoing.
        if (event.mPos == -1) {
            MyRelativeLayout.mLongClick = false;
            if (mPopupWindow.isShowing()) {
                lastPos = -1;
                mPopupWindow.dismiss();
            }
        } else {
            MyRelativeLayout.mLongClick = true;
        }
    }

    @Override
    public void closeImg() {
    }

    @Override
    public void onResume() {
        super.onResume();
        mCaptchaManager = new A13CaptchaManager(getContext(), this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);

        mInputManager = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        mPublish.setAlpha(0.5f);
        // Starts true so that no dismissal before the first publish finishes the activity.
        mFromDiss = true;
        mRichTextEditor.setCloseImageLister(this);
        if(mGameId > 0){
            mMaxNum = 3000;
        }
        mTextNum.setText("0/" + mMaxNum);
        mRichTextEditor.setMaxNum(mMaxNum);
        mRichTextEditor.lastFocusEdit.setHint("请输入评论");
        mA13EmojiView.setEditText(mRichTextEditor.lastFocusEdit);

        mBagAdapter = new BagAdapter(getActivity());
        mBagLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mBagLinearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        mBagRecyclerView.setLayoutManager(mBagLinearLayoutManager);
        mBagRecyclerView.setAdapter(mBagAdapter = new BagAdapter(getActivity()));

        mBigCardView = LayoutInflater.from(getContext()).inflate(R.layout.choose_card_big_pop, null);
        mBigImageView = (PageCardView) mBigCardView.findViewById(R.id.big_img);

        mChooseAdapter = new ChooseAdapter(getActivity());
        mChooseLinearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mChooseLinearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        mScrollView.setLayoutManager(mChooseLinearLayoutManager);
        mScrollView.setAdapter(mChooseAdapter = new ChooseAdapter(getActivity()));

        // The author checkbox is shown only when the logged-in user's id equals the author id
        // given at construction.
        if (AppConfig.sUserBean != null && AppConfig.sUserBean.getId() == mAuthorId) {
            mIsAuthorLayout.setVisibility(View.VISIBLE);
        } else {
            mIsAuthorLayout.setVisibility(View.GONE);
        }

        if(mGameId > 0){
            mAddAt.setVisibility(View.GONE);
        }else{
            mAddAt.setVisibility(View.VISIBLE);
        }

        mViewAdapter = new ViewAdapter();
        mPageViewPager.setAdapter(mViewAdapter);
        mPageViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                mBagRecyclerView.smoothScrollToPosition(position);
                mBagAdapter.notifyDataSetChanged();
                mPPS = position;
                if(mEditAvailBag != null && mEditAvailBag.getData() != null && mEditAvailBag.getData().size() > position){
                    if(mEditAvailBag.getData().get(position) != null){
                        AppTokenUtil.setLastPickCardId(mEditAvailBag.getData().get(position).getId());
                    }
                }
                if (mHandler != null && mBindCardRunnable != null) {
                    mHandler.post(mBindCardRunnable);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Runs once the bag list arrives: sets mPPS to the index of the last picked bag (staying
        // at its current value if none matches), fills the tab strip and adds one page per
        // non-null bag before notifying the pager.
        mBindTabRunnable = new Runnable() {
            @Override
            public void run() {
                if (mBagRecyclerView != null && mBagAdapter != null && isAdded()) {
                    if (mEditAvailBag != null && mEditAvailBag.getData() != null && mPageViewPager != null) {
                        for (int i = 0; i < mEditAvailBag.getData().size(); i++) {
                            if (mEditAvailBag.getData().get(i) != null && mEditAvailBag.getData().get(i).getId() == AppTokenUtil.getLastPickCardId()) {
                                mPPS = i;
                                break;
                            }
                        }
                        mBagAdapter.clearData();
                        mBagAdapter.addData(mEditAvailBag.getData());
                        for (int i = 0; i < mEditAvailBag.getData().size(); i++) {
                            EditAvailBagBean.DataBean bean = mEditAvailBag.getData().get(i);
                            if (bean != null) {
                                mViewList.add(new EditCardPageView(getContext(), bean.getId(), i));
                            }
                        }
                        mViewAdapter.notifyDataSetChanged();
                    }
                }
            }
        };
        // Binds the page at mPPS if it exists; bindData shows cached cards or requests them.
        mBindCardRunnable = new Runnable() {
            @Override
            public void run() {
                if(mViewList != null && mViewList.size() > mPPS && mViewList.get(mPPS) != null) {
                    mViewList.get(mPPS).bindData();
                }
            }
        };

        mRichTextEditor.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // For a negative game id, a single typed '@' opens the user picker at that offset,
                // but only while the text is under mMaxNum - 1 characters and has fewer than 50
                // mentions.
                if (mGameId < 0) {
                    if (count == 1 && '@' == charSequence.charAt(start) && mRichTextEditor.getEditStringNum() < mMaxNum - 1 && mRichTextEditor.getAtNum() < 50) {
                        BaseFragment fragment = new AtUserFragment(start, mRichTextEditor.lastFocusEdit);
                        fragment.setFromPageParamInfo(mPageParamBean);
                        A13FragmentManager.getInstance().startActivity(getActivity(), fragment);
                    }
                }
                // Newlines are ignored when judging emptiness, so text made only of line breaks
                // with no chosen card keeps publish disabled.
                String content = mRichTextEditor.getEditString().replaceAll("\n", "");
                if(content.length() == 0 && mChooseBeans.size() == 0){
                    mPublish.setAlpha(0.5f);
                }else{
                    mPublish.setAlpha(1f);
                }
                if (mTextNum != null) {
                    mTextNum.setText(mRichTextEditor.getEditStringNum() + "/" + mMaxNum);
                    // The counter turns to the theme colour within 10 of the limit; with a limit
                    // of 1000, 990 stays grey and 991 is highlighted.
                    if (mRichTextEditor.getEditStringNum() > mMaxNum - 10) {
                        mTextNum.setTextColor(getResources().getColor(R.color.main_theme_color));
                    } else {
                        mTextNum.setTextColor(getResources().getColor(R.color.text_color_99));
                    }
                    // The @ button hides once there is room for at most one more character, and
                    // reappears below that only for negative game ids.
                    if (mRichTextEditor.getEditStringNum() >= mMaxNum - 1) {
                        mAddAt.setVisibility(View.GONE);
                    } else if (mGameId < 0) {
                        mAddAt.setVisibility(View.VISIBLE);
                    }

                    // A change caused by setting a mention span skips the truncation below once
                    // and resets the flag.
                    if (AtDeletableEditText.sFromSetSpan) {
                        AtDeletableEditText.sFromSetSpan = false;
                        return;
                    }
                    AtDeletableEditText.sFromSetSpan = false;
                    // Trims the tail of the just-inserted text back to the limit. Example: limit
                    // 1000, 5 characters inserted at 995 making 1003; selectionEnd is 1000, index
                    // 997, so 997 to 1000 is deleted and 2 of the 5 characters remain. An
                    // out-of-range index throws and is ignored.
                    if (mRichTextEditor.getEditStringNum() > mMaxNum && count > 0) {
                        Editable editable = null;
                        try {
                            editable = mRichTextEditor.lastFocusEdit.getText();
                            int selectionEnd = start + count;
                            int index = selectionEnd - (mRichTextEditor.getEditStringNum() - mMaxNum);
                            editable.delete(index, selectionEnd);
                        } catch (Exception e) {
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        initView();
        mHandler = new Handler();

        mRichTextEditor.lastFocusEdit.setFocusable(true);
        mRichTextEditor.lastFocusEdit.setFocusableInTouchMode(true);
        mRichTextEditor.lastFocusEdit.requestFocus();

        // Tapping the editor returns to keyboard mode: shows the keyboard, hides both panels and
        // resets the toolbar icons.
        mRichTextEditor.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showKeyBoard(true);
                mCurrentType = 0;
                mA13EmojiView.setVisibility(View.GONE);
                mCardLayout.setVisibility(View.GONE);
                mFace.setImageResource(R.drawable.edit_emoji_new);
                mAddCard.setImageResource(R.drawable.edit_card_new);
            }
        });

        // Starts in keyboard mode with the panels closed; the keyboard is also shown again 300 ms
        // later by mShowKeyBoardRunnable.
        showEmotionList(false, true, false);

        mShowKeyBoardRunnable = new Runnable() {
            @Override
            public void run() {
                CommonUtil.showSoftInput(mRichTextEditor.lastFocusEdit, getActivity());
            }
        };

        mHandler.postDelayed(mShowKeyBoardRunnable, 300);

        //状态栏
        if (mStatusBar != null) {
            // The status bar placeholder is collapsed to zero height; missing layout params are
            // created so the height can be set.
            ViewGroup.LayoutParams params = mStatusBar.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            params.height = 0;
            mStatusBar.setLayoutParams(params);
        }

        // Armed by setDialogCancelable to let the user cancel after 30 seconds.
        mDialogCancelableRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (loadingDialog != null) {
                        loadingDialog.setCancelable(true);
                    }
                } catch (Exception e) {
                }

            }
        };

        mDismissDialogRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                } catch (Exception e) {
                }

            }
        };

        // Shows the dialog only if it is not already showing, keeps it non-cancelable until the
        // timer fires and switches the message to the publishing text.
        mShowDialogRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (loadingDialog != null && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                        loadingDialog.setCancelable(false);
                        loadingDialog.setCanceledOnTouchOutside(false);
                        loadingDialog.setMessage("评论发表中...");
                    }
                } catch (Exception e) {

                }

            }
        };

        loadAvailBag();
    }

    /**
     * Requests the user's bag tabs, with gameId added only when nonzero. The list is copied into a
     * fresh ArrayList before being stored. Only with more than two tabs does it bind the tabs and
     * request the cards of the first mLimit tabs; otherwise the bag panel shows its empty message.
     */
    private void loadAvailBag() {
        HashMap<String, String> params = new HashMap<>();
        if (mGameId != 0) {
            params.put("gameId", String.valueOf(mGameId));
        }
        OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/user/cards/available/tab", params, new ResultCallback<EditAvailBagBean>() {
            @Override
            public void onResponse(EditAvailBagBean response) {
                if (response != null && response.getData() != null) {
                    List<EditAvailBagBean.DataBean> cab = new ArrayList<>();
                    cab.addAll(response.getData());
                    response.setData(cab);
                    mEditAvailBag = response;
                    if (mEditAvailBag.getData().size() > 2) {
                        if (mHandler != null && mBindTabRunnable != null) {
                            mHandler.post(mBindTabRunnable);
                        }
                        loadBagCards(0, mLimit);
                    }
                }
            }

            @Override
            public void onFailure(String errMessage) {

            }
        });
    }

    /**
     * Requests cards for the bags at indices start up to end - 1, clamped to the list size, as a
     * comma-joined id list; for bag ids 5, 7 and 9 with start 0 and end 2 the value is "5,7".
     * Results are merged into mEditCardsMap. The first batch (start 0) is bound by the tab holder
     * at position 0; later batches post the card-binding task for the page at mPPS.
     */
    private void loadBagCards(final int start, final int end) {
        StringBuilder tabIds = new StringBuilder();
        if (mEditAvailBag != null && mEditAvailBag.getData() != null) {
            for (int i = start; i < end && i < mEditAvailBag.getData().size(); i++) {
                if (mEditAvailBag.getData().get(i) != null) {
                    tabIds.append(mEditAvailBag.getData().get(i).getId());
                    if (i != (end - 1) && i != mEditAvailBag.getData().size() - 1) {
                        tabIds.append(",");
                    }
                }
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("tabIds", tabIds.toString());
            OkHttpManager.getInstance().getAsyn("http://api.example/avg-portal-api/user/cards/available/tab/content", params, new ResultCallback<EditBagCardsBean>() {
                @Override
                public void onResponse(EditBagCardsBean response) {
                    if (response != null && response.getData() != null) {
                        mEditCardsMap.putAll(response.getData());
                        if (start != 0) {
                            if (mHandler != null && mBindCardRunnable != null) {
                                mHandler.post(mBindCardRunnable);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(String errMessage) {

                }
            });
        }
    }

    /**
     * Shows or hides the keyboard for the editor and marks the state in its tag, 1 when shown and
     * null when hidden.
     */
    private void showKeyBoard(boolean show) {
        if (show) {
            mInputManager.showSoftInput(mRichTextEditor, 0);
            mRichTextEditor.setTag(1);
        } else {
            mInputManager.hideSoftInputFromWindow(mRichTextEditor.getWindowToken(), 0);
            mRichTextEditor.setTag(null);
        }
    }

    public String parseUnicodeToStr(String unicode) {
        // 1、筛选出所有 &#数字; 形式的十进制字符引用
        String regex = "&#\\d*;";
        // Replaces every decimal character reference "&#NNN;" with its character, for example
        // "&#65;" becomes "A". The value is cast to char, so only code points up to 0xFFFF come
        // out whole. "&#;" with no digits makes parseInt throw.
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(unicode);
        StringBuffer stringBuffer = new StringBuffer();
        while (matcher.find()) {
            // 2、把十进制数字转成对应的字符
            String group = matcher.group(0);
            String charecterStr = group.replaceAll("(&#)|;", "");
            char e = (char) Integer.parseInt(charecterStr);
            // quoteReplacement makes a decoded '$' or '\' be inserted literally instead of read as
            // a group reference by appendReplacement.
            matcher.appendReplacement(stringBuffer, Matcher.quoteReplacement(Character.toString(e)));
        }
        matcher.appendTail(stringBuffer);
        return stringBuffer.toString();
    }

    @Override
    protected String setClassName() {
        if (mTopicId > 0) {
            return "http://api.example/community/reply";
        }
        return "";
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        if (mTopicId <= 0) {
            mPageParamBean.setPageName("添加游戏评论");
            mPageParamBean.setPageUrl("/game/comment");
            mPageParamBean.setPageDetailType("game_comment");
            mPageParamBean.setPageType("WEBSITE");
        } else {
            if (mFromTopicDetail) {
                mPageParamBean.setPageName("动态详情页");
                mPageParamBean.setPageUrl("/topic/detail/" + mTopicId);
                mPageParamBean.setPageDetailType("topic_detail");
            } else {
                mPageParamBean.setPageName("添加动态评论");
                mPageParamBean.setPageUrl("/community/reply");
                mPageParamBean.setPageDetailType("community_reply");
            }
            mPageParamBean.setPageType("COMMUNITY");
            CommonUtil.createSession();
        }
    }

    /**
     * Horizontal strip of bag tabs with no header, footer or paging; both view types inflate the
     * same layout.
     */
    class BagAdapter extends BasePageRecyclerViewAdapter<EditAvailBagBean.DataBean> {

        public BagAdapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public void loadMore() {

        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType != TYPE_ITEM) {
                View view = mInflater.inflate(R.layout.edit_card_tab_item, parent, false);
                BagItemViewHolder holder = new BagItemViewHolder(view);
                return holder;
            } else {
                View view = mInflater.inflate(R.layout.edit_card_tab_item, parent, false);
                BagItemViewHolder holder = new BagItemViewHolder(view);
                return holder;
            }

        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof BagItemViewHolder) {
                EditAvailBagBean.DataBean bean = mAdapterData.get(position);
                ((BagItemViewHolder) holder).bindView(bean, position, mAdapterData.size());
            }
        }
    }

    class BagItemViewHolder extends BaseRecyclerViewHolder {
        TextView mTabName;
        View mBagLine;

        public BagItemViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            mTabName = (TextView) itemView.findViewById(R.id.tab_name);
            mBagLine = itemView.findViewById(R.id.bag_line);
        }

        /**
         * Highlights the tab at mPPS and hides the divider after the last tab. Binding position 0
         * also binds the first page, which is how the first batch of cards from loadAvailBag
         * reaches the screen. Tab ids -2 and -1 get fixed titles; others show the game name.
         */
        public void bindView(final EditAvailBagBean.DataBean bean, final int pos, final int total) {
            if (bean == null || !isAdded()) {
                return;
            }
            if (pos == mPPS) {
                mTabName.setBackgroundColor(Color.parseColor("#EFEFEF"));
                mTabName.setTextColor(Color.parseColor("#666666"));
            } else {
                mTabName.setBackgroundColor(Color.parseColor("#FFFFFF"));
                mTabName.setTextColor(Color.parseColor("#999999"));
            }
            if (pos == total - 1) {
                mBagLine.setVisibility(View.INVISIBLE);
            } else {
                mBagLine.setVisibility(View.VISIBLE);
            }
            if (pos == 0) {
                mViewList.get(0).bindData();
            }
            if (bean.getId() == -2) {
                mTabName.setText("最近使用");
            } else if (bean.getId() == -1) {
                mTabName.setText("最近获得");
            } else {
                mTabName.setText(bean.getGameName());
            }

            // A tap stores the bag as the last pick, moves the pager (which updates mPPS through
            // onPageSelected) and redraws the tabs so the highlight moves.
            mTabName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppTokenUtil.setLastPickCardId(bean.getId());
                    if (mPageViewPager != null) {
                        mPageViewPager.setCurrentItem(pos);
                    }
                    if (mBagAdapter != null) {
                        mBagAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Horizontal strip of the chosen cards shown above the toolbar; its data mirrors mChooseBeans
     * index for index.
     */
    class ChooseAdapter extends BasePageRecyclerViewAdapter<EditBagCardsBean.CardBean> {

        public ChooseAdapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasHeader() {
            return false;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public void loadMore() {

        }

        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType != TYPE_ITEM) {
                View view = mInflater.inflate(R.layout.edit_choose_item_layout, parent, false);
                ChooseItemViewHolder holder = new ChooseItemViewHolder(view);
                return holder;
            } else {
                View view = mInflater.inflate(R.layout.edit_choose_item_layout, parent, false);
                ChooseItemViewHolder holder = new ChooseItemViewHolder(view);
                return holder;
            }
        }

        @Override
        public void deleteOneItem(int position) {
            if (mAdapterData != null && mAdapterData.size() >= position) {
                mAdapterData.remove(position);
                notifyDataSetChanged();
            }
        }

        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            if (holder instanceof ChooseItemViewHolder) {
                EditBagCardsBean.CardBean bean = mAdapterData.get(position);
                ((ChooseItemViewHolder) holder).bindView(bean, position, mAdapterData.size());
            }
        }
    }

    class ChooseItemViewHolder extends BaseRecyclerViewHolder {
        PageCardView mImg;
        ImageView mDel;

        public ChooseItemViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            mImg = (PageCardView) itemView.findViewById(R.id.img);
            mDel = (ImageView) itemView.findViewById(R.id.del);
        }

        /**
         * Converts the card to the bean type PageCardView takes and draws it at size 64. Margins
         * are 12 on the left of the first item, 12 on the right of the last and 4 between; with a
         * single item the first-item branch wins, so it gets no right margin.
         */
        public void bindView(final EditBagCardsBean.CardBean bean, final int pos, final int total) {
            if (bean == null || !isAdded()) {
                return;
            }

            GameBoxBean.DataBean.BoxesBean.CardsBean beanBox = new GameBoxBean.DataBean.BoxesBean.CardsBean();
            beanBox.setId(bean.getId());
            beanBox.setCover(bean.getCover());
            beanBox.setFileType(bean.getFileType());
            beanBox.setProperty(bean.getProperty());
            mImg.bindView(beanBox, 64);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mImg.getLayoutParams();
            if(pos == 0){
                params.leftMargin = CommonUtil.sp2px(getActivity(), 12);
                params.rightMargin = CommonUtil.sp2px(getActivity(), 0);
            }else if(pos == total - 1){
                params.leftMargin = CommonUtil.sp2px(getActivity(), 4);
                params.rightMargin = CommonUtil.sp2px(getActivity(), 12);
            }else{
                params.leftMargin = CommonUtil.sp2px(getActivity(), 4);
                params.rightMargin = CommonUtil.sp2px(getActivity(), 0);
            }
            mImg.setLayoutParams(params);
            // Removes the same index from the adapter and mChooseBeans to keep them aligned. When
            // no card is left, the publish button is dimmed, the strip hidden and the editor's
            // bottom margin reset; otherwise the margin stays reserved.
            mDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mChooseAdapter.deleteOneItem(pos);
                    mChooseBeans.remove(pos);
                    if(mChooseBeans.size() == 0){
                        mPublish.setAlpha(0.5f);
                        mScrollView.setVisibility(View.GONE);
                        showChoosedView(false);
                    }else{
                        showChoosedView(true);
                    }
                }
            });
        }
    }

    /**
     * A bottom margin of 75 on the editor leaves room for the chosen-card strip; 0 gives the space
     * back.
     */
    private void showChoosedView(boolean show){
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRichTextEditor.getLayoutParams();
        if(layoutParams != null){
            if(show){
                layoutParams.bottomMargin = CommonUtil.sp2px(getActivity(), 75);
            }else{
                layoutParams.bottomMargin = CommonUtil.sp2px(getActivity(), 0);
            }
            mRichTextEditor.setLayoutParams(layoutParams);
        }
    }

    /**
     * The pages are the views in mViewList themselves, so isViewFromObject compares them by
     * identity and destroyItem only detaches the view, leaving it in the list for reuse.
     */
    class ViewAdapter extends PagerAdapter {


        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViewList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mViewList.get(position);
            container.addView(view);
            return view;
        }
    }

    /**
     * One bag page: a vertical list of rows of four cards. mDataList is a copy of the bag's cached
     * cards and is read by the preview handler; mScroolY sums the scroll deltas so a long press
     * can pass the offset to MyRelativeLayout.
     */
    class EditCardPageView extends LinearLayout{
        private RecyclerView mRecyclerView;
        private Activity mActivity;
        private CardAdapter mCardAdapter;
        private LinearLayoutManager linearLayoutManager;
        public List<EditBagCardsBean.CardBean> mDataList = new ArrayList<>();
        private TextView mEmptyView;
        private int mPosition = 0;
        private int mBagId = 0;
        private int mScroolY = 0;

        public EditCardPageView(Context context) {
            super(context);
        }

        public EditCardPageView(Context context, final int bagId, final int pos) {
            super(context);
            mActivity = (Activity) context;
            mPosition = pos;
            mBagId = bagId;
            LayoutInflater.from(context).inflate(R.layout.card_page_item_view_layout, this);
            mRecyclerView = (RecyclerView) findViewById(R.id.card_recyclerview);
            mEmptyView = (TextView)findViewById(R.id.empty_view);

            mCardAdapter = new CardAdapter(context);
            linearLayoutManager = new WrapContentLinearLayoutManager(context);
            linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setAdapter(mCardAdapter = new CardAdapter(context));
            mScroolY= 0;
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    mScroolY = mScroolY + dy;
                }
            });
        }

        /**
         * Shows the cached cards when the bag is in mEditCardsMap, with an empty message only for
         * bag -2 when it has no cards. Otherwise it requests a window of bags around this page:
         * position 10 loads indices 3 to 16, position 2 loads 0 to 8.
         */
        public void bindData(){
            if(mEditCardsMap != null && mEditCardsMap.get(mBagId) != null) {
                mDataList.clear();
                mDataList.addAll(mEditCardsMap.get(mBagId));
                mCardAdapter.clearData();
                mCardAdapter.addData(mDataList);
                if(mBagId == -2 && mDataList.size() == 0){
                    mRecyclerView.setVisibility(View.GONE);
                    mEmptyView.setVisibility(VISIBLE);
                }else{
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mEmptyView.setVisibility(GONE);
                }
            }else{
                int start = mPosition - 7;
                if(start < 0){
                    start = 0;
                }
                loadBagCards(start, mPosition + 7);
            }
        }

        class CardAdapter extends BasePageRecyclerViewAdapter<EditBagCardsBean.CardBean> {

            public CardAdapter(Context context) {
                super(context);
            }

            @Override
            public boolean hasHeader() {
                return false;
            }

            @Override
            public boolean hasFooter() {
                return false;
            }

            @Override
            public boolean hasMore() {
                return false;
            }

            @Override
            public void loadMore() {

            }

            /**
             * Counts rows of four, rounding up: 8 cards give 2 rows, 10 cards give 3.
             */
            @Override
            public int getItemCount() {
                if(mAdapterData == null){
                    return 0;
                }else{
                    if(mAdapterData.size() % 4 == 0){
                        return mAdapterData.size() / 4;
                    }else{
                        return mAdapterData.size() / 4 + 1;
                    }
                }
            }

            @Override
            public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                if (viewType != TYPE_ITEM) {
                    View view = mInflater.inflate(R.layout.edit_card_item_4, parent, false);
                    CardItemViewHolder holder = new CardItemViewHolder(view);
                    return holder;
                } else {
                    View view = mInflater.inflate(R.layout.edit_card_item_4, parent, false);
                    CardItemViewHolder holder = new CardItemViewHolder(view);
                    return holder;
                }
            }

            @Override
            public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
                if (holder instanceof CardItemViewHolder) {
                    ((CardItemViewHolder) holder).bindView(position);
                }
            }
        }

        class CardItemViewHolder extends BaseRecyclerViewHolder {
            PageCardView mImg1;
            PageCardView mImg2;
            PageCardView mImg3;
            PageCardView mImg4;
            View mLine;

            public CardItemViewHolder(View itemView) {
                super(itemView);
                mView = itemView;
                mImg1 = (PageCardView) itemView.findViewById(R.id.img_1);
                mImg2 = (PageCardView) itemView.findViewById(R.id.img_2);
                mImg3 = (PageCardView) itemView.findViewById(R.id.img_3);
                mImg4 = (PageCardView) itemView.findViewById(R.id.img_4);
                mLine = itemView.findViewById(R.id.line);
            }

            /**
             * Resets all four slots to invisible with no click listener so a recycled row keeps no
             * stale card, then fills as many slots as this row holds. Example with 10 cards: rows
             * 0 and 1 hold 4 each and row 2 holds (10 - 8) % 4 = 2. The divider shows on the last
             * row, full or partial, and is hidden on full rows before it.
             */
            public void bindView(final int pos) {
                if (mDataList != null) {
                    mImg1.setVisibility(View.INVISIBLE);
                    mImg1.setOnClickListener(null);
                    mImg2.setVisibility(View.INVISIBLE);
                    mImg2.setOnClickListener(null);
                    mImg3.setVisibility(View.INVISIBLE);
                    mImg3.setOnClickListener(null);
                    mImg4.setVisibility(View.INVISIBLE);
                    mImg4.setOnClickListener(null);
                    int total = mDataList.size();
                    // 本行要显示的卡片数，满行为4
                    int line = (total - pos * 4) % 4;
                    if((mDataList.size() - pos * 4) >= 4){
                        line = 0;
                    }
                    if(line == 0){
                        line = 4;
                        if((pos + 1) *4 == mDataList.size()){
                            mLine.setVisibility(View.VISIBLE);
                        }else{
                            mLine.setVisibility(View.GONE);
                        }
                    }else{
                        mLine.setVisibility(View.VISIBLE);
                    }
                    if (line >= 1) {
                        mImg1.setVisibility(View.VISIBLE);
                        GameBoxBean.DataBean.BoxesBean.CardsBean bean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                        bean.setId(mDataList.get(pos * 4 + 0).getId());
                        bean.setCover(mDataList.get(pos * 4 + 0).getCover());
                        bean.setFileType(mDataList.get(pos * 4 + 0).getFileType());
                        bean.setProperty(mDataList.get(pos * 4 + 0).getProperty());
                        mImg1.bindView(bean, 75);
                        // A long press copies the page's scroll offset and a long-press flag into
                        // MyRelativeLayout's static fields and calls its post(); the preview
                        // handler above clears the flag when the press ends.
                        mImg1.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                MyRelativeLayout.mScrollY = mScroolY;
                                MyRelativeLayout.mLongClick = true;
                                mCardLayout.post();
                                return true;
                            }
                        });
                        // Adds the card to the chosen list unless nine are already chosen; the
                        // same card can be added more than once. The strip is shown and scrolled
                        // to the new card, the editor margin reserved and publish enabled.
                        mImg1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if(mChooseBeans.size() >= 9){
                                    ToastUtil.getInstance().toast("最多添加9张");
                                    return;
                                }
                                mChooseBeans.add(mDataList.get(pos * 4 + 0));
                                List<EditBagCardsBean.CardBean> choose = new ArrayList<>();
                                choose.add(mDataList.get(pos * 4 + 0));
                                mChooseAdapter.addData(choose);
                                mChooseAdapter.notifyDataSetChanged();
                                mScrollView.smoothScrollToPosition(mChooseBeans.size() - 1);
                                mScrollView.setVisibility(View.VISIBLE);
                                showChoosedView(true);
                                mPublish.setAlpha(1f);
                            }
                        });
                    }
                    // Slots two to four repeat slot one with offsets 1, 2 and 3; the line >= n
                    // check guarantees that index pos * 4 + n - 1 exists in mDataList.
                    if (line >= 2) {
                        mImg2.setVisibility(View.VISIBLE);
                        GameBoxBean.DataBean.BoxesBean.CardsBean bean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                        bean.setId(mDataList.get(pos * 4 + 1).getId());
                        bean.setCover(mDataList.get(pos * 4 + 1).getCover());
                        bean.setFileType(mDataList.get(pos * 4 + 1).getFileType());
                        bean.setProperty(mDataList.get(pos * 4 + 1).getProperty());
                        mImg2.bindView(bean, 75);
                        mImg2.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                MyRelativeLayout.mScrollY = mScroolY;
                                MyRelativeLayout.mLongClick = true;
                                mCardLayout.post();
                                return true;
                            }
                        });
                        mImg2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if(mChooseBeans.size() >= 9){
                                    ToastUtil.getInstance().toast("最多添加9张");
                                    return;
                                }
                                mChooseBeans.add(mDataList.get(pos * 4 + 1));
                                List<EditBagCardsBean.CardBean> choose = new ArrayList<>();
                                choose.add(mDataList.get(pos * 4 + 1));
                                mChooseAdapter.addData(choose);
                                mChooseAdapter.notifyDataSetChanged();
                                mScrollView.smoothScrollToPosition(mChooseBeans.size() - 1);
                                mScrollView.setVisibility(View.VISIBLE);
                                showChoosedView(true);
                                mPublish.setAlpha(1f);
                            }
                        });
                    }
                    if (line >= 3) {
                        mImg3.setVisibility(View.VISIBLE);
                        GameBoxBean.DataBean.BoxesBean.CardsBean bean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                        bean.setId(mDataList.get(pos * 4 + 2).getId());
                        bean.setCover(mDataList.get(pos * 4 + 2).getCover());
                        bean.setFileType(mDataList.get(pos * 4 + 2).getFileType());
                        bean.setProperty(mDataList.get(pos * 4 + 2).getProperty());
                        mImg3.bindView(bean, 75);
                        mImg3.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                MyRelativeLayout.mScrollY = mScroolY;
                                MyRelativeLayout.mLongClick = true;
                                mCardLayout.post();
                                return true;
                            }
                        });
                        mImg3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if(mChooseBeans.size() >= 9){
                                    ToastUtil.getInstance().toast("最多添加9张");
                                    return;
                                }
                                mChooseBeans.add(mDataList.get(pos * 4 + 2));
                                List<EditBagCardsBean.CardBean> choose = new ArrayList<>();
                                choose.add(mDataList.get(pos * 4 + 2));
                                mChooseAdapter.addData(choose);
                                mChooseAdapter.notifyDataSetChanged();
                                mScrollView.smoothScrollToPosition(mChooseBeans.size() - 1);
                                mScrollView.setVisibility(View.VISIBLE);
                                showChoosedView(true);
                                mPublish.setAlpha(1f);
                            }
                        });
                    }
                    if (line >= 4) {
                        mImg4.setVisibility(View.VISIBLE);
                        GameBoxBean.DataBean.BoxesBean.CardsBean bean = new GameBoxBean.DataBean.BoxesBean.CardsBean();
                        bean.setId(mDataList.get(pos * 4 + 3).getId());
                        bean.setCover(mDataList.get(pos * 4 + 3).getCover());
                        bean.setFileType(mDataList.get(pos * 4 + 3).getFileType());
                        bean.setProperty(mDataList.get(pos * 4 + 3).getProperty());
                        mImg4.bindView(bean, 75);
                        mImg4.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                MyRelativeLayout.mScrollY = mScroolY;
                                MyRelativeLayout.mLongClick = true;
                                mCardLayout.post();
                                return true;
                            }
                        });
                        mImg4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if(mChooseBeans.size() >= 9){
                                    ToastUtil.getInstance().toast("最多添加9张");
                                    return;
                                }
                                mChooseBeans.add(mDataList.get(pos * 4 + 3));
                                List<EditBagCardsBean.CardBean> choose = new ArrayList<>();
                                choose.add(mDataList.get(pos * 4 + 3));
                                mChooseAdapter.addData(choose);
                                mChooseAdapter.notifyDataSetChanged();
                                mScrollView.smoothScrollToPosition(mChooseBeans.size() - 1);
                                mScrollView.setVisibility(View.VISIBLE);
                                showChoosedView(true);
                                mPublish.setAlpha(1f);
                            }
                        });
                    }
                }
            }
        }
    }
}
