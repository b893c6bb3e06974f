/*
 * Adapts a list of ComplaintHistoryModel entries to RecyclerView rows inflated from
 * layoutcomplainthistory. Each bind copies status, case id, category and sub category into the
 * row's text views; updateidlist swaps the whole list and redraws every row.
 */
package com.project.users.dhamultan.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.project.users.dhamultan.Models.ComplaintHistoryModel;
import com.project.users.dhamultan.R;

import java.util.List;

public class ComplaintHistoryAdapter extends RecyclerView.Adapter<ComplaintHistoryAdapter.ComplaintHistoryAdapterViewHolder> {
    private Context context;
    /**
     * Reference to the caller's list, not a copy; changes to it show only after a notify call such
     * as the one in updateidlist.
     */
    private List<ComplaintHistoryModel> IDS;

    public ComplaintHistoryAdapter(Context context, List<ComplaintHistoryModel> listID) {
        this.IDS = listID;
        this.context = context;
    }

    @Override
    public ComplaintHistoryAdapterViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layoutcomplainthistory, parent, false);
        return new ComplaintHistoryAdapterViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ComplaintHistoryAdapterViewHolder holder, int position) {
        holder.tvStatus.setText(IDS.get(position).getStatus());
        // The view named description receives the case id, not a description field.
        holder.tvDescription.setText(IDS.get(position).getCase_id());
        holder.tvCategory.setText(IDS.get(position).getCategory());
        holder.tvSubCategory.setText(IDS.get(position).getSub_category());
    }

    public void updateidlist(List<ComplaintHistoryModel> IDSlist) {
        this.IDS = IDSlist;
        // notifyDataSetChanged rebinds all rows, since no per-item change is computed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Size of the current list; an empty list gives an empty RecyclerView.
        return IDS.size();
    }

    /**
     * Holds the row's views, looked up once per inflated row so binding needn't search the layout
     * again.
     */
    static class ComplaintHistoryAdapterViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvStatus;
        private TextView tvDescription;
        private TextView tvCategory;
        private TextView tvSubCategory;
        private TextView resolution;

        ComplaintHistoryAdapterViewHolder(View view) {
            super(view);
            tvStatus = view.findViewById(R.id.status);
            tvDescription = view.findViewById(R.id.description);
            tvCategory = view.findViewById(R.id.Category);
            tvSubCategory = view.findViewById(R.id.Sub_Category);
            resolution = view.findViewById(R.id.resolution);
        }
    }
}
