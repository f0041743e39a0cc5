package com.taltalia.eye.publico.tdialog.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.publico.tdialog.TDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter of a list dialog: one item layout, the items, and a click listener that gets the
 * item and the dialog (to close it). Subclasses fill each item in onBind.
 */
public abstract class TBaseAdapter<T> extends RecyclerView.Adapter<BindViewHolder> {

    private final int layoutRes;
    private final List<T> datas;
    private OnAdapterItemClickListener<T> adapterItemClickListener;
    private TDialog dialog;

    public TBaseAdapter(@LayoutRes int layoutRes, List<T> datas) {
        this.layoutRes = layoutRes;
        this.datas = datas == null ? new ArrayList<>() : datas;
    }

    /** Fills the item at position into its holder. */
    protected abstract void onBind(BindViewHolder holder, int position, T t);

    @NonNull
    @Override
    public BindViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new BindViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BindViewHolder holder, int position) {
    }

    /**
     * Binds through onBind and sets the click, whatever a subclass does in the two-argument
     * onBindViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull BindViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        T item = datas.get(position);
        onBind(holder, position, item);
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (adapterItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                adapterItemClickListener.onItemClick(holder, pos, datas.get(pos), dialog);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public List<T> getData() {
        return datas;
    }

    public void setTDialog(TDialog dialog) {
        this.dialog = dialog;
    }

    public void setOnAdapterItemClickListener(OnAdapterItemClickListener<T> listener) {
        this.adapterItemClickListener = listener;
    }

    public interface OnAdapterItemClickListener<T> {
        void onItemClick(BindViewHolder holder, int position, T t, TDialog tDialog);
    }
}
