/*
 * Maps an integer view type to the layouts and holder objects of a two-level list: each row
 * (content view) is a section container, and each cell (item view) sits inside a row. Each method
 * first turns the int into a LayoutType through LayoutType.fromId and then switches on it. Each
 * holder is built on the view inflated for the same type, so the view and holder choices for one
 * type must stay consistent. Unknown ids fall back to LAYOUT_NONE, which gives the generic video
 * cell and row with MovieCellHolder and VideoSectionViewHolder. LayoutType can also decode a type
 * name with fromName, matching it case-insensitively.
 */
package app.home.cells;

import android.view.View;
import android.view.ViewGroup;

import app.util.StringUtils;
import app.home.rows.AdViewHolder;
import app.home.rows.AutoScrollCarouselViewHolder;
import app.home.rows.CarouselItemViewHolder;
import app.home.rows.CirclePosterViewHolder;
import app.home.rows.ContinueWatchingViewHolder;
import app.home.rows.DownloadCellHolder;
import app.home.rows.DurationCellViewHolder;
import app.home.rows.ExploreMusicViewHolder;
import app.home.rows.GridSectionHolder;
import app.home.rows.GridSectionViewHolder;
import app.home.rows.MovieCellHolder;
import app.home.rows.MusicVideoCellViewHolder;
import app.home.rows.MusicVideoHomeViewHolder;
import app.home.rows.NestedSectionViewHolder;
import app.home.rows.PlaylistViewHolder;
import app.home.rows.PosterCellViewHolder;
import app.home.rows.PosterCellViewHolder2;
import app.home.rows.ShortsCellViewHolder;
import app.home.rows.SimpleSectionViewHolder;
import app.home.rows.TitledGridSectionHolder;
import app.home.rows.VideoSectionViewHolder;
import app.list.factory.ViewHolderFactory;
import app.list.holder.ListItemHolder;
import app.list.holder.ContentViewHolder;

import com.ixtania.movies.R;

/**
 * Keeps no state of its own, so every answer depends only on the viewType argument.
 */
public class LayoutAdapter extends ViewHolderFactory {

