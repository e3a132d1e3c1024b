/*
 * Drives a screen that records a short voice clip, lets the user preview it, and hands it to
 * AddVoiceFragment for publishing. The click handler moves mRecordStatus from 0 to 1 to 2, and
 * each step swaps images, texts and visibilities and starts or stops RecordManager. While
 * recording, a Timer fires every 100 ms on its own thread and posts mRecordRunnable to mHandler,
 * so mRecordTime is counted and shown only on that handler's thread, and the same runnable stops
 * the recording past 60 seconds. Preview goes through A13AudioPlayManager, whose end-of-play
 * message reaches ViewHandler. When the view is destroyed, the recording file is deleted unless a
 * draft-change event cleared mDeleteFile.
 */
package com.netease.avg.a13.fragment.dynamic.add;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.avg.a13.R;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.common.dialog.MakeSureDialog;
import com.netease.avg.a13.event.GiveUpTopicEditEvent;
import com.netease.avg.a13.event.PublishTopicEvent;
import com.netease.avg.a13.event.TopicDraftChangeEvent;
import com.netease.avg.a13.manager.A13AudioPlayManager;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.recording.waveview.AudioPlayer;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.ToastUtil;
import com.netease.avg.sdk.util.SDCardUtil;
import com.zlw.main.recorderlib.RecordManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The view fields below are filled by RecordVoiceFragment_ViewBinding and set back to null by its
 * unbind, so code that reaches them later must allow for null.
 */
public class RecordVoiceFragment extends BaseFragment
{

    @BindView(R.id.publish)
    TextView mPublish;
    @BindView(R.id.voice_tag_2)
    ImageView mVoiceTag;
    @BindView(R.id.time)
    TextView mTime;
    @BindView(R.id.re_record)
    View mReRecord;
    @BindView(R.id.record_voice_img)
    ImageView mRecordImg;
    @BindView(R.id.try_play)
    View mTryPlay;
    @BindView(R.id.try_play_text)
    TextView mTryPlayText;
    @BindView(R.id.try_play_img)
    ImageView mTryPlayImg;
    @BindView(R.id.record_status)
    TextView mRecordStatusText;

    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * When true, onDestroyView deletes a non-empty file at mRecordingPath; only a
     * TopicDraftChangeEvent sets it to false, which keeps the clip.
     */
    private boolean mDeleteFile = true;
    // 0未开始录制 1开始录制 2停止录制
    private int mRecordStatus = 0;
    /**
     * Elapsed recording time in milliseconds, raised by 100 on each timer tick; it goes back to 0
     * only when a re-record is confirmed.
     */
    private int mRecordTime = 0;
    /**
     * Starts empty, becomes the recording directory in recordStart, and is replaced by the
     * finished file's path when the recorder reports a non-empty result; publish, preview and
     * every deletion read it.
     */
    private String mRecordingPath = "";
    /**
     * Created in onViewCreated; the timer task skips posting while it is null.
     */
    private Runnable mRecordRunnable;
    /**
     * Toggled by the try_play button and cleared by ViewHandler when playback ends.
     */
    private boolean mIsPlaying = false;
    private int mClickNumber = 0;
    /**
     * Shared by recording and preview for the spinning tag; a non-null value means an animation is
     * running, so every stop path cancels and nulls it, and the start paths load a new one only
     * when it is null.
     */
    private Animation mRotateAnimation;
    private ViewHandler mViewHandler;
    /**
     * Built on the first re-record click and reused afterwards.
     */
    private MakeSureDialog mReRecordDialog;

    @SuppressLint("ValidFragment")
    public RecordVoiceFragment()
    {
        // Required empty public constructor
    }

