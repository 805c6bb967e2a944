/*
 * Keeps one static Retrofit instance: client() builds it on its first call with the Gson
 * converter, and every later call returns that same object.
 */
package app.marketing.lib.utils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of the marketing server (more-apps list and install count), built on
 * first use. ApiInterface's relative paths resolve against BASE_URL.
 */
public class ApiClient {
    /**
     * Retrofit's builder rejects a base URL whose path does not end in "/".
     */
    public static final String BASE_URL = "http://apps.example/";
    public static Retrofit retrofit = null;

    public static Retrofit client() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
