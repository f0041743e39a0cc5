/*
 * Plain data for one side menu entry: a title, a drawable resource id for its icon, and the tag
 * that MenuAdapter compares with the selected tag to highlight the row.
 */
package com.taltalia.eye.main.entity;

public class MenuItem {

    private int iconResId;

    private String title;

    /**
     * 标记主界面中的fragment
     */
    private String fragmentTag;

    public MenuItem() {
    }

    public MenuItem(String title, int resId, String fragmentTag) {
        this.title = title;
        this.iconResId = resId;
        this.fragmentTag = fragmentTag;
    }

    public String getFragmentTag() {
        // Null becomes an empty string, so callers can call equals on the result without checking
        // for null.
        return (fragmentTag == null ? "" : fragmentTag);
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getTitle() {
        return (title == null ? "" : title);
    }

    public void setFragmentTag(String fragmentTag) {
        this.fragmentTag = fragmentTag;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
