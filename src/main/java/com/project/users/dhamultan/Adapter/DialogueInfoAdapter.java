/*
 * Shows each InstructionsForChallanGeneration message as one text row, inflated from
 * dailogue_recyclerview_item. The list given to the constructor or to updateidlist is used
 * directly, and updateidlist redraws all rows.
 */
package com.project.users.dhamultan.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.project.users.dhamultan.Models.InstructionsForChallanGeneration;
import com.project.users.dhamultan.R;

import java.util.List;

public class DialogueInfoAdapter extends RecyclerView.Adapter<DialogueInfoAdapter.InfoDialogueAdapterViewHolder> {

    CircularProgressDrawable circularProgressDrawable;
    private Context context;
    /**
     * Backing list; its size is the row count and its order the row order.
     */
    private List<InstructionsForChallanGeneration> IDS;

    public DialogueInfoAdapter(Context context, List<InstructionsForChallanGeneration> listID) {
        this.IDS = listID;
        this.context = context;
    }

    @Override
    public InfoDialogueAdapterViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dailogue_recyclerview_item, parent, false);
        return new InfoDialogueAdapterViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(InfoDialogueAdapterViewHolder holder, int position) {
        // Only the message text is bound; the row has no other views to fill.
        holder.infoTxt.setText(IDS.get(position).getMsg());
    }


    /**
     * Replaces the list reference rather than merging into it, then refreshes every row.
     */
    public void updateidlist(List<InstructionsForChallanGeneration> IDSlist) {
        this.IDS = IDSlist;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return IDS.size();
    }


    /**
     * Caches the single text view so each bind sets text without a view lookup.
     */
    static class InfoDialogueAdapterViewHolder extends RecyclerView.ViewHolder {
        private TextView infoTxt;

        InfoDialogueAdapterViewHolder(View view) {
            super(view);
            infoTxt = view.findViewById(R.id.dialogue_recycler_text);


        }
    }
}
