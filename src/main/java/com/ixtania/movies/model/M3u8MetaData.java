/*
 * Collects one variant of an m3u8 playlist: its bandwidth, its stream URL, a resolution label and
 * a quality label derived from a bitrate. Identity rests on the resolution label alone, so two
 * entries with different URLs or bandwidths still count as equal.
 */
package com.ixtania.movies.model;

import com.ixtania.movies.StringKey;
import com.ixtania.movies.controller.AppStringManager;

/**
 * A container class for quality and bitrate information parsed from the m3u8
 * file.
 */
public class M3u8MetaData {

	private String mQuality;
	private int bandwidth;
	private String mDisplayBandWidth = null;
	private String mProgressiveResolution = null;
	private String mUrl = null;

	/**
	 * Two entries with null resolutions are equal. Otherwise the labels are compared ignoring
	 * case, so "720P" equals "720p".
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof M3u8MetaData)) {
			return false;
		}
		M3u8MetaData In = (M3u8MetaData) o;
		if (mProgressiveResolution == null) {
			return In.getProgressResolution() == null;
		}
		if (mProgressiveResolution.equalsIgnoreCase(In.getProgressResolution())) {
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		if (mProgressiveResolution == null) {
			return 0;
		}
		int h = 0;
		for (int i = 0; i < mProgressiveResolution.length(); i++) {
			// Folding each char through upper and then lower case gives labels that differ only in
			// case the same hash, which matches the case-insensitive equals.
			h = 31 * h + Character.toLowerCase(Character.toUpperCase(mProgressiveResolution.charAt(i)));
		}
		return h;
	}

	public int getBandwidth() {
		return bandwidth;
	}

	public String getProgressResolution() {
		return mProgressiveResolution;
	}

	public String getQuality() {
		return mQuality;
	}

	public String getUrl() {
		return mUrl;
	}

	public void setBandwidth(int bandwidth) {
		this.bandwidth = bandwidth;
	}

	public void setDisplayBandwidth(String mDisplayBandWidth) {
		this.mDisplayBandWidth = mDisplayBandWidth;
	}

	public void setProgressResolution(String mProgressiveResolution) {
		this.mProgressiveResolution = mProgressiveResolution;
	}

	public void setQuality(int bps) {
		// Integer division truncates, so 950999 bps becomes 950 kbps and is LOW, while 951000 bps
		// becomes 951 and is MEDIUM. The four ranges cover every value, and zero or negative rates
		// fall into LOW.
		int kbps = (bps / 1000);
		if (kbps <= 950) {
			mQuality = AppStringManager.getInstance().getString(StringKey.LOW);
		}
		if (kbps > 950 && kbps <= 2200) {
			mQuality = AppStringManager.getInstance().getString(StringKey.MEDIUM);
		}
		if (kbps > 2200 && kbps <= 3500) {
			mQuality = AppStringManager.getInstance().getString(StringKey.HIGH);
		}
		if (kbps > 3500) {
			mQuality = AppStringManager.getInstance().getString(StringKey.VERY_HIGH);
		}
	}

	public void setUrl(String url) {
		mUrl = url;
	}

	@Override
	public String toString() {
		return mProgressiveResolution;
	}
}
