/*
 * Builds a share link and message for a piece of content and opens the system share chooser with
 * them. The constructors store the content's title and id, plus a subtitle or the episode fields
 * for TV content. share calls buildUrl, which fills a URL template from SessionManager2's config
 * according to ShareType, then composes subject and text and starts the chooser. share overwrites
 * shareText, and buildUrl can set title, so these fields reflect the latest call.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.util.Log;

import app.login.SessionManager2;
import app.util.StringUtils;

import java.net.MalformedURLException;
import java.util.List;

public class ShareHelper {
    /**
     * Used both to query the package manager and to start the chooser activity.
     */
    public Context context;
    public String title;
    public String subtitle;
    public String shareText;
    public String id;
    public String episodeId;
    public String seasonNo;
    public String episodeTitle;
    /**
     * Sent with the probe intent in share as the EXTRA_STREAM extra; defaults to false.
     */
    public boolean attachStream;

    public ShareHelper(Context context, String title, String id, String subtitle){
        this.context = context;
        this.title = title;
        this.id = id;
        this.subtitle = subtitle;
    }

    public ShareHelper(Context context, String title, String id){
        this.context = context;
        this.title = title;
        this.id = id;
    }

    /**
     * The only constructor that sets seasonNo, episodeTitle and episodeId, which the TVSHOW and
     * TVEPISODE cases substitute into the URL.
     */
    public ShareHelper(Context context, String title, String id, String episo_title, String seasonNo, String episodeId){
        this.context = context;
        this.title = title;
        this.id = id;
        this.episodeTitle = episo_title;
        this.seasonNo = seasonNo;
        this.episodeId = episodeId;
    }

    /**
     * Returns an empty string when the config is missing or the type is COLLECTION, THEME or
     * AUDIOPLAYLIST; the template-based cases return the template unfilled when it or the title is
     * empty.
     */
    public final String buildUrl(ShareType shareType) throws MalformedURLException {
        String url = "";
        if(SessionManager2.getInstance().config != null){
            switch (shareType) {
                case MOVIE:
                    // Spaces become hyphens: title "Big Blue Sea" with id "42" turns a template
                    // "@CONTENT_TITLE@/@CONTENT_ID@" into "Big-Blue-Sea/42".
                    String contName = title;
                    if (contName != null && contName.contains(" ")) {
                        contName = contName.replace(" ", "-");
                    }
                    url = SessionManager2.getInstance().config.movieUrl;
                    if (!TextUtils.isEmpty(url) && (contName!=null &&!contName.isEmpty())) {
                        // id must be non-null here, since String.replace throws
                        // NullPointerException for a null replacement.
                        url = url.replace("@CONTENT_TITLE@", contName).replace("@CONTENT_ID@", id);
                    }
                    break;
                case VIDEO:
                    String videoName = title;
                    if (videoName != null && videoName.contains(" ")) {
                        videoName = videoName.replace(" ", "-");
                    }
                    url = SessionManager2.getInstance().config.videoUrl;
                    if (!TextUtils.isEmpty(url) && (videoName!=null &&!videoName.isEmpty())) {
                        url = url.replace("@CONTENT_TITLE@", videoName).replace("@CONTENT_ID@", id);
                    }
                    break;
                case VIDEOPLAYLIST:
                    String playlistName = title;
                    if (playlistName != null && playlistName.contains(" ")) {
                        playlistName = playlistName.replace(" ", "-");
                    }
                    url = SessionManager2.getInstance().config.videoPlaylistUrl;
                    if (!TextUtils.isEmpty(url) && (playlistName!=null &&!playlistName.isEmpty())) {
                        url = url.replace("@CONTENT_TITLE@", playlistName).replace("@CONTENT_ID@", id);
                    }
                    break;
                case MUSICTV:
                    String musicTvName = title;
                    String musciTVUrl;
                    if (musicTvName != null && musicTvName.contains(" ")) {
                        musicTvName = musicTvName.replace(" ", "-");
                    }else{
                        // A null title is stored back into the field as a default label; because
                        // share builds its text after this call, that label becomes the subject
                        // and appears in the message.
                        if(title==null){
                            title= "Music TV channel";
                        }
                    }
                    musciTVUrl = SessionManager2.getInstance().config.musicTvUrl;
                    // The music TV template is returned as is, with no placeholder replacement.
                    return musciTVUrl;
                case ARTIST:
                    String artistName = title;
                    if (artistName != null && artistName.contains(" ")) {
                        artistName = artistName.replace(" ", "-");
                    }
                    url = SessionManager2.getInstance().config.artistUrl;
                    if (!TextUtils.isEmpty(url) && (artistName!=null &&!artistName.isEmpty())) {
                        url = url.replace("@ARTIST_TITLE@", artistName).replace("@ARTIST_ID@", id);
                    }
                    break;
                case TVSHOW:
                    String tvShowName = title;
                    if (tvShowName != null && tvShowName.contains(" ")) {
                        // Collapsing " - " first keeps separators single: "Show - Part Two"
                        // becomes "Show-Part-Two" instead of "Show---Part-Two".
                        if(tvShowName.contains(" - ")){
                            tvShowName = tvShowName.replace(" - ", "-");
                        }
                        tvShowName = tvShowName.replace(" ", "-");
                    }
                    url = SessionManager2.getInstance().config.tvShowUrl;
                    Log.d("Testurl1", String.valueOf(url));
                    if (!TextUtils.isEmpty(url) && (tvShowName!=null && !tvShowName.isEmpty())) {
                        // seasonNo, episodeTitle and episodeId must be non-null, so this case
                        // needs the episode constructor; the episode title is inserted without
                        // hyphenation.
                        url = url.replace("@TVSHOW_TITLE@", tvShowName).replace("@SEASON_NO@", seasonNo).replace("@TVSHOW_ID@", id).replace("@EPISODE_TITLE@",episodeTitle).replace("@EPISODE_ID@",episodeId);
                    }
                    break;
                case TVEPISODE:
                    // Builds the same link as TVSHOW from tvShowUrl and the same fields.
                    String tvShowNames = title;
                    if (tvShowNames != null && tvShowNames.contains(" ")) {
                        if(tvShowNames.contains(" - ")){
                            tvShowNames = tvShowNames.replace(" - ", "-");
                        }
                        tvShowNames = tvShowNames.replace(" ", "-");
                    }
                    url = SessionManager2.getInstance().config.tvShowUrl;
                    Log.d("Testurl1", String.valueOf(url));
                    if (!TextUtils.isEmpty(url) && (tvShowNames!=null && !tvShowNames.isEmpty())) {
                        url = url.replace("@TVSHOW_TITLE@", tvShowNames).replace("@SEASON_NO@", seasonNo).replace("@TVSHOW_ID@", id).replace("@EPISODE_TITLE@",episodeTitle).replace("@EPISODE_ID@",episodeId);
                    }
                    break;
                case COLLECTION:
                    break;
                case THEME:
                    break;
                case SHORTFORMATVIDEO:
                    String reelsLink = title;
                    if (reelsLink != null && reelsLink.contains(" ")) {
                        reelsLink = reelsLink.replace(" ", "-");
                    }
                    url = SessionManager2.getInstance().config.shortFormatVideoUrl;
                    if (!TextUtils.isEmpty(url) && (reelsLink!=null && !reelsLink.isEmpty())) {
                        url = url.replace("@CONTENT_TITLE@", reelsLink).replace("@CONTENT_ID@", id);
                    }
                    break;
                case LIVESHOW: {
                    String liveshowName = title;
                    if (liveshowName != null && liveshowName.contains(" ")) {
                        liveshowName = liveshowName.replace(" ", "-");
                    }
                    url = SessionManager2.getInstance().config.liveShowUrl;
                    if (!TextUtils.isEmpty(url) && (liveshowName!=null && !liveshowName.isEmpty())) {
                        url = url.replace("@CONTENT_TITLE@", liveshowName).replace("@CONTENT_ID@", id);
                    }
                    break;
                }
                case AUDIOPLAYLIST:
                    url = "";
                    break;
                case INVITE_FRIEND:
                    // Invitations use a fixed address rather than a config template, though this
                    // is still reached only when the config exists.
                    url ="http://www.streaming.example/movies/app/";
                    break;
                default:
                    url = "";
                    break;
            }
        }
        return url;
    }

    /**
     * Message and link are built first; the chooser opens only if some activity can handle a video
     * share, otherwise the method returns without showing anything.
     */
    public void share(ShareType shareType){
        String url = null;
        Intent share;

        try {
            url = buildUrl(shareType);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        String subject, text = "";
        if(shareType==ShareType.INVITE_FRIEND){
            subject = "";
            shareText = "Hey, here's the perfect entertainment app for you! Latest Indian & International Movies & TV Shows, Music Videos and more! Stream videos or Save for Offline viewing when you don't have data connectivity!";
        }else{
            subject = title;
            // Example: title "Dune" with subtitle "Sci-fi" gives Watch "Dune" followed by a blank
            // line and Sci-fi; with no subtitle, only the quoted title remains.
            shareText = StringUtils.newBuilder("Watch \"").append(title!=null?title:"").append("\"")
                    .append(subtitle!=null?StringUtils.newBuilder("\n\n").append(subtitle).toString():text).toString();
        }

        share = new Intent(Intent.ACTION_SEND);
        share.setType("video/*");
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        share.putExtra(Intent.EXTRA_STREAM, attachStream);

        PackageManager pm = context.getPackageManager();

        List<ResolveInfo> resInfo = pm.queryIntentActivities(share, 0);

        int len = resInfo.size();
        if(len==0){
            return;
        }

        // Each pass replaces share with an equal text/plain intent carrying the subject and the
        // text made by passing shareText, a blank line and url to StringUtils.concat, so the
        // chooser gets that single intent; the resolved entries themselves are not read.
        for (ResolveInfo resolveInfo : resInfo) {
            share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");

            share.putExtra(Intent.EXTRA_SUBJECT, subject);
            share.putExtra(Intent.EXTRA_TEXT, StringUtils.concat(new StringBuilder(), shareText, "\n\n", url));
        }
        context.startActivity(Intent.createChooser(share,"choose one"));
    }

    /**
     * COLLECTION, THEME and AUDIOPLAYLIST produce an empty link, and INVITE_FRIEND a fixed one
     * with its own message.
     */
    public enum ShareType{
        MOVIE, COLLECTION, THEME, TVSHOW, TVEPISODE, LIVESHOW, ARTIST, VIDEO, AUDIOPLAYLIST, VIDEOPLAYLIST, SHORTFORMATVIDEO, MUSICTV, INVITE_FRIEND;

    }
}
