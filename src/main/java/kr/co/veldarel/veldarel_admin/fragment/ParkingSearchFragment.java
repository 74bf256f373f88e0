/*
 * Takes a car number from the input field and, when it has at least four characters, searches the
 * server for it together with the code from app.getKaptCode(). On result code "1", the returned
 * items go into ParkingAc.searchResults and the hosting ParkingAc is asked to show fragment 1001.
 * On "4" a no-result toast appears, and a failed call or missing body gives a network toast.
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
import kr.co.veldarel.veldarel_admin.ParkingAc;
import kr.co.veldarel.veldarel_admin.R;
import kr.co.veldarel.veldarel_admin.api.ApiClient;
import kr.co.veldarel.veldarel_admin.api.response.ParkingSearchResponse;
import kr.co.veldarel.veldarel_admin.model.ParkingSearchData;
import kr.co.veldarel.veldarel_admin.util.LoadingUtil;
import kr.co.veldarel.veldarel_admin.util.ToastUtil;

public class ParkingSearchFragment extends Fragment {

    private VeldarelApplication app;
    /**
     * Minimum number of characters a car number must have before any request is sent; shorter
     * input only shows a toast.
     */
    private final int minLength;

    public ParkingSearchFragment() {
        minLength = 4;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_parking_search,container,false);

        app = VeldarelApplication.getInstance();

        view.findViewById(R.id.search_parking_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read untrimmed at click time, so spaces count toward the
                // four-character minimum: "12 3" passes with length 4.
                String number = ((EditText)view.findViewById(R.id.input_car_number)).getText().toString();
                searchParking(number);
            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Only input of minLength or more characters reaches the server. For example, "123" gets the
     * too-short toast, and no loading indicator is shown.
     */
    private void searchParking(String number){
        if(number.length() >= minLength) {
            // The loading indicator shows only while the request runs.
            LoadingUtil.show(getActivity());
            Call<ParkingSearchResponse> call = ApiClient.getApiService().searchCar(app.getKaptCode(),number);
            call.enqueue(new Callback<ParkingSearchResponse>() {
                @Override
                public void onResponse(Call<ParkingSearchResponse> call, Response<ParkingSearchResponse> response) {
                    LoadingUtil.hide(getActivity());
                    // A page left before the answer has nothing to show it on.
                    if (getActivity() == null)
                        return;
                    // An HTTP error status brings no body and ends as a failed call.
                    if (response.body() == null) {
                        onFailure(call, null);
                        return;
                    }
                    // Result code "1" means matches were found and "4" means none; any other code
                    // leaves the screen unchanged without a message.
                    String result_code = response.body().getResultCode();
                    if ("1".equals(result_code)){
                        // 검색 성공, 검색 결과 리스트를 남은 후  리스트 화면으로 전환
                        ArrayList<ParkingSearchData> searchList = response.body().getItem();

                        // When ParkingAc.searchResults exists, it is cleared and refilled in place
                        // rather than replaced, so any holder of that same list object sees the
                        // new results.
                        ArrayList<ParkingSearchData> parkingSearcheResult = ParkingAc.searchResults;
                        if(parkingSearcheResult != null) {
                            parkingSearcheResult.clear();
                        } else {
                            parkingSearcheResult = new ArrayList<>();
                        }
                        // The cast requires the hosting activity to be ParkingAc; the list
                        // fragment then builds its rows from ParkingAc.searchResults.
                        parkingSearcheResult.addAll(searchList);

                        ((ParkingAc)getActivity()).showFragment(1001);
                    } else if ("4".equals(result_code)){
                        // 검색 실패, 검색 결과 없음 토스트 출력
                        ToastUtil.showToast(getActivity(),ParkingSearchFragment.this.getString(R.string.error_parking_search_not_exist));
                    }
                }

                @Override
                public void onFailure(Call<ParkingSearchResponse> call, Throwable t) {
                    LoadingUtil.hide(getActivity());
                    if (getActivity() != null)
                        ToastUtil.showToast(getActivity(),ParkingSearchFragment.this.getString(R.string.error_network));
                }
            });
        } else {
            ToastUtil.showToast(getActivity(),getString(R.string.error_parking_search_text_short));
        }
    }
}
