package com.ixtania.movies.interfaces;

import com.ixtania.movies.model.BucketData.MovieListingResponse;
import com.ixtania.movies.model.Movie.MovieDetailsResponse;
import com.ixtania.movies.model.Movie.Playable.PlayableResponse;
import com.ixtania.movies.model.Movie.Similar.MovieSimilarResponse;
import com.ixtania.movies.model.Popular.PopularResponse;
import com.ixtania.movies.util.download.model.DownloadUrlResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.b.f;
import retrofit2.b.j;
import retrofit2.b.s;
import retrofit2.b.u;

/**
 * Each call takes the endpoint path as pPathUrl, which fills the placeholder in its annotation.
 * getMovieDetails and getSimilarMoviesList share one placeholder and differ only in response type,
 * so the path passed decides what comes back.
 */
public interface MovieDetailsApi {
	@f(a = "{CATEGORYLIST_V2_API}")
	Call<MovieListingResponse> getBucketConsumption(@s(a = "CATEGORYLIST_V2_API", b = true) String pPathUrl,
	                                                @u Map<String, String> pParametersMap,
	                                                @j Map<String, String> pHeadersMap);

	@f(a = "{CONSUMPTION_V2_API}")
	Call<MovieDetailsResponse> getMovieDetails(@s(a = "CONSUMPTION_V2_API", b = true) String pPathUrl,
	                                           @u Map<String, String> pParametersMap,
	                                           @j Map<String, String> pHeadersMap);

	/**
	 * Fixed path, so no path argument is taken. Headers come first here and in the download and
	 * playable calls, while the other methods take the query map first. Both maps have the same
	 * type, so a swap still compiles.
	 */
	@f(a = "movieapp/purchase.php")
	Call<PlayableResponse> getPurchasePlan(@j Map<String, String> pHeadersMap,
	                                       @u Map<String, String> pParametersMap);

	@f(a = "{DOWNLOAD_V2_API}")
	Call<DownloadUrlResponse> getNewDownloadUrl(@s(a = "DOWNLOAD_V2_API", b = true) String pPathUrl,
	                                            @j Map<String, String> pHeadersMap,
	                                            @u Map<String, String> pParametersMap);


	@f(a = "{PLAYABLE_PREVIEW_V2_API}")
	Call<PlayableResponse> getPlayableUrlNew(@s(a = "PLAYABLE_PREVIEW_V2_API", b = true) String pPathUrl,
	                                         @j Map<String, String> pHeadersMap,
	                                         @u Map<String, String> pParametersMap);


	@f(a = "{CONSUMPTION_V2_API}")
	Call<MovieSimilarResponse> getSimilarMoviesList(@s(a = "CONSUMPTION_V2_API", b = true) String pPathUrl,
	                                                @u Map<String, String> pParametersMap,
	                                                @j Map<String, String> pHeadersMap);

	@f(a = "{POPULAR_V2_API}")
	Call<PopularResponse> getPoplarList(@s(a = "POPULAR_V2_API", b = true) String pPathUrl,
	                                  @u Map<String, String> pParametersMap,
	                                  @j Map<String, String> pHeadersMap);

}
