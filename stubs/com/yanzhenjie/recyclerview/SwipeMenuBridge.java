// Stand-in for SwipeRecyclerView (com.yanzhenjie.recyclerview, obfuscated build): the tapped swipe-menu item; a closes the menu, b gives the side (-1 right, 1 left), c the item's position in the menu.
package com.yanzhenjie.recyclerview;

public class SwipeMenuBridge {
    private final int direction;
    private final int position;

    public SwipeMenuBridge(int direction, int position) {
        this.direction = direction;
        this.position = position;
    }

    public void a() {
    }

    public int b() {
        return direction;
    }

    public int c() {
        return position;
    }
}
