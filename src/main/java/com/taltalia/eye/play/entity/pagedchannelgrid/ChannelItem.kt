/*
 * One cell of a paged channel grid, linking a channel to window pairing flags and an optional
 * favorite entry.
 */
package com.taltalia.eye.play.entity.pagedchannelgrid

import com.taltalia.eye.publico.entity.FavoritesChannel
import com.taltalia.eye.publico.entity.subDevices.SubChannel

data class ChannelItem (
    var channel: SubChannel,
    var isPairSelectedWindow: Boolean,
    var isPairVisibleWindow: Boolean
){
    /**
     * Declared in the body, so it is left out of the data class's equals, hashCode, toString and
     * copy.
     */
    var favoritesChannel: FavoritesChannel? = null
    constructor(channel: SubChannel, isPairSelectedWindow: Boolean, isPairVisibleWindow: Boolean, favoritesChannel: FavoritesChannel): this(channel,isPairSelectedWindow,isPairVisibleWindow){
        this.favoritesChannel = favoritesChannel
    }
}
