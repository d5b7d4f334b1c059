/*
 * Feeds a GridView from a list of Items, drawing each cell as the list_item layout whose ImageView
 * gets the item's first image. Picasso loads that resource resized to 200 by 200 and
 * center-cropped; a recycled cell view is reused instead of inflated again.
 */
package com.example.newgunsound.gunsound;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.example.newgunsound.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class GridAdapter extends ArrayAdapter {
    Context ctx;
Item item;
ArrayList<Item> list;
    public GridAdapter(Context context, ArrayList<Item> itemList) {
        super(context, R.layout.list_item,itemList);
        ctx=context;
        list=itemList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view=convertView;
        if(view==null)
            view= LayoutInflater.from(ctx).inflate(R.layout.list_item,null);
        ImageView imageView=view.findViewById(R.id.sample);

         // The item field is overwritten on each call, so between calls it holds the entry bound
         // most recently.
         item=list.get(position);
        Log.e("Profile",""+item);
        Picasso.get().load(item.getImgid1()).resize(200,200).centerCrop().into(imageView);


        return view;
    }
}
