/*
 * Shows the screen confirming that an account was deleted. When its view is created, it posts a
 * DeleteAccountSuccessEvent with value 1 on the default EventBus. The back icon and the ok button
 * both pop this fragment off the top of A13FragmentManager's stack. Those clicks reach click
 * through the binding class.
 */
package com.netease.avg.a13.fragment.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.netease.a13.R;
import com.netease.a14.event.DeleteAccountSuccessEvent;
import com.netease.avg.a13.base.BaseFragment;
import com.netease.avg.a13.manager.A13FragmentManager;

import org.greenrobot.eventbus.EventBus;

public class DeleteAccountSuccessFragment extends BaseFragment {

    /**
     * Public no-argument constructor that Android uses to recreate the fragment.
     */
    @SuppressLint("ValidFragment")
    public DeleteAccountSuccessFragment() {

    }

    @Override
    protected String setClassName() {
        return "";
    }

    @OnClick({R.id.ic_back, com.netease.avg.a13.R.id.ok})
    public void click(View view) {
        switch (view.getId()) {
            // Falls through, so both ids lead to the same pop.
            case R.id.ic_back:
            case com.netease.avg.a13.R.id.ok:
                A13FragmentManager.getInstance().popTopFragment(getActivity());
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the host attaches the returned view; attaching it here as
        // well would add it to the container twice.
        View rootView = inflater.inflate(com.netease.avg.a13.R.layout.fragment_delete_account_success_layout,
                container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Posted every time the view is created, so a recreated view posts the event again.
        EventBus.getDefault().post(new DeleteAccountSuccessEvent(1));
    }

}
