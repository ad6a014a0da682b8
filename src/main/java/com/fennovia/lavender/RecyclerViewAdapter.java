/*
 * Fills the SecongPage grid: each recycled cell is an ImageView into which Glide loads the URL at
 * its position. A cell click first calls the hosting SecongPage's showInterstitial, which counts
 * the click, and then starts WallpaerPagerActivity with the position under "pos" and the whole URL
 * list under "list", so the pager can page through every wallpaper.
 */
package com.fennovia.lavender;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Grid cells of SecongPage: one image per URL. A click counts towards the interstitial, then opens
 * the pager at the cell's position over the whole list.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
    /**
     * Must be a SecongPage, because a click casts it to one.
     */
    Context context;
    ArrayList<String> imgArrylist;

    public RecyclerViewAdapter(Context context, ArrayList<String> imgArrylist) {
        this.context = context;
        this.imgArrylist = imgArrylist;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_wallpaper, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        Glide.with(context).load(imgArrylist.get(position)).into(holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SecongPage) context).showInterstitial();
                Intent intent = new Intent(context, WallpaerPagerActivity.class);
                // The position is read at click time, because the position passed to
                // onBindViewHolder can be out of date after the list changes; it is -1
                // (NO_POSITION) while the cell is being removed.
                intent.putExtra("pos", holder.getAdapterPosition());
                intent.putStringArrayListExtra("list", imgArrylist);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return imgArrylist.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The cast needs item_wallpaper's root view to be an ImageView; any other root makes
            // creating a holder throw ClassCastException.
            imageView = (ImageView) itemView;
        }
    }
}
