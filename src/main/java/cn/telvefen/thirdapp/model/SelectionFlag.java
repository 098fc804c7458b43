/*
 * Holds one mutable selected flag, false until setSelected is called.
 */
package cn.telvefen.thirdapp.model;

public class SelectionFlag {
    boolean selected;

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean getSelected() {
        return selected;
    }
}
