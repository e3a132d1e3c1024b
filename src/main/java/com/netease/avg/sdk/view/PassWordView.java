/*
 * Collects a four-character code through an EditText and mirrors it into two rows of four
 * TextViews. One row shows the typed characters; the other shows an asterisk in each position
 * filled. A TextWatcher rebuilds both rows on every change and tells the Listener whether exactly
 * four characters are present. The host Activity is found from the context for keyboard control
 * and background drawing. Only the attribute constructor inflates the layout and binds the views.
 */
package com.netease.avg.sdk.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.avg.sdk.R;
import com.netease.avg.sdk.util.CommonUtil;

public class PassWordView extends LinearLayout {
    /**
     * Stays null when no Activity is found along the context chain, because the catch blocks
     * swallow the failed cast.
     */
    private Activity mContext;

    private TextView mWord1;
    private TextView mWord2;
    private TextView mWord3;
    private TextView mWord4;
    /**
     * Holds the value last returned by getWords; typing does not update it.
     */
    private String mWords;
    private TextView mWordShow1;
    private TextView mWordShow2;
    private TextView mWordShow3;
    private TextView mWordShow4;
    public EditText mEditText;
    private Listener mListener;

    public PassWordView(Context context) {
        super(context);
        if (getContext() instanceof Activity) {
            mContext = (Activity) getContext();
        } else if (getContext() instanceof ContextWrapper) {
            try {
                mContext = (Activity) ((ContextWrapper) getContext()).getBaseContext();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Reads the EditText on every call, so the result follows the current text, and gives an empty
     * string when the views are not bound.
     */
    public String getWords() {
        if(mEditText != null && mEditText.getText() != null) {
            mWords = mEditText.getText().toString();
        }else{
            mWords = "";
        }
        return mWords;
    }

    public void setListener(Listener listener){
        mListener = listener;
    }

    /**
     * Hands the resolved Activity to CommonUtil, which may receive null when none was found.
     */
    public void showKeyBoard(boolean show){
        if(show){
            CommonUtil.showSoftInput(mEditText, mContext);
        }else{
            CommonUtil.hideSoftInput(mEditText, mContext);
        }
    }

    public PassWordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getContext() instanceof Activity) {
            mContext = (Activity) getContext();
        } else if (getContext() instanceof ContextWrapper) {
            try {
                Context base = ((ContextWrapper) getContext()).getBaseContext();
                // Unwraps nested wrappers until an Activity appears or a context wraps nothing
                // further; an Application is itself a wrapper, so the walk passes through it, and
                // the final cast fails into the catch.
                while (!(base instanceof Activity) && base instanceof ContextWrapper) {
                    base = ((ContextWrapper) base).getBaseContext();
                }
                mContext = (Activity) base;
            } catch (Exception e) {

            }
        }
        // Falls back to the view's own context when no Activity was found, so inflation still
        // takes place.
        LayoutInflater.from(mContext != null ? mContext : getContext()).inflate(R.layout.teen_pass_word_view, this);

        mEditText = (EditText) findViewById(R.id.edit);
        mWord1 = (TextView) findViewById(R.id.word_1);
        mWord2 = (TextView) findViewById(R.id.word_2);
        mWord3 = (TextView) findViewById(R.id.word_3);
        mWord4 = (TextView) findViewById(R.id.word_4);
        mWordShow1 = (TextView) findViewById(R.id.word_show_1);
        mWordShow2 = (TextView) findViewById(R.id.word_show_2);
        mWordShow3 = (TextView) findViewById(R.id.word_show_3);
        mWordShow4 = (TextView) findViewById(R.id.word_show_4);

        // Turns off long-press and text selection on the input field.
        mEditText.setLongClickable(false);
        mEditText.setTextIsSelectable(false);

        CommonUtil.setGradientBackground(mWordShow1, mContext, 7, "#F5F5F5");
        CommonUtil.setGradientBackground(mWordShow2, mContext, 7, "#F5F5F5");
        CommonUtil.setGradientBackground(mWordShow3, mContext, 7, "#F5F5F5");
        CommonUtil.setGradientBackground(mWordShow4, mContext, 7, "#F5F5F5");

        mEditText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                try {
                    if (motionEvent != null && motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        // The 50 ms delay lets the EditText finish its own tap handling, which
                        // places the cursor where tapped, and then moves the cursor to the end;
                        // returning false keeps the default touch behaviour.
                        mEditText.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    mEditText.setSelection(mEditText.getText().length());
                                } catch (Exception e) {

                                }
                            }
                        }, 50);
                    }
                } catch (Exception e) {

                }

                return false;
            }
        });

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Nothing is redrawn or reported until setListener has been called.
                if (mWord1 != null && mListener != null) {
                    boolean able = false;
                    // able is true only at exactly four characters: "123" gives false and "1234"
                    // gives true.
                    if (editable == null || editable.length() != 4) {
                        able = false;
                    } else {
                        able = true;
                    }
                    if (editable != null && editable.length() > 0) {
                        // A length above four matches no case, so both rows keep their previous
                        // contents while able is reported as false.
                        switch (editable.length()) {
                            case 1:
                                mWord1.setText(String.valueOf(editable.charAt(0)));
                                mWord2.setText("");
                                mWord3.setText("");
                                mWord4.setText("");
                                mWordShow1.setText("*");
                                mWordShow2.setText("");
                                mWordShow3.setText("");
                                mWordShow4.setText("");
                                break;

                            case 2:
                                mWord1.setText(String.valueOf(editable.charAt(0)));
                                mWord2.setText(String.valueOf(editable.charAt(1)));
                                mWord3.setText("");
                                mWord4.setText("");
                                mWordShow1.setText("*");
                                mWordShow2.setText("*");
                                mWordShow3.setText("");
                                mWordShow4.setText("");
                                break;

                            case 3:
                                mWord1.setText(String.valueOf(editable.charAt(0)));
                                mWord2.setText(String.valueOf(editable.charAt(1)));
                                mWord3.setText(String.valueOf(editable.charAt(2)));
                                mWord4.setText("");
                                mWordShow1.setText("*");
                                mWordShow2.setText("*");
                                mWordShow3.setText("*");
                                mWordShow4.setText("");
                                break;

                            case 4:
                                mWord1.setText(String.valueOf(editable.charAt(0)));
                                mWord2.setText(String.valueOf(editable.charAt(1)));
                                mWord3.setText(String.valueOf(editable.charAt(2)));
                                mWord4.setText(String.valueOf(editable.charAt(3)));
                                mWordShow1.setText("*");
                                mWordShow2.setText("*");
                                mWordShow3.setText("*");
                                mWordShow4.setText("*");
                                break;
                        }
                    }else{
                        // Emptying the field clears all eight views.
                        mWord1.setText("");
                        mWord2.setText("");
                        mWord3.setText("");
                        mWord4.setText("");
                        mWordShow1.setText("");
                        mWordShow2.setText("");
                        mWordShow3.setText("");
                        mWordShow4.setText("");
                    }

                    // Runs after every change, so the listener also sees the switch back to false
                    // when a character is deleted.
                    mListener.able(able);
                }
            }
        });
    }

    /**
     * Receives true only while exactly four characters are entered.
     */
    public interface Listener {
        public void able(boolean able);
    }
}