    @OnClick({R.id.publish, com.netease.a13.R.id.ic_back, R.id.re_record, R.id.record_voice, R.id.try_play})
    public void click(View view)
    {
        switch (view.getId())
        {
        case com.netease.a13.R.id.ic_back:
            // Back is ignored while recording, the same state that doBackPressed reports.
            if (mRecordStatus == 1) return;
            A13FragmentManager.getInstance().popTopFragment(getActivity());
            break;
        case R.id.publish:
            // Publishing acts only after a stop (status 2); a missing or empty file at
            // mRecordingPath gives a failure toast instead of opening AddVoiceFragment, which
            // receives the path and the duration in milliseconds.
            if (mRecordStatus == 2)
            {
                File file = new File(mRecordingPath);
                if (!file.exists() || file.length() == 0)
                {
                    ToastUtil.getInstance().toast("录制失败");
                    return;
                }
                AddVoiceFragment addVoiceFragment = new AddVoiceFragment(mRecordingPath, mRecordTime);
                A13FragmentManager.getInstance().startActivity(getActivity(), addVoiceFragment);
            }
            break;
        case R.id.re_record:
            if (mReRecordDialog == null)
            {
                mReRecordDialog = new MakeSureDialog(getActivity(), "确认重录吗？",
                        new MakeSureDialog.Listener()
                        {
                            @Override
                            public void ok()
                            {
                                // Confirming stops any preview, removes the previous clip and
                                // returns the screen to state 0 with the default texts and publish
                                // background, so the next record click starts over.
                                A13AudioPlayManager.getInstance(mViewHandler).pause();
                                File file = new File(mRecordingPath);
                                if (file.exists() && file.length() > 0)
                                {
                                    file.delete();
                                }
                                mRecordTime = 0;
                                mRecordStatus = 0;
                                mRecordImg.setImageResource(R.drawable.record_voice);
                                mReRecord.setVisibility(View.GONE);
                                mTryPlay.setVisibility(View.GONE);
                                mTime.setText("00:00");
                                mRecordStatusText.setText("点击开始录制");
                                mRecordStatusText.setVisibility(View.VISIBLE);
                                mPublish.setBackgroundResource(R.drawable.bt_bg_radius_50_5);
                                if (mRotateAnimation != null)
                                {
                                    mRotateAnimation.cancel();
                                    mRotateAnimation = null;
                                }
                            }

                            @Override
                            public void cancel()
                            {

                            }
                        }, "确定", "#FF7CC0");
            }
            mReRecordDialog.show();
            break;
        case R.id.try_play:
            // A press while playing pauses and restores the preview button; otherwise playback of
            // mRecordingPath starts, with mViewHandler receiving its end message.
            if (mIsPlaying)
            {
                mIsPlaying = false;
                mTryPlayImg.setImageResource(R.drawable.voice_try_play);
                mTryPlayText.setText("试听");
                A13AudioPlayManager.getInstance(mViewHandler).pause();
                if (mRotateAnimation != null)
                {
                    mRotateAnimation.cancel();
                    mRotateAnimation = null;
                }
                return;
            }
            mTryPlayImg.setImageResource(R.drawable.try_play_pause);
            mTryPlayText.setText("暂停");
            mIsPlaying = true;
            A13AudioPlayManager.getInstance(mViewHandler).playUrl(getActivity(), mRecordingPath);
            if (mRotateAnimation == null)
            {
                mRotateAnimation = AnimationUtils.loadAnimation(getActivity(),
                        R.anim.record_voice_tag_rotate_anim);
                if (mRotateAnimation != null)
                {
                    mRotateAnimation.setInterpolator(new LinearInterpolator());
                    mVoiceTag.startAnimation(mRotateAnimation);
                }
            }
            break;
        case R.id.record_voice:
            // One runnable holds both transitions: state 0 starts recording, state 1 stops it, and
            // state 2 does nothing, so after a stop only a confirmed re-record leads back to
            // recording.
            final Runnable runnable = new Runnable()
            {
                @Override
                public void run()
                {
                    if (mRecordStatus == 0)
                    {
                        mRecordStatus = 1;
                        mRecordImg.setImageResource(R.drawable.record_pause);
                        mTryPlay.setVisibility(View.GONE);
                        mReRecord.setVisibility(View.GONE);
                        mRecordStatusText.setText("点击停止");
                        mRecordStatusText.setVisibility(View.VISIBLE);
                        mPublish.setBackgroundResource(R.drawable.bt_bg_radius_50_5);

                        if (mRotateAnimation == null)
                        {
                            mRotateAnimation = AnimationUtils.loadAnimation(getActivity(),
                                    R.anim.record_voice_tag_rotate_anim);
                            if (mRotateAnimation != null)
                            {
                                mRotateAnimation.setInterpolator(new LinearInterpolator());
                                mVoiceTag.startAnimation(mRotateAnimation);
                            }
                        }
                        recordStart();
                    }
                    else if (mRecordStatus == 1)
                    {
                        // A stop before mRecordTime reaches 5100 ms, that is before 51 ticks of
                        // 100 ms, is refused with a toast and recording goes on.
                        if (mRecordTime < 5100)
                        {
                            ToastUtil.getInstance().toast("录制时间最短5s");
                            return;
                        }
                        mRecordStatus = 2;
                        mTryPlay.setVisibility(View.VISIBLE);
                        mReRecord.setVisibility(View.VISIBLE);
                        mTryPlayImg.setImageResource(R.drawable.voice_try_play);
                        mTryPlayText.setText("试听");
                        mRecordStatusText.setVisibility(View.GONE);
                        mRecordImg.setImageResource(R.drawable.record_voice_unable);
                        if (mRotateAnimation != null)
                        {
                            mRotateAnimation.cancel();
                            mRotateAnimation = null;
                        }
                        mPublish.setBackgroundResource(R.drawable.theme_325_50);
                        mVoiceTag.setImageResource(R.drawable.add_voice_tag_2);
                        recordStop();
                    }
                }
            };
            // The runnable is also passed to the permission check; it runs here only when
            // isGrantRecordAudio returns true.
            if (CommonUtil.isGrantRecordAudio(getActivity(), runnable))
            {
                runnable.run();
            }
            break;
        default:
            break;
        }
    }

