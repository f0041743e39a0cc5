// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library, served only by JitPack, not Maven Central): an item that says which of the adapter's layouts shows it.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
