// Stand-in for SwipeRecyclerView (com.yanzhenjie.recyclerview, obfuscated build): SwipeMenuCreator, fills a row's left and right swipe menus.
package com.yanzhenjie.recyclerview;

public interface k_2 {
    void a(SwipeMenu leftMenu, SwipeMenu rightMenu, int position);
}
