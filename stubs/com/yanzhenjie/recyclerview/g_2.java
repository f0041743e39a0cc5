// Stand-in for SwipeRecyclerView (com.yanzhenjie.recyclerview, obfuscated build): OnItemMenuClickListener, told which swipe-menu item of which row was tapped.
package com.yanzhenjie.recyclerview;

public interface g_2 {
    void a(SwipeMenuBridge menuBridge, int adapterPosition);
}
