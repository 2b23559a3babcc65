/*
 * Gson fills list by field name from the JSON answer. The list stays null if the answer has no
 * "list" key.
 */
package lorvitix.hd.allvideodownloader.model;

import java.util.ArrayList;

/**
 * The video API's answer to a list or search: its "list" of videos.
 */
public class Feed {

    private ArrayList<Users> list;

    public ArrayList<Users> getList() {
        return list;
    }
}
