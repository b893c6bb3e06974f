/*
 * Lists the user's plots, and each row shows the plot size, the address and the reference number.
 * Tapping "more details" opens ActivityInstallmentsDetails. It passes the plot's app id both as
 * the "app_id" extra and as a string in the shared Constants.AppID. updateContentlist swaps the
 * list reference and redraws every row.
 */
package com.project.users.dhamultan.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.project.users.dhamultan.Activity.ActivityInstallmentsDetails;
import com.project.users.dhamultan.Helpers.Constants;
import com.project.users.dhamultan.Models.MyPlotsModel;
import com.project.users.dhamultan.R;

import java.util.List;

public class MyPlotsAdapter extends RecyclerView.Adapter<MyPlotsAdapter.MyPlotsAdapterViewHolder> {

    private List<MyPlotsModel> plotsModelList;
    private Context context;

    public MyPlotsAdapter(Context context, List<MyPlotsModel> plotsModelList) {
        this.plotsModelList = plotsModelList;
        this.context = context;
    }

    @Override
    public MyPlotsAdapter.MyPlotsAdapterViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.layoutmyplots, viewGroup, false);
        return new MyPlotsAdapter.MyPlotsAdapterViewHolder(view);

    }

    @Override
    public void onBindViewHolder(MyPlotsAdapter.MyPlotsAdapterViewHolder holder, final int position) {

        // Any exception while filling the texts is only logged. The row keeps whatever was set
        // before the failure, and the click listener below is still attached.
        try {

            holder.tvTitle.setText(plotsModelList.get(position).getPlotSize());
            holder.tvAddress.setText(plotsModelList.get(position).getMAddress());

            holder.tvRefNo.setText(plotsModelList.get(position).getRefrenceNo());

        } catch (Exception e) {

            e.printStackTrace();

        }

        holder.more_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, ActivityInstallmentsDetails.class);
                // The id is read from the position captured at bind time.
                intent.putExtra("app_id",plotsModelList.get(position).getAppID());
                // Appending "" turns the id into its string form, so an id of 42 is stored as
                // "42". It is set before startActivity so the value is in place when the details
                // screen opens.
                Constants.AppID = plotsModelList.get(position).getAppID()+ "";
                context.startActivity(intent);

            }
        });


    }

    /**
     * Replaces the list reference and rebinds all rows.
     */
    public void updateContentlist(List<MyPlotsModel> plotsModelList) {

        this.plotsModelList = plotsModelList;
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {

        // The count follows the current list, so an empty list shows no rows.
        return plotsModelList.size();

    }

    /**
     * Caches the row's text views once per inflated row so rebinding does not search the view tree
     * again.
     */
    static class MyPlotsAdapterViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private TextView tvAddress;

        private TextView tvRefNo;
        private TextView more_details;


        private ImageView IvHome;

        MyPlotsAdapterViewHolder(View view) {

            super(view);

            tvTitle = view.findViewById(R.id.title);

            tvAddress = view.findViewById(R.id.address);
            more_details = view.findViewById(R.id.more_details);

            tvRefNo = view.findViewById(R.id.referenceno);

        }

    }

}