    /**
     * Returns the cell view for one item inside a row. The holder that wraps this view comes from
     * createItemView's partner, createItemHolder, for the same viewType, so a layout change here
     * needs a holder there that can bind it.
     */
    @Override
    public View createItemView(ViewGroup parent, int viewType) {

        // fromId never returns null, so this switch cannot fail on an unknown int; such ids arrive
        // here as LAYOUT_NONE.
        switch (LayoutType.fromId(viewType)) {

            case LAYOUT_VIEW_PAGER:
                return StringUtils.inflate(parent, R.layout.common_carousal_cell_layout, parent, false);

            case LAYOUT_BANNER_ADS:
                return StringUtils.inflate(parent, R.layout.banner_ads_layout, parent, false);

            case LAYOUT_RESUME_ROW_RECYCLER:
                return StringUtils.inflate(parent, R.layout.common_continue_watching_layout, parent, false);

            // Two types share the TV show cell layout, and createItemHolder pairs both with
            // MovieCellHolder.
            case LAYOUT_TVSHOW_ROW_RECYCLER:
            case LAYOUT_TVSHOWS_SEASON_LIST:
                return StringUtils.inflate(parent, R.layout.common_tv_show_cell_layout, parent, false);

            // Similar TV shows get their own cell layout but share MovieCellHolder with the
            // two cases above, so that holder has to bind both layouts.
            case LAYOUT_SIMILAR_TVSHOWS:
                return StringUtils.inflate(parent, R.layout.similar_tv_show_cell_layout, parent, false);


            // Episode cells are bound by DurationCellViewHolder, while season episode cells at
            // LAYOUT_SEASON_TVSHOWS are bound by DownloadCellHolder, so these two layouts are not
            // interchangeable.
            case LAYOUT_TVSHOW_EPISODE_ROW_RECYCLER:
                return StringUtils.inflate(parent, R.layout.common_episode_cell_layout, parent, false);
            case LAYOUT_SEASON_TVSHOWS:
                return StringUtils.inflate(parent, R.layout.season_tvshow_episode_cell_layout, parent, false);


            // Four types share one cell layout but get three different holders:
            // MusicVideoCellViewHolder for the music and short-format rows, MovieCellHolder for
            // trailers and MusicVideoHomeViewHolder for the vertical list. Each of those holders
            // has to find the views it binds in this single layout.
            case LAYOUT_MUSIC_VIDEO_TYPE_ROW_RECYCLER:
            case LAYOUT_TRAILER_VIDEO_TYPE_ROW_RECYCLER:
            case LAYOUT_SHORT_FORMAT_VIDEOS_ROW_RECYCLER:
            case LAYOUT_MUSIC_VIDEO_VERTICAL_LIST:
                return StringUtils.inflate(parent, R.layout.common_musicvideos_cell_layout, parent, false);

            case LAYOUT_EXPLORE_MUSIC_LIST:
                return StringUtils.inflate(parent, R.layout.common_explore_music_cell_layout, parent, false);


            // Five list types reuse the movie cell, and all five are bound by MovieCellHolder.
            // Example: viewType 20 decodes to LAYOUT_SEARCH_MOVIE and lands here.
            case LAYOUT_SHORT_FILM_TYPE_ROW_RECYCLER:
            case LAYOUT_SIMILAR_LIST_RECYCLER:
            case LAYOUT_COLLECTION_TYPE_ROW_RECYCLER:
            case LAYOUT_SEARCH_MOVIE:
            case LAYOUT_MOVIE_ROW_RECYCLER:
                return StringUtils.inflate(parent, R.layout.common_movie_cell_layout, parent, false);


            // Genre category cells are paired with ShortsCellViewHolder and sit inside a
            // GridSectionViewHolder row rather than the horizontal video row.
            case LAYOUT_GENRE_CATEGORY_LIST_RECYCLER:
                return StringUtils.inflate(parent, R.layout.common_genre_explore_cell_layout, parent, false);

            // Theme and artist cells have separate layouts and separate poster holders
            // (PosterCellViewHolder2 and PosterCellViewHolder), yet createContentView places both
            // in the shared video row.
            case LAYOUT_THEME_TYPE_ROW_RECYCLER:
                return StringUtils.inflate(parent, R.layout.common_collection_cell_layout, parent, false);

            case LAYOUT_ARTIST_LIST_RECYCLER:
                return StringUtils.inflate(parent, R.layout.common_artist_cell_layout, parent, false);

            // Language cells have their own layout but are bound by MovieCellHolder.
            case LAYOUT_LANGUAGE_LIST_RECYCLER:
                return StringUtils.inflate(parent, R.layout.common_language_cell_layout, parent, false);

            // fromId also returns LAYOUT_NONE for 0 and for any unmatched id, such as 99 or -1, so
            // this is the effective fallback cell.
            case LAYOUT_NONE:
                return StringUtils.inflate(parent, R.layout.common_video_cell_layout, parent, false);

            case LAYOUT_GENRE_LIST_RECYCLER:
                return StringUtils.inflate(parent, R.layout.common_genre_cell_layout, parent, false);

            case MUSIC_VIDEO_TRACK_PLAYLIST_CONTAINER_TYPE_ROW_RECYCLER:
                return StringUtils.inflate(parent, R.layout.common_playlist_cell_layout, parent, false);

            // Every current constant has its own case, so this branch applies only to a constant
            // added later without one. It matches the LAYOUT_NONE layout, so such a type still
            // gets the generic cell.
            default:
                return StringUtils.inflate(parent, R.layout.common_video_cell_layout, parent, false);

        }
    }

