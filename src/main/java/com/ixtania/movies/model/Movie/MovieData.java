package com.ixtania.movies.model.Movie;

import com.google.a.a.c_2;

public class MovieData {

    @c_2(a = "base_info")
    private MovieBasic movieBasic;

    @c_2(a = "detail")
    private MovieDetails movieDetails;

    /**
     * This is an int, not a boolean, even though the getter is named isIs_download. It is 0 when
     * never set, so callers compare it against numbers rather than test it for truth.
     */
    @c_2(a = "is_download")
    int is_download;

    @c_2(a = "purchase_api")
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
