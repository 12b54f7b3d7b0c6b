/*
 * Callbacks receive the adapter position, which must be checked for -1 before indexing data.
 */
package com.mivorio.dev674155.app823284;

/**
 * Told of a tap on a gallery cell; the position can be -1 (RecyclerView.NO_POSITION).
 */
public interface ItemClickListener {
    void onItemClick(int position);
}
