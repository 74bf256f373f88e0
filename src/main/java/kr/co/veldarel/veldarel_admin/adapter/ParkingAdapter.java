/*
 * Lists parking search results, each row showing a car number and, when the data has them, car
 * type, member name, dong and ho, and phone and message actions. Each row is backed by a
 * ParkingInfoBinding. bindItem fills it from the ParkingSearchData at the position and hides every
 * container whose data is empty. The ParkingInfoData given at construction decides, separately for
 * name, dong and ho, whether the value goes through StringUtil.mask: that happens when its hide
 * setting is ADMIN_ONLY or BOTH. Clicks on the phone and message containers are passed, with the
 * row's adapter position, to the listener set through setOnItemClickListener.
 */
package kr.co.veldarel.veldarel_admin.adapter;

import android.databinding.DataBindingUtil;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import kr.co.veldarel.veldarel_admin.R;
import kr.co.veldarel.veldarel_admin.databinding.ParkingInfoBinding;
import kr.co.veldarel.veldarel_admin.model.ParkingInfoData;
import kr.co.veldarel.veldarel_admin.model.ParkingSearchData;
import kr.co.veldarel.veldarel_admin.util.StringUtil;

public class ParkingAdapter extends RecyclerView.Adapter {

	private Context context;
	private ArrayList<ParkingSearchData> items;
	/**
	 * Shared by all rows, and its hide settings are read at each bind. It must be non-null
	 * whenever a row has a name, or both a dong and a ho.
	 */
	private ParkingInfoData parkingInfo;

	public ParkingAdapter(Context mContext, ArrayList<ParkingSearchData> parkingDataArray, ParkingInfoData parkingInfo) {
		this.context = mContext;
		this.items = parkingDataArray;
		this.parkingInfo = parkingInfo;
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
		bindItem((ParkingViewHolder) holder, position);
	}

	// listener object
	public interface ParkingItemClickListener {
		void onItemClick(View v, int position);
	}

	/**
	 * Null until set, and ParkingViewHolder.onClick drops clicks while it is null.
	 */
	public ParkingItemClickListener itemClickListener;

	// sets the listener for clicks on the phone and message buttons
	public void setOnItemClickListener(ParkingItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	class ParkingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		private ParkingInfoBinding binding;

		ParkingViewHolder(View view) {
			super(view);
			binding = DataBindingUtil.bind(view);
			// Only these two containers forward clicks. The listener receives the clicked
			// container, so it can tell the two apart.
			binding.userPhoneContainer.setOnClickListener(ParkingViewHolder.this);
			binding.messageContainer.setOnClickListener(ParkingViewHolder.this);
		}

		@Override
		public void onClick(View v) {
			if (itemClickListener != null) {
				// The position is read at click time, so it follows moves of the row made after
				// binding.
				itemClickListener.onItemClick(v, getAdapterPosition());
			}
		}
	}

	public void bindItem(ParkingViewHolder holder, int position) {
		ParkingSearchData data = items.get(position);
		// With a sticker number, the text is the car number followed by the sticker number
		// formatted through text_set_parenthesis. Without one, only the car number is shown.
		if (StringUtil.isEmpty(data.getCar_sticker_no())) {
			holder.binding.visitCarNo.setText(data.getCar_no());
		} else {
			holder.binding.visitCarNo.setText(data.getCar_no() + context.getString(R.string.text_set_parenthesis, data.getCar_sticker_no()));
		}
		if (StringUtil.isEmpty(data.getCar_type())) {
			// Every field sets visibility in both branches, so a recycled row never keeps a
			// container hidden or shown from an earlier item.
			holder.binding.carTypeContainer.setVisibility(View.GONE);
		} else {
			holder.binding.carTypeContainer.setVisibility(View.VISIBLE);
			holder.binding.carType.setText(data.getCar_type());
		}

		if (StringUtil.isEmpty(data.getMb_name())) {
			holder.binding.userNameContainer.setVisibility(View.GONE);
		} else {
			holder.binding.userNameContainer.setVisibility(View.VISIBLE);
			// Any other hide value, including an empty one, shows the name unchanged. When
			// masking, StringUtil.mask gets 1 and the full name length as its range arguments.
			if (!StringUtil.isEmpty(parkingInfo.getMbNameHide()) && (parkingInfo.getMbNameHide().equals("ADMIN_ONLY") || parkingInfo.getMbNameHide().equals("BOTH"))) {
				holder.binding.userName.setText(StringUtil.mask(data.getMb_name(), 1, data.getMb_name().length()));
			} else {
				holder.binding.userName.setText(data.getMb_name());
			}
		}

		// The line needs both parts. A missing dong or a missing ho hides the whole container.
		if (StringUtil.isEmpty(data.getMb_dong()) || StringUtil.isEmpty(data.getMb_ho())) {
			holder.binding.userDonghoContainer.setVisibility(View.GONE);
		} else {
			holder.binding.userDonghoContainer.setVisibility(View.VISIBLE);
			// 정보 공개 설정
			String dongValue = "";
			String hoValue = "";
			// Dong and ho each follow their own hide setting, so one can be masked while the other
			// is shown.
			if (!StringUtil.isEmpty(parkingInfo.getMbDongHide()) && (parkingInfo.getMbDongHide().equals("ADMIN_ONLY") || parkingInfo.getMbDongHide().equals("BOTH"))) {
				dongValue = StringUtil.mask(data.getMb_dong(), 1, data.getMb_dong().length());
			} else {
				dongValue = data.getMb_dong();
			}
			if (!StringUtil.isEmpty(parkingInfo.getMbHoHide()) && (parkingInfo.getMbHoHide().equals("ADMIN_ONLY") || parkingInfo.getMbHoHide().equals("BOTH"))) {
				hoValue = StringUtil.mask(data.getMb_ho(), 1, data.getMb_ho().length());
			} else {
				hoValue = data.getMb_ho();
			}
			// member_dong_ho_form takes dong first, then ho, as its two format arguments.
			holder.binding.userDongho.setText(context.getString(R.string.member_dong_ho_form, dongValue, hoValue));
		}
		// Both actions depend on the same phone number, so they appear and disappear together.
		if (StringUtil.isEmpty(data.getMb_phone())) {
			holder.binding.userPhoneContainer.setVisibility(View.GONE);
			holder.binding.messageContainer.setVisibility(View.GONE);
		} else {
			holder.binding.userPhoneContainer.setVisibility(View.VISIBLE);
			holder.binding.messageContainer.setVisibility(View.VISIBLE);
		}
	}

	public ParkingViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.parking_list_item, parent, false);
		return new ParkingViewHolder(view);
	}
}
