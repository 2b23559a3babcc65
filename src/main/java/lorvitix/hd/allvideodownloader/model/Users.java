/*
 * Gson fills the three fields from the API's JSON by name. The Parcel methods copy them so that an
 * entry can pass between fragments inside a Bundle.
 */
package lorvitix.hd.allvideodownloader.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One video of the video API, with the fields that searches ask for; Parcelable so it can travel
 * in a fragment's arguments.
 */
public class Users implements Parcelable {

    private String id;
    private String title;
    private String thumbnail_360_url;

    protected Users(Parcel in) {
        // The read order must match writeToParcel's write order exactly: id, title, then
        // thumbnail_360_url. A mismatch would silently swap the fields.
        id = in.readString();
        title = in.readString();
        thumbnail_360_url = in.readString();
    }

    /**
     * Android looks up a static field named CREATOR to rebuild a Users from a Parcel.
     */
    public static final Creator<Users> CREATOR = new Creator<Users>() {
        @Override
        public Users createFromParcel(Parcel in) {
            return new Users(in);
        }

        @Override
        public Users[] newArray(int size) {
            return new Users[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so entries from searches that leave out some fields still
        // parcel.
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(thumbnail_360_url);
    }
}
