package app.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the backend service. The backend's base URL and the reverse geocoder's URL are settings
 * (system properties api.base.url and geocoder.url), by default the stand-in backend on this
 * machine.
 */
public class ApiClient {

    public static String baseUrl() {
        return System.getProperty("api.base.url", "http://127.0.0.1:8080/");
    }

    public static String geocoderUrl() {
        return System.getProperty("geocoder.url", baseUrl() + "v1/");
    }

    public static <T> T createService(Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl())
                // Request times go to the second, so a trip's window opens on the trip's first fix.
                .addConverterFactory(GsonConverterFactory.create(
                        new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").create()))
                // Replies are handled on the main thread, where the callbacks touch the views.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(service);
    }
}
