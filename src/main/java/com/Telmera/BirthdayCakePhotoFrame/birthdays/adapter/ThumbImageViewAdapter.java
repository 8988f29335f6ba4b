/*
 * Two-level image grid: built with categories, it shows each category's preview, and a tap swaps
 * rvSubCards' adapter for a new instance holding that category's thumbs. Built without categories,
 * it shows its strings and hands the tapped one to the listener. Each row inflates row_grid and
 * fills it through Utils.loadImage.
 */
package com.Telmera.BirthdayCakePhotoFrame.birthdays.adapter;

import android.content.Context;
import android.view.*;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.Telmera.BirthdayCakePhotoFrame.R;
import com.Telmera.BirthdayCakePhotoFrame.birthdays.model.images.BirthdayImages;
import com.Telmera.BirthdayCakePhotoFrame.effect.utils.Utils;

import java.util.ArrayList;

public class ThumbImageViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * One string per row: previews in category mode, thumbs in the nested mode.
     */
    private final ArrayList<String> urls = new ArrayList<>();
    private final ArrayList<BirthdayImages> categories;
    private final RecyclerView rvSubCards;
    private final RvOnItemClickListener rvOnItemClickListener;

    public ThumbImageViewAdapter(Context context, ArrayList<BirthdayImages> categories, RecyclerView rvSubCards, RvOnItemClickListener rvOnItemClickListener) {
        this.context = context;
        this.categories = categories;
        this.rvSubCards = rvSubCards;
        this.rvOnItemClickListener = rvOnItemClickListener;
        // Null categories marks the nested mode, where urls starts empty and the creating adapter
        // fills it directly.
        if (categories != null) {
            for (BirthdayImages category : categories) {
                urls.add(category.preview);
            }
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Anonymous subclass because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_grid, parent, false)) {
        };
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast requires that row_grid's root view is an ImageView.
        Utils.loadImage((ImageView) holder.itemView, urls.get(position));
        holder.itemView.setOnClickListener(view -> {
            if (categories == null) {
                rvOnItemClickListener.rvOnItemClick(urls.get(position));
                return;
            }
            // The nested adapter has null categories and null rvSubCards, so its taps always reach
            // the listener and never nest again.
            ThumbImageViewAdapter stickers = new ThumbImageViewAdapter(context, null, null, rvOnItemClickListener);
            stickers.urls.addAll(categories.get(position).thumbs);
            rvSubCards.setAdapter(stickers);
        });
    }

    public int getItemCount() {
        return urls.size();
    }
}
