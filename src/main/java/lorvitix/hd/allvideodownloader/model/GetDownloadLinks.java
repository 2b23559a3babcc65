/*
 * Plain mutable holder for a title and a list of GetLinks entries; ApiInterface.getLinks declares
 * it as its response type.
 */
package lorvitix.hd.allvideodownloader.model;

import java.util.ArrayList;

public class GetDownloadLinks {

    private String title;

    /**
     * The getter hands out this same list reference without copying, and it stays null until
     * setUrls runs.
     */
    private ArrayList<GetLinks> urls;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<GetLinks> getUrls() {
        return urls;
    }

    public void setUrls(ArrayList<GetLinks> urls) {
        this.urls = urls;
    }
}
