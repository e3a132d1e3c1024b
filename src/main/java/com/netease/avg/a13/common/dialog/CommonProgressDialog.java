package com.netease.avg.a13.common.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The progress dialog of the app's upgrade download: a horizontal bar with the part downloaded
 * out of the whole, that the download can't be dismissed from by a touch outside.
 */
public class CommonProgressDialog extends ProgressDialog {

    public CommonProgressDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
    }
}
