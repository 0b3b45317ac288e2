package com.ixtania.movies.interfaces;

import com.ixtania.movies.model.TvShow.Detail.TvShowDetailResponse;
import com.ixtania.movies.model.TvShow.TvShowSeasonResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.b.f;
import retrofit2.b.j;
import retrofit2.b.s;
import retrofit2.b.u;

/**
 * Both calls fill the same placeholder, so details versus seasons depends on the path passed in
 * and the response type read.
 */
public interface TVShowDetailsApi {
	@f(a = "{TV_DETAILS_V2_API}")
	Call<TvShowDetailResponse> getTVShowDetails(@s(a = "TV_DETAILS_V2_API", b = true) String pPathUrl,
	                                            @u Map<String, String> pParametersMap,
	                                            @j Map<String, String> pHeadersMap);

	@f(a = "{TV_DETAILS_V2_API}")
	Call<TvShowSeasonResponse> getTVShowSeasons(@s(a = "TV_DETAILS_V2_API", b = true) String pPathUrl,
	                                            @u Map<String, String> pParametersMap,
	                                            @j Map<String, String> pHeadersMap);

}
