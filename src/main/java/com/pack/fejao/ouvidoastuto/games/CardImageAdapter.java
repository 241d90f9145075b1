/*
 * Adapter for an AdapterView that shows one image per Note in a list. It reuses recycled item
 * views through a holder kept in each view's tag.
 */
package com.pack.fejao.ouvidoastuto.games;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pack.fejao.ouvidoastuto.Note;
import com.pack.fejao.ouvidoastuto.R;

import java.util.ArrayList;

public class CardImageAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Note> cards;

    /**
     * The context must be an Activity, because getView casts it to get a layout inflater.
     */
    public CardImageAdapter(Context c, ArrayList<Note> cards) {
        context = c;
        this.cards = cards;
    }

    public int getCount() {
        return cards.size();
    }

    public Object getItem(int position) {
        return cards.get(position);
    }

    public long getItemId(int position) {
        // Item ids come from the Note itself, not from the position.
        return cards.get(position).getId();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Only a new view is inflated and gets its ImageView looked up. A recycled view already
        // carries its holder in the tag, so that lookup is skipped.
        if (convertView == null){

            convertView = ((Activity)context).getLayoutInflater().inflate(R.layout.grid_item_jogo, parent, false);

            holder = new ViewHolder();
            holder.image = (ImageView)convertView.findViewById(R.id.imageView);

            convertView.setTag(holder);

            // Padding is set only when the view is created; recycled views keep it.
            holder.image.setPadding(15, 0, 15, 0);

        } else {

            holder = (ViewHolder)convertView.getTag();

        }

        // The image is set on every call, because a recycled view may still show another card.
        holder.image.setImageResource(cards.get(position).getImageResource());

        return convertView;
    }

    private static class ViewHolder {
        ImageView image;
    }
}