    /**
     * Returns true only while recording (status 1).
     */
    public boolean doBackPressed()
    {
        return mRecordStatus == 1;
    }

    /**
     * Order: the tick timer starts first, then the previous non-empty recording is deleted, then
     * mRecordingPath becomes the recording directory, created if absent. If it can't be created,
     * the method returns before the RecordManager.getInstance() calls.
     */
    private void recordStart()
    {
        mIsPlaying = false;
        mTimer = new Timer();
        mTimerTask = new TimerTask()
        {
            @Override
            public void run()
            {
                if (mHandler != null && mRecordRunnable != null)
                {
                    mHandler.post(mRecordRunnable);
                }
            }
        };
        // The first tick runs at once, then one runs every 100 ms, matching the 100 ms step
        // mRecordRunnable adds; the task only posts, so the counting happens on mHandler's thread.
        mTimer.schedule(mTimerTask, 0, 100);
        File file = new File(mRecordingPath);
        if (file.exists() && file.length() > 0)
        {
            file.delete();
        }
        mRecordingPath = SDCardUtil.getRecordingDir();

        File tmpFile = new File(mRecordingPath);
        if (!tmpFile.exists())
        {
            boolean result = tmpFile.mkdirs();
            if (!result)
            {
                ToastUtil.getInstance().toast("创建文件失败");
                return;
            }
        }
        // The recorder is pointed at the directory before it starts; an exception from start is
        // caught and shown as a toast.
        RecordManager.getInstance().changeRecordDir(mRecordingPath);
        try
        {
            RecordManager.getInstance().start();
        }
        catch (Exception e)
        {
            ToastUtil.getInstance().toast("录音出现异常");
        }

    }

