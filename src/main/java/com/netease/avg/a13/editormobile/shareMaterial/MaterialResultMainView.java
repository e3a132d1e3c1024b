/*
 * Declares a thin subclass whose single constructor forwards context, fragment, listener and
 * source type unchanged, so all behaviour is the parent's.
 */
package com.netease.avg.a13.editormobile.shareMaterial;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.netease.avg.a13.fragment.dynamic.ResultListener;
import com.netease.avg.a13.fragment.dynamic.ResultMainView;

/**
 * 素材分享的搜索结果中“话题/动态”页。搜索、分页与展示沿用社区搜索的 ResultMainView。
 */
public class MaterialResultMainView extends ResultMainView {

    public MaterialResultMainView(Context context, Fragment fragment, ResultListener listener, int from) {
        super(context, fragment, listener, from);
    }
}
