/*
 * Adds live-show details to a BasicInfo: a description, an external link, a type, a live flag, a
 * play API, and raw start and end strings. The start string is expected to hold a 'T' between date
 * and time. getStartDate turns it into day/month/year, getStartTime into a 12-hour clock time, and
 * getStartTimeInMillis into epoch milliseconds through DateParser. The two formatting getters
 * return an empty string on null or unparsable input.
 */
package com.ixtania.movies.model;

import com.ixtania.movies.util.DateParser;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LiveShowInfo extends BasicInfo implements Serializable {
    private String mDescription, external_link;
    private String mLiveShowType;
    private boolean mIsLive;
    private String mStartDate, mEndDate;
    private String mPlayApi;

    public LiveShowInfo(BasicInfo base) {
        // Builds from an existing BasicInfo; the live-show fields start as null, and the live flag
        // as false.
        super(base);
    }

    public String getDescription() {
        return mDescription;
    }

    public String getExternalLink() {
        return external_link;
    }

    public String getLiveShowType() {
        return mLiveShowType;
    }

    public String getPlayApi() {
        return mPlayApi;
    }

    public String getRawEndDate() {
        return mEndDate;
    }

    public String getRawStartDate() {
        return mStartDate;
    }

    public String getStartDate() {

        if (mStartDate == null) {
            return "";
        }

        try {

            // Any exception from DateParser or the steps after it lands in the catch and yields an
            // empty string.
            long timeInMillis = DateParser.parse("yyyy-MM-dd'T'HH:mm:ss'+'SS:SS", mStartDate);

            final Date showDate = new Date(timeInMillis);
            final Calendar calendar = Calendar.getInstance();

            calendar.setTime(showDate);

            final int year = calendar.get(Calendar.YEAR);
            // Calendar months are zero-based, hence the +1. The fields are read in the default
            // time zone and are not zero-padded, so single-digit days and months show as one
            // digit.
            final int month = calendar.get(Calendar.MONTH) + 1;
            final int day = calendar.get(Calendar.DAY_OF_MONTH);

            final String sMonth = Integer.toString(month);
            final String sYear = Integer.toString(year);
            String sDay = Integer.toString(day);

            String finalDateStr = sDay + "/" + sMonth + "/" + sYear;

            return finalDateStr;

        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Reads the clock time straight from the text, with no DateParser call and no time-zone
     * conversion.
     */
    public String getStartTime() {

        if (mStartDate == null) {
            return "";
        }

        try {

            final String[] parts = mStartDate.split("T");

            // A string without 'T' splits into a single part and gives an empty result.
            if(parts.length < 2){
                return "";
            }

            String raw = parts[1];

            // Keeps only the text before the first '+', dropping that offset.
            final String[] splitOnPlus = raw.split("\\+");

            if (splitOnPlus.length > 0) {
                raw = splitOnPlus[0];
            } else {
                return "";
            }

            String initPattern = "HH:mm";
            SimpleDateFormat initFormat = new SimpleDateFormat(initPattern);
            // The HH:mm parse reads just the leading hours and minutes, so trailing seconds are
            // ignored.
            Date time = initFormat.parse(raw);

            String targetPattern = "hh:mm a";
            SimpleDateFormat targetFormat = new SimpleDateFormat(targetPattern);
            // Example: 18:30:00 becomes 06:30 PM, with the AM/PM marker in the default locale.
            String targetTime = targetFormat.format(time);

            return targetTime;

        } catch (Exception e) {
            return "";
        }
    }

    public long getStartTimeInMillis() {

        if (mStartDate == null) {
            return 0L;
        }

        // Unlike the two getters above, this has no catch, so any exception from DateParser
        // reaches the caller; a null start gives 0.
        final long timeInMillis = DateParser.parse("yyyy-MM-dd'T'HH:mm:ss'+'SS:SS", mStartDate);
        return timeInMillis;

    }

    public boolean isLive() {
        return mIsLive;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    /**
     * Overrides the BasicInfo setter to keep the value in this class's own field, which
     * getRawEndDate returns.
     */
    @Override
    public void setEndDate(String endDate) {
        mEndDate = endDate;
    }

    public void setExternalLink(String url) {
        external_link = url;
    }

    public void setLive(boolean isLive) {
        mIsLive = isLive;
    }

    public void setLiveShowType(String liveShowType) {
        mLiveShowType = liveShowType;
    }

    public void setPlayApi(String api) {
        mPlayApi = api;
    }

    public void setStartDate(String startDate) {

        mStartDate = startDate;
    }

}
