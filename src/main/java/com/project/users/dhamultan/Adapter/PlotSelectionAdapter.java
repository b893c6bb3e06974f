/*
 * Lists the user's plots as rows showing plot size and reference number. Tapping a row's details
 * area first shows the static progress dialog of PlotSelectionForPayment. It then stores the
 * plot's app ID in the global Constants.AppID and asks ApiCalls for that plot's installments. The
 * response goes to the INetworkResponseListener passed in by the owner, which is expected to
 * handle the reply and the dialog.
 */
package com.project.users.dhamultan.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.project.users.dhamultan.Activity.PlotSelectionForPayment;
import com.project.users.dhamultan.Helpers.Constants;
import com.project.users.dhamultan.Interfaces.INetworkResponseListener;
import com.project.users.dhamultan.Models.InstallmentModel;
import com.project.users.dhamultan.Models.MyPlotsModel;
import com.project.users.dhamultan.R;
import com.project.users.dhamultan.backend.ApiCalls;

import java.util.List;

public class PlotSelectionAdapter extends
        RecyclerView.Adapter<PlotSelectionAdapter.PlotsSelectionAdapterViewHolder> {
    private List<MyPlotsModel> plotsModelList;
    private Context context;
    private ProgressDialog progressDialog;
    private String APP_ID = "", memberId = "";
    private INetworkResponseListener listener;

    public PlotSelectionAdapter(Context context, List<MyPlotsModel> myPlotsModels,
                                INetworkResponseListener listener) {
        this.plotsModelList = myPlotsModels;
        this.context = context;
        this.listener = listener;
        // Set up as a non-cancellable "Loading..." dialog; the row tap shows
        // PlotSelectionForPayment's dialog, not this one.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
    }

    @NonNull
    @Override
    public PlotSelectionAdapter.PlotsSelectionAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.plot_selection_item, parent, false);
        return new PlotSelectionAdapter.PlotsSelectionAdapterViewHolder(v);
    }


    @Override
    public void onBindViewHolder(@NonNull PlotSelectionAdapter.PlotsSelectionAdapterViewHolder holder, final int position) {
        // Any exception while filling the row's text is printed, and the row keeps whatever text
        // it last showed.
        try {
            holder.tvTitle.setText(plotsModelList.get(position).getPlotSize());
            holder.tvRefNo.setText(plotsModelList.get(position).getRefrenceNo());
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.more_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PlotSelectionForPayment.progressDialog.show();
                // The global is set before the request goes out, so code reading Constants.AppID
                // during the response sees the plot that was tapped. Adding "" turns the app ID
                // into a String whatever its type.
                Constants.AppID = plotsModelList.get(position).getAppID() + "";
                InstallmentModel installmentModel = new InstallmentModel();
                installmentModel.setApp_id(plotsModelList.get(position).getAppID() + "");
                // The same listener serves every row, so the response handler cannot tell rows
                // apart except through Constants.AppID or the reply itself.
                ApiCalls.getInstance(context).GetInstallments("getInstallments",
                        installmentModel, listener);
            }
        });
    }

    /**
     * Replaces the list by reference and redraws all rows.
     */
    public void updateContentlist(List<MyPlotsModel> plotsModelList) {
        this.plotsModelList = plotsModelList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return plotsModelList.size();
    }


    static class PlotsSelectionAdapterViewHolder extends RecyclerView.ViewHolder {
        private ImageView IvHome;
        private TextView tvTitle;
        private LinearLayout more_details;
        private TextView tvRefNo;


        PlotsSelectionAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.title_plot_p);
            more_details = itemView.findViewById(R.id.view_more_item);
            tvRefNo = itemView.findViewById(R.id.reference_plot_p);
        }
    }
}
