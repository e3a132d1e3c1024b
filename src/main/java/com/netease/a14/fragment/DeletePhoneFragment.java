/*
 * Runs the account-deletion screen. It shows the user's phone number, takes the login password,
 * and sends two kinds of request to the server. A click on the button first runs a captcha,
 * tracked by mHaveCapte. After that, authPhone posts the hashed password, which on success
 * finishes the host activity and posts a DeleteTokenEvent. deletePhone sends the same body as an
 * HTTP DELETE, clears the stored tokens on success and finishes with a result code. Both requests
 * share one body format and one way of handling response codes: codes 505003/505001 restart the
 * captcha and retry the same method, and any other code shows the server message and dismisses the
 * dialog.
 */
package com.netease.a14.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.netease.a14.AVG;
import com.netease.a13.CaptchaManager;
import com.netease.a14.bean.BaseBean;
import com.netease.a14.bean.DeleteAccountBean;
import com.netease.a14.bean.DeleteTokenBean;
import com.netease.a14.event.DeleteTokenEvent;
import com.netease.a14.net.OkHttpManager;
import com.netease.a14.net.ResultCallback;
import com.netease.a14.util.CommomUtil;
import com.netease.a14.util.TextInfoUtil;
import com.netease.a14.util.ToastUtil;
import com.netease.a14.util.WatchManUtil;
import com.netease.a14.view.MakeSureDialog;
import com.netease.avg.sdk.UserInfo;
import com.netease.mobsec.GetTokenCallback;

import org.greenrobot.eventbus.EventBus;

public class DeletePhoneFragment extends BaseFragment
{
	// 手机号码
	private String mPhone;

	// 密码
	private String mPassword;

	// 登录密码输入框
	private EditText mNumEdit;

	// 登录密码清除图标点击区域
	private View mPwClear;

	// 你的手机号文本
	private TextView mPhText;

	// 确认账号信息按钮
	private TextView mGetNetx;
	/**
	 * Set true only by captchaFinish and reset to false in the delete dialog's ok. While it is
	 * false, a button click starts the captcha instead of sending a request.
	 */
	private boolean mHaveCapte = false;

	/**
	 * Confirmation dialog built in initView; its ok handler calls deletePhone.
	 */
	private MakeSureDialog mDeleteDialog;

	/**
	 * With this constructor mPhone stays null, so initView formats a null phone into the label
	 * text.
	 */
	@SuppressLint("ValidFragment")
	public DeletePhoneFragment()
	{

	}

	/**
	 * The phone is kept only in this field, not in arguments, and is used only for the label in
	 * initView.
	 */
	@SuppressLint("ValidFragment")
	public DeletePhoneFragment(String phone)
	{
		mPhone = phone;
	}