    private void recordStop()
    {
        // Setting state 2 here covers the automatic 60-second stop, which calls this without going
        // through click; the timer is cancelled before the recorder stops, and an exception from
        // either becomes a toast.
        mRecordStatus = 2;
        try
        {
            mTimer.cancel();
            RecordManager.getInstance().stop();
        }
        catch (Exception e)
        {
            ToastUtil.getInstance().toast("录音出现异常");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_record_voice_layout, container, false);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // The listener is cleared before stopping, so the stop below can't call back into this
        // fragment.
        RecordManager.getInstance().setRecordResultListener(null);
        RecordManager.getInstance().stop();
        // Removes a tick that was posted but has not run yet.
        if (mHandler != null && mRecordRunnable != null)
        {
            mHandler.removeCallbacks(mRecordRunnable);
        }
        // mTimer is null if recording never started and mReRecordDialog is null if re-record was
        // never pressed; the exception this raises is swallowed.
        try
        {
            mTimer.cancel();
            mReRecordDialog.dismiss();
        }
        catch (Exception e)
        {

        }
        File file = new File(mRecordingPath);
        // The clip is kept only when a TopicDraftChangeEvent has cleared mDeleteFile.
        if (file.exists() && file.length() > 0 && mDeleteFile)
        {
            file.delete();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * A published topic closes this screen and leaves mDeleteFile as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublishTopicEvent event)
    {
        if (event != null)
        {
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Leaving the screen pauses the preview and resets its button and animation.
        A13AudioPlayManager.getInstance(mViewHandler).pause();
        mTryPlayImg.setImageResource(R.drawable.voice_try_play);
        mTryPlayText.setText("试听");
        if (mRotateAnimation != null)
        {
            mRotateAnimation.cancel();
            mRotateAnimation = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so the three event handlers run only
        // while the view exists.
        EventBus.getDefault().register(this);
        mTryPlay.setVisibility(View.GONE);
        mReRecord.setVisibility(View.GONE);
        mRecordStatusText.setText("点击开始录制");
        mRecordStatusText.setVisibility(View.VISIBLE);
        mPublish.setBackgroundResource(R.drawable.bt_bg_radius_50_5);
        // Display trace: at mRecordTime 7300 it shows "07:30", whole seconds before the colon and
        // the tenths digit followed by "0" after it; at 12300 it shows "12:30" without the leading
        // zero. The value is shown before the 100 ms step is added.
        mRecordRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                // Drops ticks that arrive after the fragment is detached or its views are unbound.
                if (!isAdded()) return;
                if (mTime == null) return;
                if (mRecordTime / 1000 < 10)
                {
                    mTime.setText("0" + mRecordTime / 1000 + ":" + (mRecordTime - (mRecordTime / 1000) * 1000) / 100
                            + "0");
                }
                else
                {
                    mTime.setText((mRecordTime / 1000) + ":" + (mRecordTime - (mRecordTime / 1000) * 1000) / 100 + "0");
                }
                mRecordTime += 100;
                // After the tick that shows 60000, mRecordTime becomes 60100 and the recording
                // stops with the same screen changes as a manual stop.
                if (mRecordTime > 60 * 1000)
                {
                    try
                    {
                        mTimer.cancel();
                    }
                    catch (Exception e)
                    {
                    }
                    mTryPlay.setVisibility(View.VISIBLE);
                    mReRecord.setVisibility(View.VISIBLE);
                    mTryPlayImg.setImageResource(R.drawable.voice_try_play);
                    mTryPlayText.setText("试听");
                    mRecordStatusText.setVisibility(View.GONE);
                    mRecordImg.setImageResource(R.drawable.record_voice_unable);
                    if (mRotateAnimation != null)
                    {
                        mRotateAnimation.cancel();
                        mRotateAnimation = null;
                    }
                    mPublish.setBackgroundResource(R.drawable.theme_325_50);
                    mVoiceTag.setImageResource(R.drawable.add_voice_tag_2);
                    recordStop();
                }
            }
        };
        // Only a non-empty result replaces mRecordingPath; otherwise the directory path stays in
        // place.
        RecordManager.getInstance().setRecordResultListener(new com.zlw.main.recorderlib.recorder.listener.RecordResultListener()
        {
            @Override
            public void onResult(File result)
            {
                if (result != null && result.length() > 0)
                {
                    mRecordingPath = result.getPath();
                }
            }
        });
        // Passed to every A13AudioPlayManager.getInstance call so the end-of-play message comes
        // back here.
        mViewHandler = new ViewHandler(this);
    }

    /**
     * Holds the fragment through a WeakReference so pending messages don't keep a destroyed
     * fragment alive; on AudioPlayer.MSG_END it clears mIsPlaying and resets the preview button
     * and animation, and it swallows any exception, such as one from views already unbound.
     */
    static class ViewHandler extends Handler
    {
        WeakReference<RecordVoiceFragment> mActivity;

        ViewHandler(RecordVoiceFragment activity)
        {
            mActivity = new WeakReference<RecordVoiceFragment>(activity);
        }

        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            if (msg != null && msg.what == AudioPlayer.MSG_END)
            {
                try
                {
                    if (mActivity != null && mActivity.get() != null)
                    {
                        mActivity.get().mIsPlaying = false;
                        mActivity.get().mTryPlayImg.setImageResource(R.drawable.voice_try_play);
                        mActivity.get().mTryPlayText.setText("试听");
                        if (mActivity.get().mRotateAnimation != null)
                        {
                            mActivity.get().mRotateAnimation.cancel();
                            mActivity.get().mRotateAnimation = null;
                        }
                    }
                }
                catch (Exception e)
                {
                }
            }
        }
    }

    @Override
    protected String setClassName()
    {
        // Fills the inherited logging fields as a side effect before returning the page
        // identifier; setPageParamInfo repeats the same type and detail values.
        mLogPageType = "COMMUNITY";
        mLogPageDetailType = "topic_add_voice_record";
        return "http://app.example/topic/add/voice/record";
    }

    @Override
    public void setPageParamInfo()
    {
        super.setPageParamInfo();
        mPageParamBean.setPageName("动态语音录制");
        mPageParamBean.setPageUrl("/topic/add/voice/record");
        mPageParamBean.setPageDetailType("topic_add_voice_record");
        mPageParamBean.setPageType("COMMUNITY");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TopicDraftChangeEvent event)
    {
        if (event != null)
        {
            // Cleared before popping so that onDestroyView keeps the recording file.
            mDeleteFile = false;
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GiveUpTopicEditEvent event)
    {
        if (event != null)
        {
            // Abandoning the edit closes the screen with mDeleteFile unchanged, so the clip is
            // deleted when the view is destroyed.
            A13FragmentManager.getInstance().popTopFragment(getActivity());
        }
    }
}
