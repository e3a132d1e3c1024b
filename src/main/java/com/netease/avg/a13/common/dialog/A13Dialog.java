/*
 * Shows a non-cancelable consent dialog for the platform agreements in one of two forms, chosen by
 * the constructor's type. Type 1 shows the full agreement text with tappable document links; any
 * other type shows a confirmation from its own layout. Declining type 1 dismisses it and opens a
 * type-2 dialog that carries the same listener, while declining type 2 reports false. Accepting
 * either form reports true, dismisses, stores the consent flags, notifies subscribers and the
 * server, then opens a follow-up dialog through OpenDialogUtils. The context must be an Activity,
 * because both builders cast it to read the screen width.
 */
package com.netease.avg.a13.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.avg.a13.R;
import com.netease.avg.a13.bean.GameHistoryBean;
import com.netease.avg.a13.common.span.MyLinkMovementMethod;
import com.netease.avg.a13.event.AgreeProtocolEvent;
import com.netease.avg.a13.event.ShowAdsActivityDialogEvent;
import com.netease.avg.a13.fragment.usercenter.PlatformAgreeFragment;
import com.netease.avg.a13.manager.A13FragmentManager;
import com.netease.avg.a13.net.OkHttpManager;
import com.netease.avg.a13.net.ResultCallback;
import com.netease.avg.a13.util.AppTokenUtil;
import com.netease.avg.a13.util.CommonUtil;
import com.netease.avg.a13.util.OpenDialogUtils;
import com.netease.avg.sdk.util.PreferenceUtil;

import org.greenrobot.eventbus.EventBus;

public class A13Dialog extends Dialog {
    private Context mContext;

    private TextView mCancel, mOk;
    private TextView mTitle;
    private TextView mInfo;

    // 1 协议弹窗  其他 再次确认弹窗
    private int mType;
    /**
     * Receives the user's final choice: true on accept in either form, false only when the type-2
     * dialog is declined.
     */
    public interface AgreeProtocolListener {
        void agree(boolean agree);
    }
    private AgreeProtocolListener mAgreeProtocolListener;

    public A13Dialog(Context context, int type) {
        super(context);
        mContext = context;
        mType = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (mType == 1){
            buildType1();
        }else {
            buildType2();
        }
        setCancelable(false);
    }

    @Override
    public void show() {
        super.show();
    }

