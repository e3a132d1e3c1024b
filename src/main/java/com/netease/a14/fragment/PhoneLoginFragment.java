/*
 * The same phone-and-password sign-in as MainLoginFragment, with a new title and the register
 * entry hidden through its two hooks.
 */
package com.netease.a14.fragment;

/**
 * 渠道账号“绑定已有账号”时用手机号加密码登录的页面（从 BindHadAccountFragment 进入）：
 * 与登录页相同，只是不提供注册入口。
 */
public class PhoneLoginFragment extends MainLoginFragment {

    public PhoneLoginFragment() {
    }

    @Override
    protected String getPageTitle() {
        return "手机号登录";
    }

    @Override
    protected boolean showRegister() {
        return false;
    }
}
