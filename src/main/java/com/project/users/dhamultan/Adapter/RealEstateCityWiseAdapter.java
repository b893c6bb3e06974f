/*
 * Lists city names, each paired with a JSON array of agent records. Tapping a city converts that
 * city's array into RealEstateModel objects with Gson. The adapter then opens
 * AgentsDetailActivity, passing the list as the "LIST" extra and the city name as "Title".
 */
package com.project.users.dhamultan.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.project.users.dhamultan.Activity.AgentsDetailActivity;
import com.project.users.dhamultan.Models.JSONArrayWithName;
import com.project.users.dhamultan.Models.RealEstateModel;
import com.project.users.dhamultan.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RealEstateCityWiseAdapter extends RecyclerView.Adapter<RealEstateCityWiseAdapter.RealEstateCityWiseAdapterViewHolder> {
    private List<JSONArrayWithName> IDS;
    private Context context;
    /**
     * One list shared by all rows, cleared and refilled on each tap. startActivity copies the
     * extra into the Intent, so a later tap does not change what an earlier screen received.
     */
    private List<RealEstateModel> RealEstateList;

    public RealEstateCityWiseAdapter(Context context, List<JSONArrayWithName> modelList){
        this.IDS = modelList;
        this.context = context;
        this.RealEstateList = new ArrayList<>();
    }
    @NonNull
    @Override
    public RealEstateCityWiseAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layoutcities, parent, false);
        return new RealEstateCityWiseAdapter.RealEstateCityWiseAdapterViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RealEstateCityWiseAdapterViewHolder holder, final int position) {
        holder.title.setText(IDS.get(position).getName());
        holder.linearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RealEstateList.clear();
                Gson gson = new Gson();
                JsonArray jsonArray = IDS.get(position).getJsonArray();
                // Each element must be a JSON object, or getAsJsonObject throws. An empty array
                // still opens the detail screen with an empty list.
                for (int i=0; i < jsonArray.size(); i++){
                    JsonElement responseObject = jsonArray.get(i);
                    JsonObject jobject = responseObject.getAsJsonObject();
                    // Going through toString lets Gson map the object's fields onto
                    // RealEstateModel by name.
                    RealEstateModel cardModel = gson.fromJson(jobject.toString(), RealEstateModel.class);
                    RealEstateList.add(cardModel);
                }
                Intent intent= new Intent(context, AgentsDetailActivity.class);
                // The cast works because ArrayList is Serializable. Each RealEstateModel must also
                // be Serializable for the extra to be written.
                intent.putExtra("LIST",(Serializable)RealEstateList);
                intent.putExtra("Title",IDS.get(position).getName());
                context.startActivity(intent);

            }
        });


    }

    @Override
    public int getItemCount() {
        return IDS.size();
    }
    /**
     * Replaces the city list by reference and redraws every row.
     */
    public void updateidlist(List<JSONArrayWithName> modelList) {
        this.IDS = modelList;
        notifyDataSetChanged();
    }
    static class RealEstateCityWiseAdapterViewHolder extends RecyclerView.ViewHolder{
        private TextView title;
        private ImageView nextarrow;
        private LinearLayout linearlayout;
        RealEstateCityWiseAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            nextarrow = itemView.findViewById(R.id.nextarrow);
            linearlayout = itemView.findViewById(R.id.linearlayout);
        }


    }
}
