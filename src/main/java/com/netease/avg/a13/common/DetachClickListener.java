package com.netease.avg.a13.common;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.ViewTreeObserver;

/**
 * Wraps a dialog's click listener so that the dialog does not keep its owner alive: the wrapped
 * listener is dropped once the dialog's window goes away (clearOnDetach) or when the owner asks
 * (destroy).
 */
public final class DetachClickListener implements DialogInterface.OnClickListener {
    private DialogInterface.OnClickListener mDelegate;

    public static DetachClickListener wrap(DialogInterface.OnClickListener delegate) {
        return new DetachClickListener(delegate);
    }

    private DetachClickListener(DialogInterface.OnClickListener delegate) {
        mDelegate = delegate;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (mDelegate != null) {
            mDelegate.onClick(dialog, which);
        }
    }

    /**
     * Drops the wrapped listener when the dialog's window is detached. Call it after the dialog
     * was created.
     */
    public void clearOnDetach(Dialog dialog) {
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        dialog.getWindow().getDecorView().getViewTreeObserver()
                .addOnWindowAttachListener(new ViewTreeObserver.OnWindowAttachListener() {
                    @Override
                    public void onWindowAttached() {
                    }

                    @Override
                    public void onWindowDetached() {
                        mDelegate = null;
                    }
                });
    }

    public void destroy() {
        mDelegate = null;
    }
}
