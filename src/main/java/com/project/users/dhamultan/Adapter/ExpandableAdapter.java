/*
 * Feeds a two-level menu to an expandable list: headers come from listDataHeader in order, and
 * each header's children are looked up in listDataChild using the header object as the key. Both
 * row types show a MenuModel's menuName and an image resource from imgUrl, reusing convertView
 * when given. Ids are plain positions, and hasStableIds reports false to match.
 */
package com.project.users.dhamultan.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.project.users.dhamultan.Models.MenuModel;
import com.project.users.dhamultan.R;

import java.util.HashMap;
import java.util.List;

public class ExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<MenuModel> listDataHeader;
    /**
     * Keyed by MenuModel objects, so a header finds its children only if it matches a key by
     * MenuModel's equals and hashCode.
     */
    private HashMap<MenuModel, List<MenuModel>> listDataChild;

    public ExpandableAdapter(Context context, List<MenuModel> listDataHeader, HashMap<MenuModel, List<MenuModel>> listChildData) {
        this.context = context;
        this.listDataHeader = listDataHeader;
        this.listDataChild = listChildData;
    }

    @Override
    public MenuModel getChild(int groupPosition, int childPosititon) {
        // Precondition: the group has a child list; getChildrenCount reports 0 otherwise, so the
        // list doesn't ask for its children.
        return listDataChild.get(listDataHeader.get(groupPosition)).get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {
        String childText = getChild(groupPosition, childPosition).menuName;
        // imgUrl holds an int that setImageResource uses as a drawable resource id.
        int imageurl = getChild(groupPosition, childPosition).imgUrl;

        // Inflate only when no recycled view is given; every view is then reset below, so reused
        // rows show no stale data.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_group_child, null);
        }

        TextView txtListChild = convertView.findViewById(R.id.lblListItem);
        ImageView img_child = convertView.findViewById(R.id.istchild_img);
        txtListChild.setText(childText);
        img_child.setImageResource(imageurl);

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A header with no list in the map counts as having 0 children.
        if (listDataChild.get(listDataHeader.get(groupPosition)) == null) return 0;
        else
            return listDataChild.get(listDataHeader.get(groupPosition)).size();
    }

    @Override
    public MenuModel getGroup(int groupPosition) {
        return listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        final String headerTitle = getGroup(groupPosition).menuName;
        int imageurl = getGroup(groupPosition).imgUrl;
        final Boolean isGroup = getGroup(groupPosition).isGroup;
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_group_header, null);
        }
        ImageView img_child = convertView.findViewById(R.id.arrow_img);
        // Only a header titled exactly "Gallery" (case-sensitive) shows the arrow image; others
        // hide it with GONE, freeing its space.
        if (headerTitle.equals("Gallery")) {
            img_child.setVisibility(View.VISIBLE);
        } else {
            img_child.setVisibility(View.GONE);
        }

        TextView lblListHeader = convertView.findViewById(R.id.lblListHeader);
        lblListHeader.setTypeface(null, Typeface.BOLD);
        lblListHeader.setText(headerTitle);
        ImageView img = convertView.findViewById(R.id.istHeader_img);
        img.setImageResource(imageurl);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, which change when the lists change, so they aren't stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child can be selected, so child clicks reach the list's listener.
        return true;
    }
}
