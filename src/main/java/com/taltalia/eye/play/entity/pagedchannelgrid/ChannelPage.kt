/*
 * One page of grid items, starting from an empty list.
 */
package com.taltalia.eye.play.entity.pagedchannelgrid

data class ChannelPage(
    var itemList: ArrayList<ChannelItem>?
) {
    constructor() : this(ArrayList<ChannelItem>())
    fun addItem(item : ChannelItem){
        // If itemList is null, the item is dropped without an error.
        itemList?.add(item)
    }
}
