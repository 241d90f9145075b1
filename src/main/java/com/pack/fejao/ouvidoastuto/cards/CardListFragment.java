/*
 * Shows the CardRegistry cards in one horizontal row that can be reordered by dragging.
 * onCreateView finds the DragListView and then calls setupList, which attaches an adapter built on
 * the registry's own list. The list view and adapter are kept in static fields so the static
 * refreshList can be called after the registry changes. refreshList then redraws the list and
 * scrolls toward its end. onDestroyView clears both fields.
 */
package com.pack.fejao.ouvidoastuto.cards;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pack.fejao.ouvidoastuto.CardRegistry;
import com.pack.fejao.ouvidoastuto.R;
import com.woxthebox.draglistview.DragListView;

public class CardListFragment extends Fragment {

    /**
     * These are static so refreshList can run without an instance. They are set in onCreateView
     * and cleared in onDestroyView, so calling refreshList while no view exists throws.
     */
    private static DragListView listView;
    private static CardListAdapter cardAdapter;

    /**
     * notifyDataSetChanged rebinds every item from the registry list. The scroll then aims past
     * the last index, which is where addItem appends new cards.
     */
    public static void refreshList(){
        cardAdapter.notifyDataSetChanged();
        listView.getRecyclerView().smoothScrollToPosition(listView.getAdapter().getItemCount());
    }

    private void setupList(){
        // One span with HORIZONTAL orientation gives a single row that scrolls sideways.
        listView.setLayoutManager(new GridLayoutManager(getContext(), 1, GridLayoutManager.HORIZONTAL, false ));

        // The adapter holds the registry's list, so new cards need only refreshList and no new
        // adapter. item_layout is the drag handle, and dragging starts on a long press.
        cardAdapter = new CardListAdapter(CardRegistry.getInstance().getItems(), R.layout.grid_item, R.id.item_layout, true);
        listView.setAdapter(cardAdapter, true);

        // Horizontal drag is needed because the items are laid out in a row.
        listView.setCanDragHorizontally(true);
        listView.getRecyclerView().smoothScrollToPosition(listView.getAdapter().getItemCount());
        listView.setCustomDragItem(null);
    }

    public static CardListFragment newInstance() {
        CardListFragment fragment = new CardListFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.list_layout, container, false);

        listView = (DragListView) layout.findViewById(R.id.drag_list_view);
        listView.getRecyclerView().setVerticalScrollBarEnabled(true);
        // The drag callbacks are empty, so a drag only reorders the items on screen.
        listView.setDragListListener(new DragListView.DragListListenerAdapter() {
            @Override
            public void onItemDragStarted(int itemPosition) {}

            @Override
            public void onItemDragEnded(int fromPosition, int toPosition) {}
        });
        // setupList uses listView, so it must run after the field is set.
        setupList();

        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets go of this fragment's view only; a newer fragment may already hold the fields.
        if (listView == getView()) {
            listView = null;
            cardAdapter = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
