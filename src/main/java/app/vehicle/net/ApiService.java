package app.vehicle.net;

import com.example.ywt.work.bean.BaseResponse;
import com.example.ywt.work.bean.JiankongBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The company API: every call answers {code, msg, data[, count]}.
 */
public interface ApiService {

    @GET("api/car/location")
    Call<BaseResponse<List<Map<String, Object>>>> getCarLocation(@Query("carplatenum") String carplatenum, @Query("carplatetype") String carplatetype);

    @GET("api/car/monitorList")
    Call<BaseResponse<List<JiankongBean>>> getCarList();
}
