/*
 * Hosts the parking pages in one container. It first loads the complex's parking settings for the
 * stored kapt code and keeps them in the static parkingInfo, and only then shows the search page.
 * showFragment maps a page number to a fragment, and addFragment pushes it onto the back stack
 * under its class name. A back stack listener renames the toolbar after each change, and back on
 * the last entry closes the activity rather than emptying the container.
 */
package kr.co.veldarel.veldarel_admin;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

import kr.co.veldarel.veldarel_admin.api.ApiClient;
import kr.co.veldarel.veldarel_admin.api.response.ParkingInfoResponse;
import kr.co.veldarel.veldarel_admin.fragment.ParkingListFragment;
import kr.co.veldarel.veldarel_admin.fragment.ParkingSearchFragment;
import kr.co.veldarel.veldarel_admin.model.ParkingInfoData;
import kr.co.veldarel.veldarel_admin.model.ParkingSearchData;
import kr.co.veldarel.veldarel_admin.util.ToastUtil;
import kr.co.veldarel.veldarel_admin.util.ToolbarUtil;

public class ParkingAc extends AppCompatActivity {
    private VeldarelApplication app;
    /**
     * Page number of ParkingSearchFragment in showFragment; it is shown once the settings arrive.
     */
    private final int defaultPage = 1000;

    /**
     * These static fields outlive any one instance of this activity. parkingInfo is replaced on
     * each successful load, and nothing here fills or clears searchResults.
     */
    public static ParkingInfoData parkingInfo;
    public static ArrayList<ParkingSearchData> searchResults = new ArrayList<>();

    private void setToolbarTitle(String title) {
        ToolbarUtil.setupToolbar(this,
                findViewById(R.id.parking_toolbar),
                title
        );
    }

    /**
     * Pending transactions run first so the pop and the lookup see the current stack. If the tag
     * is already on the stack, that entry and everything above it are popped and nothing is
     * pushed: with the stack [search, list], asking for list pops it and leaves search showing.
     * Otherwise the fragment replaces the container and is pushed with its class name as the back
     * stack name.
     */
    private void addFragment(Fragment addFragment) {
        String tag = addFragment.getClass().getName();
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.executePendingTransactions();

        boolean isBack = fragmentManager.popBackStackImmediate(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        Fragment fragment = fragmentManager.findFragmentByTag(tag);

        if (fragment == null && isBack == false) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.parking_container_body, addFragment, tag);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            transaction.addToBackStack(tag);
            transaction.commit();
        }
    }

    /**
     * Only 1000 (search) and 1001 (list) are known; any other number does nothing.
     */
    public void showFragment(int page) {
        Fragment fragment = null;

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

    /**
     * Fragment classes other than these two leave the toolbar title as it was.
     */
    private void updateTitle(Fragment fragment) {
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
        // This listener also fires after the first push, which is how the initial page gets its
        // title.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.parking_container_body);

                if (fragment != null) {
                    updateTitle(fragment);
                }
            }
        });
    }

    public void loadParkingInfo() {
        ApiClient.getApiService().getParkingInfo(app.getKaptCode()).enqueue(new Callback<ParkingInfoResponse>() {
            @Override
            public void onResponse(Call<ParkingInfoResponse> call, Response<ParkingInfoResponse> response) {
                // An HTTP error status brings no body and ends as a failed call
                if (response.body() == null) {
                    onFailure(call, null);
                    return;
                }
                String result = response.body().getResult();

                // A result other than "1" shows no page and leaves the activity open with an empty
                // container.
                if ("1".equals(result)) {
                    parkingInfo = response.body().getItem();
                    showFragment(defaultPage);
                }
            }

            @Override
            public void onFailure(Call<ParkingInfoResponse> call, Throwable t) {
                // Without the settings no page can show
                ToastUtil.showToast(ParkingAc.this, getString(R.string.error_network));
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Popping the only remaining entry would empty the container, so the activity closes
        // instead.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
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
        
        // Registered before the load so that the first page's push already updates the title.
        setupBackStackListener();

        loadParkingInfo();
    }
}
