package com.netease.avg.a13.fragment.game;

// Flips the studio focus flag on the UI thread after the server accepted the change.
class FocusRunnable implements Runnable {

    final FocusResultListener resultListener;

    FocusRunnable(FocusResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public void run() {
        // Uses the state captured at click time, not the bean's current flag. The flag ends as
        // requested: 1 if it was 0 at the click, otherwise 0.
        if (resultListener.isFoucs == false) {
            resultListener.clickListener.bean.setIsStudioFocus(1);
        } else {
            resultListener.clickListener.bean.setIsStudioFocus(0);
        }
        resultListener.clickListener.holder.changeStatus(resultListener.clickListener.bean, resultListener.clickListener.holder.mFocusStatus);
    }
}
