/*
 * Lists the users a device is shared with, one row per User showing the account, the memo name and
 * a share status button. Tapping the row or the status button calls onClick, and tapping the edit
 * icon calls onItemEdit, all through the one listener set by setListener.
 */
package com.taltalia.eye.device.manage.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.device.manage.R;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.share.helper.ShareHelper;

import java.util.List;

public class SharedUserListAdapter extends RecyclerView.Adapter<SharedUserListAdapter.ViewHolder>{
	private Context context;
	private List<User> list;
	private OnClickListener listener;

	public interface OnClickListener {
		void onClick(User user);
		void onItemEdit(User user);
		void onItemDelete(User user);
	}

	public SharedUserListAdapter(Context context, List<User> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	@NonNull
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dm_item_shared_user, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

		// A position past the end of the list hides the row and returns before any text or
		// listener is set. Otherwise the row is made visible again, because a recycled holder may
		// have been hidden.
		if (position >= list.size()) {
			holder.vBackground.setVisibility(View.INVISIBLE);
			return;
		} else {
			holder.vBackground.setVisibility(View.VISIBLE);
		}
		User user = list.get(position);
		// A null account or memo name becomes empty text.
		holder.tvAccount.setText(user.getAccount() != null ? user.getAccount() : "");
		holder.tvRemark.setText(user.getMemoName() != null ? user.getMemoName() : "");
		holder.btShareStatus.setText(ShareHelper.getShareStatusStr(user.getShareStatus()));
		// Status 1 is coloured green_select; any other value uses public_text.
		holder.btShareStatus.setTextColor(context.getResources().getColor(user.getShareStatus() == 1 ?
				R.color.green_select: R.color.public_text));
		// The focus request is posted, so it runs after this bind call returns.
		holder.btShareStatus.post(() -> holder.btShareStatus.requestFocus());
		holder.ivEdit.setOnClickListener(v -> {
			if (listener != null) {
				listener.onItemEdit(user);
			}
		});
		holder.vBackground.setOnClickListener(v -> {
			if (listener != null) {
				listener.onClick(user);
			}
		});
		holder.btShareStatus.setOnClickListener(v -> {
			if (listener != null) {
				listener.onClick(user);
			}
		});
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	public void setListener(OnClickListener listener) {
		this.listener = listener;
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		View vBackground;
		ImageView ivAvatar;
		TextView tvAccount;
		TextView tvRemark;
		Button btShareStatus;
		ImageView ivEdit;

		ViewHolder(View view) {
			super(view);
			// The whole item view serves as the background, so its click listener covers the
			// entire row.
			vBackground = view;
			ivAvatar = view.findViewById(R.id.share_iv_avatar);
			tvAccount = view.findViewById(R.id.share_tv_account);
			tvRemark = view.findViewById(R.id.share_tv_meno_name);
			btShareStatus = view.findViewById(R.id.bt_share_status);
			ivEdit = view.findViewById(R.id.share_iv_edit_memo_name);
		}
	}

}
