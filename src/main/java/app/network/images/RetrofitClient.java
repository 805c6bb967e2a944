/*
 * Holds one shared Retrofit instance in a public static field, which is null until some code
 * assigns it.
 */
package app.network.images;

import retrofit2.Retrofit;

public class RetrofitClient {

    public static Retrofit retrofit;
}
