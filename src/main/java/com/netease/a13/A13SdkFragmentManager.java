/*
 * Keeps one process-wide set of static fields (a host activity, its fragment manager and a
 * "current" fragment) and uses them in two ways: to stack fragments inside that activity, or to
 * launch A13SdkFragmentActivity with a chosen fragment. init must run before addFragment or
 * popTopFragment, because both read the fragment manager from the stored activity. destroy clears
 * all three fields. The singleton instance holds no state of its own, so instance calls and static
 * calls share the same fields.
 */
package com.netease.a13;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.netease.a14.activity.A13SdkFragmentActivity;
import com.netease.a13.fragment.AccountBindFragment;
import com.netease.a14.fragment.MainLoginFragment;

import java.util.List;

public class A13SdkFragmentManager {
    private static FragmentActivity sActivity;
    public static Fragment sCurrentFragment;
    private static FragmentManager mFragmentManager;
    /**
     * The holder class puts off creating the instance until the first getInstance call, and relies
     * on class initialization to create it only once.
     */
    private static class SingletonHolder {
        private static A13SdkFragmentManager sInstance = new A13SdkFragmentManager();
    }

    private A13SdkFragmentManager() {
    }

    public static A13SdkFragmentManager getInstance() {
        return SingletonHolder.sInstance;
    }

    public static void destroy(){
        try {
            sActivity = null;
            sCurrentFragment = null;
            mFragmentManager = null;
        }catch (Exception e){
        }
    }

    public static void init(FragmentActivity activity) {
        sActivity = activity;
    }

    public static void setCurrentFragment(Fragment fragment) {
        sCurrentFragment = fragment;
        // the page is shown by the a14 SDK's A13SdkFragmentActivity, which reads the a14 manager
        com.netease.a14.A13SdkFragmentManager.setCurrentFragment(fragment);
    }

    public static Fragment getCurrentFragment() {
        return sCurrentFragment;
    }

    //在指定容器中加入fragment，可选加入回退栈
    public void addFragment(int id, Fragment fragment, boolean addBack) {
        // The manager is read again on every call, so it always belongs to whatever activity init
        // stored last.
        mFragmentManager = sActivity.getSupportFragmentManager();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // The main login page and the account-bind page are added with no animation; every other
        // fragment slides in from the right.
        if(!(fragment instanceof MainLoginFragment)
                && !(fragment instanceof AccountBindFragment))
        {
            transaction.setCustomAnimations(R.anim.a13_fragment_right_in, R.anim.a13_fragment_right_out);
        }
        transaction.add(id, fragment);
        // The entry is added with a null name, so it is an unnamed back-stack step.
        if(addBack)
            transaction.addToBackStack(null);
        // commit is asynchronous, so the fragment is attached on a later main-thread pass, not by
        // the time this method returns.
        transaction.commit();
    }

    //pop_current_show,只是针对最上层显示的做操作
    public void popTopFragment() {
        mFragmentManager = sActivity.getSupportFragmentManager();
        List<Fragment> topFragments = mFragmentManager.getFragments();
        // With fewer than two fragments nothing happens, so the bottom page is never removed; with
        // fragments [login, bind], only bind is removed.
        if(topFragments!=null&&topFragments.size()>1){
            Fragment topFragment=topFragments.get(topFragments.size()-1);
            if(topFragment!=null){
                FragmentTransaction transaction=mFragmentManager.beginTransaction();
                // The same slide-out animation is passed for both the enter and the exit slot.
                transaction.setCustomAnimations(R.anim.a13_fragment_right_out, R.anim.a13_fragment_right_out);
                transaction.remove(topFragment);
                transaction.commit();
            }
            // The latest back-stack entry is popped as well, even when the last listed fragment
            // was null.
            mFragmentManager.popBackStack();
        }
    }

    //开启A13SdkFragmentActivity时，设置状态
    public void startActivity(Activity activity, Fragment fragment) {
        // A null activity or fragment makes the call a no-op.
        if(activity == null || fragment == null) return;
        Intent intent = new Intent();
        intent.setClass(activity, A13SdkFragmentActivity.class);
        // The intent carries no extras, so the fragment reaches the launched activity only through
        // the shared current-fragment fields.
        A13SdkFragmentManager.setCurrentFragment(fragment);
        activity.startActivityForResult(intent, 0);
    }
}
