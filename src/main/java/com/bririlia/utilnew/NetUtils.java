/*
 * Sets up HTTP clients once, when the class loads. It builds one Retrofit service for the main
 * server at GlobalApplication.ServiceIp plus "/apiv3/", using RxJava call adapters and a client
 * with long timeouts. It also builds two plain Retrofit services, one for a weather lookup and one
 * for an address geocoding lookup. The static methods send those lookups asynchronously with a
 * fixed output format and key parameters and hand the result to the caller's callback.
 */
package com.bririlia.utilnew;

import com.bririlia.GlobalApplication;
import com.bririlia.entry.PositionBean;
import com.bririlia.entry.WeatherBean;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class NetUtils {

    /***
     * 251的host
     */
    public static final String _251HOST= GlobalApplication.ServiceIp+"/apiv3/";

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // All three timeouts are thirty minutes, and this client is attached only to the main
        // service; the other two use Retrofit's default client.
        OkHttpClient client = builder.readTimeout(30, TimeUnit.MINUTES)
                .connectTimeout(30, TimeUnit.MINUTES)
                .writeTimeout(30, TimeUnit.MINUTES)
                .build();

        // The base URL ends with a slash, which Retrofit requires when it has a path such as
        // /apiv3/.
        service = new Retrofit.Builder()
                .baseUrl(_251HOST)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)
                .build()
                .create(Service.class);

        weatherService =new Retrofit.Builder()
                .baseUrl(System.getProperty("bririlia.server", "http://api.map.baidu.com"))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(WeatherService.class);

        positionService =new Retrofit.Builder()
                .baseUrl(System.getProperty("bririlia.server", "http://restapi.amap.com"))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(PositionService.class);
    }

    public interface Service{

    }
    public static Service getService() {
        return service;
    }
    /**
     * 存放251平台的任务
     */
    private static Service service;

    /**
     * 存放天气相关的接口
     */
    private static WeatherService weatherService;

    /**
     * These fields are declared after the static block with no initializer; adding one, even =
     * null, would run after the block in text order and discard the services it built.
     */
    private static PositionService positionService;

    interface WeatherService {

        @GET("/telematics/v3/weather")
        Call<WeatherBean> getWeatherInfo(@Query("location") String location
                , @Query("output") String output
                , @Query("ak") String ak
                , @Query("mcode") String mcode);
    }

    interface PositionService{
        @GET("/v3/geocode/geo")
        Call<PositionBean> getPositionFromAddress(@Query("address") String address
                , @Query("output") String output
                , @Query("key") String key);
    }

    /**
     * 注意：返回的是百度天气，并非气象信息
     * 根据经纬度查询天气
     * @param sites
     */

    public static void getWeatherInfo(String sites, Callback<WeatherBean> callback) {
        weatherService.getWeatherInfo(
                sites
                ,"json"
                ,"YOUR_BAIDU_AK"
                ,"YOUR_BAIDU_MCODE"
        ).enqueue(callback);
    }

    public static void getWeatherInfo(String lon ,String lot, Callback<WeatherBean> callback) {
        // Joins the two values with a comma into one location parameter, e.g. 116.4 and 39.9
        // become "116.4,39.9".
        getWeatherInfo(lon+","+lot,callback);
    }

    public static void getPositionFromAddress(String address, Callback<PositionBean> callback){
        positionService.getPositionFromAddress(
                address
                ,"json"
                ,"YOUR_AMAP_KEY"
        ).enqueue(callback);

    }

}