    /**
     * Wraps a view from createItemView in the cell holder for the same viewType. The holder chosen
     * here must bind the layout that createItemView inflates for that type, so the two switches
     * have to change together.
     */
    @Override
    public ListItemHolder createItemHolder(View view, int viewType) {

        switch (LayoutType.fromId(viewType)) {

            case LAYOUT_VIEW_PAGER:
                return new CarouselItemViewHolder(view);

            case LAYOUT_BANNER_ADS:
                return new AdViewHolder(view);
            case LAYOUT_RESUME_ROW_RECYCLER:
                return new ContinueWatchingViewHolder(view);

            case LAYOUT_TVSHOW_EPISODE_ROW_RECYCLER:
                return new DurationCellViewHolder(view);

            case LAYOUT_EXPLORE_MUSIC_LIST:
                return new ExploreMusicViewHolder(view);


            case LAYOUT_MUSIC_VIDEO_TYPE_ROW_RECYCLER:
            case LAYOUT_SHORT_FORMAT_VIDEOS_ROW_RECYCLER:
                return new MusicVideoCellViewHolder(view);

            // These three types get the same MovieCellHolder as the block below; splitting them
            // into two case groups does not change the result.
            case LAYOUT_SIMILAR_TVSHOWS:
            case LAYOUT_TVSHOW_ROW_RECYCLER:
            case LAYOUT_TVSHOWS_SEASON_LIST:
                return new MovieCellHolder(view);

            // LAYOUT_NONE and trailers also take MovieCellHolder, although their cells come from
            // the generic video layout and the music video layout respectively.
            case LAYOUT_NONE:
            case LAYOUT_TRAILER_VIDEO_TYPE_ROW_RECYCLER:
            case LAYOUT_SHORT_FILM_TYPE_ROW_RECYCLER:
            case LAYOUT_MOVIE_ROW_RECYCLER:
            case LAYOUT_SIMILAR_LIST_RECYCLER:
            case LAYOUT_COLLECTION_TYPE_ROW_RECYCLER:
            case LAYOUT_LANGUAGE_LIST_RECYCLER:
            case LAYOUT_SEARCH_MOVIE:
                return new MovieCellHolder(view);

            // Genre list cells are bound by CirclePosterViewHolder, but createContentView gives
            // them the ordinary video row.
            case LAYOUT_GENRE_LIST_RECYCLER:
                return new CirclePosterViewHolder(view);

            case LAYOUT_GENRE_CATEGORY_LIST_RECYCLER:
                return new ShortsCellViewHolder(view);

            case MUSIC_VIDEO_TRACK_PLAYLIST_CONTAINER_TYPE_ROW_RECYCLER:
                return new PlaylistViewHolder(view);

            case LAYOUT_MUSIC_VIDEO_VERTICAL_LIST:
                return new MusicVideoHomeViewHolder(view);


            case LAYOUT_THEME_TYPE_ROW_RECYCLER:
                return new PosterCellViewHolder2(view);

            case LAYOUT_ARTIST_LIST_RECYCLER:
                return new PosterCellViewHolder(view);

            // Season episode cells, inflated from season_tvshow_episode_cell_layout, are bound by
            // DownloadCellHolder inside a TitledGridSectionHolder row.
            case LAYOUT_SEASON_TVSHOWS:
                return new DownloadCellHolder(view);

            // Same fallback as the default in createItemView, so the generic cell keeps its usual
            // holder.
            default:
                return new MovieCellHolder(view);
        }

    }


