/*
 * Holds two boolean flags, like and unlike, which Gson fills from JSON keys matching the field
 * names because no annotations rename them.
 */
package com.ixtania.movies.model.Like;

public class LikeData {

    boolean like,unlike;

    public boolean isLike() {
        return like;
    }

    public boolean isUnlike() {
        return unlike;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public void setUnlike(boolean unlike) {
        this.unlike = unlike;
    }
}
