/*
 * Builds the home menu grid from a fixed array of HomeGridModel items, and each cell shows a
 * drawable resource and a name. Each tap first checks for an internet connection and shows a toast
 * if there is none. When a connection is present, positions 0 to 6 each open a fixed activity, so
 * the array order must match that mapping. Position 7 reacts only when Constants.IS_MEMBER is
 * true. It clears Constants.is117 and sends a token renewal request whose result goes to the
 * listener given to the constructor. The renewal first shows MainActivity.progressDialog, so that
 * static dialog must exist before a member taps that cell.
 */
package com.project.users.dhamultan.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.project.users.dhamultan.Activity.ActivityDhaVillas;
import com.project.users.dhamultan.Activity.ActivityVideoGallery;
import com.project.users.dhamultan.Activity.FeaturedActivity;
import com.project.users.dhamultan.Activity.MainActivity;
import com.project.users.dhamultan.Activity.MapsSectorActivity;
import com.project.users.dhamultan.Activity.NewsFlashActivity;
import com.project.users.dhamultan.Activity.RealEstateActivity;
import com.project.users.dhamultan.Activity.UpcomingProjectsActivity;
import com.project.users.dhamultan.Helpers.Constants;
import com.project.users.dhamultan.Helpers.SharedPreferenceHelper;
import com.project.users.dhamultan.Helpers.UIHelper;
import com.project.users.dhamultan.Interfaces.INetworkResponseListener;
import com.project.users.dhamultan.Models.HomeGridModel;
import com.project.users.dhamultan.Models.TokenRefreshModel;
import com.project.users.dhamultan.R;
import com.project.users.dhamultan.backend.ApiCalls;

public class HomeGridAdapter extends BaseAdapter {
    Context context;
    HomeGridModel[] list;
    SharedPreferenceHelper sharedPreferenceHelper; INetworkResponseListener listener;

    /**
     * Static, so the most recently built adapter's inflater is shared by all instances.
     */
    private static LayoutInflater inflater = null;

    public HomeGridAdapter(Context context, HomeGridModel[] list, INetworkResponseListener listener) {
        this.context = context;
        this.list = list;
        this.listener=listener;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The grid has exactly as many cells as the array has items.
        return list.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public class Holder {
        TextView name;
        ImageView img;
        LinearLayout item;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Holder holder = new Holder();
        // convertView is ignored, so every call inflates a new row and nothing is reused.
        View rowView = inflater.inflate(R.layout.home_grid_item, null);
        holder.img = (ImageView) rowView.findViewById(R.id.grid_img);
        holder.name = (TextView) rowView.findViewById(R.id.grid_item_title);
        holder.item = (LinearLayout)  rowView.findViewById(R.id.Homelayout_item);

        // getImg must return a drawable resource id, because setImageResource treats the value as
        // one.
        holder.img.setImageResource(list[position].getImg());
        holder.name.setText(list[position].getItemName());

        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked on each tap, not when the grid is built, so going
                // offline later still shows the toast.
                if(UIHelper.getInstance().isInternetAvailable(context)){

                    if (position == 0 ){
                        Intent intent = new Intent(context, FeaturedActivity.class);
                        context.startActivity(intent);
                    }
                    else if ( position ==1){
                        Intent intent = new Intent(context, MapsSectorActivity.class);
                        context.startActivity(intent);
                    }

                    else if ( position ==2){
                        Intent intent = new Intent(context, UpcomingProjectsActivity.class);
                        context.startActivity(intent);
                    }

                    else if ( position ==3){
                        Intent intent = new Intent(context, NewsFlashActivity.class);
                        context.startActivity(intent);
                    }

                    else if ( position ==4){

                        // Set before the activity starts so the flag is already in place when it
                        // opens; no branch in this adapter sets it back to false.
                        Constants.isSectorDevelopment = true;
                        Intent intent = new Intent(context, ActivityVideoGallery.class);
                        context.startActivity(intent);
                    }

                    else if ( position ==5){

                        Intent intent = new Intent(context, RealEstateActivity.class);
                        context.startActivity(intent);
                    }

                    else if ( position ==6){

                        Intent intent = new Intent(context, ActivityDhaVillas.class);
                        context.startActivity(intent);
                    }
                    else if (Constants.IS_MEMBER){
                        if ( position ==7){
                            Constants.is117=false;
                            tokenRefresh();
                        }
                    }
                }else{
                    Toast.makeText(context, "No Internet Connection", Toast.LENGTH_LONG). show();
                }
            }
        });


        return rowView;
    }

    /**
     * Builds a renewal request from the device id and the stored user name and hands it to
     * ApiCalls with the grid's listener.
     */
    private void tokenRefresh() {
        MainActivity.progressDialog.show();
        // A new helper is created on each call just to read the saved user name.
        sharedPreferenceHelper = new SharedPreferenceHelper(context);
        TokenRefreshModel refreshModel= new TokenRefreshModel();
        refreshModel.setDeviceId(Constants.DEVICE_ID);
        refreshModel.setUsername(sharedPreferenceHelper.getUserName());
        // The string "renewToken" is passed as the first argument, and the outcome is reported to
        // the listener given to the constructor.
        ApiCalls.getInstance(context).TokenUpdate("renewToken",refreshModel,listener);
    }
}