    /**
     * Returns the row container view that holds a list of cells. Seven types get a row layout of
     * their own: carousel, ads, season, explore music, vertical music, playlist and genre
     * category. Every other type, including the default, gets common_video_row_layout.
     */
    @Override
    public View createContentView(ViewGroup parent, int viewType) {

        switch (LayoutType.fromId(viewType)) {

            case LAYOUT_VIEW_PAGER:
                return StringUtils.inflate(parent, R.layout.common_carousal_row_layout, parent, false);

            case LAYOUT_BANNER_ADS:
                return StringUtils.inflate(parent, R.layout.common_banner_ads_layout, parent, false);

            // Season rows use their own layout, which createContentHolder wraps in
            // TitledGridSectionHolder.
            case LAYOUT_SEASON_TVSHOWS:
                return StringUtils.inflate(parent, R.layout.season_tvshow_row_layout, parent, false);

            // Sixteen types share the generic horizontal row. createContentHolder gives all of
            // them VideoSectionViewHolder, as it does for theme and artist below.
            case LAYOUT_NONE:
            case LAYOUT_SHORT_FILM_TYPE_ROW_RECYCLER:
            case LAYOUT_TRAILER_VIDEO_TYPE_ROW_RECYCLER:
            case LAYOUT_SHORT_FORMAT_VIDEOS_ROW_RECYCLER:
            case LAYOUT_MOVIE_ROW_RECYCLER:
            case LAYOUT_TVSHOW_ROW_RECYCLER:
            case LAYOUT_TVSHOW_EPISODE_ROW_RECYCLER:
            case LAYOUT_MUSIC_VIDEO_TYPE_ROW_RECYCLER:
            case LAYOUT_COLLECTION_TYPE_ROW_RECYCLER:
            case LAYOUT_RESUME_ROW_RECYCLER:
            case LAYOUT_TVSHOWS_SEASON_LIST:
            case LAYOUT_SIMILAR_TVSHOWS:
            case LAYOUT_GENRE_LIST_RECYCLER:
            case LAYOUT_SEARCH_MOVIE:
            case LAYOUT_LANGUAGE_LIST_RECYCLER:
            case LAYOUT_SIMILAR_LIST_RECYCLER:
                return StringUtils.inflate(parent, R.layout.common_video_row_layout, parent, false);

            case LAYOUT_EXPLORE_MUSIC_LIST:
                return StringUtils.inflate(parent, R.layout.common_explore_row_layout, parent, false);

            case LAYOUT_MUSIC_VIDEO_VERTICAL_LIST:
                return StringUtils.inflate(parent, R.layout.common_music_video_vertical_row_layout, parent, false);

            // The playlist row has its own layout, but createContentHolder still wraps it in
            // VideoSectionViewHolder, so that layout has to supply whatever views that holder
            // binds.
            case MUSIC_VIDEO_TRACK_PLAYLIST_CONTAINER_TYPE_ROW_RECYCLER:
                return StringUtils.inflate(parent, R.layout.common_playlist_row_layout, parent, false);

            // Theme and artist rows get the same generic row as the large block above; they are
            // listed separately, but the result is identical.
            case LAYOUT_THEME_TYPE_ROW_RECYCLER:
                return StringUtils.inflate(parent, R.layout.common_video_row_layout, parent, false);


            case LAYOUT_ARTIST_LIST_RECYCLER:
                return StringUtils.inflate(parent, R.layout.common_video_row_layout, parent, false);


            // Genre category rows use a separate layout, which is bound by GridSectionViewHolder.
            case LAYOUT_GENRE_CATEGORY_LIST_RECYCLER:
                return StringUtils.inflate(parent, R.layout.common_genre_explore_row_layout, parent, false);


            // Reached only by a constant added later without a case; it returns the generic row,
            // matching LAYOUT_NONE.
            default:
                return StringUtils.inflate(parent, R.layout.common_video_row_layout, parent, false);

        }
    }