	/**
	 * Fetches a token through WatchManUtil with 3000 as the first argument, then builds the
	 * request inside the token callback. Every field, including the token, is read at that time.
	 */
	private void authPhone()
	{
		WatchManUtil.setDunToken(3000, new GetTokenCallback()
		{
			@Override
			public void onResult(int code, String msg, String dunToken)
			{
				DeleteAccountBean deleteAccountBean = new DeleteAccountBean();
				// The stored ID must be a decimal integer string, or parseInt throws
				// NumberFormatException inside the callback.
				deleteAccountBean.setSdkUid(Integer.parseInt(TextInfoUtil.getID()));
				deleteAccountBean.setSdkSessionId(TextInfoUtil.getSessionId());
				// Only the CommomUtil.md5 result of the typed password goes into the body, never
				// the raw text.
				deleteAccountBean.setPassword(CommomUtil.md5(mNumEdit.getText().toString()));
				deleteAccountBean.setOsName("android");
				deleteAccountBean.setDunToken(dunToken);
				// When a captcha manager exists, its validate value is sent, so after a captcha
				// the server receives that captcha's result.
				if (mCaptchaManager != null)
				{
					deleteAccountBean.setValidate(mCaptchaManager.getmValidate());
				}
				String string = new Gson().toJson(deleteAccountBean);
				String url;
				// The CSRF token is added as a query parameter only when it is non-empty;
				// otherwise the bare URL is used.
				if (!TextUtils.isEmpty(UserInfo.getCsrfToken()))
				{
					url = "https://api.example/avg-portal-api/user/sdk/authentication?csrf_token=" + UserInfo.getCsrfToken();
				}
				else
				{
					url = "https://api.example/avg-portal-api/user/sdk/authentication";
				}
				OkHttpManager.getInstance().postAsyn(url, string, new ResultCallback<DeleteTokenBean>()
				{
					@Override
					public void onFailure(String responseString)
					{
						super.onFailure(responseString);
						// A transport failure is passed to the global AVG.mLoginCallback; the
						// dialog is not dismissed on this path.
						AVG.mLoginCallback.onError(responseString);
					}

					@Override
					public void onResponse(DeleteTokenBean response)
					{
						// Code 200000 means success. The activity is finished and the event posted
						// only when data is present; a success with null data only dismisses the
						// dialog.
						if (response != null && response.getState() != null && response.getState().getCode() == 200000)
						{
							dissDialog();
							if (response.getData() != null)
							{
								if (getActivity() != null)
								{
									getActivity().finish();
								}
								EventBus.getDefault().post(new DeleteTokenEvent(response.getData().getDeleteToken()));
							}

						}
						else if (response != null && response.getState() != null
								&& (response.getState().getCode() == 505003 || response.getState().getCode() == 505001))
						{
							// 需要重新进行验证码校验
							if (mHandler != null)
							{
								// The captcha is started through mHandler rather than directly in
								// the network callback, and this is skipped when mHandler is null.
								mHandler.post(new Runnable()
								{
									@Override
									public void run()
									{
										if (mCaptchaManager != null)
										{
											// After the captcha, authPhone runs again with a new
											// token and validate value. If the server answers
											// 505003/505001 again, the cycle repeats.
											mCaptchaManager.setDoAgainListener(new CaptchaManager.DoAgainListener()
											{
												@Override
												public void doAgain()
												{
													authPhone();
												}
											});
											mCaptchaManager.startCaptcha();
										}
									}
								});
							}
						}
						else if (response != null && response.getState() != null && (response.getState().getCode() == 501003 || response.getState().getCode() == 505002))
						{
							dissDialog();
							ToastUtil.getInstance().toast(response.getState().getMessage());
						}
						else
						{
							// A null response or a null state gives no toast; the dialog is still
							// dismissed and a failure is logged.
							if (response != null && response.getState() != null)
								ToastUtil.getInstance().toast(response.getState().getMessage());
							dissDialog();
							Log.e("GET_SMS_fail", "fail");
						}
					}
				});
			}
		});

	}

	/**
	 * Builds the same body as authPhone but sends it with DELETE to the user endpoint; the
	 * response is read only for its state.
	 */
	private void deletePhone()
	{
		WatchManUtil.setDunToken(3000, new GetTokenCallback()
		{
			@Override
			public void onResult(int code, String msg, String dunToken)
			{
				DeleteAccountBean deleteAccountBean = new DeleteAccountBean();
				deleteAccountBean.setSdkUid(Integer.parseInt(TextInfoUtil.getID()));
				deleteAccountBean.setSdkSessionId(TextInfoUtil.getSessionId());
				deleteAccountBean.setPassword(CommomUtil.md5(mNumEdit.getText().toString()));
				deleteAccountBean.setOsName("android");
				deleteAccountBean.setDunToken(dunToken);
				if (mCaptchaManager != null)
				{
					deleteAccountBean.setValidate(mCaptchaManager.getmValidate());
				}
				String string = new Gson().toJson(deleteAccountBean);
				String url;
				if (!TextUtils.isEmpty(UserInfo.getCsrfToken()))
				{
					url = "https://api.example/avg-portal-api/user?csrf_token=" + UserInfo.getCsrfToken();
				}
				else
				{
					url = "https://api.example/avg-portal-api/user";
				}

				OkHttpManager.getInstance().deleteAsyn(url, string, new ResultCallback<BaseBean>()
				{
					@Override
					public void onFailure(String responseString)
					{
						super.onFailure(responseString);
						AVG.mLoginCallback.onError(responseString);
					}

					@Override
					public void onResponse(BaseBean response)
					{
						if (response != null && response.getState() != null && response.getState().getCode() == 200000)
						{
							dissDialog();
							ToastUtil.getInstance().toast("成功删除账号");
							// Both stored tokens are emptied after a successful deletion so no
							// credentials of the removed account remain.
							TextInfoUtil.setA13Token("");
							TextInfoUtil.setToken("");
							if (getActivity() != null)
							{
								// Result code 1169 is handed to the activity that started this one
								// before it finishes.
								getActivity().setResult(1169);
								getActivity().finish();
							}
						}
						else if (response != null && response.getState() != null
								&& (response.getState().getCode() == 505003 || response.getState().getCode() == 505001))
						{
							// 需要重新进行验证码校验
							if (mHandler != null)
							{
								mHandler.post(new Runnable()
								{
									@Override
									public void run()
									{
										if (mCaptchaManager != null)
										{
											mCaptchaManager.setDoAgainListener(new CaptchaManager.DoAgainListener()
											{
												@Override
												public void doAgain()
												{
													deletePhone();
												}
											});
											mCaptchaManager.startCaptcha();
										}
									}
								});
							}
						}
						else if (response != null && response.getState() != null && (response.getState().getCode() == 501003 || response.getState().getCode() == 505002))
						{
							dissDialog();
							ToastUtil.getInstance().toast(response.getState().getMessage());
						}
						else
						{
							if (response != null && response.getState() != null)
								ToastUtil.getInstance().toast(response.getState().getMessage());
							dissDialog();
							Log.e("GET_SMS_fail", "fail");
						}
					}
				});
			}
		});

	}

