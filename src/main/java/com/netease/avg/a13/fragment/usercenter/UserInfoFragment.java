/*
 * A profile-editing screen shows the user's avatar, ID, name, gender, birthday, introduction,
 * avatar attachment and title, and opens pickers or other editor screens when rows are tapped.
 * Gender, birthday and avatar changes are written into the working bean mUserInfoBean and sent by
 * editUserInfo as an asynchronous PUT. A successful reply copies the sent values into the
 * mOriginalBean snapshot, and a rejected or failed reply makes resetData restore the bean from it.
 * Both paths redraw through bindView posted on mHandler. A new avatar goes from the photo picker
 * through onActivityResult, compression and upload, then into MyUploadImageListener.success, which
 * calls editUserInfo.
 */
package com.netease.avg.a13.fragment.usercenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.netease.avg.a13.AppConfig;
import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.bean.BaseBean;
import com.netease.avg.a13.bean.Constant;
import com.netease.avg.a13.bean.UserInfoBean;
import com.netease.avg.a13.common.dialog.A13DatePickerDialog;
import com.netease.avg.a13.common.dialog.GenderPickerDialog;
import com.netease.avg.a13.common.view.RoundImageView;
import com.netease.avg.a13.event.ChangeUserInfoEvent;
import com.netease.avg.a13.event.ChangeUserNameEvent;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.manager.ImageLoadManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ImageUtils;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.UserInfo;
import com.netease.avg.sdk.manager.A13SdkLogManager;
import com.netease.avg.sdk.util.SDCardUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.iwf.photopicker.widget.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoFragment extends BaseFragment
{
    /**
     * Working copy that pickers and the name event change in place and that bindView draws;
     * resetData replaces it with a fresh copy of mOriginalBean.
     */
    private UserInfoBean.DataBean mUserInfoBean;
    /**
     * Values of the last successful save, kept as a separate object so edits to the working bean
     * never reach it.
     */
    private UserInfoBean.DataBean mOriginalBean;

    @BindView(R.id.user_icon)
    RoundImageView mUserIcon;
    @BindView(R.id.user_id)
    TextView mUserId;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.user_sex)
    TextView mUserSex;
    @BindView(R.id.user_birth)
    TextView mUserBirth;
    @BindView(R.id.avatar_attachment_name)
    TextView mAvatarName;
    @BindView(R.id.image2)
    View image2;
    @BindView(R.id.des_info)
    TextView mDesInfo;
    @BindView(R.id.image_user_title)
    ImageView mUserTitleImg;
    @BindView(R.id.user_title_info)
    TextView mUserTitleInfo;

    /**
     * Created in onViewCreated, so dissDialog and the rebind posts do nothing until the view
     * exists; onDestroyView removes both runnables from it.
     */
    private Handler mHandler;
    private Runnable mBindViewRunnable;
    private Runnable mDissDialogRunnable;
    private A13DatePickerDialog mDatePickerDialog;
    private GenderPickerDialog mGenderPickerDialog;

    /**
     * Holds every picked image path and its compressed copy; onDestroyView deletes each non-empty
     * entry as a file.
     */
    private List<String> mImgPaths = new ArrayList<>();

    /**
     * Progress dialog shown while an avatar uploads and saves; it is dismissed through
     * mDissDialogRunnable.
     */
    private LoadingDialog insertDialog;

    @SuppressLint("ValidFragment")
    public UserInfoFragment(UserInfoBean.DataBean dataBean)
    {
        mUserInfoBean = dataBean;
        // The Gson round trip makes a deep copy, so the snapshot does not share nested objects
        // with the working bean.
        mOriginalBean = CommonUtil.getJsonObject(UserInfoBean.DataBean.class, new Gson().toJson(dataBean));
    }

    /**
     * Leaves mUserInfoBean null, and the first bindView then finishes the host activity.
     */
    @SuppressLint("ValidFragment")
    public UserInfoFragment()
    {
    }

    /**
     * Copies every field of mUserInfoBean into the views; onViewCreated, onResume and the posted
     * rebind runnables all call it.
     */
    private void bindView()
    {
        if (null == mUserInfoBean)
        {
            if (null != getActivity())
            {
                getActivity().finish();
            }
        }
        // Returns when the bean is missing or the views are not bound yet, so the redraw is safe
        // to call at any lifecycle point.
        if (null == mUserInfoBean || null == mUserName || null == mUserSex || null == mUserBirth)
        {
            return;
        }
        // An empty avatar URL shows the bundled default icon instead of loading from the network.
        if (TextUtils.isEmpty(mUserInfoBean.getAvatar()))
        {
            ImageLoadManager.getInstance().loadLocalImage(this,
                    R.drawable.default_user_icon, mUserIcon);
        } else
        {
            ImageLoadManager.getInstance().loadUserUrlImage(this,
                    mUserInfoBean.getAvatar(), mUserIcon);
        }

        mUserId.setText("UID：" + mUserInfoBean.getId());
        if (!TextUtils.isEmpty(mUserInfoBean.getAvatarAttachmentName()))
        {
            mAvatarName.setText(mUserInfoBean.getAvatarAttachmentName());
        } else
        {
            mAvatarName.setText("");
        }
        // An empty introduction shows prompt text in light grey; real text is drawn darker so the
        // two cases look different.
        if (TextUtils.isEmpty(mUserInfoBean.getAuthorIntroduction()))
        {
            mDesInfo.setText("添加简介，让更多人认识你~");
            mDesInfo.setTextColor(Color.parseColor("#CCCCCC"));
        } else
        {
            mDesInfo.setText(mUserInfoBean.getAuthorIntroduction());
            mDesInfo.setTextColor(Color.parseColor("#666666"));
        }

        if (TextUtils.isEmpty(mUserInfoBean.getUserTitle()))
        {
            mUserTitleInfo.setText("参与活动、V认证、职业认证可获得");
            mUserTitleInfo.setTextColor(Color.parseColor("#CCCCCC"));
        } else
        {
            mUserTitleInfo.setText(mUserInfoBean.getUserTitle());
            mUserTitleInfo.setTextColor(Color.parseColor("#666666"));
        }
        // Only a hasTitle value of exactly 1 shows the title image; INVISIBLE keeps its space in
        // the layout.
        if (mUserInfoBean.getHasTitle() == 1)
        {
            mUserTitleImg.setVisibility(View.VISIBLE);
        } else
        {
            mUserTitleImg.setVisibility(View.INVISIBLE);
        }

        mUserName.setText(mUserInfoBean.getUserName());
        // The default label sits next to case -1, so any gender value other than 1 or 2 shows the
        // same label as -1.
        switch (mUserInfoBean.getGender())
        {
            case 2:
                mUserSex.setText("女");
                break;
            case 1:
                mUserSex.setText("男");
                break;
            default:
            case -1:
                mUserSex.setText("保密");
                break;
        }
        // The birthday is read as milliseconds since the epoch and formatted in the device's
        // default time zone, so 0 prints 1970-01-01 when that zone is UTC.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String birth = sdf.format(new Date(mUserInfoBean.getBirthday()));
        mUserBirth.setText(birth);
    }

    /**
     * Must run after mHandler is created and before any upload, because dissDialog needs
     * mDissDialogRunnable built here.
     */
    private void initView()
    {
        // The arrow beside the name is hidden when canModifyName is 0; a null bean counts as
        // editable here.
        if (null != mUserInfoBean && 0 == mUserInfoBean.getCanModifyName())
        {
            image2.setVisibility(View.INVISIBLE);
        } else
        {
            image2.setVisibility(View.VISIBLE);
        }

        insertDialog = new LoadingDialog(this.getActivity());
        insertDialog.setMessage("修改头像中...");
        // A dim amount of 0 keeps the page behind the loading dialog undimmed.
        insertDialog.getWindow().setDimAmount(0);
        insertDialog.setCanceledOnTouchOutside(true);

        mDissDialogRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                if (null != insertDialog)
                {
                    insertDialog.dismiss();
                }
            }
        };
    }

    /**
     * Posts the dismissal instead of calling it directly, so upload and network callbacks can call
     * this from any thread.
     */
    private void dissDialog()
    {
        if (null != mHandler && null != mDissDialogRunnable)
        {
            mHandler.post(mDissDialogRunnable);
        }
    }

    /**
     * Handles all row taps; the back button id comes from a different R class than the other ids.
     */
    @OnClick({com.netease.a13.R.id.ic_back, R.id.icon_layout, R.id.info_layout, R.id.user_name_layout,
            R.id.user_sex_layout, R.id.user_birth_layout, R.id.copy_user_id,
            R.id.avatar_attachment_layout, R.id.user_title_layout})
    public void click(View v)
    {
        switch (v.getId())
        {
            case com.netease.a13.R.id.ic_back:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
            case R.id.user_sex_layout:
                // The gender dialog is built once and reused, and its listener always writes to
                // the current mUserInfoBean field.
                if (null == mGenderPickerDialog)
                {
                    mGenderPickerDialog = new GenderPickerDialog(getContext(), mUserInfoBean, new GenderPickerDialog.PickerListener()
                    {
                        @Override
                        public void pick(int position)
                        {
                            mGenderPickerDialog.dismiss();
                            mUserInfoBean.setGender(position);
                            // The 0 flag means this is not an avatar save, so success shows no
                            // avatar toast.
                            editUserInfo(mUserInfoBean, 0);
                        }
                    });
                }
                mGenderPickerDialog.show();
                break;
            case R.id.user_birth_layout:
                // A new date dialog is built on each tap; the picked millisecond value is saved at
                // once through editUserInfo.
                mDatePickerDialog = new A13DatePickerDialog(getContext(), mUserInfoBean, new A13DatePickerDialog.PickerListener()
                {
                    @Override
                    public void pick(long birthDay)
                    {
                        mUserInfoBean.setBirthday(birthDay);
                        editUserInfo(mUserInfoBean, 0);
                    }
                });
                mDatePickerDialog.show();
                break;
            case R.id.icon_layout:
                Runnable run = new Runnable()
                {
                    @Override
                    public void run()
                    {
                        AppConfig.sGalletyPageParamBean = mPageParamBean;
                        callGallery();
                    }
                };
                // When the read/write permission is already granted this returns true and the
                // gallery opens at once; otherwise the runnable is handed to the check along with
                // request code 3.
                if (CommonUtil.isGrantExternalRW(getActivity(), run, 3))
                {
                    run.run();
                }
                break;
            case R.id.user_name_layout:
                // A locked name only shows the server-supplied tip and does not open the editor.
                if (null != mUserInfoBean && 0 == mUserInfoBean.getCanModifyName())
                {
                    ToastUtil.getInstance().toast(mUserInfoBean.getCanModifyNameTips());
                    return;
                }
                // Copies the displayed name back into the bean so the editor starts from what the
                // user sees.
                if (mUserInfoBean != null && mUserName != null && mUserName.getText() != null)
                {
                    mUserInfoBean.setUserName(mUserName.getText().toString());
                }
                BaseFragment fragment = new EditUserNameFragment(mUserInfoBean);
                fragment.setFromPageParamInfo(mPageParamBean);
                A13FragmentManager.getInstance().startActivity(getContext(), fragment);
                break;
            case R.id.info_layout:
                if (null != mUserInfoBean)
                {
                    BaseFragment fragment1 = new EditUserInfoFragment(mUserInfoBean);
                    fragment1.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(), fragment1);
                }
                break;
            case R.id.copy_user_id:
                if (null != getActivity() && null != mUserInfoBean)
                {
                    ClipboardManager tClipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    if (null != tClipboardManager)
                    {
                        tClipboardManager.setText(String.valueOf(mUserInfoBean.getId()));
                    }
                    ToastUtil.getInstance().toast("复制成功");
                }
                break;
            case R.id.avatar_attachment_layout:
                A13FragmentManager.getInstance().startActivity(getContext(), new AvatarEquipFragment());
                break;
            case R.id.user_title_layout:
                // The title editor opens only when the user has a title (hasTitle is 1); otherwise
                // the tap does nothing.
                if (mUserInfoBean.getHasTitle() == 1)
                {
                    BaseFragment fragment2 = new EditUserTitleFragment();
                    fragment2.setFromPageParamInfo(mPageParamBean);
                    A13FragmentManager.getInstance().startActivity(getContext(), fragment2);
                }
                break;
        }
    }

    /**
     * Opens the photo picker for exactly one image with no camera and no preview, and resets the
     * picker's shared state first; the result returns to onActivityResult.
     */
    private void callGallery()
    {
        me.iwf.photopicker.PhotoPicker.sPickerState = 0;
        me.iwf.photopicker.PhotoPicker.PhotoPickerBuilder tBuilder = me.iwf.photopicker.PhotoPicker.builder();
        tBuilder.setPhotoCount(1);
        tBuilder.setShowGif(true);
        tBuilder.setGridColumnCount(3);
        tBuilder.setCropType(1);
        tBuilder.setShowCamera(false);
        tBuilder.setPreviewEnabled(false);
        tBuilder.setPickType(1);
        // PhotoPicker.REQUEST_CODE is the request code checked in onActivityResult
        tBuilder.start(getActivity(), this, me.iwf.photopicker.PhotoPicker.REQUEST_CODE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_user_info_layout, container, false);
        return view;
    }

    /**
     * Static and holding only a weak reference, so a running upload does not keep a closed
     * fragment in memory; each callback checks the fragment is still added before touching it.
     */
    private static class MyUploadImageListener implements ImageLoadManager.UploadImageListener
    {
        WeakReference<UserInfoFragment> fragment;

        public MyUploadImageListener(UserInfoFragment fragment)
        {
            this.fragment = new WeakReference<>(fragment);
        }

        @Override
        public void progress(int progress)
        {

        }

        @Override
        public void fail(int errorCode, String msg)
        {
            // Only this one error code shows the server message; every failure still dismisses the
            // dialog if the fragment is attached.
            if (errorCode == 503003)
            {
                ToastUtil.getInstance().toast(msg);
            }
            if (fragment != null && fragment.get() != null)
            {
                if (fragment.get().isAdded() && !fragment.get().isDetached())
                {
                    fragment.get().dissDialog();
                }
            }
        }

        @Override
        public void success(List<String> paths)
        {
            // Only the first uploaded path becomes the avatar; a null or empty list just dismisses
            // the dialog and saves nothing.
            if (fragment != null && fragment.get() != null && fragment.get().isAdded() && !fragment.get().isDetached())
            {
                if (fragment.get().mUserInfoBean != null && paths != null && paths.size() > 0)
                {
                    fragment.get().mUserInfoBean.setAvatar(paths.get(0));
                    fragment.get().editUserInfo(fragment.get().mUserInfoBean, 1);
                } else
                {
                    fragment.get().dissDialog();
                }
            }
        }
    }

    /**
     * isOpenSettingUser is 1 for avatar saves, which adds a success toast; gender and birthday
     * saves pass 0.
     */
    private void editUserInfo(UserInfoBean.DataBean dataBean, int isOpenSettingUser)
    {
        // The request carries only name, introduction, avatar, birthday and gender, whatever else
        // the bean holds.
        Constant.EditUserBean bean = new Constant.EditUserBean();
        bean.setUserName(dataBean.getUserName());
        bean.setAuthorIntroduction(dataBean.getAuthorIntroduction());
        bean.setAvatar(dataBean.getAvatar());
        bean.setBirthday(dataBean.getBirthday());
        bean.setGender(dataBean.getGender());
        final String jsonParam = new Gson().toJson(bean);
        // The full bean is serialized before the request, so the snapshot saved on success matches
        // what was sent even if the bean changes while waiting.
        final String savedJson = new Gson().toJson(dataBean);

        OkHttpManager.getInstance().putAsyn(
                "http://app.example/avg-portal-api/user/info",
                jsonParam,
                new ResultCallback<BaseBean>()
                {
                    @Override
                    public void onFailure(String msg)
                    {
                        // A transport failure shows the message and rolls the page back to the
                        // last saved values.
                        ToastUtil.getInstance().toast(msg);
                        dissDialog();
                        resetData();
                    }

                    @Override
                    public void onResponse(BaseBean data)
                    {
                        dissDialog();
                        // Success needs a non-null state whose code equals Constant.NORMAL_CODE; a
                        // non-null state with any other code shows its message and rolls back.
                        if (null != data && null != data.getState() && data.getState().getCode() == Constant.NORMAL_CODE)
                        {
                            if (isOpenSettingUser == 1)
                            {
                                ToastUtil.getInstance().toast("修改头像成功");
                            }
                            mOriginalBean = CommonUtil.getJsonObject(UserInfoBean.DataBean.class, savedJson);
                            // The picker file cache is cleared after a successful save, and a
                            // ChangeUserInfoEvent is posted to EventBus.
                            ImageLoadManager.sFilePickerCache.clear();
                            EventBus.getDefault().post(new ChangeUserInfoEvent());
                            mBindViewRunnable = new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    // The rebind runs later on the handler, so it checks again
                                    // that the fragment is still attached.
                                    if (isAdded() && !isDetached())
                                    {
                                        bindView();
                                    }
                                }
                            };
                            if (null != mHandler && null != mBindViewRunnable)
                            {
                                mHandler.post(mBindViewRunnable);
                            }
                        } else if (null != data && null != data.getState())
                        {
                            ToastUtil.getInstance().toast(data.getState().getMessage());
                            resetData();
                        }
                    }
                });
    }

    /**
     * mOriginalBean is set in the constructor and after each successful save, so this returns the
     * page to the values of the last successful save.
     */
    private void resetData()
    {
        // A fresh copy, so later edits to the working bean cannot change the snapshot.
        mUserInfoBean = CommonUtil.getJsonObject(UserInfoBean.DataBean.class, new Gson().toJson(mOriginalBean));

        mBindViewRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                if (isAdded() && !isDetached())
                {
                    bindView();
                }
            }
        };
        if (null != mHandler && null != mBindViewRunnable)
        {
            mHandler.post(mBindViewRunnable);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ChangeUserNameEvent userNameEvent)
    {
        // Called on the main thread when the name editor posts its result; the name is set both in
        // the bean and directly in the view.
        if (null != userNameEvent && null != userNameEvent.getmName())
        {
            mUserInfoBean.setUserName(userNameEvent.getmName());
            mUserName.setText(userNameEvent.getmName());
            // The name was saved by the editor, so a later rollback keeps it.
            if (null != mOriginalBean)
            {
                mOriginalBean.setUserName(userNameEvent.getmName());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful picker result with PhotoPicker.REQUEST_CODE and data is handled; a
        // cancelled pick does nothing.
        if ((resultCode == Activity.RESULT_OK) && (data != null) && (requestCode == me.iwf.photopicker.PhotoPicker.REQUEST_CODE))
        {
            // The dialog is shown before the compression and upload below begin, and it stays up
            // until the upload listener or the save reply dismisses it.
            if (null != insertDialog)
            {
                insertDialog.show();
                insertDialog.setMessage("修改头像中...");
            }
            ImageLoadManager.updateFromType(0);
            if(UserInfo.doAddToken>=10)
            {
                A13SdkLogManager.getInstance().openLog(-1, 123429,"click7");
            }
            // Each picked file is shrunk with ImageUtils.getSmallBitmap and saved to the SD card,
            // and only the saved copies are uploaded.
            ArrayList<String> paths = data.getStringArrayListExtra("SELECTED_PHOTOS");
            List<String> imgPathCompress = new ArrayList<>();
            for (String path : paths)
            {
                // Both the picked path and its compressed copy are recorded for deletion in
                // onDestroyView.
                mImgPaths.add(path);
                String absolutePath = SDCardUtil.saveToSdCard(ImageUtils.getSmallBitmap(path));
                mImgPaths.add(absolutePath);
                imgPathCompress.add(absolutePath);
            }
            final MyUploadImageListener listener = new MyUploadImageListener(this);
            // The upload type is set just before the upload call, after the earlier call with 0.
            ImageLoadManager.updateFromType(11);
            ImageLoadManager.getInstance().upLoadImage(imgPathCompress, listener);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Registers for ChangeUserNameEvent; onDestroyView unregisters it, so events only arrive
        // while the view exists.
        EventBus.getDefault().register(this);

        // Created before initView and bindView on the thread that runs this callback, so posted
        // rebinds and dismissals run on that thread's looper.
        mHandler = new Handler();
        initView();

        bindView();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Avatar attachment and title are changed on other screens, so on each return they are
        // copied from the global AppConfig.sUserBean before redrawing.
        if(AppConfig.sUserBean!=null&&mUserInfoBean!=null)
        {
            mUserInfoBean.setAvatarAttachmentName(AppConfig.sUserBean.getAvatarAttachmentName());
            mUserInfoBean.setUserTitle(AppConfig.sUserBean.getUserTitle());
        }
        bindView();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Pending rebind and dismissal posts are dropped so they cannot touch views that are being
        // destroyed.
        if (null != mHandler && null != mBindViewRunnable)
        {
            mHandler.removeCallbacks(mBindViewRunnable);
        }
        if (null != mHandler && null != mDissDialogRunnable)
        {
            mHandler.removeCallbacks(mDissDialogRunnable);
        }

        // Resets the picker's shared state so a later picker session starts clean.
        me.iwf.photopicker.PhotoPicker.setPickerState(0);

        // delete every image path collected while picking an avatar
        if (null != mImgPaths)
        {
            for (String path : mImgPaths)
            {
                if (!TextUtils.isEmpty(path))
                {
                    File tempFile = new File(path);
                    tempFile.delete();
                }
            }
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns this screen's page URL as its class name.
     */
    @Override
    protected String setClassName()
    {
        return "http://app.example/me/edit";
    }

    @Override
    public void setPageParamInfo()
    {
        super.setPageParamInfo();
        mPageParamBean.setPageName("个人信息");
        mPageParamBean.setPageUrl("/me/edit");
        mPageParamBean.setPageDetailType("me_edit");
        mPageParamBean.setPageType("WEBSITE");
    }
}
