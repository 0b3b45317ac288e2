/*
 * Retrofit service for TV show data. Both methods use the same encoded TV_DETAILS_V2_API
 * placeholder, so the caller's path decides which resource is fetched. The result is parsed as
 * show details or as seasons depending on which method is called.
 */
package com.ixtania.movies.interfaces;

import com.ixtania.movies.model.TvShow.Detail.TvShowDetailResponse;
import com.ixtania.movies.model.TvShow.TvShowSeasonResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface TVShowDetailsApi {
	@GET("{TV_DETAILS_V2_API}")
	Call<TvShowDetailResponse> getTVShowDetails(@Path(value = "TV_DETAILS_V2_API", encoded = true) String pPathUrl,
	                                            @QueryMap Map<String, String> pParametersMap,
	                                            @HeaderMap Map<String, String> pHeadersMap);

	@GET("{TV_DETAILS_V2_API}")
	Call<TvShowSeasonResponse> getTVShowSeasons(@Path(value = "TV_DETAILS_V2_API", encoded = true) String pPathUrl,
	                                            @QueryMap Map<String, String> pParametersMap,
	                                            @HeaderMap Map<String, String> pHeadersMap);

}
