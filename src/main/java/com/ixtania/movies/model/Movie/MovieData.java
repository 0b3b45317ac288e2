/*
 * Groups a movie's basic info, its details, a download indicator and a purchase endpoint string
 * under the "data" key of MovieNode. Gson maps the nested objects to MovieBasic and MovieDetails,
 * and either one is null when its key is absent.
 */
package com.ixtania.movies.model.Movie;

import com.google.gson.annotations.SerializedName;

public class MovieData {

    @SerializedName("base_info")
    private MovieBasic movieBasic;

    @SerializedName("detail")
    private MovieDetails movieDetails;

    /**
     * Declared as int, not boolean, so it holds whatever number the server sends. It stays 0 when
     * the key is missing.
     */
    @SerializedName("is_download")
    int is_download;

    @SerializedName("purchase_api")
    private String purchaseApi;

    public MovieBasic getMovieBasic() {
        return movieBasic;
    }

    public MovieDetails getMovieDetails() {
        return movieDetails;
    }

    public String getPurchaseApi() {
        return purchaseApi;
    }

    /**
     * Despite the "is" prefix, this returns the raw int, so callers must compare it against a
     * number.
     */
    public int isIs_download() {
        return is_download;
    }

    public void setIs_download(int is_download) {
        this.is_download = is_download;
    }

    public void setMovieBasic(MovieBasic movieBasic) {
        this.movieBasic = movieBasic;
    }

    public void setMovieDetails(MovieDetails movieDetails) {
        this.movieDetails = movieDetails;
    }

    public void setPurchaseApi(String purchaseApi) {
        this.purchaseApi = purchaseApi;
    }
}
