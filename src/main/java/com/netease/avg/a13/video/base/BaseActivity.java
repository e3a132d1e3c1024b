/*
 * Template for the video activities. onCreate runs the subclass hooks in a fixed order around
 * setContentView and ButterKnife binding, and it makes the first Toolbar found in the view tree
 * the support action bar. onDestroy disposes every subscription registered through subscribe and
 * then unbinds the views.
 */
package com.netease.avg.a13.video.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.netease.avg.a13.video.helper.ToolbarHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 视频选择/预览页的基类：init() → setContentView(getLayoutId()) → ButterKnife 绑定 →
 * initToolbar → initView() → initData()。通过 subscribe() 登记的订阅在 onDestroy 时统一取消。
 */
public abstract class BaseActivity extends AppCompatActivity {
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must stay before setContentView, because subclasses use it to set window flags such as
        // full screen.
        init();
        setContentView(getLayoutId());
        // Binding needs the inflated layout, so it follows setContentView, and initView can then
        // use the bound fields.
        mUnbinder = ButterKnife.bind(this);
        Toolbar toolbar = findToolbar(getWindow().getDecorView());
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            initToolbar(new ToolbarHelper(toolbar, getSupportActionBar()));
        }
        initView();
        initData();
    }

    /**
     * Searches depth-first, taking children in index order, so the first Toolbar in layout order
     * wins. It returns null when there is none, and initToolbar is then never called.
     */
    private Toolbar findToolbar(View view) {
        if (view instanceof Toolbar) {
            return (Toolbar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                Toolbar toolbar = findToolbar(group.getChildAt(i));
                if (toolbar != null) {
                    return toolbar;
                }
            }
        }
        return null;
    }

    /** setContentView 之前调用，可读取 Intent 参数、设置窗口 */
    protected void init() {
    }

    protected abstract int getLayoutId();

    protected void initToolbar(ToolbarHelper helper) {
    }

    protected abstract void initView();

    protected void initData() {
    }

    /** 登记一个订阅，页面销毁时取消 */
    protected void subscribe(Disposable disposable) {
        if (disposable != null) {
            mDisposables.add(disposable);
        }
    }

    @Override
    protected void onDestroy() {
        // clear disposes every subscription it holds and leaves the container usable.
        mDisposables.clear();
        if (mUnbinder != null) {
            try {
                mUnbinder.unbind();
            } catch (Exception e) {
            }
            mUnbinder = null;
        }
        super.onDestroy();
    }
}
