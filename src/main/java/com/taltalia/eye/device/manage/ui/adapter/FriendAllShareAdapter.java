/*
 * Shows one RecyclerView row per ShareInfo, with the device's category icon, the device name, the
 * user's memo name and a share status label. The isManager flag, fixed at construction, picks
 * which status is shown: the user's share status or the device's shared status, each mapped
 * through ShareHelper to a text and a colour. Taps and long presses on the row background report
 * that row's ShareInfo to two separately set listeners.
 */
package com.taltalia.eye.device.manage.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.widget.MarqueeTextView;
import com.taltalia.eye.share.entity.ShareInfo;
import com.taltalia.eye.share.helper.ShareHelper;

import java.util.List;

public class FriendAllShareAdapter extends RecyclerView.Adapter<FriendAllShareAdapter.ViewHolder>{
	private Context context;
	private List<ShareInfo> list;
	/**
	 * True selects the user-side share status; false selects the device-side shared status, for
	 * both the label text and its colour.
	 */
	private boolean isManager;
	private OnClickListener mClickListener;
	private OnLongClickListener mLongClickListener;

	public interface OnClickListener {
		void onItemClick(ShareInfo shareInfo);
	}

	public interface OnLongClickListener {
		void onItemLongClick(ShareInfo shareInfo);
	}


	public FriendAllShareAdapter(Context context, List<ShareInfo> list, boolean isManager) {
		this.context = context;
		this.list = list;
		this.isManager = isManager;
	}

	@Override
	@NonNull
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dm_item_all_device_share, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
		ShareInfo shareInfo = list.get(position);
		User user = shareInfo.getUser();
		Device device = shareInfo.getDevice();

		holder.ivAvatar.setImageResource(DeviceHelper.getInstance().getCategoryImageRes(device, true, false));
		holder.tvAccount.setText(shareInfo.getDevice().getDeviceName());
		// A missing memo name is shown as empty text instead of passing null to setText.
		holder.tvRemark.setText(user.getMemoName() != null ? user.getMemoName() : "");
		holder.btShareStatus.setText(isManager ? ShareHelper.getShareStatusStr(user.getShareStatus())
				: ShareHelper.getSharedStatusStr(device.getShareStatus()));
		// The focus request is posted, so it runs after this bind call has returned.
		holder.btShareStatus.post(() -> holder.btShareStatus.requestFocus());
		holder.btShareStatus.setTextColor(context.getResources().getColor(isManager ? ShareHelper.getShareStatusColor(user.getShareStatus())
		: ShareHelper.getSharedStatusColor(device.getShareStatus())));

		holder.clBackground.setOnClickListener(v -> {
			if (mClickListener != null) {
				mClickListener.onItemClick(shareInfo);
			}
		});
		// Without a long-click listener this returns false and leaves the event unconsumed, so the
		// press can still end as a normal click.
		holder.clBackground.setOnLongClickListener(v -> {
			if (mLongClickListener != null) {
				mLongClickListener.onItemLongClick(shareInfo);
			}
			return mLongClickListener != null;
		});
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	public void setOnClickListener(FriendAllShareAdapter.OnClickListener listener) {
		mClickListener = listener;
	}

	public void setOnLongClickListener(FriendAllShareAdapter.OnLongClickListener listener) {
		mLongClickListener = listener;
	}

	/**
	 * Looks up the row's views once per holder, so binding needs no findViewById calls.
	 */
	static class ViewHolder extends RecyclerView.ViewHolder {
		ConstraintLayout clBackground;
		ImageView ivAvatar;
		TextView tvAccount;
		TextView tvRemark;
		MarqueeTextView btShareStatus;
		TextView tvDeviceName;

		ViewHolder(View view) {
			super(view);
			clBackground = view.findViewById(R.id.cl_background);
			ivAvatar = view.findViewById(R.id.iv_avatar);
			tvAccount = view.findViewById(R.id.tv_account);
			tvRemark = view.findViewById(R.id.tv_remark);
			btShareStatus = view.findViewById(R.id.bt_share_status);
			tvDeviceName = view.findViewById(R.id.tv_device_name);
		}
	}

}
