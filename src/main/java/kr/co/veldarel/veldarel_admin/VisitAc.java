package kr.co.veldarel.veldarel_admin;

import android.os.Bundle;
import android.support.v4.a.h;
import android.support.v4.a.m;
import android.support.v4.a.r;
import android.support.v7.app.c_2;

import java.util.ArrayList;

import kr.co.veldarel.veldarel_admin.fragment.VisitReserveListFragment;
import kr.co.veldarel.veldarel_admin.fragment.VisitorPeriodSearchFragment;
import kr.co.veldarel.veldarel_admin.fragment.VisitorSearchFragment;
import kr.co.veldarel.veldarel_admin.model.VisitorSearchData;
import kr.co.veldarel.veldarel_admin.util.ToolbarUtil;

public class VisitAc extends c_2 {
    private final int defaultPage = 1000;

    public static ArrayList<VisitorSearchData> visitorResults = new ArrayList<>();

    private void setToolbarTitle(String title) {
        ToolbarUtil.setupToolbar(this,
                (android.support.v7.widget.Toolbar) findViewById(R.id.visit_toolbar),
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
            transaction.a(R.id.visit_container_body, addFragment, tag);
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
                fragment = new VisitorSearchFragment();
                break;

            case 1001:
                fragment = new VisitReserveListFragment();
                break;

            case 1002:
                fragment = new VisitorPeriodSearchFragment();
                break;
        }

        if (fragment != null) {
            addFragment(fragment);
        }
    }

    private void updateTitle(h fragment) {
        int resId = 0;

        String className = fragment.getClass().getName();

        if (className.equals(VisitorSearchFragment.class.getName())) {
            resId = R.string.visitor_search_title;
        } else if (className.equals(VisitReserveListFragment.class.getName())) {
            resId = R.string.visitor_list_title;
        } else if (className.equals(VisitorPeriodSearchFragment.class.getName())) {
            resId = R.string.visitor_list_period_title;
        } else {
            return;
        }

        setToolbarTitle(getString(resId));
    }

    private void setupBackStackListener() {
        f().a(new m.b_2() {
            @Override
            public void a() {
                h fragment = f().a(R.id.visit_container_body);

                if (fragment != null) {
                    updateTitle(fragment);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (f().d() == 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit);

        setupBackStackListener();

        showFragment(defaultPage);
    }
}
