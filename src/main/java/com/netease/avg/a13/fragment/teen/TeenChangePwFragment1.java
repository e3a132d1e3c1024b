/*
 * Second and third steps of the teen-mode password change, chosen by mType. With 1, the user
 * enters a new four-character password, and Next opens a fresh instance with type 2 that holds
 * that entry and the old password. Any other type asks for the same password again and, on a
 * match, sends the old and new passwords in a PUT request. Success opens the teen info page, shows
 * a toast and posts TeenClosePageEvent(3). Every still-registered step page, including instances
 * of this class, answers that event by popping the top fragment.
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

public class TeenChangePwFragment1 extends BaseFragment {
  @BindView(R.id.title)
  TextView mTitle;

  @BindView(R.id.pass_word)
  PassWordView mPassWord;

  @BindView(R.id.next)
  TextView mNext;

  /**
   * 1 means new-password entry; any other value, including 0 from the no-arg constructor, means
   * confirmation.
   */
  private int mType;
  /**
   * Current password verified by the first step; sent as oldPassword in changeTeen.
   */
  private String mOldWords;
  /**
   * New password typed in the entry step; only the confirmation instance is given one.
   */
  private String mLastWords;

  @SuppressLint("ValidFragment")
  public TeenChangePwFragment1(){}

  @SuppressLint("ValidFragment")
  public TeenChangePwFragment1(int type, String oldWords) {
    mType = type;
    mOldWords = oldWords;
  }

  @SuppressLint("ValidFragment")
  public TeenChangePwFragment1(int type, String lastWords, String oldWords) {
    mType = type;
    mLastWords = lastWords;
    mOldWords = oldWords;
  }

  @OnClick({R.id.ic_back, R.id.next})
  public void click(View view) {
    switch (view.getId()) {
      case R.id.ic_back:
        A13FragmentManager.getInstance().popTopFragment(getActivity());
        break;
      case R.id.next:
        if(mType == 1) {
          // The entry step proceeds only with exactly four characters; shorter input does nothing.
          if(mPassWord == null || TextUtils.isEmpty(mPassWord.getWords())
              || mPassWord.getWords().length() != 4) {
            return;
          }
          A13FragmentManager.getInstance().startActivity(getContext(),
              new TeenChangePwFragment1(2, mPassWord.getWords(), mOldWords).setFromPageParamInfo(mPageParamBean));

        } else {
          // Starts empty so that a null password view compares as no input.
          String words = "";
          if(mPassWord != null) {
            words = mPassWord.getWords();
          }
          // With mLastWords "1234", typing "1234" submits, "1243" shows the mismatch toast, and
          // "12" does nothing because the toast needs four characters. An empty mLastWords never
          // submits.
          if(!TextUtils.isEmpty(mLastWords) && mLastWords.equals(words)) {
            changeTeen(words);
          } else {
            if(!TextUtils.isEmpty(words) && words.length() == 4) {
              ToastUtil.getInstance().toastCenter("输入的密码不一致");
            }
          }
        }
        break;
      default:
        break;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View view;
    // Entry and confirmation use different layouts, and both must contain the ids bound above.
    if(mType == 1) {
      view = inflater.inflate(R.layout.fragment_teen_change_1, container, false);
    } else {
      view = inflater.inflate(R.layout.fragment_teen_change_2, container, false);
    }
    return view;
  }



  @Override
  public void setPageParamInfo() {
    super.setPageParamInfo();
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
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    EventBus.getDefault().register(this);
    CommonUtil.boldText(mTitle);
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

  private void changeTeen(final String newPassword) {
    OpenTeenParams params = new OpenTeenParams();
    params.oldPassword = mOldWords;
    params.newPassword = newPassword;

    OkHttpManager.getInstance().putAsyn("https://portal.example/avg-portal-api/teen/password",
        new Gson().toJson(params), new ResultCallback<BaseBean>() {
          @Override
          public void onResponse(BaseBean response) {
            // A missing body or state is dropped without feedback; any code other than
            // Constant.NORMAL_CODE shows the server message.
            if(response == null || response.getState() == null) return;
            if(response.getState().getCode() != Constant.NORMAL_CODE) {
              ToastUtil.getInstance().toastCenter(response.getState().getMessage());
              return;
            }
            // The info page is opened before the type 3 event is posted, and each registered step
            // page then calls popTopFragment.
            A13FragmentManager.getInstance().startActivity(getContext(),
                new TeenInfoFragment().setFromPageParamInfo(mPageParamBean));
            ToastUtil.getInstance().toastCenter("修改成功");
            EventBus.getDefault().post(new TeenClosePageEvent(3));
          }

          @Override
          public void onFailure(String str) {

          }
        });
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(TeenClosePageEvent event) {
    // The instance that posted the event is registered too, so it also pops on type 3.
    if (event == null || event.mType != 3) {
      return;
    }
    A13FragmentManager.getInstance().popTopFragment(getActivity());
  }
}
