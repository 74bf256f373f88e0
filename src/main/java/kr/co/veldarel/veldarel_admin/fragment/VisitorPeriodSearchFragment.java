/*
 * Searches visit reservations between two picked dates and shows them in a list where a row can be
 * checked in or its phone numbers dialed. The start-date and end-date fields open date pickers.
 * Their listeners store the chosen dates as formatted strings in startDate and endDate and echo
 * them into the tapped text views. The search button checks that both dates are set and that start
 * is not after end, then empties the list at once and calls searchPeriod. The callback of
 * searchPeriod refills the same list object the adapter shows. Row actions go through the adapter
 * listener set up in setupList: check-in asks for confirmation before calling checkIn, which
 * closes the activity on success.
 */
package kr.co.veldarel.veldarel_admin.fragment;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import kr.co.veldarel.veldarel_admin.VeldarelApplication;
import kr.co.veldarel.veldarel_admin.R;
import kr.co.veldarel.veldarel_admin.adapter.VisitorAdapter;
import kr.co.veldarel.veldarel_admin.api.ApiClient;
import kr.co.veldarel.veldarel_admin.api.response.BaseResponse;
import kr.co.veldarel.veldarel_admin.api.response.VisitorSearchResponse;
import kr.co.veldarel.veldarel_admin.model.VisitorSearchData;
import kr.co.veldarel.veldarel_admin.util.DateUtil;
import kr.co.veldarel.veldarel_admin.util.DensityUtil;
import kr.co.veldarel.veldarel_admin.util.GridSpacingDecoration;
import kr.co.veldarel.veldarel_admin.util.StringUtil;
import kr.co.veldarel.veldarel_admin.util.ToastUtil;

