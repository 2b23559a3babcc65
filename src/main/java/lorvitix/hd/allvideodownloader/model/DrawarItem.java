/*
 * An immutable pair of a drawer row's text and its drawable resource id. DrawarAdapter reads both
 * when binding a row.
 */
package lorvitix.hd.allvideodownloader.model;

/**
 * A drawer entry: its label and icon resource.
 */
public class DrawarItem {

    private String title;
    private int icon;

    public DrawarItem(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
