/*
 * Shows a list of image names as pictures in a RecyclerView, each loaded with Picasso from the
 * base Urls.IMAGE_URL plus the list entry. Each row's ImageView is looked up once in ViewHolder.
 * onBindViewHolder loads the image and, when a listener was supplied, reports taps on that image
 * to it by position.
 */
package com.evtanor.yitangty_alpha.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evtanor.yitangty.R;
import com.evtanor.yitangty_alpha.net.Urls;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {
    private List<String> list;
    private Context context;
    private RecyclerItemOnclickListener recyclerItemOnclickListener;

    public RecyclerAdapter(Context context, List<String> strList,RecyclerItemOnclickListener recyclerItemOnclickListener) {
        this.context = context;
         list=strList;
        this.recyclerItemOnclickListener=recyclerItemOnclickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Rows use the pull_to_refresh_header layout, which must contain an ImageView with id
        // iv_image for ViewHolder to find.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.pull_to_refresh_header, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
            // The address is the base URL with the entry appended, so an entry of "a.jpg" loads
            // IMAGE_URL + "a.jpg".
            Picasso.with(context).load(Urls.IMAGE_URL+list.get(position)).into(viewHolder.imageView);
        // With a null listener the image gets no click handler at all.
        if (recyclerItemOnclickListener!=null){
            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured when this row was bound.
                    recyclerItemOnclickListener.OnItemOnClickListener(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView)itemView.findViewById(R.id.iv_image);
        }
    }

    public interface RecyclerItemOnclickListener{
        public void OnItemOnClickListener(int position);
    }

}
