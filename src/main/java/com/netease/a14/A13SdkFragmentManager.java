/*
 * Adds fragments to, and pops them from, a FragmentActivity stored statically by init, and
 * launches A13SdkFragmentActivity to host a given fragment. init must run before addFragment or
 * popTopFragment, because both read sActivity's support FragmentManager. startActivity passes the
 * fragment through the static sCurrentFragment, not through the intent. destroy clears all three
 * static fields.
 */
package com.netease.a14;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.netease.a14.activity.A13SdkFragmentActivity;
import com.netease.a14.fragment.AccountBindFragment;
import com.netease.a14.fragment.MainLoginFragment;

import java.util.List;

/**
 * 管理SDK内Fragment的添加、移除以及承载Fragment的页面跳转
 */
public class A13SdkFragmentManager {

    private static FragmentActivity sActivity;
    private static FragmentManager mFragmentManager;
    public static Fragment sCurrentFragment;

    public static void destroy() {
        try {
            sActivity = null;
            sCurrentFragment = null;
            mFragmentManager = null;
        } catch (Exception e) {
        }
    }

    public static Fragment getCurrentFragment() {
        return sCurrentFragment;
    }

    public static A13SdkFragmentManager getInstance() {
        return SingletonHolder.sInstance;
    }

    public static void init(FragmentActivity activity) {
        sActivity = activity;
    }

    public static void setCurrentFragment(Fragment fragment) {
        sCurrentFragment = fragment;
    }

    public void addFragment(int containerViewId, Fragment fragment, boolean addToBackStack) {
        // Fetched again on each call, so it follows the activity passed to the latest init; a null
        // sActivity throws here.
        mFragmentManager = sActivity.getSupportFragmentManager();
        // 开启一个Fragment事务
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (fragment instanceof MainLoginFragment) {
        } else if (fragment instanceof AccountBindFragment) {
        }
        transaction.add(containerViewId, fragment);
        if (addToBackStack) {
            // The entry has no name; popTopFragment's popBackStack reverses the most recent entry
            // whatever its name.
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    public void popTopFragment() {
        mFragmentManager = sActivity.getSupportFragmentManager();
        List<Fragment> list = mFragmentManager.getFragments();
        // Nothing happens when the activity holds one fragment or none, so this never removes the
        // last remaining page; the list's last element is taken as the top.
        if (list != null && list.size() > 1) {
            Fragment topFragment = list.get(list.size() - 1);
            if (topFragment != null) {
                // 移除栈顶fragment
                FragmentTransaction transaction = mFragmentManager.beginTransaction();
                transaction.remove(topFragment);
                transaction.commit();
            }
            // popBackStack is asynchronous and reverses the latest back stack entry, if any, after
            // the direct remove above.
            mFragmentManager.popBackStack();
        }
    }

    public void startActivity(Activity activity, Fragment fragment) {
        if (activity == null || fragment == null) {
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setClass(activity, A13SdkFragmentActivity.class);
            // Stored before launching, so it is already in place when the new activity is created;
            // request code 0 returns its result to the caller's onActivityResult.
            setCurrentFragment(fragment);
            activity.startActivityForResult(intent, 0);
        } catch (Exception e) {
        }
    }

    private A13SdkFragmentManager() {
    }

    /**
     * The holder creates the single instance only when getInstance first runs, and class
     * initialization makes that thread safe.
     */
    private static class SingletonHolder {
        private static A13SdkFragmentManager sInstance = new A13SdkFragmentManager();
    }
}
