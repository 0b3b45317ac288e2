/*
 * Process-wide store of playback data for each content item, keyed by content id, with one
 * ContentPlaybackInfo per id: stream url and type, resume position, license token, previous and
 * next episode ids and titles, DRM flag, ad, preview and subtitle settings. One lazily created
 * instance is reached through getInstance. Callers fill it with setPlaybackContentInfoHashMap or
 * the update methods and read it back through the getters. Most update methods change an existing
 * entry in place, so fields they do not take keep their earlier values.
 */
package com.ixtania.movies.model;

import com.ixtania.movies.model.Movie.Playable.Subtitle;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class Playback implements IModel {
	/**
	 * The single shared instance, created on the first getInstance call.
	 */
	private static Playback mPlayback;
    /**
     * Insertion-ordered; an id's position changes only when its entry is removed and added again,
     * as updateContentPlaybackInfoFor does.
     */
    private LinkedHashMap<String, ContentPlaybackInfo> mPlaybackContentInfoHashMap =
    new LinkedHashMap<String, ContentPlaybackInfo>();

    /**
     * A stored duration of 0 counts as not started, so such entries are treated the same as
     * missing ones.
     */
    private boolean isMovieInContinueWatchingList(String movieId) {
		ContentPlaybackInfo playbackInfo = mPlaybackContentInfoHashMap.get(movieId);
		return (playbackInfo != null && playbackInfo.getDurationPlayed() != 0);
	}

    /**
     * Returns null when no entry exists for the id.
     */
    public ContentPlaybackInfo getContentPlaybackInfoFor(String contentId) {
        return mPlaybackContentInfoHashMap.get(contentId);
    }
    
    
    /**
     * Returns null when the id has no entry; otherwise returns whatever next id the entry holds.
     */
    public String getNextEpisodeId(String currContentId) {
        String nextEpisodeId = null;
        if (mPlaybackContentInfoHashMap.containsKey(currContentId)) {
            ContentPlaybackInfo contentPlaybackInfo = mPlaybackContentInfoHashMap
                    .get(currContentId);
            nextEpisodeId = contentPlaybackInfo.getNextEpisodeId();
        }
        return nextEpisodeId;
    }

    /**
     * Same lookup pattern as getNextEpisodeId, returning the stored next title, or null for an
     * unknown id.
     */
    public String getNextEpisodeTitle(String pContentId) {
        String nextEpisodeTitle = null;
        if (mPlaybackContentInfoHashMap.containsKey(pContentId)) {
            ContentPlaybackInfo contentPlaybackInfo = mPlaybackContentInfoHashMap
                    .get(pContentId);
            nextEpisodeTitle = contentPlaybackInfo.getNextEpisodeTitle();
        }
        return nextEpisodeTitle;
    }
    
    
    /**
     * Performs the same lookup as getNextEpisodeId and returns the entry's next episode id, or
     * null for an unknown id.
     */
    public String getNextPostPlayId(String currContentId,boolean postPlayId) {
        String nextEpisodeId = null;
        if (mPlaybackContentInfoHashMap.containsKey(currContentId)) {
            ContentPlaybackInfo contentPlaybackInfo = mPlaybackContentInfoHashMap
                    .get(currContentId);
            nextEpisodeId = contentPlaybackInfo.getNextEpisodeId();
        }
        return nextEpisodeId;
    }

    /**
     * Returns the live map, not a copy, so anything a caller changes in it changes this store
     * directly.
     */
    public LinkedHashMap<String, ContentPlaybackInfo> getPlaybackContentInfoHashMap() {
        return mPlaybackContentInfoHashMap;
    }

    /**
     * Returns null for an unknown id, or the previous id held by the entry.
     */
    public String getPreviousEpisodeId(String currContentId) {
        String prevEpisodeId = null;
        if (mPlaybackContentInfoHashMap.containsKey(currContentId)) {
            ContentPlaybackInfo contentPlaybackInfo = mPlaybackContentInfoHashMap
                    .get(currContentId);
            prevEpisodeId = contentPlaybackInfo.getPrevEpisodeId();
        }
        return prevEpisodeId;
    }

    public String getPreviousEpisodeTitle(String pContentId) {
        String prevEpisodeTitle = null;
        if (mPlaybackContentInfoHashMap.containsKey(pContentId)) {
            ContentPlaybackInfo contentPlaybackInfo = mPlaybackContentInfoHashMap
                    .get(pContentId);
            prevEpisodeTitle = contentPlaybackInfo.getPrevEpisodeTitle();
        }
        return prevEpisodeTitle;
    }


	 /**
	  * Example: an entry whose played duration is 95000 returns 95000, while an entry holding 0,
	  * or no entry at all, returns 0.
	  */
	 public long getResumeDuration(String movieId) {
			return isMovieInContinueWatchingList(movieId) ?mPlaybackContentInfoHashMap.get(movieId).getDurationPlayed() : 0;
		}

	/**
	 * Private, so the only instance comes from getInstance.
	 */
	private Playback(){

	}
	
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static Playback getInstance(){
	   if (mPlayback == null) {
		   mPlayback = new Playback();
	   }
	   return mPlayback;
   }
	
	/**
	 * Clears the map and copies into it, so the map object stays the same and any reference
	 * obtained earlier from getPlaybackContentInfoHashMap sees the new contents. The
	 * ContentPlaybackInfo values are shared with the given map, not duplicated.
	 */
	public void setPlaybackContentInfoHashMap(LinkedHashMap<String, ContentPlaybackInfo> contentInfoHashMap) {
        mPlaybackContentInfoHashMap.clear();
        mPlaybackContentInfoHashMap.putAll(contentInfoHashMap);
    }

    public void updateContentPlaybackInfoFor(String contentId,
            ContentPlaybackInfo info) {
        // Removing first moves the id to the end of the insertion order, because a plain put on an
        // existing key would keep its old position.
        mPlaybackContentInfoHashMap.remove(contentId);
        mPlaybackContentInfoHashMap.put(contentId, info);
    }

    /**
     * @param pContentId
     * @param pDurationPlayed
     */
    public void updatePlaybackDuration(String pContentId, String pDurationPlayed) {
        // For a known id, only the played duration changes. For an unknown id, a new entry is
        // built from the id and duration with an empty string as the third argument, so a later
        // url update can fill it in.
        ContentPlaybackInfo contentPlaybackInfo = null;
        if (mPlaybackContentInfoHashMap.containsKey(pContentId)) {
            contentPlaybackInfo = mPlaybackContentInfoHashMap.get(pContentId);
            contentPlaybackInfo.setDurationPlayed(pDurationPlayed);
        }else {
            contentPlaybackInfo = new ContentPlaybackInfo(pContentId,pDurationPlayed,"");
        }
        // For an existing entry this put stores the same object again and keeps its position; it
        // matters only for a newly created entry.
        mPlaybackContentInfoHashMap.put(pContentId,contentPlaybackInfo);
    }
    
    /**
     * @param pContentId
     * @param token
     */
    public void updatePlaybackLicenseToken(String pContentId, String token) {
        // Unlike the other updates, an unknown id is ignored, so a token is stored only after some
        // other update has created the entry.
        ContentPlaybackInfo contentPlaybackInfo = null;
        if (mPlaybackContentInfoHashMap.containsKey(pContentId)) {
            contentPlaybackInfo = mPlaybackContentInfoHashMap.get(pContentId);
            contentPlaybackInfo.setBBLicenseToken(token);
            mPlaybackContentInfoHashMap.put(pContentId, contentPlaybackInfo);
        }
    }


    /**
     * @param pContentId
     * @param pPlaybackUrl
     */
    public void updatePlaybackUrl(String pContentId, String pPlaybackUrl,
            String prevEpisodeId, String nextEpisodeId,
			String prevEpisodeTitle, String nextEpisodeTitle, boolean drm) {
        // An existing entry keeps its resume position and gets the new url. A new entry starts
        // with an empty duration string.
        ContentPlaybackInfo contentPlaybackInfo = null;
        if (mPlaybackContentInfoHashMap.containsKey(pContentId)) {
            contentPlaybackInfo = mPlaybackContentInfoHashMap.get(pContentId);
            contentPlaybackInfo.setUrl(pPlaybackUrl);
        }else {
            contentPlaybackInfo = new ContentPlaybackInfo(pContentId,"",pPlaybackUrl);
        }
        // On both paths the neighbour ids, titles and DRM flag are passed to the setters
        // unconditionally, including null arguments.
        contentPlaybackInfo.setPrevEpisodeId(prevEpisodeId);
        contentPlaybackInfo.setNextEpisodeId(nextEpisodeId);
        contentPlaybackInfo.setPrevEpisodeTitle(prevEpisodeTitle);
        contentPlaybackInfo.setNextEpisodeTitle(nextEpisodeTitle);
        contentPlaybackInfo.setDrm(drm);
        mPlaybackContentInfoHashMap.put(pContentId,contentPlaybackInfo);
    }
    
    /**
     * @param contentId
     * @param url
     * @param prevContentId
     * @param nextContentId
     * @param isDrm
     */
    public void updatePlaybackUrl(String contentId, String url,
            String prevContentId, String nextContentId,
            String prevContentTitle, String nexContentTitle, boolean isDrm,String showAd,int previewTime,int isToPlay) {
        // Works like the previous overload and also applies the ad, preview time and play flag
        // values to new and existing entries alike.
        ContentPlaybackInfo contentPlaybackInfo = null;
        if (mPlaybackContentInfoHashMap.containsKey(contentId)) {
            contentPlaybackInfo = mPlaybackContentInfoHashMap.get(contentId);
            contentPlaybackInfo.setUrl(url);
        }else {
            contentPlaybackInfo = new ContentPlaybackInfo(contentId,"",url);
        }
        contentPlaybackInfo.setPrevEpisodeId(prevContentId);
        contentPlaybackInfo.setNextEpisodeId(nextContentId);
        contentPlaybackInfo.setPrevEpisodeTitle(prevContentTitle);
        contentPlaybackInfo.setNextEpisodeTitle(nexContentTitle);
        contentPlaybackInfo.setDrm(isDrm);
        contentPlaybackInfo.setmShowAd(showAd);
        contentPlaybackInfo.setmPreviewTime(previewTime);
        contentPlaybackInfo.setmIsToPlay(isToPlay);
        mPlaybackContentInfoHashMap.put(contentId,contentPlaybackInfo);
    }
    
    /**
     * @param contentId
     * @param url
     * @param prevEpisodeId
     * @param nextEpisodeId
     * @param title
     * @param subtitleArrayList
     */
    public void updatePlaybackUrl(String contentId, String url,
            String prevEpisodeId, String nextEpisodeId,
            String prevEpisodeTitle, String nextEpisodeTitle, boolean isDrm,String showAd,int previewTime,int isToPlay,String title,ArrayList<Subtitle> subtitleArrayList) {
        // Both branches call the same setters, so the only difference is whether the entry is
        // reused or created with an empty duration. This is the only overload that sets the title
        // and subtitle list.
        ContentPlaybackInfo contentPlaybackInfo = null;
        if (mPlaybackContentInfoHashMap.containsKey(contentId)) {
            contentPlaybackInfo = mPlaybackContentInfoHashMap.get(contentId);
            contentPlaybackInfo.setUrl(url);
            contentPlaybackInfo.setPrevEpisodeId(prevEpisodeId);
            contentPlaybackInfo.setNextEpisodeId(nextEpisodeId);
            contentPlaybackInfo.setPrevEpisodeTitle(prevEpisodeTitle);
            contentPlaybackInfo.setNextEpisodeTitle(nextEpisodeTitle);
            contentPlaybackInfo.setmShowAd(showAd);
            contentPlaybackInfo.setSubtitleArrayList(subtitleArrayList);
            contentPlaybackInfo.setDrm(isDrm);
            contentPlaybackInfo.setTitle(title);
            contentPlaybackInfo.setmPreviewTime(previewTime);
            contentPlaybackInfo.setmIsToPlay(isToPlay);
        }else {
            contentPlaybackInfo = new ContentPlaybackInfo(contentId,"",url);
            contentPlaybackInfo.setPrevEpisodeId(prevEpisodeId);
            contentPlaybackInfo.setNextEpisodeId(nextEpisodeId);
            contentPlaybackInfo.setPrevEpisodeTitle(prevEpisodeTitle);
            contentPlaybackInfo.setNextEpisodeTitle(nextEpisodeTitle);
            contentPlaybackInfo.setmShowAd(showAd);
            contentPlaybackInfo.setSubtitleArrayList(subtitleArrayList);
            contentPlaybackInfo.setTitle(title);
            contentPlaybackInfo.setmPreviewTime(previewTime);
            contentPlaybackInfo.setmIsToPlay(isToPlay);
            contentPlaybackInfo.setDrm(isDrm);
        }

        mPlaybackContentInfoHashMap.put(contentId,contentPlaybackInfo);
    }

    /**
     * @param contentId
     * @param url
     * @param urlType
     * @param bbContentId
     */
    public void updatePlaybackUrlWithType(String contentId, String url,
            String urlType, String bbContentId, String prevEpisodeId,
            String nextEpisodeId, String prevEpisodeTitle, String nextEpisodeTitle) {
        // For an existing entry the url type and bbContentId are set through setters, while a new
        // entry gets them through the five-argument constructor. DRM, ad, preview and subtitle
        // settings are not touched by this method.
        ContentPlaybackInfo contentPlaybackInfo = null;
        if (mPlaybackContentInfoHashMap.containsKey(contentId)) {
            contentPlaybackInfo = mPlaybackContentInfoHashMap.get(contentId);
            contentPlaybackInfo.setUrl(url);
            contentPlaybackInfo.setUrlType(urlType);
            contentPlaybackInfo.setBBContentId(bbContentId);
        }else {
            contentPlaybackInfo = new ContentPlaybackInfo(contentId,"",url,urlType,bbContentId);
        }
        contentPlaybackInfo.setPrevEpisodeId(prevEpisodeId);
        contentPlaybackInfo.setNextEpisodeId(nextEpisodeId);
        contentPlaybackInfo.setPrevEpisodeTitle(prevEpisodeTitle);
        contentPlaybackInfo.setNextEpisodeTitle(nextEpisodeTitle);
        mPlaybackContentInfoHashMap.put(contentId,contentPlaybackInfo);
    }

}
