/*
 * Shows a list of menu entries in a RecyclerView, each row an icon and a title. onCreateViewHolder
 * inflates menu_list_item and wraps it in a MenuViewHolder whose data binding holds the icon and
 * title views. onBindViewHolder fills that holder from the item at the same index of the list
 * given to the constructor. The list is kept by reference, not copied, so the caller's later
 * changes appear once the adapter is notified.
 */
package kr.co.veldarel.veldarel_admin.adapter;

import android.databinding.DataBindingUtil;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import kr.co.veldarel.veldarel_admin.R;
import kr.co.veldarel.veldarel_admin.databinding.MenuItemBinding;
import kr.co.veldarel.veldarel_admin.model.MenuListData;
import kr.co.veldarel.veldarel_admin.util.StringUtil;

public class MenuListAdapter extends RecyclerView.Adapter {
	/**
	 * Must be non-null by the first layout, since getItemCount calls size() on it.
	 */
	private ArrayList<MenuListData> menuItems = null;
	private Context context;

	public MenuListAdapter(Context mContext, ArrayList<MenuListData> menuItemArray) {
		this.context = mContext;
		menuItems = menuItemArray;
	}

	@Override
	public int getItemCount() {
		return menuItems.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because createItemViewHolder is the only creator and returns a
		// MenuViewHolder for every view type.
		bindItem((MenuViewHolder) holder, position);
	}

	public void bindItem(MenuViewHolder holder, int position) {
		MenuListData data = menuItems.get(position);
		String menuIcon;
		String baseUrl = "https://images.example/img/category_img/";
		// absolute icon URLs are used as they are, anything else is relative to the base URL
		if(!StringUtil.isEmpty(data.getCategory_icon()) && data.getCategory_icon().contains("http")) {
			menuIcon = data.getCategory_icon();
		}else{
			menuIcon = baseUrl+data.getCategory_icon();
		}

		// Picasso loads the image off the main thread, and fit() scales it to the ImageView's
		// measured size. If the load fails, view_photo_error is shown in its place.
		Picasso.with(context).load(menuIcon).error(R.mipmap.view_photo_error).fit().into(holder.binding.menuIcon);

		holder.binding.menuTitle.setText(data.getMenu_name());
	}

	public static class MenuViewHolder extends RecyclerView.ViewHolder {
		private MenuItemBinding binding;

		MenuViewHolder(View view) {
			super(view);
			// DataBindingUtil.bind returns the MenuItemBinding for this row, so the views are
			// looked up once per holder rather than at each bind.
			binding = DataBindingUtil.bind(view);
		}
	}

	public MenuViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView adds the row itself. Passing parent still
		// lets the row's layout params be built for it.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_list_item, parent, false);
		return new MenuViewHolder(view);
	}
}
