/*
 * Feeds a RecyclerView one text card per menu category. setData swaps the list without notifying,
 * so the caller must set it before the adapter is attached or refresh the list itself afterwards.
 * onBindViewHolder writes the category name and stores cat_id as a keyed tag that the click
 * handler reads back. Clicks go to the context, which must therefore implement
 * View.OnClickListener.
 */
package com.cysaro.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysaro.R;
import com.cysaro.modal.pojo.MenuCategory.Menu_category;

import java.util.ArrayList;

/**
 * The category cards. Each card carries its cat_id under R.string.keycatid and has the context,
 * the category screen, as its click listener.
 */
public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.ViewHolder> {
    private Context context;
    /**
     * Starts empty so that getItemCount returns 0 before setData is called, rather than throwing
     * on null.
     */
    private ArrayList<Menu_category> data = new ArrayList<>();

    public CategoryListAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<Menu_category> data) {
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.card.setText(data.get(position).getCategory_name());
        holder.card.setTag(R.string.keycatid, data.get(position).getCat_id());
        // The cast throws ClassCastException at bind time if the context does not implement
        // View.OnClickListener.
        holder.card.setOnClickListener((View.OnClickListener) context);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView card;

        ViewHolder(View itemView) {
            super(itemView);
            card = (TextView) itemView.findViewById(R.id.category_card_view);
        }
    }
}
