/*
 * Shows the customer service page. When the view is created, it shows a loading state and requests
 * the service info from the portal. A successful response is stored in a field, and a
 * handler-posted runnable then builds one row per staff entry, adding extra rows for the player
 * group and the author group when their numbers are present. Each row's add button either copies
 * the QQ number or opens the entry's URL. The pending runnable is removed when the view is
 * destroyed.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.CustomerServiceBean;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class CustomerServiceFragment extends BaseFragment {

    @BindView(R.id.list_content)
    LinearLayout mListContent;
    @BindView(R.id.work_time)
    TextView mTimeView;

    /**
     * Holds the latest response data. The bind runnable reads it, so it must be set before the
     * runnable is posted.
     */
    private CustomerServiceBean.DataBean mCustomerServiceBean;
    /**
     * Assigned in onViewCreated, posted from onResponse and removed in onDestroyView.
     */
    private Runnable mBindDataRunnable;

    private void loadCustomerInfo(){
        Map<String, String> params = new HashMap<>();
        OkHttpManager.getInstance().getAsyn("http://portal.example/avg-portal-api/customer/service", params, new ResultCallback<CustomerServiceBean>() {
            @Override
            public void onFailure(final String info) {
                // Any failure is passed to loadDataFail. Nothing is stored, and no rows are built.
                loadDataFail();
            }

            @Override
            public void onResponse(final CustomerServiceBean response) {
                // A null response, or one without data, is dropped without calling loadDataFail,
                // so neither the failure path nor a rebind runs.
                if (response != null && response.getData() != null) {
                    mCustomerServiceBean = response.getData();
                    // The runnable is posted only when both the handler and the runnable exist;
                    // otherwise the stored data is never bound.
                    if (mHandler != null && mBindDataRunnable != null) {
                        mHandler.post(mBindDataRunnable);
                    }
                }
            }
        });
    }

    @Override
    protected String setClassName() {
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_customer_service_layout, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the pending runnable stops a late response from building rows after the view
        // has been torn down.
        if(mHandler != null && mBindDataRunnable != null){
            mHandler.removeCallbacks(mBindDataRunnable);
        }
    }

    /**
     * Android re-creates fragments through a public no-argument constructor, so this one must stay
     * public and empty.
     */
    @SuppressLint("ValidFragment")
    public CustomerServiceFragment() {
    }

    @OnClick({R.id.ic_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        showLoadingView();
        loadCustomerInfo();

        mBindDataRunnable = new Runnable() {
            @Override
            public void run() {
                // Skips binding when the fragment has been removed from or detached from its
                // activity, because the activity is needed below for sizes, the clipboard and
                // opening URLs.
                if(isAdded() && !isDetached()){
                    // mInflater and mListContent must both be ready; if either is null, nothing is
                    // drawn.
                    if (mCustomerServiceBean != null && mInflater != null && mListContent != null) {
                        // Existing rows are cleared so that a rebuild does not stack on top of
                        // them.
                        mListContent.removeAllViews();
                        mTimeView.setText(mCustomerServiceBean.getBusinessHours());
                        // A null staff list is replaced with an empty one so the group entries
                        // below can be appended.
                        if(mCustomerServiceBean.getStaff() == null){
                            mCustomerServiceBean.setStaff(new LinkedList<>());
                        }
                        // The player group becomes a synthetic entry with show type -1. It is
                        // appended after the real staff, so its row follows theirs.
                        if(!TextUtils.isEmpty(mCustomerServiceBean.getPlayGroupQqNum())){
                            CustomerServiceBean.DataBean.StaffBean staffBean = new CustomerServiceBean.DataBean.StaffBean();
                            staffBean.setShowType(-1);
                            staffBean.setQqNum(mCustomerServiceBean.getPlayGroupQqNum());
                            staffBean.setQqUrl(mCustomerServiceBean.getPlayGroupQqUrl());
                            staffBean.setIcon(mCustomerServiceBean.getPlayGroupQqIcon());
                            mCustomerServiceBean.getStaff().add(staffBean);
                        }
                        // The author group uses show type -2 and is appended after the player
                        // group when both are present.
                        if(!TextUtils.isEmpty(mCustomerServiceBean.getAuthorGroupQqNum())){
                            CustomerServiceBean.DataBean.StaffBean staffBean = new CustomerServiceBean.DataBean.StaffBean();
                            staffBean.setShowType(-2);
                            staffBean.setQqNum(mCustomerServiceBean.getAuthorGroupQqNum());
                            staffBean.setQqUrl(mCustomerServiceBean.getAuthorGroupQqUrl());
                            staffBean.setIcon(mCustomerServiceBean.getAuthorGroupQqIcon());
                            mCustomerServiceBean.getStaff().add(staffBean);
                        }
                        if(mCustomerServiceBean.getStaff() != null){
                            for (int i = 0; i < mCustomerServiceBean.getStaff().size(); i++) {
                                CustomerServiceBean.DataBean.StaffBean staffBean = mCustomerServiceBean.getStaff().get(i);
                                if(staffBean != null) {
                                    View itemView = mInflater.inflate(R.layout.customer_service_item_layout, null);
                                    // Only the first row gets top padding and only the last gets
                                    // bottom padding. With three entries, row 0 gets the top
                                    // padding, row 2 the bottom padding, and row 1 neither. With a
                                    // single entry, the else-if means it gets only the top
                                    // padding.
                                    if(i == 0){
                                        itemView.setPadding(0, CommonUtil.sp2px(getActivity(), 23), 0, 0);
                                    } else if(i == mCustomerServiceBean.getStaff().size() - 1){
                                        itemView.setPadding(0, 0, 0, CommonUtil.sp2px(getActivity(), 17));
                                    }
                                    ImageView imageView = (ImageView) itemView.findViewById(R.id.img);
                                    TextView nameView = (TextView) itemView.findViewById(R.id.name);
                                    CommonUtil.boldText(nameView);
                                    TextView infoView = (TextView) itemView.findViewById(R.id.info);
                                    TextView qqView = (TextView) itemView.findViewById(R.id.qq);
                                    TextView addView = (TextView) itemView.findViewById(R.id.add_qq);
                                    TextView headerView = (TextView) itemView.findViewById(R.id.header);
                                    CommonUtil.boldText(headerView);

                                    nameView.setText(staffBean.getName());
                                    infoView.setText(staffBean.getDescription());
                                    // These defaults serve real staff rows; the two group types
                                    // overwrite the name and QQ text below.
                                    qqView.setText("QQ:" + staffBean.getQqNum());
                                    // The player group row is the only one whose header is made
                                    // visible. Group rows hide the description and label the
                                    // number as a group number.
                                    if(staffBean.getShowType() == -1){
                                        headerView.setVisibility(View.VISIBLE);
                                        nameView.setText("玩家交流群");
                                        qqView.setText("群号:" + staffBean.getQqNum());
                                        qqView.setPadding(0, CommonUtil.sp2px(getActivity(), 4), 0, 0);
                                        infoView.setVisibility(View.GONE);
                                        addView.setText("立即加群");
                                    } else if(staffBean.getShowType() == -2){
                                        nameView.setText("作者交流群");
                                        qqView.setPadding(0, CommonUtil.sp2px(getActivity(), 4), 0, 0);
                                        qqView.setText("群号:" + staffBean.getQqNum());
                                        infoView.setVisibility(View.GONE);
                                        addView.setText("立即加群");
                                    }
                                    CommonUtil.setGradientBackground(addView, getActivity(), 15, "#FF7CC0");
                                    // The icon comes from the staff entry or, for the group rows,
                                    // from the group icon copied above.
                                    ImageLoadManager.getInstance().loadCardImage(getActivity(), staffBean.getIcon(), imageView);
                                    mListContent.addView(itemView);
                                    addView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Show type 0 copies the QQ number and shows a
                                            // "copied" toast. Every other type, including the -1
                                            // and -2 group rows, opens qqUrl with this page's
                                            // parameters.
                                            if (staffBean.getShowType() == 0) {
                                                ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                                if (clipboardManager != null) {
                                                    clipboardManager.setText(staffBean.getQqNum());
                                                }
                                                ToastUtil.getInstance().toast("复制成功");
                                            } else {
                                                CommonUtil.openUrl(getActivity(), staffBean.getQqUrl(), mPageParamBean);
                                            }
                                        }
                                    });
                                }
                            }
                        }

                    }
                }
            }
        };
    }

    @Override
    public void setPageParamInfo() {
        super.setPageParamInfo();
        // These values fill mPageParamBean, which is passed along when a row opens a URL.
        mPageParamBean.setPageName("官方客服页");
        mPageParamBean.setPageUrl("/app/bugReport");
        mPageParamBean.setPageDetailType("app_bugReport");
        mPageParamBean.setPageType("WEBSITE");
    }
}
