package kr.co.veldarel.veldarel_admin;

import android.os.Bundle;
import android.support.v4.a.h;
import android.support.v4.a.m;
import android.support.v4.a.r;
import android.support.v7.app.c_2;

import kr.co.veldarel.veldarel_admin.fragment.ChangePasswordFragment;
import kr.co.veldarel.veldarel_admin.fragment.SettingFragment;
import kr.co.veldarel.veldarel_admin.util.LoadingUtil;
import kr.co.veldarel.veldarel_admin.util.ToolbarUtil;

public class SettingAc extends c_2 {
    private final int defaultPage = 1000;

    private void setToolbarTitle(String title) {
        ToolbarUtil.setupToolbar(this,
                (android.support.v7.widget.Toolbar) findViewById(R.id.setting_toolbar),
                title
        );
    }

    private void addFragment(h addFragment) {
        String tag = addFragment.getClass().getName();
        m fragmentManager = f();
        fragmentManager.b();

        // 1: pop back to and including the entry with this tag
        boolean isBack = fragmentManager.a(tag, 1);
        h fragment = fragmentManager.a(tag);

        if (fragment == null && isBack == false) {
            r transaction = fragmentManager.a();
            transaction.a(R.id.setting_container_body, addFragment, tag);
            // 4099: fade transition
            transaction.a(4099);
            transaction.a(tag);
            transaction.b();
        }
    }

    public void showFragment(int page) {
        h fragment = null;

        switch (page) {
            case 1000:
                fragment = new SettingFragment();
                break;

            case 1001:
                fragment = new ChangePasswordFragment();
                break;
        }

        if (fragment != null) {
            addFragment(fragment);
        }
    }

    private void updateTitle(h fragment) {
        int resId = 0;

        String className = fragment.getClass().getName();

        if (className.equals(SettingFragment.class.getName())) {
            resId = R.string.setting_main_title;
        } else if (className.equals(ChangePasswordFragment.class.getName())) {
            resId = R.string.setting_change_password;
        } else {
            return;
        }

        setToolbarTitle(getString(resId));
    }

    private void setupBackStackListener() {
        f().a(new m.b_2() {
            @Override
            public void a() {
                h fragment = f().a(R.id.setting_container_body);

                if (fragment != null) {
                    updateTitle(fragment);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        LoadingUtil.hideKeyboard(this);

        if (f().d() == 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setupBackStackListener();
        showFragment(defaultPage);
    }
}
