/*
 * Retrofit endpoint declarations: listing, search and related lookups yield Feed, a fixed video
 * lookup yields Users, and getLinks yields GetDownloadLinks. Each method returns a Call that runs
 * only when executed or enqueued.
 */
package lorvitix.hd.allvideodownloader.rest;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import lorvitix.hd.allvideodownloader.model.Feed;
import lorvitix.hd.allvideodownloader.model.GetDownloadLinks;
import lorvitix.hd.allvideodownloader.model.Users;

public interface ApiInterface {

    /**
     * The limit of five is fixed in the path, unlike searchVideo and searchRelated, which take it
     * as a parameter.
     */
    @GET("videos?limit=5")
    Call<Feed> alllist();

    @GET("videos")
    Call<Feed> searchVideo(@Query("search") String name,@Query("limit") int limit,@Query("fields") String fields);

    @GET("video/x5kbb77?fields=title,id")
    Call<Users> list();

    @GET("video/{id}/related")
    Call<Feed> searchRelated(@Path("id") String id,@Query("limit") int limit,@Query("fields") String fields);

    /**
     * A relative fileUrl resolves against the base URL, while an absolute one replaces it.
     */
    @GET
    Call<GetDownloadLinks> getLinks(@Url String fileUrl);
}
