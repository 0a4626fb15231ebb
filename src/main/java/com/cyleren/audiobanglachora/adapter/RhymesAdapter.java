/*
 * Feeds the list screen's RecyclerView. Each row is inflated once from rhymes_list_row into a
 * holder that keeps its title and image views. Recycled holders are refilled from the entry at
 * their new position as they scroll into view. The adapter keeps the list it is given, so the row
 * count follows whatever that list holds.
 */
package com.cyleren.audiobanglachora.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyleren.audiobanglachora.R;
import com.cyleren.audiobanglachora.model.Rhymes;

import java.util.List;

/**
 * The rows of the rhymes list, each the entry's picture and title.
 */
public class RhymesAdapter extends RecyclerView.Adapter<RhymesAdapter.MyViewHolder> {
    private List<Rhymes> rhymesList;
    private Context context;

    /**
     * Keeps the looked-up views so that rebinding a recycled row needs no further findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView image;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            image = view.findViewById(R.id.image);
        }
    }

    public RhymesAdapter(List<Rhymes> rhymesList, Context context) {
        this.rhymesList = rhymesList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attach false gives the row the parent's layout params and leaves
        // attaching to the RecyclerView.
        View itemView = LayoutInflater.from(context).inflate(R.layout.rhymes_list_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Rhymes rhymes = rhymesList.get(position);
        holder.title.setText(rhymes.getTitle());
        // The image is an int drawable id taken from the entry and is set again on every bind.
        holder.image.setImageResource(rhymes.getImage());
    }

    @Override
    public int getItemCount() {
        return rhymesList.size();
    }
}
