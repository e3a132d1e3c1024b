/*
 * Drives a form for creating a new work: the user types a name, picks a creative type (with an IP
 * choice for the doujin type), a screen orientation and optionally one match, and confirm hands
 * these to the editor screen. The choices live in a few fields (mCreativeType, adapterType,
 * mMatchId, mDoujinIpId). Click listeners set those fields, and updateViews and
 * updateConfirmStatus repaint the views from them. onViewCreated wires the listeners, paints the
 * starting state and starts three network loads, one of which fills MatchAdapter. createGame packs
 * the fields into a GameCreateReqBean and opens GameUIHomelFlutterFragment, and an
 * EditorCreatedGameEvent from EventBus closes this screen.
 */
package com.netease.avg.a13.editormobile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.base.BasePageRecyclerViewAdapter;
import com.netease.avg.a13.base.BaseRecyclerViewHolder;
import com.netease.avg.a13.bean.GameCreateReqBean;
import com.netease.avg.a13.bean.GameEditorDoujinIpBean;
import com.netease.avg.a13.bean.GameEditorMatchBean;
import com.netease.avg.a13.bean.GameEditorMatchPartiBean;
import com.netease.avg.a13.common.NoVerticalScrollLinearLayoutManager;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.event.EditorCreatedGameEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GamelCreateFragment extends BaseFragment {

    /**
     * Log tag used by createGame when it logs the request values it is about to send.
     */
    private static final String TAG = "GamelCreateFragment";

    /**
     * Orientation codes held in adapterType; createGame passes the same value as both the adapt
     * mode and the orientation mode of the request.
     */
    public static final int ADAPTERTYPE_VERTICAL = 2;
    public static final int ADAPTERTYPE_HORIZONTAL = 1;
    /**
     * Creative type codes held in mCreativeType; updateViews shows the IP section only for the
     * doujin value.
     */
    public static final int CREATIVETYPE_DOUJIN = 3;

    public static final int CREATIVETYPE_ORIGINAL = 1;
    /**
     * IP codes held in mDoujinIpId; updateViews highlights the other button for 0 and the netease
     * button for any other non-null value.
     */
    public static final int DOUJIN_IP_NETEASE = 2;
    public static final int DOUJIN_IP_OTHER = 0;
    @BindView(R.id.create_confirm)
    TextView mCreateConfirm;

    @BindView(R.id.game_name_input)
    EditText mGameNameInput;

    @BindView(R.id.doujin_btn)
    TextView mDoujinBtn;

    @BindView(R.id.original_btn)
    TextView mOriginalBtn;

    @BindView(R.id.doujin_line)
    View mDoujinLine;

    @BindView(R.id.netease_btn)
    TextView mNeteaseBtn;

    @BindView(R.id.other_btn)
    TextView mOtherBtn;

    @BindView(R.id.doujin_ip_tip)
    TextView mDoujinIpTip;

    /**
     * The 1280_720 views form the horizontal size card and the 720_1280 views the vertical one;
     * updateViews colours whichever card matches adapterType.
     */
    @BindView(R.id.size_1280_720_icon)
    RoundImageView mSize1280_720_icon;

    @BindView(R.id.size_1280_720_name)
    TextView mSize1280_720_name;

    @BindView(R.id.size_1280_720_num)
    TextView mSize1280_720_num;

    @BindView(R.id.size_1280_720_layout)
    LinearLayout mSize1280_720_layout;

    @BindView(R.id.doujin_choose_layout)
    LinearLayout mDoujinChooseLayout;

    @BindView(R.id.size_720_1280_icon)
    RoundImageView mSize720_1280_icon;

    @BindView(R.id.size_720_1280_name)
    TextView mSize720_1280_name;

    @BindView(R.id.size_720_1280_num)
    TextView mSize720_1280_num;

    @BindView(R.id.size_720_1280_layout)
    LinearLayout mSize720_1280_layout;

    @BindView(R.id.game_name_num)
    TextView mGameNameNum;

    @BindView(R.id.game_name_tip)
    TextView mGameNameTip;

    @BindView(R.id.game_create_type_tip)
    TextView mGameCreateTypeTip;

    @BindView(R.id.screen_size_tip)
    TextView mScreenSizeTip;

    @BindView(R.id.match_tip)
    TextView mMatchTip;

    @BindView(R.id.namelayout)
    LinearLayout mNameLayout;

    @BindView(R.id.QQ_tip)
    TextView mQQTip;

    @BindView(R.id.match_list)
    RecyclerView mMatchList;
    @Override
    protected String setClassName() {
        return "";
    }

    /**
     * Starts as original, so the IP section is hidden until the doujin button is tapped.
     */
    private int mCreativeType = CREATIVETYPE_ORIGINAL;

    /**
     * Starts as vertical; the two size cards switch it between the horizontal and vertical codes.
     */
    private int adapterType = ADAPTERTYPE_VERTICAL;

    /**
     * Match id sent with the request; an empty string means no match, which is also what the
     * preselected trailing list row stands for.
     */
    private String mMatchId = "";

    /**
     * Null while the creative type is original, so createGame leaves the IP id off the request;
     * tapping the doujin button sets it to the other code.
     */
    private Integer mDoujinIpId = null;

    private MatchAdapter matchAdapter;

    protected NoVerticalScrollLinearLayoutManager mGridLayoutManager;

    /**
     * Participation records from getMatchParticipation, replaced on each successful response;
     * mPartMatchIds holds the matchId of each record in the same order.
     */
    private List<GameEditorMatchPartiBean.DataBean> mMatchParts = new ArrayList<>();

    private List<Integer> mPartMatchIds = new ArrayList<>();

    /**
     * IP entries from getDoujinIp; each successful response is appended to what the list already
     * holds.
     */
    private List<GameEditorDoujinIpBean.DataBean> mDoujinIps = new ArrayList<>();

    @SuppressLint("ValidFragment")
    public GamelCreateFragment(){

    }

    @SuppressLint("ValidFragment")
    public GamelCreateFragment(int i){
        super();
    }

    /**
     * Row view for one match entry; bindView draws it and installs the click that makes it the
     * only selected row.
     */
    class ItemViewHolder extends BaseRecyclerViewHolder {

        private View baseView;
        private ImageView matchItemIcon;
        private TextView matchTitle;

        private TextView matchTip;

        public ItemViewHolder(View iv) {
            super(iv);
            mView = iv;
            baseView = mView.findViewById(com.netease.avg.a13.R.id.base_view);
            matchItemIcon = mView.findViewById(R.id.match_item_icon);
            matchTitle = mView.findViewById(R.id.match_title);
            matchTip = mView.findViewById(R.id.match_tip);
        }

        /**
         * Rows with a match name show the title, a deadline line and a rules link; a row with an
         * empty name is drawn as the opt-out row with its tip hidden. In both cases select == 1
         * picks the selected icon, and any other value picks the unselected icon.
         */
        public void bindView(final GameEditorMatchBean.DataBean dataBean, final int position){
            if(dataBean!=null){
                if(!TextUtils.isEmpty(dataBean.getMatchName())){
                    matchTitle.setText(dataBean.getMatchName());
                    // The whole tip line opens the match URL, not only the coloured suffix.
                    matchTip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonUtil.openUrl(getActivity(), dataBean.getUrl(), null);
                        }
                    });
                    // The deadline comes from getEndTime through CommonUtil.longTimeToYearDay, and
                    // a fixed rules-link suffix is appended after a space.
                    String tip = "征稿截止时间：" + CommonUtil.longTimeToYearDay(dataBean.getEndTime())+" 查看活动规则>";
                    SpannableString spannableString = new SpannableString(tip);
                    // Colours the last seven characters, which is the rules-link suffix without
                    // its leading space: the suffix is eight characters counting the space, so the
                    // span starts at length minus 7.
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_blue)),tip.length()-7,tip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    matchTip.setText(spannableString);
                    if(dataBean.select==1){
                        matchItemIcon.setImageResource(R.drawable.game_match_select);
                    }else {
                        matchItemIcon.setImageResource(R.drawable.cart_unselect);
                    }
                    matchTip.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the tip's space, so the opt-out row stays
                    // the same height as match rows.
                    matchTip.setVisibility(View.INVISIBLE);
                    matchTitle.setText("不参加");
                    if(dataBean.select==1){
                        matchItemIcon.setImageResource(R.drawable.game_match_select);
                    }else {
                        matchItemIcon.setImageResource(R.drawable.cart_unselect);
                    }
                }
                // Single-selection rule: clear the flag on every row, set it on this one, then
                // redraw all rows so the old row's icon switches back. An id of 0, as on the
                // opt-out row built in getMatchInfo, maps to the empty "no match" id.
                baseView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for(GameEditorMatchBean.DataBean data: matchAdapter.getData()){
                            data.select = 0;
                        }
                        dataBean.select = 1;
                        if (dataBean.getId() != 0) {
                            mMatchId = dataBean.getId()+"";
                        } else {
                            mMatchId = "";
                        }
                        matchAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * Adapter for the match list: one item type, no header, footer or paging, and a count equal to
     * the loaded rows.
     */
    class MatchAdapter extends BasePageRecyclerViewAdapter<GameEditorMatchBean.DataBean> {

        public MatchAdapter(Context context) {
            super(context);
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public void loadMore() {
        }

        @Override
        public int getItemViewType(int position) {
            return TYPE_ITEM;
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
        public int getItemCount() {
            return mAdapterData.size();
        }

        /**
         * Any exception while binding is swallowed, so a row that fails to bind keeps whatever it
         * showed before.
         */
        @Override
        public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
            try {
                if (holder instanceof ItemViewHolder) {
                    GameEditorMatchBean.DataBean data = mAdapterData.get(position);
                    ((ItemViewHolder) holder).bindView(data, position);
                }
            }catch (Exception e){

            }
        }

        /**
         * Both branches inflate the same item layout, so every view type gets an ItemViewHolder.
         */
        @Override
        public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_ITEM) {

                View iv = mInflater.inflate(R.layout.game_editor_match_item,
                        parent, false);
                ItemViewHolder itemViewHolder = new ItemViewHolder(iv);
                return new ItemViewHolder(iv);
            } else {
                View iv = mInflater.inflate(R.layout.game_editor_match_item,
                        parent, false);
                ItemViewHolder itemViewHolder = new ItemViewHolder(iv);
                return new ItemViewHolder(iv);
            }
        }

        @Override
        public void onViewAttachedToWindow(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewRecycled(@NonNull BaseRecyclerViewHolder holder) {
            super.onViewRecycled(holder);
        }
    }

    /**
     * The back icon pops this fragment off the stack. Confirm checks the name first:
     * updateConfirmStatus(false) also draws the red frame when the name is empty, a toast explains
     * it, and no request is built.
     */
    @OnClick({R.id.create_confirm, com.netease.a13.R.id.ic_back})
    public void click(View view) {
        switch (view.getId()) {
            case com.netease.a13.R.id.ic_back:
                A13FragmentManager.getInstance()
                        .popTopFragment(getActivity());
                break;
            case R.id.create_confirm:
                String gameName = mGameNameInput.getText().toString();
                boolean confirmStatus = updateConfirmStatus(false);
                if (!confirmStatus) {
                    ToastUtil.getInstance().toast("作品名称不能为空");
                    return;
                }
                createGame(gameName, adapterType, mMatchId, mCreativeType);
                break;
        }
    }

    /**
     * Returns whether the name field holds any text and colours the confirm button to match. The
     * isEmpty flag only controls the name frame: false applies the red or normal frame and counter
     * colour, while true skips that step. onViewCreated passes true so an untouched empty field is
     * not shown in red on first display.
     */
    private boolean updateConfirmStatus(boolean isEmpty) {
        boolean bSetConfirmStatus = false;
        String gameName = mGameNameInput.getText().toString();
        if (!TextUtils.isEmpty(gameName)) {
            bSetConfirmStatus = true;
        }
        if (bSetConfirmStatus) {
            mCreateConfirm.setEnabled(true);
            mCreateConfirm.setTextColor(getResources().getColor(R.color.theme_blue));
        } else {
            mCreateConfirm.setTextColor(getResources().getColor(R.color.theme_blue_disable));
            mCreateConfirm.setEnabled(true);
        }
        if (!isEmpty) {
            if (!bSetConfirmStatus) {
                mNameLayout.setBackgroundResource(R.drawable.bg_white_5_red_stroke);
                mGameNameNum.setTextColor(getResources().getColor(R.color.theme_red));
            } else {
                mNameLayout.setBackgroundResource(R.drawable.bg_white_5);
                mGameNameNum.setTextColor(getResources().getColor(R.color.color_99));
            }
        }
        return bSetConfirmStatus;
    }
    @Override
    protected void loadDataFail() {
        super.loadDataFail();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_create_layout, container, false);
        return view;
    }

    /**
     * ImmersionBar cleanup is wrapped so that any exception it throws cannot stop the EventBus
     * unregister that follows.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try{
            ImmersionBar.destroy(this);
        }catch (Exception e){

        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public void onDestroyView() {
        // Unregistering here pairs with the register in onViewCreated, so a later re-created view
        // registers again.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Fired when the editor reports a created game; the pop is posted through mHandler so it runs
     * after this event dispatch returns, and is skipped if mHandler is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final EditorCreatedGameEvent event) {
        if(event!=null && mHandler!=null){
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    A13FragmentManager.getInstance()
                            .popTopFragment(GamelCreateFragment.this.getActivity());
                }
            });
        }
    }

    /**
     * Builds the request from the form fields and opens the editor fragment with it; langType and
     * sourceType are fixed values. The IP id is set only when mDoujinIpId is non-null, which holds
     * after the doujin button and not after the original button. Nothing waits for a result here;
     * the screen closes when the created-game event arrives.
     */
    private void createGame(String gameName, int adapterMode, String matchId, int createType){
        Log.i(TAG, "createGame name:"+gameName + " adapterMode:"+adapterMode + " matchId:"+matchId + " createType:"+createType);
        GameCreateReqBean bean = new GameCreateReqBean();
        bean.setAdaptMode(adapterMode);
        bean.setGameName(gameName);
        bean.setMatchId(matchId);
        bean.setLangType(1);
        bean.setSourceType(2);
        bean.setCreativeType(createType);
        bean.setOrientationMode(adapterMode);
        if(mDoujinIpId!=null){
            bean.setDoujinIpId(mDoujinIpId);
        }
        BaseFragment editorFragment = new GameUIHomelFlutterFragment(bean);
        // Passes this screen's page parameters on as the editor's source page information.
        editorFragment.setFromPageParamInfo(mPageParamBean);
        A13FragmentManager.getInstance().startActivity(getContext(), editorFragment);
    }

    /**
     * Repaints the size cards, the type buttons, the IP section's visibility and the IP buttons
     * from the current fields, so it can be called after any change. A null mDoujinIpId leaves the
     * IP buttons as they were, which is fine because the section is hidden then.
     */
    private void updateViews(){
        if(adapterType==ADAPTERTYPE_VERTICAL){
            mSize720_1280_name.setTextColor(getResources().getColor(R.color.theme_blue));
            mSize720_1280_num.setTextColor(getResources().getColor(R.color.theme_blue));
            mSize720_1280_layout.setBackgroundResource(R.drawable.bg_3379fb__raduis_3);
            // Both cards use the same pair of icon drawables and differ only in which one gets the
            // select version.
            mSize720_1280_icon.setBackgroundResource(R.drawable.bg_game_edit_720_1280_select);

            mSize1280_720_name.setTextColor(getResources().getColor(R.color.text_color_99));
            mSize1280_720_num.setTextColor(getResources().getColor(R.color.text_color_99));
            mSize1280_720_layout.setBackgroundResource(R.drawable.bg_999999__raduis_3);
            mSize1280_720_icon.setBackgroundResource(R.drawable.bg_game_edit_720_1280_unselect);
        } else if(adapterType==ADAPTERTYPE_HORIZONTAL){
            mSize1280_720_name.setTextColor(getResources().getColor(R.color.theme_blue));
            mSize1280_720_num.setTextColor(getResources().getColor(R.color.theme_blue));
            mSize1280_720_layout.setBackgroundResource(R.drawable.bg_3379fb__raduis_3);
            mSize1280_720_icon.setBackgroundResource(R.drawable.bg_game_edit_720_1280_select);

            mSize720_1280_name.setTextColor(getResources().getColor(R.color.text_color_99));
            mSize720_1280_num.setTextColor(getResources().getColor(R.color.text_color_99));
            mSize720_1280_layout.setBackgroundResource(R.drawable.bg_999999__raduis_3);
            mSize720_1280_icon.setBackgroundResource(R.drawable.bg_game_edit_720_1280_unselect);
        }

        if(mCreativeType == CREATIVETYPE_ORIGINAL){
            mOriginalBtn.setTextColor(getResources().getColor(R.color.theme_blue));
            mDoujinBtn.setTextColor(getResources().getColor(R.color.text_color_99));

            mOriginalBtn.setBackgroundResource(R.drawable.bg_game_edit_select_radio_100);
            mDoujinBtn.setBackgroundResource(R.drawable.bg_game_edit_radio_100);
            mDoujinLine.setVisibility(View.GONE);
            mDoujinIpTip.setVisibility(View.GONE);
            mDoujinChooseLayout.setVisibility(View.GONE);
        } else if(mCreativeType == CREATIVETYPE_DOUJIN){
            mDoujinBtn.setTextColor(getResources().getColor(R.color.theme_blue));
            mOriginalBtn.setTextColor(getResources().getColor(R.color.text_color_99));

            mDoujinBtn.setBackgroundResource(R.drawable.bg_game_edit_select_radio_100);
            mOriginalBtn.setBackgroundResource(R.drawable.bg_game_edit_radio_100);
            mDoujinLine.setVisibility(View.VISIBLE);
            mDoujinIpTip.setVisibility(View.VISIBLE);
            mDoujinChooseLayout.setVisibility(View.VISIBLE);
        }

        if(mDoujinIpId!=null){
            if(mDoujinIpId==DOUJIN_IP_OTHER){
                mOtherBtn.setTextColor(getResources().getColor(R.color.theme_blue));
                mNeteaseBtn.setTextColor(getResources().getColor(R.color.text_color_99));

                mOtherBtn.setBackgroundResource(R.drawable.bg_game_edit_select_radio_100);
                mNeteaseBtn.setBackgroundResource(R.drawable.bg_game_edit_radio_100);
            } else {
                mNeteaseBtn.setTextColor(getResources().getColor(R.color.theme_blue));
                mOtherBtn.setTextColor(getResources().getColor(R.color.text_color_99));

                mNeteaseBtn.setBackgroundResource(R.drawable.bg_game_edit_select_radio_100);
                mOtherBtn.setBackgroundResource(R.drawable.bg_game_edit_radio_100);
            }
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Picking original clears the IP id so the request goes without one; updateViews then
        // hides the IP section.
        mOriginalBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCreativeType = CREATIVETYPE_ORIGINAL;
                mOriginalBtn.setTextColor(getResources().getColor(R.color.theme_blue));
                mDoujinBtn.setTextColor(getResources().getColor(R.color.text_color_99));

                mOriginalBtn.setBackgroundResource(R.drawable.bg_game_edit_select_radio_100);
                mDoujinBtn.setBackgroundResource(R.drawable.bg_game_edit_radio_100);
                mDoujinIpId = null;
                updateConfirmStatus(false);
                updateViews();
            }
        });

        // Picking doujin defaults the IP to other, so the doujin type never reaches createGame
        // with a null IP id.
        mDoujinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCreativeType = CREATIVETYPE_DOUJIN;
                mDoujinBtn.setTextColor(getResources().getColor(R.color.theme_blue));
                mOriginalBtn.setTextColor(getResources().getColor(R.color.text_color_99));

                mDoujinBtn.setBackgroundResource(R.drawable.bg_game_edit_select_radio_100);
                mOriginalBtn.setBackgroundResource(R.drawable.bg_game_edit_radio_100);
                mDoujinIpId = DOUJIN_IP_OTHER;
                updateConfirmStatus(false);
                updateViews();
            }
        });

        // The IP buttons restyle themselves directly instead of calling updateViews, which gives
        // the same result for these two views.
        mNeteaseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDoujinIpId = DOUJIN_IP_NETEASE;
                mNeteaseBtn.setTextColor(getResources().getColor(R.color.theme_blue));
                mOtherBtn.setTextColor(getResources().getColor(R.color.text_color_99));

                mNeteaseBtn.setBackgroundResource(R.drawable.bg_game_edit_select_radio_100);
                mOtherBtn.setBackgroundResource(R.drawable.bg_game_edit_radio_100);
                updateConfirmStatus(false);
            }
        });
        mOtherBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDoujinIpId = DOUJIN_IP_OTHER;
                mOtherBtn.setTextColor(getResources().getColor(R.color.theme_blue));
                mNeteaseBtn.setTextColor(getResources().getColor(R.color.text_color_99));

                mOtherBtn.setBackgroundResource(R.drawable.bg_game_edit_select_radio_100);
                mNeteaseBtn.setBackgroundResource(R.drawable.bg_game_edit_radio_100);
                updateConfirmStatus(false);
            }
        });

        mSize720_1280_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterType = ADAPTERTYPE_VERTICAL;
                updateViews();
                updateConfirmStatus(false);
            }
        });

        mSize1280_720_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterType = ADAPTERTYPE_HORIZONTAL;
                updateViews();
                updateConfirmStatus(false);
            }
        });
        mGameNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length over 20, e.g. a five-character name reads "5/20", and
                // recolours the confirm button on every edit.
                mGameNameNum.setText(s.length() + "/20");
                updateConfirmStatus(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Each required-field label gets a red first character. The same colour span object is
        // reused across the five separate strings, each covering index 0 to 1.
        SpannableString s = SpannableString.valueOf("*作品名称");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FB5A60"));
        s.setSpan(colorSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mGameNameTip.setText(s);

        s = SpannableString.valueOf("*作品类型");
        s.setSpan(colorSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mGameCreateTypeTip.setText(s);

        s = SpannableString.valueOf("*作品分辨率");
        s.setSpan(colorSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mScreenSizeTip.setText(s);

        s = SpannableString.valueOf("*同人IP");
        s.setSpan(colorSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mDoujinIpTip.setText(s);

        s = SpannableString.valueOf("*赛事活动");
        s.setSpan(colorSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mMatchTip.setText(s);

        // Paints the starting defaults (original, vertical) before the user does anything; true
        // keeps the empty name field from showing the error frame.
        updateViews();
        updateConfirmStatus(true);

        matchAdapter = new MatchAdapter(getContext());
        mGridLayoutManager = new NoVerticalScrollLinearLayoutManager(getContext());
        mMatchList.setLayoutManager(mGridLayoutManager);
        mMatchList.setAdapter(matchAdapter);

        // Default group number and link, replaced by AppConfig.sAppEditorQQ when it is set.
        ForegroundColorSpan qqColorSpan = new ForegroundColorSpan(Color.parseColor("#3379FB"));
        String qq = "123456789";
        if(AppConfig.sAppEditorQQ!=null){
            qq = AppConfig.sAppEditorQQ.getName();
        }
        SpannableString qqTip = SpannableString.valueOf("APP创作交流QQ群："+qq);
        // The fixed prefix is 11 characters long, so the number starts at index 11. For example, a
        // 9-character number gets colour and underline over 11 to 20.
        qqTip.setSpan(qqColorSpan, 11, 11+qq.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        //下划线
        UnderlineSpan span1 = new UnderlineSpan();
        qqTip.setSpan(span1, 11, 11+qq.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mQQTip.setText(qqTip);
        mQQTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String qqUrl = "https://group.example/q/editor";
                if(AppConfig.sAppEditorQQ!=null){
                    qqUrl = AppConfig.sAppEditorQQ.getLink();
                }
                CommonUtil.openUrl(GamelCreateFragment.this.getActivity(),
                        qqUrl, null);
            }
        });
        // The match list and IP list load at once; participation is fetched 100 ms later through
        // mHandler and is not fetched at all if mHandler is null.
        getMatchInfo();
        if(mHandler!=null){
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getMatchParticipation();
                }
            }, 100);
        }

        getDoujinIp();
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        mPageParamBean.setPageName("作品信息");
        mPageParamBean.setPageUrl("/novel/create");
        mPageParamBean.setPageDetailType("anovel_create");
        mPageParamBean.setPageType("WEBSITE");
    }

    /**
     * Loads the match list with fixed area and source parameters. A failed request reports through
     * loadDataFail, and a null response leaves the list unchanged.
     */
    private void getMatchInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("areaType", 0 + "");
        params.put("sourceType", String.valueOf(2));
        OkHttpManager.getInstance().getAsyn("https://api.example/avg-editor-api/match", params, new ResultCallback<GameEditorMatchBean>() {
            @Override
            public void onFailure(String errorMessage) {
                loadDataFail();
            }

            @Override
            public void onResponse(final GameEditorMatchBean matchBean) {
                if(matchBean!=null && mHandler!=null){
                    // The rows are rebuilt inside an mHandler post: clear, then the server rows,
                    // then the opt-out row. Because the opt-out row is preselected, the list
                    // starts in agreement with the empty mMatchId. If the server data is null, the
                    // list holds only that row.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            matchAdapter.clearData();
                            List<GameEditorMatchBean.DataBean> matches = new ArrayList<>();

                            if (matchBean.getData() != null) {
                                matches.addAll(matchBean.getData());
                            }
                            // trailing entry without a match stands for "not taking part"
                            GameEditorMatchBean.DataBean bean = new GameEditorMatchBean.DataBean();
                            bean.select = 1;
                            matches.add(bean);
                            matchAdapter.addData(matches);
                            matchAdapter.notifyDataSetChanged();
                        }
                    });

                }
            }

        });
    }

    /**
     * A null response or null data keeps the previous records; otherwise both participation lists
     * are rebuilt together so their orders stay aligned.
     */
    private void getMatchParticipation() {
            HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("https://api.example/avg-editor-api/user/match/participation", params, new ResultCallback<GameEditorMatchPartiBean>() {
            @Override
            public void onFailure(String errorMessage) {
                loadDataFail();
            }

            @Override
            public void onResponse(final GameEditorMatchPartiBean matchBean) {
                if(matchBean!=null && matchBean.getData()!=null){
                    mMatchParts.clear();
                    mPartMatchIds.clear();
                    mMatchParts.addAll(matchBean.getData());
                    for(GameEditorMatchPartiBean.DataBean bean: mMatchParts){
                        mPartMatchIds.add(bean.getMatchId());
                    }
                }
            }

        });
    }

    /**
     * IP entries are added only when both the response and its data are non-null; a failure goes
     * to loadDataFail.
     */
    private void getDoujinIp(){
        HashMap<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("https://api.example/avg-editor-api/game/doujin/ip", params, new ResultCallback<GameEditorDoujinIpBean>() {
            @Override
            public void onFailure(String errorMessage) {
                loadDataFail();
            }

            @Override
            public void onResponse(final GameEditorDoujinIpBean doujinIpBean) {
                if(doujinIpBean!=null && doujinIpBean.getData()!=null){
                    mDoujinIps.addAll(doujinIpBean.getData());
                }
            }

        });
    }
}