	private void initClickListener()
	{
		// Shows the clear icon and enables the button only while the password field is non-empty.
		mNumEdit.addTextChangedListener(new TextWatcher(){

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				if (!TextUtils.isEmpty(s))
				{
					mPwClear.setVisibility(View.VISIBLE);
					if (mNumEdit.getText() != null && !TextUtils.isEmpty(mNumEdit.getText().toString()))
					{
						mGetNetx.setBackgroundResource(CommomUtil.getDrawableResourceId(getActivity(), "login_a13_btn_bg"));
						mGetNetx.setClickable(true);
					}
				}
				else
				{
					mPwClear.setVisibility(View.GONE);
					// Empty input turns the button to its disabled background and makes it
					// non-clickable again.
					mGetNetx.setBackgroundResource(CommomUtil.getDrawableResourceId(getActivity(), "login_a13_btn_no_bg"));
					mGetNetx.setClickable(false);

				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}

			@Override
			public void afterTextChanged(Editable s)
			{

			}
		});

		mPwClear.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v)
			{
				if (mNumEdit != null)
				{
					mNumEdit.setText("");
				}
			}
		});
		mGetNetx.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v)
			{
				// callOnClick invokes this listener even on a non-clickable view, so this check
				// also blocks replays that come from the captcha path.
				if (!mGetNetx.isClickable())
				{
					return;
				}
				// Once a captcha has finished, the click goes straight to authPhone; otherwise the
				// captcha runs first.
				if (mHaveCapte)
				{
					authPhone();
				}
				else
				{
					// 先完成验证码，完成后再次触发点击
					if (mCaptchaManager != null)
					{
						mCaptchaManager.setDoAgainListener(new CaptchaManager.DoAgainListener(){
							@Override
							public void doAgain()
							{
								// The click is replayed through mHandler, and only while the
								// fragment is still added. If mHaveCapte is true by then, the
								// replay calls authPhone; if not, the captcha starts again.
								mHandler.post(new Runnable(){
									@Override
									public void run()
									{
										if (mGetNetx != null && isAdded())
										{
											mGetNetx.callOnClick();
										}
									}
								});
							}
						});
						mCaptchaManager.startCaptcha();
					}
				}
			}
		});
	}

	/**
	 * Records the finished captcha so the next click, including the replayed one, reaches
	 * authPhone.
	 */
	@Override
	public void captchaFinish()
	{
		super.captchaFinish();
		mHaveCapte = true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The layout, like the view IDs in initView, is looked up by resource name at runtime
		// through CommomUtil.
		return inflater.inflate(CommomUtil.getLayoutResourceId(getContext(), "fragment_change_phone_pw_fragment"), container, false);
	}


	@Override
	protected void initView(View view)
	{
		// The views must be bound before initClickListener, which dereferences mNumEdit, mPwClear
		// and mGetNetx.
		super.initView(view);
		setTitle("注销账号");
		mNumEdit = (EditText) view.findViewById(CommomUtil.getIdResourceId(getActivity(), "password_edit"));
		mPwClear = view.findViewById(CommomUtil.getIdResourceId(getActivity(), "password_clear"));
		mPhText = (TextView) view.findViewById(CommomUtil.getIdResourceId(getActivity(), "text"));
		mGetNetx = (TextView) view.findViewById(CommomUtil.getIdResourceId(getActivity(), "get_next"));
		initClickListener();
		mPhText.setText("你的手机号：" + CommomUtil.getMobileString(mPhone, true));
		// The button starts disabled and is enabled only by the TextWatcher once a password is
		// typed.
		mGetNetx.setClickable(false);
		mGetNetx.setText("确认账号信息");
		mNumEdit.setHint("输入登录密码");
		mPwClear.setVisibility(View.GONE);
		// ok resets mHaveCapte after starting deletePhone, so any later attempt needs a new
		// captcha.
		mDeleteDialog = new MakeSureDialog(getActivity(), "删除账号，数据将无法恢复", new MakeSureDialog.Listener(){
			@Override
			public void ok()
			{
				deletePhone();
				mHaveCapte = false;
			}

			@Override
			public void cancel()
			{
			}
		}, "删除", "#FF7CC0");
		mNumEdit.setHint("输入登录密码");
	}


}
