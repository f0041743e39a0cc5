// Stand-in for SwipeRecyclerView (com.yanzhenjie.recyclerview, obfuscated build): the items of one side of a row's swipe menu; a adds an item.
package com.yanzhenjie.recyclerview;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
    private final List<SwipeMenuItem> items = new ArrayList<>();

    public void a(SwipeMenuItem item) {
        items.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return items;
    }
}
