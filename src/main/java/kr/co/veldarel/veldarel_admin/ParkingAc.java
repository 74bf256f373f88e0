package kr.co.veldarel.veldarel_admin;

import android.os.Bundle;
import android.support.v4.a.h;
import android.support.v4.a.m;
import android.support.v4.a.r;
import android.support.v7.app.c_2;

import d.b_2;
import d.d_2;
import d.l;

import java.util.ArrayList;

import kr.co.veldarel.veldarel_admin.api.ApiClient;
import kr.co.veldarel.veldarel_admin.api.response.ParkingInfoResponse;
import kr.co.veldarel.veldarel_admin.fragment.ParkingListFragment;
import kr.co.veldarel.veldarel_admin.fragment.ParkingSearchFragment;
import kr.co.veldarel.veldarel_admin.model.ParkingInfoData;
import kr.co.veldarel.veldarel_admin.model.ParkingSearchData;
import kr.co.veldarel.veldarel_admin.util.ToastUtil;
import kr.co.veldarel.veldarel_admin.util.ToolbarUtil;

public class ParkingAc extends c_2 {
    private VeldarelApplication app;
    private final int defaultPage = 1000;

    public static ParkingInfoData parkingInfo;
    public static ArrayList<ParkingSearchData> searchResults = new ArrayList<>();

    private void setToolbarTitle(String title) {
        ToolbarUtil.setupToolbar(this,
                (android.support.v7.widget.Toolbar) findViewById(R.id.parking_toolbar),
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
            transaction.a(R.id.parking_container_body, addFragment, tag);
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
                fragment = new ParkingSearchFragment();
                break;

            case 1001:
                fragment = new ParkingListFragment();
                break;
        }

        if (fragment != null) {
            addFragment(fragment);
        }
    }

    private void updateTitle(h fragment) {
        int resId = 0;

        String className = fragment.getClass().getName();

        if (className.equals(ParkingSearchFragment.class.getName())) {
            resId = R.string.parking_search_title;
        } else if (className.equals(ParkingListFragment.class.getName())) {
            resId = R.string.parking_list_title;
        } else {
            return;
        }

        setToolbarTitle(getString(resId));
    }

    private void setupBackStackListener() {
        f().a(new m.b_2() {
            @Override
            public void a() {
                h fragment = f().a(R.id.parking_container_body);

                if (fragment != null) {
                    updateTitle(fragment);
                }
            }
        });
    }

    public void loadParkingInfo() {
        ApiClient.getApiService().getParkingInfo(app.getKaptCode()).a(new d_2<ParkingInfoResponse>() {
            @Override
            public void a(b_2<ParkingInfoResponse> call, l<ParkingInfoResponse> response) {
                // An HTTP error status brings no body and ends as a failed call
                if (response.b() == null) {
                    a(call, (Throwable) null);
                    return;
                }
                String result = response.b().getResult();

                if ("1".equals(result)) {
                    parkingInfo = response.b().getItem();
                    showFragment(defaultPage);
                }
            }

            @Override
            public void a(b_2<ParkingInfoResponse> call, Throwable t) {
                // Without the settings no page can show
                ToastUtil.showToast(ParkingAc.this, getString(R.string.error_network));
                finish();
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
        setContentView(R.layout.activity_parking);

        app = VeldarelApplication.getInstance();
        
        setupBackStackListener();

        loadParkingInfo();
    }
}