    /**
     * Wraps a row view from createContentView in the section holder for the same viewType. Six
     * types get dedicated section holders, and every other type, including the default, gets
     * VideoSectionViewHolder. Example: viewType 12 decodes to
     * LAYOUT_SHORT_FORMAT_VIDEOS_ROW_RECYCLER. Its row is then common_video_row_layout in
     * VideoSectionViewHolder, and its cells are common_musicvideos_cell_layout in
     * MusicVideoCellViewHolder.
     */
    @Override
    public ContentViewHolder createContentHolder(View view, int viewType) {

        switch (LayoutType.fromId(viewType)) {
            // The carousel row gets AutoScrollCarouselViewHolder, and its cells come from
            // common_carousal_cell_layout with CarouselItemViewHolder.
            case LAYOUT_VIEW_PAGER:
                return new AutoScrollCarouselViewHolder(view);

            case LAYOUT_EXPLORE_MUSIC_LIST:
                return new NestedSectionViewHolder(view);

            case LAYOUT_MUSIC_VIDEO_VERTICAL_LIST:
                return new GridSectionHolder(view);

            case LAYOUT_GENRE_CATEGORY_LIST_RECYCLER:
                return new GridSectionViewHolder(view);

            // Banner ads use SimpleSectionViewHolder around common_banner_ads_layout, with
            // AdViewHolder for each cell.
            case LAYOUT_BANNER_ADS:
                return new SimpleSectionViewHolder(view);

            case LAYOUT_SEASON_TVSHOWS:
                return new TitledGridSectionHolder(view);


            case LAYOUT_NONE:
            case LAYOUT_RESUME_ROW_RECYCLER:
            case LAYOUT_TVSHOWS_SEASON_LIST:
            case LAYOUT_SIMILAR_LIST_RECYCLER:
            case LAYOUT_MOVIE_ROW_RECYCLER:
            case LAYOUT_TVSHOW_ROW_RECYCLER:
            case LAYOUT_TVSHOW_EPISODE_ROW_RECYCLER:
            case LAYOUT_MUSIC_VIDEO_TYPE_ROW_RECYCLER:
            case LAYOUT_SHORT_FILM_TYPE_ROW_RECYCLER:
            case LAYOUT_COLLECTION_TYPE_ROW_RECYCLER:
            case LAYOUT_THEME_TYPE_ROW_RECYCLER:
            case LAYOUT_TRAILER_VIDEO_TYPE_ROW_RECYCLER:
            case MUSIC_VIDEO_TRACK_PLAYLIST_CONTAINER_TYPE_ROW_RECYCLER:
            case LAYOUT_SIMILAR_TVSHOWS:
            case LAYOUT_SHORT_FORMAT_VIDEOS_ROW_RECYCLER:
            case LAYOUT_GENRE_LIST_RECYCLER:
            case LAYOUT_ARTIST_LIST_RECYCLER:
            case LAYOUT_LANGUAGE_LIST_RECYCLER:
            case LAYOUT_SEARCH_MOVIE:
                return new VideoSectionViewHolder(view);

            // Gives the same holder as the listed block, so a constant without its own case still
            // gets a horizontal section.
            default:
                return new VideoSectionViewHolder(view);

        }
    }


    /**
     * Pairs each layout kind with a name, read by fromName, and an int used as the list view type,
     * read by fromId. Both lookups walk a fixed chain and return the first match, so ids and names
     * must stay distinct across constants; a duplicate would leave the later constant unreachable
     * through that lookup. fromId compares typeId, not ordinal, so reordering constants does not
     * change the mapping.
     */
    public enum LayoutType {

        /**
         * Declared first with id 0 but absent from both lookup chains; fromId and fromName return
         * it only from their closing fallback.
         */
        LAYOUT_NONE("none", 0),
        LAYOUT_VIEW_PAGER("carousel", 1),

        LAYOUT_RESUME_ROW_RECYCLER("continueWatching", 2),

        LAYOUT_MOVIE_ROW_RECYCLER("moviesHorizontalList", 3),
        LAYOUT_TVSHOW_ROW_RECYCLER("tvShowListContainer", 4),
        LAYOUT_TVSHOW_EPISODE_ROW_RECYCLER("tvShowEpisodeListContainer", 5),

        LAYOUT_MUSIC_VIDEO_TYPE_ROW_RECYCLER("basicMusicVideosListContainer", 6),
        LAYOUT_SHORT_FILM_TYPE_ROW_RECYCLER("shortfilmsHorizontalList", 7),
        LAYOUT_COLLECTION_TYPE_ROW_RECYCLER("collections", 8),
        LAYOUT_THEME_TYPE_ROW_RECYCLER("movieThemeListContainer", 9),
        LAYOUT_TRAILER_VIDEO_TYPE_ROW_RECYCLER("trailersList", 10),
        MUSIC_VIDEO_TRACK_PLAYLIST_CONTAINER_TYPE_ROW_RECYCLER("musicVideoTrackPlayListContainer", 11),
        LAYOUT_SHORT_FORMAT_VIDEOS_ROW_RECYCLER("shortFormatVideosListContainer", 12),


