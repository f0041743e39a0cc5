// Stand-in for SwipeRecyclerView's touch package (obfuscated r2): OnItemMoveListener, told when a row is dragged onto another or swiped away.
package r2;

import androidx.recyclerview.widget.RecyclerView;

public interface a_2 {
    boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder);

    void onItemDismiss(RecyclerView.ViewHolder srcHolder);
}
