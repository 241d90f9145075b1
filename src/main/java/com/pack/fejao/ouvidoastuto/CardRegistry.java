package com.pack.fejao.ouvidoastuto;

import android.util.Pair;

import java.util.ArrayList;

public class CardRegistry {

    private ArrayList<Pair<Integer, Note>> items;
    private int nextId = 0;
    private static CardRegistry instance = null;

    private CardRegistry() {
        // Exists only to defeat instantiation.
        items = new ArrayList<>();
    }

    /**
     * Creates the single shared instance on the first call, with no locking.
     */
    public static CardRegistry getInstance() {
        if (instance == null) {
            instance = new CardRegistry();
        }
        return instance;
    }

    public Pair<Integer, Note> removeItem(int i) {
        return items.remove(i);
    }

    public void addItem(Note n) {
        // The id counts up and is never handed out again, so it stays unique after removals.
        items.add(new Pair<>(nextId++, n));
    }

    public ArrayList<Pair<Integer, Note>> getItems() {
        return items;
    }
}
