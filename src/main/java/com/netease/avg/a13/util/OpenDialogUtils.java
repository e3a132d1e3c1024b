/*
 * Shows dialogs one at a time through a shared static queue. A call with any priority except 1
 * enqueues a DialogRunnable and runs it at once only if the queue was empty. When a dialog closes,
 * a call with priority 1 removes the head and runs the next entry. Callers must make that
 * priority-1 call, or the queue stalls.
 */
package com.netease.avg.a13.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OpenDialogUtils
{

    /**
     * The head entry is the dialog currently shown; the following entries are waiting.
     */
    public static List<DialogRunnable> sDialogList = Collections.synchronizedList(new ArrayList<DialogRunnable>());

    public synchronized static void showDialog(Activity activity, final DialogRunnable runnable, int priority)
    {
        try {
            if (priority != 1) {
                if (runnable != null && sDialogList != null) {
                    runnable.mPriority = priority;
                    sDialogList.add(runnable);
                }
                // A size of exactly 1 after adding means nothing else was showing. With more
                // entries, the new runnable waits for the priority-1 calls.
                if (sDialogList.size() == 1) {
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    runnable.run();
                                } catch (Exception e) {
                                }
                            }
                        });
                    }
                }
            } else {
                // priority 1: the current dialog is done, drop it and show the next queued one
                if (sDialogList.size() != 0) {
                    sDialogList.remove(0);
                }
                if (sDialogList.size() != 0) {
                    // The next dialog runs directly on the calling thread, without runOnUiThread,
                    // so the priority-1 call must come from the UI thread.
                    sDialogList.get(0).run();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Subclasses override run() to build and show their dialog. mPriority is stored by showDialog
     * but not read here.
     */
    public static class DialogRunnable implements Runnable
    {
        public int mPriority;

        @Override
        public void run()
        {

        }
    }
}
