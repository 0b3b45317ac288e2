package com.ixtania.movies.interfaces;

import com.ixtania.movies.model.MusicVideoModelResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.b.f;
import retrofit2.b.j;
import retrofit2.b.s;
import retrofit2.b.u;

public interface MusicAPI {

	/**
	 * Same placeholder as the movie details calls, so the path passed in and the response type
	 * decide the content.
	 */
	@f(a = "{CONSUMPTION_V2_API}")
	Call<MusicVideoModelResponse> getSimilarMusicList(@s(a = "CONSUMPTION_V2_API", b = true) String pPathUrl,
	                                                  @u Map<String, String> pParametersMap,
	                                                  @j Map<String, String> pHeadersMap);

}
