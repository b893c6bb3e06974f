/*
 * Shows real-estate agents as rows: registration number, owner, agency, city, address, three phone
 * numbers and an agent image loaded by Glide. Each non-empty phone number becomes tappable and
 * opens the phone dialer prefilled with that number. The model list comes from the caller and can
 * be swapped with updateidlist.
 */
package com.project.users.dhamultan.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.project.users.dhamultan.Models.RealEstateModel;
import com.project.users.dhamultan.R;

import java.util.List;

public class RealEstateAdapter extends RecyclerView.Adapter<RealEstateAdapter.RealEstateAdapterViewHolder>{
    private List<RealEstateModel> IDS;
    private Context context;
    /**
     * Rebuilt on every bind and used only as that row's Glide placeholder.
     */
    CircularProgressDrawable circularProgressDrawable;

    public RealEstateAdapter(Context context, List<RealEstateModel> modelList){
        this.IDS = modelList;
        this.context = context;
    }
    @NonNull
    @Override
    public RealEstateAdapter.RealEstateAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layoutagents, parent, false);
        return new RealEstateAdapter.RealEstateAdapterViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final RealEstateAdapter.RealEstateAdapterViewHolder holder, final int position) {
        circularProgressDrawable = new CircularProgressDrawable(context);
        circularProgressDrawable.setStrokeWidth(5f);
        circularProgressDrawable.setCenterRadius(30f);
        circularProgressDrawable.start();

        // setText is given each getter's value directly.
        holder.tv_Regno.setText(IDS.get(position).getReg_number());
        holder.tv_AgentName.setText(IDS.get(position).getOwner_name());
        holder.agency_name.setText(IDS.get(position).getAgency_name());
        holder.city.setText(IDS.get(position).getCity());
        holder.address.setText(IDS.get(position).getAddress());
        holder.contact1.setText(IDS.get(position).getPhone_1());
        holder.contact2.setText(IDS.get(position).getPhone_2());
        holder.contact3.setText(IDS.get(position).getPhone_3());


        // Glide shows the spinner while loading and the noimg drawable if the load fails; a
        // missing or bad path also ends in noimg.
        Glide.with(context)
                .load(IDS.get(position).getImg_path())
                .placeholder(circularProgressDrawable)
                .error(R.drawable.noimg)
                .into(holder.agent_img);

        // An empty phone number gets no click listener, and a recycled row drops its earlier one.
        // Each of the three numbers is checked the same way.
        if (!IDS.get(position).getPhone_1().equals("")){
            // getPhone_1(), getPhone_2() and getPhone_3() must not return null, because equals("")
            // is called on them directly and would throw.
            holder.contact1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL only opens the dialer with the number filled in, so no call
                    // permission is needed. Uri.fromParts encodes the number, for example "061
                    // 123" becomes "tel:061%20123".
                    Intent callIntent = new Intent(Intent.ACTION_DIAL,
                            Uri.fromParts("tel", IDS.get(position).getPhone_1(),
                                    null));
                    context.startActivity(callIntent);
                }
            });
        } else {
            holder.contact1.setOnClickListener(null);
        }
        if (!IDS.get(position).getPhone_2().equals("")){
            holder.contact2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL,
                            Uri.fromParts("tel", IDS.get(position).getPhone_2(),
                                    null));
                    context.startActivity(callIntent);
                }
            });
        } else {
            holder.contact2.setOnClickListener(null);
        }
        if (!IDS.get(position).getPhone_3().equals("")){
            holder.contact3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL,
                            Uri.fromParts("tel", IDS.get(position).getPhone_3(),
                                    null));
                    context.startActivity(callIntent);
                }
            });
        } else {
            holder.contact3.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // The row count is read from whichever list updateidlist last set.
        return IDS.size();
    }

    public void updateidlist(List<RealEstateModel> modelList) {
        this.IDS = modelList;
        notifyDataSetChanged();
    }

    /**
     * Views are looked up once per holder and reused each time the row is recycled.
     */
    static class RealEstateAdapterViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_Regno, tv_AgentName, agency_name,
                                city, address, contact1, contact2, contact3;

        ImageView agent_img;


        RealEstateAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_Regno = itemView.findViewById(R.id.reg_no);
            agency_name = itemView.findViewById(R.id.agency_name);
            tv_AgentName = itemView.findViewById(R.id.owner_name);
            city = itemView.findViewById(R.id.city);
            address = itemView.findViewById(R.id.address_dealer);
            contact1 = itemView.findViewById(R.id.contact1);
            contact2 = itemView.findViewById(R.id.contact2);
            contact3 = itemView.findViewById(R.id.contact3);
            agent_img = itemView.findViewById(R.id.agent_img);

        }


    }
}
