/*
 * Builds one shared Retrofit instance that parses JSON with Gson and delivers answers on the main
 * thread. The first call builds the client and every later call returns the same object.
 */
package lorvitix.hd.allvideodownloader.rest;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of the video API; getLinks takes a full URL of the links service.
 */
public class ApiClient {

    public static final String BASE_URL = "https://api.dailymotion.com/";
    private static Retrofit retrofit = null;

    public static Retrofit getClient(Context context) {
        // The instance is built on the first call only. Later calls return it unchanged, whatever
        // context they pass.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    // Answers arrive on the main thread, where the callbacks touch views.
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            // A Handler bound to the main looper posts each answer, so callbacks
                            // run on the UI thread in the order they were posted.
                            new Handler(Looper.getMainLooper()).post(command);
                        }
                    })
                    .build();
        }
        return retrofit;
    }
}
