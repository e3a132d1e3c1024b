/*
 * Builds a POST to the app's server step by step: the caller sets the parameters, the address and,
 * optionally, a page with its loading dialog, then calls post. post serializes the parameter map
 * as a JSON body and hands it to OkHttpManager with a wrapping callback. Before the caller's
 * callback sees the answer or the failure, the wrapper closes the loading dialog if its page is
 * gone or finishing. The page and the dialog are held only through weak references.
 */
package com.netease.avg.a13.net;

import android.app.Activity;
import android.content.DialogInterface;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * A request to the app's server built step by step: the parameters, the address, and the loading
 * dialog to close when the page that opened it is gone before the answer comes.
 */
public class OkHttpRequest {

    public static class Builder {
        private final OkHttpManager mManager;
        private final Map<String, String> mParams = new HashMap<>();
        private String mUrl;
        private WeakReference<Activity> mActivity;
        private WeakReference<DialogInterface> mLoading;

        public Builder(OkHttpManager manager) {
            mManager = manager;
        }

        public Builder setParams(Map<String, String> params) {
            // Replaces rather than merges: earlier parameters are dropped, and null leaves the map
            // empty, which Gson sends as "{}".
            mParams.clear();
            if (params != null) {
                mParams.putAll(params);
            }
            return this;
        }

        public Builder setUrl(String url) {
            mUrl = url;
            return this;
        }

        public Builder setDisLoadingReference(Activity activity, WeakReference<DialogInterface> loading) {
            // Held weakly so that a pending request doesn't keep a closed page in memory.
            mActivity = new WeakReference<>(activity);
            mLoading = loading;
            return this;
        }

        /** Sends the parameters as a JSON body; the callback reads the answer. */
        public void post(final ResultCallback callback) {
            mManager.postAsyn(mUrl, new Gson().toJson(mParams), new ResultCallback<Object>() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Runs before the caller's callback, so that code sees the dialog already
                    // closed on a dead page.
                    closeLoadingIfGone();
                    callback.onFailure(call, e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    closeLoadingIfGone();
                    callback.onResponse(call, response);
                }

                // Only the Call-based methods pass anything on to the caller; these two forms do
                // nothing.
                @Override
                public void onResponse(Object response) {
                }

                @Override
                public void onFailure(String msg) {
                }
            });
        }

        private void closeLoadingIfGone() {
            Activity activity = mActivity == null ? null : mActivity.get();
            DialogInterface loading = mLoading == null ? null : mLoading.get();
            // The dialog is closed only if it still exists and its page has been collected or is
            // finishing; on a live page it is left for the caller's callback to close.
            if (loading != null && (activity == null || activity.isFinishing())) {
                try {
                    loading.dismiss();
                } catch (Exception e) {
                    // its window is gone already
                }
            }
        }
    }
}
