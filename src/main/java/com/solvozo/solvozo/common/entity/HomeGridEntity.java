package com.solvozo.solvozo.common.entity;

/**
 * One home menu cell: title, icon resource, badge count and the new flag. The new flag wins over
 * the count when the badge is drawn.
 */
public class HomeGridEntity {

    private String title;
    private int pic;
    private int num;
    private boolean isNew;
    /**
     * Activation status of the first cell's product (9 means not activated).
     */
    private int active;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPic() {
        return pic;
    }

    public void setPic(int pic) {
        this.pic = pic;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        this.isNew = aNew;
    }

    public void setActive(int active) {
        this.active = active;
    }
}