        LAYOUT_EXPLORE_MUSIC_LIST("exploreMusicList", 13),
        LAYOUT_MUSIC_VIDEO_VERTICAL_LIST("basicMusicVideosVerticalList", 14),
        LAYOUT_GENRE_CATEGORY_LIST_RECYCLER("genreCategoryList", 15),




        LAYOUT_SIMILAR_LIST_RECYCLER("similar", 16),

        LAYOUT_ARTIST_LIST_RECYCLER("artist", 17),
        LAYOUT_LANGUAGE_LIST_RECYCLER("exploreLanguageList", 18),
        LAYOUT_GENRE_LIST_RECYCLER("exploreGenreList", 19),
        /**
         * fromName compares whole strings, so Movie, movie or MOVIE match only this constant and
         * never moviesHorizontalList.
         */
        LAYOUT_SEARCH_MOVIE("Movie", 20),

        LAYOUT_BANNER_ADS("ads", 21),

        LAYOUT_SEASON_TVSHOWS("tvShowSeason", 22),
        LAYOUT_SIMILAR_TVSHOWS("similar_tvshows", 23),

        LAYOUT_TVSHOWS_SEASON_LIST("tvShowSeasonListContainer", 24);


        /**
         * Both fields are public and not final, and fromId and fromName read them on every call,
         * so any write to them changes what the lookups return.
         */
        public int typeId;
        public String typeName;

        /**
         * Takes the name first and the id second. Nothing checks either value for uniqueness, so a
         * new constant must use an id and name that no other constant uses.
         */
        LayoutType(String type, int id) {
            this.typeId = id;
            this.typeName = type;
        }

