package com.taltalia.eye.publico.entity;

/**
 * 频道位置记录类，用于记录
 */

public class ItemPosition {
    public int pageIndex;   //页序号
    public int itemIndex;   //项目选择（页内）
    public int position;    //总位置

    /**
     * -1 in all three fields marks an unset position.
     */
    public ItemPosition() {
        this(-1, -1, -1);
    }

    public ItemPosition(int pageIndex, int itemIndex, int position) {
        this.pageIndex = pageIndex;
        this.itemIndex = itemIndex;
        this.position = position;
    }

    /**
     * All three fields must match exactly, unlike equals(Object).
     */
    public boolean equals(int pageIndex, int itemIndex, int position) {
        return this.pageIndex == pageIndex && this.itemIndex == itemIndex && this.position == position;
    }

    public void set(int pageIndex, int itemIndex, int position) {
        this.pageIndex = pageIndex;
        this.itemIndex = itemIndex;
        this.position = position;
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof ItemPosition) {
            if (object == this)
                return true;
            ItemPosition position = (ItemPosition) object;
            // Two positions match if page and index both agree, or if the total position agrees.
            // For example, (1,2,9) equals both (1,2,5) and (0,0,9).
            if ((position.pageIndex == pageIndex && position.itemIndex == itemIndex) || position.position == this.position)
                return true;
        }
        return false;
    }

    /**
     * equals(Object) treats positions as equal when either page and index or the total position agree,
     * so no field can be used here without breaking the hashCode contract.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "page=" + pageIndex + ";index=" + itemIndex + ";position=" + position;
    }
}
