/*
 * Lists visit reservations. Each row shows the car number, dong and ho location, visit date,
 * purpose, and call labels for the visitor and the applicant. Rows are backed by VisitInfoBinding.
 * bindItem fills each one from the VisitorSearchData at its position and shows the check-in button
 * only when the visit date string equals today's date formatted as yyyy-MM-dd. Clicks on check-in
 * and on the two phone containers go, with the row's adapter position, to the listener set through
 * setOnItemClickListener.
 */
package kr.co.veldarel.veldarel_admin.adapter;

import android.databinding.DataBindingUtil;
import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import kr.co.veldarel.veldarel_admin.R;
import kr.co.veldarel.veldarel_admin.databinding.VisitInfoBinding;
import kr.co.veldarel.veldarel_admin.model.VisitorSearchData;
import kr.co.veldarel.veldarel_admin.util.StringUtil;

public class VisitorAdapter extends RecyclerView.Adapter {
	private Context context;
	/**
	 * Replaced by the constructor argument, which must be non-null because getItemCount calls
	 * size() on it.
	 */
	private ArrayList<VisitorSearchData> items = null;

	public VisitorAdapter(Context mContext, ArrayList<VisitorSearchData> itemList) {
		this.context = mContext;
		this.items = itemList;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItem((VisitorViewHolder) holder, position);
	}

	// listener object
	public interface VisitorItemClickListener {
		void onItemClick(View v, int position);
	}

	/**
	 * Null until set. Until then, clicks on the three targets do nothing.
	 */
	public VisitorItemClickListener itemClickListener;

	// sets the listener for clicks on the check-in and phone buttons
	public void setOnItemClickListener(VisitorItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	class VisitorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		private VisitInfoBinding binding;

		VisitorViewHolder(View view) {
			super(view);
			binding = DataBindingUtil.bind(view);
			binding.checkIn.setOnClickListener(VisitorViewHolder.this);
			binding.visitorPhoneContainer.setOnClickListener(VisitorViewHolder.this);
			// All three targets share one handler. The listener receives the clicked view, so it
			// can tell check-in from the two phone containers.
			binding.applicantPhoneContainer.setOnClickListener(VisitorViewHolder.this);
		}

		@Override
		public void onClick(View v) {
			// The position is read at click time, so it follows later moves of the row; a row whose
			// data changed since it was laid out has none until the next layout.
			if (itemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
				itemClickListener.onItemClick(v, getAdapterPosition());
			}
		}
	}


	/**
	 * The phone labels are set when a number exists and cleared otherwise, so a recycled holder
	 * keeps no earlier item's label or underline.
	 */
	public void bindItem(VisitorViewHolder holder, int position) {
		VisitorSearchData data = items.get(position);
		holder.binding.visitCarNo.setText(data.getCar_no());
		// The location reuses member_dong_ho_form with the member's dong and ho. Unlike the
		// parking rows, no masking is applied here.
		holder.binding.visitLocation.setText(context.getString(R.string.member_dong_ho_form, data.getMb_dong(), data.getMb_ho()));
		holder.binding.visitDate.setText(data.getVisit_date());
		if(!StringUtil.isEmpty(data.getVisitor_phone())){
			holder.binding.visitorPhone.setText(context.getString(R.string.call_title_text));
			// OR-ing UNDERLINE_TEXT_FLAG adds the underline without disturbing other paint flags.
			// The matching else branch ANDs with its complement, so it clears only that bit.
			holder.binding.visitorPhone.setPaintFlags(holder.binding.visitorPhone.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		} else {
			holder.binding.visitorPhone.setText(null);
			holder.binding.visitorPhone.setPaintFlags(holder.binding.visitorPhone.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
		}
		if(!StringUtil.isEmpty(data.getMb_phone())){
			holder.binding.applicantPhone.setText(context.getString(R.string.call_title_text));
			holder.binding.applicantPhone.setPaintFlags(holder.binding.applicantPhone.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		} else {
			holder.binding.applicantPhone.setText(null);
			holder.binding.applicantPhone.setPaintFlags(holder.binding.applicantPhone.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
		}
		holder.binding.visitPurpose.setText(data.getVisit_purpose());

		// The pattern gives a four-digit year and a two-digit month and day, joined by hyphens.
		// new Date() is formatted in the device's default time zone, so "today" is the local
		// calendar date.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		String currentDate = sdf.format(new Date());
		// This is a plain string comparison. A visit date in any other form, for example one with
		// a time part, never matches, and check-in stays hidden.
		if (data.getVisit_date().equals(currentDate)) {
			// The divider and the button are toggled together in both branches, so a recycled row
			// keeps neither from the previous item.
			holder.binding.checkInDivider.setVisibility(View.VISIBLE);
			holder.binding.checkIn.setVisibility(View.VISIBLE);
		} else {
			holder.binding.checkInDivider.setVisibility(View.GONE);
			holder.binding.checkIn.setVisibility(View.GONE);
		}
	}

	public VisitorViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.visit_reserve_list_item, parent, false);
		return new VisitorViewHolder(view);
	}
}
