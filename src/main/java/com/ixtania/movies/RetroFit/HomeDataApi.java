/*
 * Retrofit interface for home screen content: each method maps to one GET request whose query
 * parameters and headers come from caller-supplied maps, and Retrofit rejects null keys or values
 * in those maps. Two methods use fixed paths; the rest take the whole relative path as an
 * argument.
 */
package com.ixtania.movies.RetroFit;

import com.ixtania.movies.model.BucketData.MovieListingResponse;
import com.ixtania.movies.model.CategoryHomeBucketResponse;
import com.ixtania.movies.model.Common.ConsumptionResponse;
import com.ixtania.movies.model.Common.ContinueWatching.ContinueWatchingModel;
import com.ixtania.movies.model.Like.LikeResponse;
import com.ixtania.movies.model.PlayList.PlayListResponse;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * To Get Home data
 */
public interface HomeDataApi {

    /**
     * A leading slash resolves against the host of the base URL, dropping any path the base URL
     * carries.
     */
    @GET("/v2/content/movieapp/common_bucket.json")
    Call<ConsumptionResponse> getTempHomeDataList(@QueryMap HashMap<String, String> queryMap, @HeaderMap Map<String, String> headerMap);

    @GET("/v2/content/movieapp/cat_search.json")
    Call<CategoryHomeBucketResponse> getTempHomeGenreDataList(@QueryMap HashMap<String, String> queryMap, @HeaderMap Map<String, String> headerMap);

    /**
     * With encoded = true the argument is inserted without percent-encoding, so a caller can pass
     * a multi-segment path such as "v2/content/x.json" and its slashes survive.
     */
    @GET("{COMBINED_HOME_BUCKET_V2}")
    Call<ConsumptionResponse> getHomeDataList(@Path(value = "COMBINED_HOME_BUCKET_V2", encoded = true) String apiKey, @QueryMap HashMap<String, String> queryMap, @HeaderMap Map<String, String> headerMap);

    @GET("{HOME_GANRE_LIST}")
    Call<CategoryHomeBucketResponse> getHomeGenreDataList(@Path(value = "HOME_GANRE_LIST", encoded = true) String apiKey, @QueryMap HashMap<String, String> queryMap, @HeaderMap Map<String, String> headerMap);

    /**
     * The same placeholder also serves getPlayList and getPlayListSFC; only the type the response
     * body is parsed into differs.
     */
    @GET("{CATEGORYLIST_V2_API}")
    Call<MovieListingResponse> getBucketConsumption(@Path(value = "CATEGORYLIST_V2_API", encoded = true) String apiKey, @QueryMap Map<String, String> queryMap, @HeaderMap Map<String, String> headerMap);

    /**
     * This method and the next take the header map before the query map, unlike the others, so
     * callers must pass arguments in that order.
     */
    @GET("{CONTINUE_WATCHING_FETCH_PENDING_V2}")
    Call<ContinueWatchingModel> getContinueWatchingData(@Path(value = "CONTINUE_WATCHING_FETCH_PENDING_V2", encoded = true) String apiKey, @HeaderMap Map<String, String> headerMap, @QueryMap HashMap<String, String> queryMap);

    /**
     * The delete is sent as a GET, and its body is parsed into an untyped Object.
     */
    @GET("{CONTINUE_WATCHING_DELETE}")
    Call<Object> deleteContinueWatchingData(@Path(value = "CONTINUE_WATCHING_DELETE", encoded = true) String apiKey, @HeaderMap Map<String, String> headerMap, @QueryMap HashMap<String, String> queryMap);

    @GET("{FETCH_VOTING}")
    Call<LikeResponse> getFetchUserVoting(@Path(value = "FETCH_VOTING", encoded = true) String apiKey, @QueryMap HashMap<String, String> queryMap, @HeaderMap Map<String, String> headerMap);

    @GET("{SEARCH_VIEW_ALL_LIST}")
    Call<MovieListingResponse> getSearchBucketList(@Path(value = "SEARCH_VIEW_ALL_LIST", encoded = true) String apiKey, @QueryMap Map<String, String> queryMap, @HeaderMap Map<String, String> headerMap);


    @GET("{CATEGORYLIST_V2_API}")
    Call<PlayListResponse> getPlayList(@Path(value = "CATEGORYLIST_V2_API", encoded = true) String apiKey, @QueryMap Map<String, String> queryMap, @HeaderMap Map<String, String> headerMap);

    /**
     * Fully qualified because its simple name clashes with the imported PlayListResponse.
     */
    @GET("{CATEGORYLIST_V2_API}")
    Call<com.ixtania.movies.model.PlayList.SFC.PlayListResponse> getPlayListSFC(@Path(value = "CATEGORYLIST_V2_API", encoded = true) String apiKey, @QueryMap Map<String, String> queryMap, @HeaderMap Map<String, String> headerMap);
}
