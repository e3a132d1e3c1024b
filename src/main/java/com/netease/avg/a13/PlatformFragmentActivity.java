package com.netease.avg.a13;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.netease.avg.a13.manager.A13FragmentManager;

/**
 * Shows the legal pages (PlatformAgreeFragment) while the user has not agreed to them yet. Unlike
 * A13FragmentActivity it is a plain activity, so none of the app's services (push, sign-in,
 * pop-ups) start before the agreement. The page comes as A13FragmentManager's current fragment.
 */
public class PlatformFragmentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_layout);
        Fragment fragment = A13FragmentManager.getCurrentFragment();
        if (fragment == null) {
            finish();
            return;
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container1, fragment).commitAllowingStateLoss();
        }
    }
}
