/*
 * Takes a car number typed on the search screen, checks its length and asks the server for
 * matching visit reservations. A match copies the returned rows into VisitAc.visitorResults and
 * tells the hosting VisitAc to show fragment 1001. A code-4 answer shows a toast instead. A second
 * button switches straight to fragment 1002. Both places cast the activity to VisitAc, so this
 * fragment only works inside that activity.
 */
package kr.co.veldarel.veldarel_admin.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

import kr.co.veldarel.veldarel_admin.VeldarelApplication;
import kr.co.veldarel.veldarel_admin.R;
import kr.co.veldarel.veldarel_admin.VisitAc;
import kr.co.veldarel.veldarel_admin.api.ApiClient;
import kr.co.veldarel.veldarel_admin.api.response.VisitorSearchResponse;
import kr.co.veldarel.veldarel_admin.model.VisitorSearchData;
import kr.co.veldarel.veldarel_admin.util.LoadingUtil;
import kr.co.veldarel.veldarel_admin.util.ToastUtil;

/**
 * Car-number search entry screen: it stores matches in VisitAc.visitorResults and asks the activity
 * to show the result list, or switches to the period search.
 */
public class VisitorSearchFragment extends Fragment {

    /**
     * Set in onCreateView; each search reads the code it sends from here.
     */
    private VeldarelApplication app;
    /**
     * Input shorter than this is refused before any request: "123" is rejected with a message and
     * "1234" is sent. The text is not trimmed, so spaces count toward the length.
     */
    private final int minLength = 4;

    private void searchByCarNumber(String carNumber) {
        if (carNumber.length() < minLength) {
            ToastUtil.showToast(
                    getActivity(),
                    getString(R.string.error_visit_search_text_short));
        } else {
            // The call is asynchronous, so the answer reaches the callback after this method has
            // returned.
            ApiClient.getApiService().searchVisitorsByCarNumber(app.getKaptCode(), carNumber)
                    .enqueue(new Callback<VisitorSearchResponse>() {
                        @Override
                        public void onResponse(Call<VisitorSearchResponse> call, Response<VisitorSearchResponse> response) {
                            // A page left before the answer has nothing to show it on.
                            if (getActivity() == null)
                                return;
                            // An HTTP error status brings no body and ends as a failed call.
                            if (response.body() == null) {
                                // Reuses the failure path with a null throwable, which onFailure
                                // never reads.
                                onFailure(call, null);
                                return;
                            }
                            String resultCode = response.body().getResultCode();
                            if ("1".equals(resultCode)) {
                                LoadingUtil.hide(getActivity());

                                ArrayList<VisitorSearchData> result = response.body().getItem();
                                ArrayList<VisitorSearchData> visitors = VisitAc.visitorResults;
                                // A new list made here is not stored back into
                                // VisitAc.visitorResults, so the result screen only sees data when
                                // the static list already exists.
                                if (visitors == null) {
                                    visitors = new ArrayList<>();
                                }
                                // Clearing first makes the new rows replace an earlier search's
                                // results instead of being appended to them.
                                visitors.clear();
                                visitors.addAll(result);

                                // 검색 결과 페이지 이동
                                ((VisitAc) getActivity()).showFragment(1001);
                            } else if ("4".equals(resultCode)) {
                                // 방문 예약 없음
                                ToastUtil.showToast(getActivity(), VisitorSearchFragment.this.getString(R.string.error_visit_reserve_not_exist));
                            }
                        }

                        @Override
                        public void onFailure(Call<VisitorSearchResponse> call, Throwable t) {
                            if (getActivity() != null)
                                ToastUtil.showToast(getActivity(), VisitorSearchFragment.this.getString(R.string.error_network));
                        }
                    });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Declared final so the click listener below can read the input field from it.
        final View rootView = inflater.inflate(R.layout.fragment_visitor_search, container, false);
        // Needed for getKaptCode in every search request.
        app = VeldarelApplication.getInstance();

        rootView.findViewById(R.id.search_visit_reserve_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read when the button is pressed, so the search uses whatever is in the field at
                // that moment.
                String carNumber = ((EditText) rootView.findViewById(R.id.input_car_number)).getText().toString();
                searchByCarNumber(carNumber);
            }
        });

        // 기간 검색 페이지 이동
        rootView.findViewById(R.id.search_period_visit_reserve_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((VisitAc) getActivity()).showFragment(1002);
            }
        });

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
    }
}
