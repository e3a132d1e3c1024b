/*
 * First step of changing the teen-mode password. The user types the current four-character
 * password, and on Next it is posted to a verification endpoint. A success response opens the
 * new-password step with that password carried along, while an error code shows the server's
 * message as a toast. A second button opens the password-recovery page instead. The page is
 * registered with EventBus while its view exists and pops itself when a TeenClosePageEvent of type
 * 3 arrives, which the later step posts after the change succeeds.
 */
package com.netease.avg.a13.fragment.teen;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.a13.bean.BaseBean;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.event.TeenClosePageEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.bean.OpenTeenParams;
import com.netease.avg.sdk.view.PassWordView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeenChangePwFragment extends BaseFragment {
  @BindView(R.id.title)
  TextView mTitle;

  @BindView(R.id.pass_word)
  PassWordView mPassWord;

  @BindView(R.id.next)
  TextView mNext;

  @SuppressLint("ValidFragment")
  public TeenChangePwFragment(){}

  /**
   * One handler for three ids; the tap is told apart by view id.
   */
  @OnClick({R.id.ic_back, R.id.next, R.id.next_1})
  public void click(View view) {
    switch (view.getId()) {
      case R.id.ic_back:
        A13FragmentManager.getInstance().popTopFragment(getActivity());
        break;
      case R.id.next_1:
        // Hands this page's mPageParamBean to the recovery page through setFromPageParamInfo.
        A13FragmentManager.getInstance().startActivity(getContext(), new TeenFindPwFragment().setFromPageParamInfo(mPageParamBean));
        break;
      case R.id.next:
        // Ignores the tap unless exactly four characters are entered: "123" returns silently,
        // while "1234" is sent for verification.
        if(mPassWord == null || TextUtils.isEmpty(mPassWord.getWords())
            || mPassWord.getWords().length() != 4) {
          return;
        }
        verifyTeen(mPassWord.getWords());
        break;
      default:
        break;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_teen_change, container, false);
    return view;
  }

  @Override
  public void setPageParamInfo() {
    super.setPageParamInfo();
    // TeenChangePwFragment1 sets the same four page values.
    mPageParamBean.setPageName("青少年模式设置");
    mPageParamBean.setPageUrl("/app/teen/setting");
    mPageParamBean.setPageDetailType("app_teen_setting");
    mPageParamBean.setPageType("WEBSITE");
  }

  @Override
  protected String setClassName() {
    return "http://portal.example/app_about";
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Pairs with the register call in onViewCreated; without it the bus would keep delivering
    // events to a page whose view is gone.
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    EventBus.getDefault().register(this);
    CommonUtil.boldText(mTitle);
    // The Next button starts in #CCCCCC and switches to #FF7CC0 whenever the password view reports
    // able, and back to #CCCCCC otherwise.
    CommonUtil.setGradientBackground(mNext, getActivity(), 35.0F, "#CCCCCC");
    mPassWord.setListener(new PassWordView.Listener() {
      @Override
      public void able(boolean able) {
        if(able) {
          CommonUtil.setGradientBackground(mNext, getActivity(), 35.0F, "#FF7CC0");
        } else {
          CommonUtil.setGradientBackground(mNext, getActivity(), 35.0F, "#CCCCCC");
        }
      }
    });
  }

  private void verifyTeen(final String words) {
    OpenTeenParams params = new OpenTeenParams();
    params.password = words;

    OkHttpManager.getInstance().postAsyn("https://portal.example/avg-portal-api/teen/password/verify",
        new Gson().toJson(params), new ResultCallback<BaseBean>() {
          @Override
          public void onResponse(BaseBean response) {
            // A missing body or state is dropped without feedback; only a state code equal to
            // Constant.NORMAL_CODE counts as success.
            if(response == null || response.getState() == null) return;
            if(response.getState().getCode() != Constant.NORMAL_CODE) {
              ToastUtil.getInstance().toastCenter(response.getState().getMessage());
              return;
            }
            // The verified password travels to the next step as its old password, to be sent again
            // together with the new one.
            A13FragmentManager.getInstance().startActivity(getContext(),
                new TeenChangePwFragment1(1, words).setFromPageParamInfo(mPageParamBean));
          }

          @Override
          public void onFailure(String str) {

          }
        });
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(TeenClosePageEvent event) {
    // Only type 3, posted once the change succeeds, closes this page; other types are ignored.
    if (event == null || event.mType != 3) {
      return;
    }
    A13FragmentManager.getInstance().popTopFragment(getActivity());
  }
}