        /**
         * Decodes a view type int by testing the constants one at a time in declaration order,
         * leaving out LAYOUT_NONE. Example: 15 fails fourteen tests and returns
         * LAYOUT_GENRE_CATEGORY_LIST_RECYCLER, while 0, 25 or -1 match nothing and return
         * LAYOUT_NONE.
         */
        public static LayoutType fromId(int typeId) {
            if (typeId == LAYOUT_VIEW_PAGER.typeId) {
                return LAYOUT_VIEW_PAGER;
            } else if (typeId == LAYOUT_RESUME_ROW_RECYCLER.typeId) {
                return LAYOUT_RESUME_ROW_RECYCLER;
            } else if (typeId == LAYOUT_MOVIE_ROW_RECYCLER.typeId) {
                return LAYOUT_MOVIE_ROW_RECYCLER;
            } else if (typeId == LAYOUT_TVSHOW_ROW_RECYCLER.typeId) {
                return LAYOUT_TVSHOW_ROW_RECYCLER;
            } else if (typeId == LAYOUT_TVSHOW_EPISODE_ROW_RECYCLER.typeId) {
                return LAYOUT_TVSHOW_EPISODE_ROW_RECYCLER;
            } else if (typeId == LAYOUT_MUSIC_VIDEO_TYPE_ROW_RECYCLER.typeId) {
                return LAYOUT_MUSIC_VIDEO_TYPE_ROW_RECYCLER;
            } else if (typeId == LAYOUT_SHORT_FILM_TYPE_ROW_RECYCLER.typeId) {
                return LAYOUT_SHORT_FILM_TYPE_ROW_RECYCLER;
            } else if (typeId == LAYOUT_COLLECTION_TYPE_ROW_RECYCLER.typeId) {
                return LAYOUT_COLLECTION_TYPE_ROW_RECYCLER;
            } else if (typeId == LAYOUT_THEME_TYPE_ROW_RECYCLER.typeId) {
                return LAYOUT_THEME_TYPE_ROW_RECYCLER;
            } else if (typeId == LAYOUT_TRAILER_VIDEO_TYPE_ROW_RECYCLER.typeId) {
                return LAYOUT_TRAILER_VIDEO_TYPE_ROW_RECYCLER;
            } else if (typeId == MUSIC_VIDEO_TRACK_PLAYLIST_CONTAINER_TYPE_ROW_RECYCLER.typeId) {
                return MUSIC_VIDEO_TRACK_PLAYLIST_CONTAINER_TYPE_ROW_RECYCLER;
            } else if (typeId == LAYOUT_SHORT_FORMAT_VIDEOS_ROW_RECYCLER.typeId) {
                return LAYOUT_SHORT_FORMAT_VIDEOS_ROW_RECYCLER;
            } else if (typeId == LAYOUT_EXPLORE_MUSIC_LIST.typeId) {
                return LAYOUT_EXPLORE_MUSIC_LIST;
            } else if (typeId == LAYOUT_MUSIC_VIDEO_VERTICAL_LIST.typeId) {
                return LAYOUT_MUSIC_VIDEO_VERTICAL_LIST;
            } else if (typeId == LAYOUT_GENRE_CATEGORY_LIST_RECYCLER.typeId) {
                return LAYOUT_GENRE_CATEGORY_LIST_RECYCLER;
            } else if (typeId == LAYOUT_SIMILAR_LIST_RECYCLER.typeId) {
                return LAYOUT_SIMILAR_LIST_RECYCLER;
            } else if (typeId == LAYOUT_ARTIST_LIST_RECYCLER.typeId) {
                return LAYOUT_ARTIST_LIST_RECYCLER;
            } else if (typeId == LAYOUT_LANGUAGE_LIST_RECYCLER.typeId) {
                return LAYOUT_LANGUAGE_LIST_RECYCLER;
            } else if (typeId == LAYOUT_GENRE_LIST_RECYCLER.typeId) {
                return LAYOUT_GENRE_LIST_RECYCLER;
            } else if (typeId == LAYOUT_SEARCH_MOVIE.typeId) {
                return LAYOUT_SEARCH_MOVIE;
            } else if (typeId == LAYOUT_BANNER_ADS.typeId) {
                return LAYOUT_BANNER_ADS;
            } else if (typeId == LAYOUT_SEASON_TVSHOWS.typeId) {
                return LAYOUT_SEASON_TVSHOWS;
            } else if (typeId == LAYOUT_SIMILAR_TVSHOWS.typeId) {
                return LAYOUT_SIMILAR_TVSHOWS;
            } else if (typeId == LAYOUT_TVSHOWS_SEASON_LIST.typeId) {
                return LAYOUT_TVSHOWS_SEASON_LIST;
            }

            return LAYOUT_NONE;
        }

