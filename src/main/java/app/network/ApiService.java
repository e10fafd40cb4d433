/*
 * Declares the Retrofit calls to the tracking backend. ApiClient.createService builds an
 * implementation of this interface, so each method returns a Call that runs against the base URL
 * set there. Login and device lookup send the code and password and get a Device back. The report
 * and location calls name the device in the request body and pass the token in a header.
 * getAddress takes a full URL, so it can reach the geocoder at its own address.
 */
package app.network;

import com.obralix.sultanr.models.AddressResponse;
import com.obralix.sultanr.models.Client;
import com.obralix.sultanr.models.DailyReportRequest;
import com.obralix.sultanr.models.DailyReportResponse;
import com.obralix.sultanr.models.Device;
import com.obralix.sultanr.models.Location;
import com.obralix.sultanr.models.MonthlyData;
import com.obralix.sultanr.models.MonthlyFileRequest;
import com.obralix.sultanr.models.MonthlyRequestBody;
import com.obralix.sultanr.models.StartEndRequest;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The tracking backend. Every report and location call carries the token header.
 */
public interface ApiService {

    @POST("api/login")
    Call<Device> login(@Body Client client);

    @POST("api/device")
    Call<Device> lookupDevice(@Body Client client);

    @GET
    Call<AddressResponse> getAddress(@Url String url);

    @POST("api/report/daily")
    Call<DailyReportResponse> fetchDailyReport(@Header("token") String token, @Body DailyReportRequest request);

    @POST("api/locations/daily")
    Call<List<Location>> getDailyLocations(@Header("token") String token, @Body DailyReportRequest request);

    @POST("api/locations/hourly")
    Call<List<Location>> getHourlyLocations(@Header("token") String token, @Body DailyReportRequest request);

    @POST("api/locations/trip")
    Call<List<Location>> getTripLocations(@Header("token") String token, @Body StartEndRequest request);

    @POST("api/report/monthly")
    Call<List<MonthlyData>> fetchMonthlyData(@Header("token") String token, @Body MonthlyRequestBody body);

    /**
     * With Streaming, Retrofit does not buffer the whole PDF in memory, so the caller must read
     * the body and close it.
     */
    @Streaming
    @POST("api/report/monthly/pdf")
    Call<ResponseBody> fetchMonthlyPdf(@Header("token") String token, @Body MonthlyFileRequest request);
}
