/*
 * Lists the reservations that a car-number search left in VisitAc.visitorResults and lets the user
 * check one in or dial a phone number from a row. onCreateView builds the list with setupList,
 * then copies the shared static results into the fragment's own list and refreshes the adapter.
 * Later changes to the static list are therefore not seen until the view is created again. Row
 * taps come back through the adapter listener, keyed by the id of the tapped child view. The
 * check-in button asks for confirmation first and only then calls checkIn, which sends the request
 * and closes the activity on success.
 */
package kr.co.veldarel.veldarel_admin.fragment;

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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

import kr.co.veldarel.veldarel_admin.VeldarelApplication;
import kr.co.veldarel.veldarel_admin.R;
import kr.co.veldarel.veldarel_admin.VisitAc;
import kr.co.veldarel.veldarel_admin.adapter.VisitorAdapter;
import kr.co.veldarel.veldarel_admin.api.ApiClient;
import kr.co.veldarel.veldarel_admin.api.response.BaseResponse;
import kr.co.veldarel.veldarel_admin.model.VisitorSearchData;
import kr.co.veldarel.veldarel_admin.util.DateUtil;
import kr.co.veldarel.veldarel_admin.util.DensityUtil;
import kr.co.veldarel.veldarel_admin.util.GridSpacingDecoration;
import kr.co.veldarel.veldarel_admin.util.ToastUtil;

/**
 * Shows the reservations found by the car-number search, read from VisitAc.visitorResults when the
 * view is created.
 */
public class VisitReserveListFragment extends Fragment {

    /**
     * Set in onCreateView before setupList runs, because setupList looks up the recycler inside
     * it.
     */
    private View rootView;
    private VeldarelApplication app;

    // 아파트 방문객 정보 리스트
    private RecyclerView recyclerView;
    private VisitorAdapter adapter;

    /**
     * The adapter holds this same list instance, so the rows change by adding to it or clearing it
     * and then calling notifyDataSetChanged.
     */
    private ArrayList<VisitorSearchData> visitors;

    /**
     * Reuses the list object if it exists and empties it, so a recreated view starts with no rows
     * until onCreateView fills them. This must run after rootView has been inflated.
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
                // Position indexes the adapter's own list, so the row and the data stay in step.
                // The item is final so the dialog callback can use it.
                final VisitorSearchData item = visitors.get(position);
                switch (view.getId()) {
                    case R.id.check_in:
                        // The title is the car number and the body includes the current date and
                        // time. Only the confirm button sends the check-in; cancel just dismisses
                        // the dialog.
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
                        // The applicant's number and the visitor's number come from different
                        // fields of the same row.
                        callVisitor(item.getMb_phone());
                        break;
                    case R.id.visitor_phone_container:
                        callVisitor(item.getVisitor_phone());
                        break;
                }
            }
        });

        // LayoutManager
        recyclerView = rootView.findViewById(R.id.visit_reserve_list_recycler);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Gives one column with 12dp spacing, converted to pixels for the screen density.
        recyclerView.addItemDecoration(new GridSpacingDecoration(1, DensityUtil.dpToPx(getActivity(), 12f), true, 0));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    /**
     * On result code "1" it confirms with a toast and finishes the activity; other codes are
     * silent, and a failed call shows a message.
     */
    private void checkIn(VisitorSearchData item) {
        // The request is asynchronous, so the answer reaches the callback after this method has
        // returned.
        ApiClient.getApiService().checkInVisitor(item.getVisit_reserve_idx(), app.getMbIdx())
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // A page left before the answer has nothing to show it on.
                        if (getActivity() == null)
                            return;
                        // An HTTP error status brings no body and ends as a failed call.
                        if (response.body() == null) {
                            // Reuses the failure path with a null throwable, which onFailure never
                            // reads.
                            onFailure(call, null);
                            return;
                        }
                        if ("1".equals(response.body().getResultCode())) {
                            ToastUtil.showToast(getActivity(), VisitReserveListFragment.this.getString(R.string.visitor_check_in_complete));
                            // Finishing leaves the list screen, and nothing here reloads the rows.
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        if (getActivity() != null)
                            ToastUtil.showToast(getActivity(), VisitReserveListFragment.this.getString(R.string.error_network));
                    }
                });
    }

    private void callVisitor(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_visit_reserve_list, container, false);
        app = VeldarelApplication.getInstance();

        setupList();

        // Runs after setupList has emptied the list, so the rows match exactly the current static
        // results.
        visitors.addAll(VisitAc.visitorResults);
        adapter.notifyDataSetChanged();

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
