/*
 * Adapter that shows the cards held in CardRegistry in a draggable list. Each item is a pair of a
 * unique id and a Note. The id gives the list stable item ids so dragged items can be tracked, and
 * the Note gives each view its tag and image.
 */
package com.pack.fejao.ouvidoastuto.cards;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pack.fejao.ouvidoastuto.CardRegistry;
import com.pack.fejao.ouvidoastuto.Note;
import com.pack.fejao.ouvidoastuto.R;
import com.woxthebox.draglistview.DragItemAdapter;

import java.util.ArrayList;

public class CardListAdapter extends DragItemAdapter<Pair<Integer, Note>, CardListAdapter.CardViewHolder> {
    private int layoutId;
    private int dragHandleId;
    private boolean dragOnLongPress;

    public CardListAdapter(ArrayList<Pair<Integer, Note>> list, int layoutId, int dragId, boolean dragEnabled) {
        dragOnLongPress = dragEnabled;
        this.layoutId = layoutId;
        dragHandleId = dragId;

        // Stable ids work because CardRegistry never hands out the same id twice.
        setHasStableIds(true);
        setItemList(list);
    }

    @Override
    public long getUniqueItemId(int position) {
        // The pair's first value is the registry id, widened from Integer to long.
        return mItemList.get(position).first;
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        CardViewHolder holder = new CardViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position){
        super.onBindViewHolder(holder, position);
        // The note's code is stored as the view's tag so other code can read it from the view.
        String text = mItemList.get(position).second.getCode();
        holder.itemView.setTag(text);
        ImageView img = (ImageView) holder.itemView.findViewById(R.id.imageView);
        // The image is read from the registry's list at the same position, so this list and the
        // adapter's list must stay in the same order.
        img.setImageResource((CardRegistry.getInstance().getItems().get(position).second).getImageResource());
    }

    class CardViewHolder extends DragItemAdapter.ViewHolder {
        CardViewHolder(View itemView) {
            // With dragOnLongPress true, a long press on the view with dragHandleId starts a drag.
            super(itemView, dragHandleId, dragOnLongPress);
        }

        @Override
        public void onItemClicked(View view) {
        }

        @Override
        public boolean onItemLongClicked(View view) {
            // Returning true consumes the long click.
            return true;
        }
    }
}