        /**
         * Decodes a type name with equalsIgnoreCase over the same chain order. A null typeName
         * throws NullPointerException at the first test, because the method is called on the
         * argument. An unknown name returns LAYOUT_NONE, as does none itself.
         */
        public static LayoutType fromName(String typeName) {
            // Example: CAROUSEL and Carousel both return LAYOUT_VIEW_PAGER. similar returns
            // LAYOUT_SIMILAR_LIST_RECYCLER, while similar_tvshows returns LAYOUT_SIMILAR_TVSHOWS,
            // because whole strings are compared.
            if (typeName.equalsIgnoreCase(LAYOUT_VIEW_PAGER.typeName)) {
                return LAYOUT_VIEW_PAGER;
            } else if (typeName.equalsIgnoreCase(LAYOUT_RESUME_ROW_RECYCLER.typeName)) {
                return LAYOUT_RESUME_ROW_RECYCLER;
            } else if (typeName.equalsIgnoreCase(LAYOUT_MOVIE_ROW_RECYCLER.typeName)) {
                return LAYOUT_MOVIE_ROW_RECYCLER;
            } else if (typeName.equalsIgnoreCase(LAYOUT_TVSHOW_ROW_RECYCLER.typeName)) {
                return LAYOUT_TVSHOW_ROW_RECYCLER;
            } else if (typeName.equalsIgnoreCase(LAYOUT_TVSHOW_EPISODE_ROW_RECYCLER.typeName)) {
                return LAYOUT_TVSHOW_EPISODE_ROW_RECYCLER;
            } else if (typeName.equalsIgnoreCase(LAYOUT_MUSIC_VIDEO_TYPE_ROW_RECYCLER.typeName)) {
                return LAYOUT_MUSIC_VIDEO_TYPE_ROW_RECYCLER;
            } else if (typeName.equalsIgnoreCase(LAYOUT_SHORT_FILM_TYPE_ROW_RECYCLER.typeName)) {
                return LAYOUT_SHORT_FILM_TYPE_ROW_RECYCLER;
            } else if (typeName.equalsIgnoreCase(LAYOUT_COLLECTION_TYPE_ROW_RECYCLER.typeName)) {
                return LAYOUT_COLLECTION_TYPE_ROW_RECYCLER;
            } else if (typeName.equalsIgnoreCase(LAYOUT_THEME_TYPE_ROW_RECYCLER.typeName)) {
                return LAYOUT_THEME_TYPE_ROW_RECYCLER;
            } else if (typeName.equalsIgnoreCase(LAYOUT_TRAILER_VIDEO_TYPE_ROW_RECYCLER.typeName)) {
                return LAYOUT_TRAILER_VIDEO_TYPE_ROW_RECYCLER;
            } else if (typeName.equalsIgnoreCase(MUSIC_VIDEO_TRACK_PLAYLIST_CONTAINER_TYPE_ROW_RECYCLER.typeName)) {
                return MUSIC_VIDEO_TRACK_PLAYLIST_CONTAINER_TYPE_ROW_RECYCLER;
            } else if (typeName.equalsIgnoreCase(LAYOUT_SHORT_FORMAT_VIDEOS_ROW_RECYCLER.typeName)) {
                return LAYOUT_SHORT_FORMAT_VIDEOS_ROW_RECYCLER;
            } else if (typeName.equalsIgnoreCase(LAYOUT_EXPLORE_MUSIC_LIST.typeName)) {
                return LAYOUT_EXPLORE_MUSIC_LIST;
            } else if (typeName.equalsIgnoreCase(LAYOUT_MUSIC_VIDEO_VERTICAL_LIST.typeName)) {
                return LAYOUT_MUSIC_VIDEO_VERTICAL_LIST;
            } else if (typeName.equalsIgnoreCase(LAYOUT_GENRE_CATEGORY_LIST_RECYCLER.typeName)) {
                return LAYOUT_GENRE_CATEGORY_LIST_RECYCLER;
            } else if (typeName.equalsIgnoreCase(LAYOUT_SIMILAR_LIST_RECYCLER.typeName)) {
                return LAYOUT_SIMILAR_LIST_RECYCLER;
            } else if (typeName.equalsIgnoreCase(LAYOUT_ARTIST_LIST_RECYCLER.typeName)) {
                return LAYOUT_ARTIST_LIST_RECYCLER;
            } else if (typeName.equalsIgnoreCase(LAYOUT_LANGUAGE_LIST_RECYCLER.typeName)) {
                return LAYOUT_LANGUAGE_LIST_RECYCLER;
            } else if (typeName.equalsIgnoreCase(LAYOUT_GENRE_LIST_RECYCLER.typeName)) {
                return LAYOUT_GENRE_LIST_RECYCLER;
            } else if (typeName.equalsIgnoreCase(LAYOUT_SEARCH_MOVIE.typeName)) {
                return LAYOUT_SEARCH_MOVIE;
            } else if (typeName.equalsIgnoreCase(LAYOUT_BANNER_ADS.typeName)) {
                return LAYOUT_BANNER_ADS;
            } else if (typeName.equalsIgnoreCase(LAYOUT_SEASON_TVSHOWS.typeName)) {
                return LAYOUT_SEASON_TVSHOWS;
            } else if (typeName.equalsIgnoreCase(LAYOUT_SIMILAR_TVSHOWS.typeName)) {
                return LAYOUT_SIMILAR_TVSHOWS;
            } else if (typeName.equalsIgnoreCase(LAYOUT_TVSHOWS_SEASON_LIST.typeName)) {
                return LAYOUT_TVSHOWS_SEASON_LIST;
            }
            return LAYOUT_NONE;
        }
    }
}
