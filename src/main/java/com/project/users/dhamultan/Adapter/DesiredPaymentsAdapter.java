/*
 * Lists payment items, each with a title and an amount field, and collects typed amounts into
 * modelArrayList, a list passed in by the caller and changed in place. Amounts are recorded on
 * focus loss and, for the last row, on each keystroke. Both go through record, which keeps entries
 * aligned with row indexes and tags each with the row's typeof. Every onBindViewHolder also sends
 * a local broadcast with action "mrn_intent" carrying modelArrayList, so a receiver sees the
 * amounts recorded up to that bind.
 */
package com.project.users.dhamultan.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.project.users.dhamultan.Models.DesiredPaymentModel;
import com.project.users.dhamultan.Models.UnifiedChallanResponse;
import com.project.users.dhamultan.R;

import java.util.ArrayList;
import java.util.List;

public class DesiredPaymentsAdapter extends RecyclerView.Adapter<DesiredPaymentsAdapter.DesiredAdapterViewHolder> {
    private Context context;
    private List<UnifiedChallanResponse> paymentModelList;
    public DesiredPaymentModel desiredPaymentModel;
    private ArrayList<DesiredPaymentModel> modelArrayList;
    public static String position_et = "";

    public DesiredPaymentsAdapter(Context context, List<UnifiedChallanResponse> paymentModelList, ArrayList<DesiredPaymentModel> modelArrayList) {
        this.paymentModelList = paymentModelList;
        this.modelArrayList = modelArrayList;
        this.context = context;
        notifyDataSetChanged();
    }

    @Override
    public DesiredAdapterViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.desired_amounts_item, parent, false);
        return new DesiredAdapterViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final DesiredAdapterViewHolder holder, final int position) {
        holder.title.setText(paymentModelList.get(position).getPaymentTitle());
        // setOnFocusChangeListener replaces any earlier listener, so a reused row records under
        // the position of its latest bind.
        holder.amount_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus loss the row's amount is recorded with that row's typeof.
                if (!hasFocus) {
                    String amount = holder.amount_et.getText().toString();
                    record(position, amount);
                }
                // Only the last row gets a TextWatcher, once per row view, and it records the
                // amount as it is typed.
                if (position == paymentModelList.size() - 1 && !holder.watched) {
                    holder.watched = true;
                    holder.amount_et.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Each edit rewrites the entry; typing "12" records "1" and then "12".
                            record(position, s.toString());
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                }
            }
        });

        // Sent on every bind, not on edits, so amounts typed after the last bind reach receivers
        // only on the next one.
        Intent intent = new Intent("mrn_intent");
        Bundle args = new Bundle();
        args.putSerializable("comment_list", modelArrayList);
        intent.putExtra("BUNDLE_COMMENT", args);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Keeps one entry per row, at the row's index; rows before it that hold nothing yet get an
     * empty amount.
     */
    private void record(int position, String amount) {
        // Worked case: empty list, position 2, amount "50": the loop adds entries for rows 0, 1
        // and 2 with empty amounts, then set replaces index 2 with row 2's typeof and "50".
        // Position must be below paymentModelList.size() or the get calls throw.
        while (modelArrayList.size() <= position) {
            modelArrayList.add(new DesiredPaymentModel(paymentModelList.get(modelArrayList.size()).getTypeof().toString(), ""));
        }
        modelArrayList.set(position, new DesiredPaymentModel(paymentModelList.get(position).getTypeof().toString(), amount));
    }

    /**
     * Recorded entries are kept; an entry takes the new list's typeof only when its row records
     * again.
     */
    public void updateContentlist(List<UnifiedChallanResponse> contentlist) {
        this.paymentModelList = contentlist;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Row count follows paymentModelList, not modelArrayList, which may be shorter until rows
        // record.
        return paymentModelList.size();
    }

    static class DesiredAdapterViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private EditText amount_et;
        private LinearLayout item;
        /**
         * Set once the TextWatcher is attached, so repeated focus changes don't stack watchers on
         * this EditText.
         */
        private boolean watched;

        DesiredAdapterViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.desired_item_title);
            amount_et = view.findViewById(R.id.desired_item_et);
            item = view.findViewById(R.id.desired_item);
        }
    }
}
