package com.pack.fejao.ouvidoastuto.cards;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pack.fejao.ouvidoastuto.CardRegistry;
import com.pack.fejao.ouvidoastuto.Note;
import com.pack.fejao.ouvidoastuto.R;
import com.woxthebox.draglistview.c;

import java.util.ArrayList;

public class CardListAdapter extends c<Pair<Integer, Note>, CardListAdapter.CardViewHolder> {
    private int layoutId;
    private int dragHandleId;

    public CardListAdapter(ArrayList<Pair<Integer, Note>> list, int layoutId, int dragId, boolean dragEnabled) {
        super(dragEnabled);
        this.layoutId = layoutId;
        dragHandleId = dragId;

        // Stable ids have to be enabled before the adapter is attached to a RecyclerView, and
        // CardListFragment attaches it only after construction.
        setHasStableIds(true);
        a(list);
    }

    @Override
    public long getItemId(int position) {
        // The pair's first value is used as the stable id, so it must be unique across the list.
        return a.get(position).first;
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
        String text = a.get(position).second.getTag();
        holder.itemView.setTag(text);
        ImageView img = (ImageView) holder.itemView.findViewById(R.id.imageView);
        // The tag comes from this adapter's list but the image is looked up in the registry by
        // position. Both must hold the same note at each position.
        img.setImageResource((CardRegistry.getInstance().getItems().get(position).second).getImageResource());
    }

    class CardViewHolder extends b {
        CardViewHolder(View itemView) {
            super(itemView, dragHandleId);
        }

        @Override
        public void a(View view) {
        }

        @Override
        public boolean b(View view) {
            return true;
        }
    }
}
