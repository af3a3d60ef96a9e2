/*
 * Declares the endpoints as Retrofit calls. @Query values become URL parameters, @Body request
 * bodies are sent as given, and the upload is a multipart form. Most replies come wrapped in
 * BaseResponse so ApiClient.request can check their code. getCarBrands and uploadImage return
 * their own beans and are enqueued directly.
 */
package app.vehicle.net;

import com.example.ywt.work.bean.BaseResponse;
import com.example.ywt.work.bean.CarBean;
import com.example.ywt.work.bean.CarBrandBean;
import com.example.ywt.work.bean.GetFlowDesign_Bean;
import com.example.ywt.work.bean.IhaveApprovedBean;
import com.example.ywt.work.bean.ImagUploadBean;
import com.example.ywt.work.bean.PingTaiSelectBean;
import com.example.ywt.work.bean.ShenPiListBean;
import com.example.ywt.work.bean.JiankongBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The company API: every call answers {code, msg, data[, count]}.
 */
public interface ApiService {

    @GET("api/car/location")
    Call<BaseResponse<List<Map<String, Object>>>> getCarLocation(@Query("carplatenum") String carplatenum, @Query("carplatetype") String carplatetype);

    /**
     * The name is overloaded: this GET takes no arguments and returns monitor beans, while the
     * POST below takes a body and returns plain maps.
     */
    @GET("api/car/monitorList")
    Call<BaseResponse<List<JiankongBean>>> getCarList();

    @POST("api/car/list")
    Call<BaseResponse<List<Map<String, Object>>>> getCarList(@Body RequestBody body);

    @GET("api/car/dispatchList")
    Call<BaseResponse<List<CarBean.DataBean>>> getDispatchCars(@Query("companyId") String companyId);

    /**
     * ApprovalFragment passes MyApp.getApplication().getCompanyId() as the company id, both here
     * and for the approved count.
     */
    @GET("api/approval/list")
    Call<BaseResponse<List<ShenPiListBean.DataBean>>> getApprovalList(@Query("companyId") String companyId);

    @GET("api/approval/approvedCount")
    Call<BaseResponse<List<IhaveApprovedBean.DataBean>>> getApprovedCount(@Query("companyId") String companyId);

    /**
     * Returns CarBrandBean itself rather than a BaseResponse, so it cannot go through
     * ApiClient.request, which expects the envelope.
     */
    @GET("api/car/brands")
    Call<CarBrandBean> getCarBrands();

    @GET("api/platform/list")
    Call<BaseResponse<List<PingTaiSelectBean>>> getPlatforms();

    @GET("api/platform/flowDesign")
    Call<BaseResponse<GetFlowDesign_Bean.RespInfoBean>> getFlowDesign(@Query("id") String id);

    /**
     * The caller builds the part; PhotoUploadFragment names it "file" and fills it with the picked
     * image's bytes.
     */
    @Multipart
    @POST("api/file/upload")
    Call<ImagUploadBean> uploadImage(@Part MultipartBody.Part file);

    /**
     * The trip, track and alarm queries take the same four parameters: plate number, plate type,
     * and the start and end of the time range.
     */
    @GET("api/trip/list")
    Call<BaseResponse<List<Map<String, Object>>>> getTrips(@Query("carplatenum") String carplatenum, @Query("carplatetype") String carplatetype, @Query("startTime") String startTime, @Query("endTime") String endTime);

    @GET("api/car/track")
    Call<BaseResponse<List<Map<String, Object>>>> getTrack(@Query("carplatenum") String carplatenum, @Query("carplatetype") String carplatetype, @Query("startTime") String startTime, @Query("endTime") String endTime);

    @GET("api/car/alarms")
    Call<BaseResponse<List<Map<String, Object>>>> getAlarms(@Query("carplatenum") String carplatenum, @Query("carplatetype") String carplatetype, @Query("startTime") String startTime, @Query("endTime") String endTime);

    /**
     * Both POSTs take a ready-made body, such as JSON from JsonUtil.toRequestBody, and return a
     * single map.
     */
    @POST("api/trip/report")
    Call<BaseResponse<Map<String, Object>>> getTripReport(@Body RequestBody body);

    @POST("api/trip/rating")
    Call<BaseResponse<Map<String, Object>>> queryTripRating(@Body RequestBody body);
}