    private void buildType1(){
        setContentView(R.layout.dialog_a13_protocol_layout);
        Display d = ((Activity)mContext).getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // For example, a 1080 px wide display gives an 864 px wide dialog.
        p.width = d.getWidth() * 4 / 5;    //宽度设置为屏幕的4/5
        p.height = CommonUtil.sp2px(mContext,340);    //高度固定为340sp
        getWindow().setAttributes(p);     //设置生效

        mCancel = findViewById(R.id.cancel);
        mOk = findViewById(R.id.ok);

        mTitle = findViewById(butterknife.R.id.title);
        mInfo = findViewById(R.id.info);

        CommonUtil.boldText(mTitle);

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Dismissing first keeps a single consent dialog on screen. The new dialog
                    // reuses mContext, so it needs the same live Activity.
                    dismiss();
                    // 进入类型2
                    A13Dialog dialog = new A13Dialog(mContext, 2);
                    // The listener is handed on so the caller still gets the final answer from the
                    // type-2 dialog.
                    dialog.setAgreeProtocolListener(mAgreeProtocolListener);
                    dialog.show();
                }catch (Exception e){

                }
            }
        });
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The listener is told before the flags are written and the events are posted,
                    // so it runs before anything that reacts to those events.
                    if (mAgreeProtocolListener != null) {
                        mAgreeProtocolListener.agree(true);
                    }
                    dismiss();
                    // Consent is recorded both through AppTokenUtil and through PreferenceUtil.
                    AppTokenUtil.setChannelFirstLogin(false);
                    AppTokenUtil.setHadAgreeAgreement(true);
                    PreferenceUtil.setHadAgreeAgreement(true);
                    agreeProtocol();
                    OpenDialogUtils.showDialog((Activity) mContext, null, 1);
                }catch (Exception e){

                }
            }
        });

        buildInfo();
    }

    /**
     * Posts ShowAdsActivityDialogEvent and AgreeProtocolEvent(0) to EventBus subscribers, then
     * sends an empty asynchronous POST to the privacy-policy endpoint. A failed request is ignored
     * and the response does not change the dialog.
     */
    private void agreeProtocol() {
        EventBus.getDefault().post(new ShowAdsActivityDialogEvent());
        EventBus.getDefault().post(new AgreeProtocolEvent(0));
        OkHttpManager.getInstance().postAsyn("http://api.example/avg-portal-api/policy/privacy", "", new ResultCallback<GameHistoryBean>() {

            @Override
            public void onFailure(String error) {

            }

            @Override
            public void onResponse(GameHistoryBean response) {
                if (response != null) {
                    response.getState();
                }
            }
        });
    }

    /**
     * Sets no fixed height and skips buildInfo, so the text comes from the layout itself and mInfo
     * stays null in this form.
     */
    private void buildType2(){
        setContentView(R.layout.dialog_a13_protocol_check_dialog);
        Display d = ((Activity)mContext).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth() * 4 / 5;
        getWindow().setAttributes(p);
        mCancel = findViewById(R.id.cancel);
        mOk = findViewById(R.id.ok);
        mTitle = findViewById(butterknife.R.id.title);

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Declining here stores no flags and posts no events; only the listener hears
                    // false.
                    dismiss();
                    if (mAgreeProtocolListener != null) {
                        mAgreeProtocolListener.agree(false);
                    }
                }catch (Exception e){

                }
            }
        });
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Follows the same accept sequence as type 1.
                    if (mAgreeProtocolListener != null) {
                        mAgreeProtocolListener.agree(true);
                    }
                    dismiss();
                    AppTokenUtil.setChannelFirstLogin(false);
                    AppTokenUtil.setHadAgreeAgreement(true);
                    PreferenceUtil.setHadAgreeAgreement(true);
                    agreeProtocol();
                    OpenDialogUtils.showDialog((Activity) mContext, null, 1);
                }catch (Exception e){

                }
            }
        });
    }


    /**
     * 设置文本
     */
    private void buildInfo() {
        // Each link below covers a fixed range of character offsets in this string, so editing any
        // text before a link shifts the range it should cover.
        String info = "感谢您选择星阅坊APP！我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在使用我们的服务 前，请务必打开链接并审慎阅读 " + "" +
                "《示例星阅坊平台使用许可及服务协议》" +
                "、《星阅坊隐私政策》" +
                "、《示例星阅坊儿童个人信息保护规则及监护人须知》" +
                "和《第三方服务共享清单》" +
                "的全部内容，同意并接受全部条款后方可开始使用我们的服务。请您特别关注以下条款：\n" +
                "1、《示例星阅坊平台使用许可及服务协议》" +
                "订立于示例市示例区。如双方就该协议的内容或其执行发生任何争议（包括但不限于合同或者其他财产性权益纠纷），双方应友好协商解决；协商不成时，双方同意交由该协议订立地有管辖权的法院进行管辖并处理 ；\n" +
                "2、我们对您的个人信息的收集/保存使用对外提供保护等规则条款，以及您的用户权利等条款；\n" +
                "3、免除或者限制示例公司责任的条款（该等条款通常含有“不承担责任”“免责”等词汇）、发生纠纷时适用的法律及管辖条款和其它限制用户权利的条款。";
        SpannableString str = new SpannableString(info);
        // Each link is made of two spans over the same range: a colour span and a ClickableSpan.
        str.setSpan(new ForegroundColorSpan(Color.parseColor("#288CFF")),
                68, 86, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The empty updateDrawState drops ClickableSpan's default link colour and underline, so
        // only the ForegroundColorSpan sets the look.
        str.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                // The PlatformAgreeFragment argument selects the document to open:
                                // 1 here and for the repeated title, then 2, 3 and 4 for the later
                                // ranges.
                                A13FragmentManager.getInstance().startActivity(getContext(), new PlatformAgreeFragment(1));
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {

                            }
                        },
                68, 86, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        String str1 = "《示例星阅坊平台使用许可及服务协议》";
        // The search starts at offset 86, past the first linked range, so it finds the next
        // occurrence of the title. If no such occurrence exists, index1 is -1 and setSpan throws.
        int index1 = info.indexOf(str1, 86);
        str.setSpan(new ForegroundColorSpan(Color.parseColor("#288CFF")),
                index1, index1 + str1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                A13FragmentManager.getInstance().startActivity(getContext(), new PlatformAgreeFragment(1));
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {

                            }
                        },
                index1, index1 + str1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new ForegroundColorSpan(Color.parseColor("#288CFF")),
                87, 96, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                A13FragmentManager.getInstance().startActivity(getContext(), new PlatformAgreeFragment(2));
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {

                            }
                        },
                87, 96, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new ForegroundColorSpan(Color.parseColor("#288CFF")),
                97, 120, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                A13FragmentManager.getInstance().startActivity(getContext(), new PlatformAgreeFragment(3));
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {

                            }
                        },
                97, 120, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new ForegroundColorSpan(Color.parseColor("#288CFF")),
                121, 132, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                A13FragmentManager.getInstance().startActivity(getContext(), new PlatformAgreeFragment(4));
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {

                            }
                        },
                121, 132, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mInfo.setText(str);
        // A link movement method is needed for the ClickableSpans to receive taps.
        mInfo.setMovementMethod(MyLinkMovementMethod.getInstance());
    }

    /**
     * Must be set before show or before a tap, because the type-1 decline handler copies the
     * current value into the type-2 dialog.
     */
    public void setAgreeProtocolListener(AgreeProtocolListener agreeProtocolListener) {
        mAgreeProtocolListener = agreeProtocolListener;
    }
}
