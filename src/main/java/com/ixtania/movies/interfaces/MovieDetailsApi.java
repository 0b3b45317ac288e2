/*
 * Retrofit service declarations for movie data: listings, details, similar titles, popular lists,
 * purchase plans, playable preview URLs and download URLs. Every method except the purchase call
 * takes its whole relative path from the caller through a single encoded path placeholder, plus
 * query and header maps. Retrofit turns each declaration into a GET Call that parses the named
 * response type.
 */
package com.ixtania.movies.interfaces;

import com.ixtania.movies.model.BucketData.MovieListingResponse;
import com.ixtania.movies.model.Movie.MovieDetailsResponse;
import com.ixtania.movies.model.Movie.Playable.PlayableResponse;
import com.ixtania.movies.model.Movie.Similar.MovieSimilarResponse;
import com.ixtania.movies.model.Popular.PopularResponse;
import com.ixtania.movies.util.download.model.DownloadUrlResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface MovieDetailsApi {
	/**
	 * With encoded = true, Retrofit inserts pPathUrl as given, so slashes and already-escaped
	 * characters in it are not escaped again.
	 */
	@GET("{CATEGORYLIST_V2_API}")
	Call<MovieListingResponse> getBucketConsumption(@Path(value = "CATEGORYLIST_V2_API", encoded = true) String pPathUrl,
	                                                @QueryMap Map<String, String> pParametersMap,
	                                                @HeaderMap Map<String, String> pHeadersMap);

	@GET("{CONSUMPTION_V2_API}")
	Call<MovieDetailsResponse> getMovieDetails(@Path(value = "CONSUMPTION_V2_API", encoded = true) String pPathUrl,
	                                           @QueryMap Map<String, String> pParametersMap,
	                                           @HeaderMap Map<String, String> pHeadersMap);

	/**
	 * Only this method has a fixed path, which is resolved against the Retrofit base URL. Its
	 * header map comes before the query map.
	 */
	@GET("movieapp/purchase.php")
	Call<PlayableResponse> getPurchasePlan(@HeaderMap Map<String, String> pHeadersMap,
	                                       @QueryMap Map<String, String> pParametersMap);

	/**
	 * Parameter order varies across methods. This method and getPlayableUrlNew take headers before
	 * query parameters, while the listing, detail, similar and popular methods take query
	 * parameters first, so check each signature when passing maps.
	 */
	@GET("{DOWNLOAD_V2_API}")
	Call<DownloadUrlResponse> getNewDownloadUrl(@Path(value = "DOWNLOAD_V2_API", encoded = true) String pPathUrl,
	                                            @HeaderMap Map<String, String> pHeadersMap,
	                                            @QueryMap Map<String, String> pParametersMap);


	@GET("{PLAYABLE_PREVIEW_V2_API}")
	Call<PlayableResponse> getPlayableUrlNew(@Path(value = "PLAYABLE_PREVIEW_V2_API", encoded = true) String pPathUrl,
	                                         @HeaderMap Map<String, String> pHeadersMap,
	                                         @QueryMap Map<String, String> pParametersMap);


	/**
	 * Shares the CONSUMPTION_V2_API placeholder with getMovieDetails. Only the caller's path and
	 * the expected MovieSimilarResponse type tell the two calls apart.
	 */
	@GET("{CONSUMPTION_V2_API}")
	Call<MovieSimilarResponse> getSimilarMoviesList(@Path(value = "CONSUMPTION_V2_API", encoded = true) String pPathUrl,
	                                                @QueryMap Map<String, String> pParametersMap,
	                                                @HeaderMap Map<String, String> pHeadersMap);

	@GET("{POPULAR_V2_API}")
	Call<PopularResponse> getPoplarList(@Path(value = "POPULAR_V2_API", encoded = true) String pPathUrl,
	                                  @QueryMap Map<String, String> pParametersMap,
	                                  @HeaderMap Map<String, String> pHeadersMap);

}
