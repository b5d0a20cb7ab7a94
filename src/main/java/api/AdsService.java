package api;

import com.solvatix.biblequoteswallpapers.models.AdsModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The ads-config service: the ad settings stored for a package. */
public interface AdsService {

    @GET("ads")
    Call<AdsModel> getAds(@Query("package_name") String packageName);
}