public class VisitorPeriodSearchFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    private VeldarelApplication app;

    // 기간검색
    // 아파트 방문객 정보 리스트
    private RecyclerView periodList;
    /**
     * Rebuilt in setupList each time the view is created, and wraps the visitors list.
     */
    private VisitorAdapter adapter;

    private ArrayList<VisitorSearchData> visitors;

    /**
     * Holds today's date, read once in onCreateView. Both pickers always open on it, not on a date
     * chosen earlier.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Null until the user picks a start date, which is the case the search button guards against.
     */
    private String startDate;
    private String endDate;

    /**
     * DatePicker counts months from zero, hence m+1: a pick in the third month arrives as m = 2
     * and is formatted as 3. The stored value and the text view change only while the picker view
     * is shown.
     */
    private DatePickerDialog.OnDateSetListener startDateListener =
            new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int y, int m, int d) {
                    if (view.isShown()) {
                        startDate = getString(R.string.search_date_form, y, m+1, d);
                        TextView startText = rootView.findViewById(R.id.search_start_date);
                        startText.setText(startDate);
                    }
                }
            };

    /**
     * Works like the start listener but writes endDate and the end text view.
     */
    private DatePickerDialog.OnDateSetListener endDateListener =
            new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int y, int m, int d) {
                    if (view.isShown()) {
                        endDate = getString(R.string.search_date_form, y, m+1, d);
                        TextView endText = rootView.findViewById(R.id.search_end_date);
                        endText.setText(endDate);
                    }
                }
            };

    /**
     * Must run after rootView is inflated. The list object is reused and emptied, so the adapter,
     * the search callback and the button handler all work on one instance.
     */
    private void setupList() {
        if (visitors == null) {
            visitors = new ArrayList<VisitorSearchData>();
        }
        visitors.clear();

        adapter = new VisitorAdapter(getActivity(), visitors);
        adapter.setOnItemClickListener(new VisitorAdapter.VisitorItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position indexes visitors, which is also the adapter's list, so the row and the
                // item match. The item is final so the confirm callback can use it.
                final VisitorSearchData item = visitors.get(position);
                switch (view.getId()) {
                    case R.id.check_in:
                        // Only the confirm button sends the check-in; cancel dismisses without a
                        // request. The body text includes the current date and time.
                        ToastUtil.showAlertDialog(
                                getActivity(),
                                item.getCar_no(),
                                getString(R.string.alert_visit_check_in_contents, DateUtil.getCurrentDateTime()),
                                getString(R.string.visit_check_in_text),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        checkIn(item);
                                    }
                                },
                                getString(R.string.cancel_text),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        break;
                    case R.id.applicant_phone_container:
                        callVisitor(item.getMb_phone());
                        break;
                    case R.id.visitor_phone_container:
                        callVisitor(item.getVisitor_phone());
                        break;
                }
            }
        });

        // LayoutManager
        periodList = rootView.findViewById(R.id.visit_reserve_period_list_recycler);
        periodList.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        periodList.setLayoutManager(linearLayoutManager);
        // Gives one column with 12dp spacing, converted to pixels for the screen density.
        periodList.addItemDecoration(new GridSpacingDecoration(1, DensityUtil.dpToPx(getActivity(), 12f), true, 0));
        periodList.setItemAnimator(new DefaultItemAnimator());
        periodList.setAdapter(adapter);
    }

    /**
     * A result code of "1" replaces the rows, "4" shows a no-results toast, and any other code
     * leaves the list untouched but still refreshes it. A failed call shows a message.
     */
    private void searchPeriod(String start, String end) {
        // Sends app.getKaptCode() with the two date strings as stored. The call is asynchronous
        // and returns before any rows arrive.
        ApiClient.getApiService().searchVisitorsByPeriod(app.getKaptCode(), start, end)
                .enqueue(new Callback<VisitorSearchResponse>() {
                    @Override
                    public void onResponse(Call<VisitorSearchResponse> call, Response<VisitorSearchResponse> response) {
                        // A page left before the answer has nothing to show it on.
                        if (getActivity() == null)
                            return;
                        // An HTTP error status brings no body and ends as a failed call.
                        if (response.body() == null) {
                            // Reuses the failure path with a null throwable, which onFailure only
                            // answers with the network error message.
                            onFailure(call, null);
                            return;
                        }
                        String resultCode = response.body().getResultCode();
                        if ("1".equals(resultCode)) {
                            ArrayList<VisitorSearchData> result = response.body().getItem();
                            // Cleared here too, so a second press before the first answer doesn't
                            // list every reservation twice.
                            visitors.clear();
                            visitors.addAll(result);
                        } else if ("4".equals(resultCode)) {
                            // 검색결과 없음
                            ToastUtil.showToast(getActivity(), VisitorPeriodSearchFragment.this.getString(R.string.search_result_not_exist));
                        }
                        // Runs after every coded answer. A code-4 answer therefore shows an empty
                        // list, because the button handler had already cleared it.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call<VisitorSearchResponse> call, Throwable t) {
                        if (getActivity() != null)
                            ToastUtil.showToast(getActivity(), VisitorPeriodSearchFragment.this.getString(R.string.error_network));
                    }
                });
    }

    /**
     * Sends the check-in for one reservation under the current user id; on result code "1" it
     * shows a toast and closes the hosting activity. Other codes give no feedback; a failed call
     * shows a message.
     */
    private void checkIn(VisitorSearchData item) {
        ApiClient.getApiService().checkInVisitor(item.getVisit_reserve_idx(), app.getMbIdx())
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // A page left before the answer has nothing to show it on.
                        if (getActivity() == null)
                            return;
                        // An HTTP error status brings no body and ends as a failed call.
                        if (response.body() == null) {
                            onFailure(call, null);
                            return;
                        }
                        if ("1".equals(response.body().getResultCode())) {
                            ToastUtil.showToast(getActivity(), VisitorPeriodSearchFragment.this.getString(R.string.visitor_check_in_complete));
                            // Success finishes the whole hosting activity, so the period list is
                            // never refreshed after a check-in.
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        if (getActivity() != null)
                            ToastUtil.showToast(getActivity(), VisitorPeriodSearchFragment.this.getString(R.string.error_network));
                    }
                });
    }

    private void callVisitor(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in; no call is placed without the
        // user.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must hold both date views, the search button and the recycler that setupList
        // looks up.
        rootView = inflater.inflate(R.layout.fragment_visitor_search_period, container, false);
        app = VeldarelApplication.getInstance();

        // Calendar.MONTH is zero-based, like the picker's month argument, so it can be passed
        // straight to DatePickerDialog.
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);

        setupList();

        rootView.findViewById(R.id.search_start_date).setOnClickListener(this);
        rootView.findViewById(R.id.search_end_date).setOnClickListener(this);
        rootView.findViewById(R.id.search_period_list_button).setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // A new dialog is built on each tap, so every picker starts on the stored year, month and
        // day.
        DatePickerDialog datePickerDialog = null;

        switch (v.getId()) {
            case R.id.search_start_date:
                datePickerDialog = new DatePickerDialog(getActivity(), startDateListener, year, month, day);
                datePickerDialog.setTitle("");
                datePickerDialog.show();
                break;
            case R.id.search_end_date:
                datePickerDialog = new DatePickerDialog(getActivity(), endDateListener, year, month, day);
                datePickerDialog.setTitle("");
                datePickerDialog.show();
                break;
            case R.id.search_period_list_button:
                // Both dates must be set before a search runs; otherwise only a message is shown.
                if (StringUtil.isEmpty(startDate) || StringUtil.isEmpty(endDate)) {
                    ToastUtil.showToast(
                            getActivity(),
                            getString(R.string.alert_start_end_date_null));
                } else {
                    Date start = null;
                    Date end = null;

                    // Turns the stored strings back into dates, so the order check compares points
                    // in time and not text.
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        start = formatter.parse(startDate);
                        end = formatter.parse(endDate);
                    } catch (ParseException e) {

                    }

                    // Only a strictly later start is refused. Picking the same day for both gives
                    // equal times, and that single day is searched.
                    if (start.getTime() > end.getTime()) {
                        ToastUtil.showToast(
                                getActivity(),
                                getString(R.string.alert_end_before_start_date));
                    } else {
                        // The old rows leave at once, so a row tapped before the answer is no
                        // longer there.
                        visitors.clear();
                        adapter.notifyDataSetChanged();
                        // Passes the strings as stored, not the parsed dates.
                        searchPeriod(startDate, endDate);
                    }
                }
                break;
        }
    }
}
