/*
 * Retrofit service with one GET call for similar music videos. The caller passes the whole
 * relative path, which is inserted unescaped through the encoded placeholder, together with query
 * and header maps.
 */
package com.ixtania.movies.interfaces;

import com.ixtania.movies.model.MusicVideoModelResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface MusicAPI {

	@GET("{CONSUMPTION_V2_API}")
	Call<MusicVideoModelResponse> getSimilarMusicList(@Path(value = "CONSUMPTION_V2_API", encoded = true) String pPathUrl,
	                                                  @QueryMap Map<String, String> pParametersMap,
	                                                  @HeaderMap Map<String, String> pHeadersMap);

}
