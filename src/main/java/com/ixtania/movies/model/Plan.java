/*
 * Describes one purchasable offer: its price and display price text, unit, stream quality, rent or
 * subscription kind and accepted payment options. The fuller constructor also takes old price,
 * validity and the supersaver flag, and the four setters let those be filled in after the shorter
 * constructor has run. Both constructors turn the stream and plan type strings into enum
 * constants. mDescription is never assigned in this class, so getDescription returns null unless a
 * subclass sets it.
 */
package com.ixtania.movies.model;

import java.io.Serializable;
import java.util.List;

public class Plan implements IModel, Serializable {

    private static final long serialVersionUID = -3144669282455088841L;

    /**
     * The constant names must match the incoming stream type strings exactly, case included,
     * because the constructors look them up with valueOf.
     */
    public static enum MEDIA_STREAM_TYPE {
        streamingSd, streamingHd
    };

    /**
     * Looked up by exact name in the same way, so Rent and Subscription are case-sensitive here.
     */
    public static enum PLAN_TYPE {
        Rent, Subscription
    };

    protected String mDescription;
    protected String mId;
    protected MEDIA_STREAM_TYPE mMediaStreamType;

    public String getPaymentPlanType() {
        return mPaymentPlanType;
    }

    protected PLAN_TYPE mPlanType;
    protected double mOldPrice;
    protected double mPrice;
    protected String mPriceString;
    protected String mTitle;
    protected String mUnit;

    protected boolean mIsSupersaver;
    protected int mValidity;
    protected String mValidityUnit;

    protected List<Payment> mPaymentOption;

    /**
     * Stored as a plain string and not checked against PaymentType.
     */
    protected String mPaymentPlanType;

    public Plan(String id, String mediaStreamType, String title, double price,
            String unit, String planType, List<Payment> options, String paymentPlanType, String pPriceString) {
        mId = id;
        // valueOf throws IllegalArgumentException for an unmatched name and NullPointerException
        // for null, so a bad stream or plan type stops construction before any later field is set.
        mMediaStreamType = MEDIA_STREAM_TYPE.valueOf(mediaStreamType);
        mPlanType = PLAN_TYPE.valueOf(planType);
        mTitle = title;
        mPrice = price;
        mUnit = unit;
        mPaymentOption = options;
        mPaymentPlanType = paymentPlanType;
        mPriceString = pPriceString;
    }

    /**
     * Use this constructor when old price, validity and supersaver state are known; the shorter
     * constructor leaves them at 0, 0, null and false.
     */
    public Plan(String id, String mediaStreamType, String title, double price,
            String unit, String planType, List<Payment> options,
            double oldPrice, int validity, String validityUnit,
            boolean isSupersaver, String paymentType, String pPriceString) {
        super();
        mId = id;
        mMediaStreamType = MEDIA_STREAM_TYPE.valueOf(mediaStreamType);
        mPlanType = PLAN_TYPE.valueOf(planType);
        mTitle = title;
        mPrice = price;
        mUnit = unit;
        mPaymentOption = options;
        mOldPrice = oldPrice;
        mValidity = validity;
        mValidityUnit = validityUnit;
        mIsSupersaver = isSupersaver;
        mPaymentPlanType = paymentType;
        mPriceString = pPriceString;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getId() {
        return mId;
    }

    public MEDIA_STREAM_TYPE getMediaStreamType() {
        return mMediaStreamType;
    }

    public double getOldPrice() {
        return mOldPrice;
    }

    public List<Payment> getPaymentOption() {
        return mPaymentOption;
    }

    public PLAN_TYPE getPlanType() {
        return mPlanType;
    }

    public double getPrice() {
        return mPrice;
    }
    
    public String getPriceString(){
    	return mPriceString;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getUnit() {
        return mUnit;
    }

    public int getValidity() {
        return mValidity;
    }

    public String getValidityUnit() {
        return mValidityUnit;
    }

    public boolean isSupersaver() {
        return mIsSupersaver;
    }

    public void setIsSupersaver(boolean isSupersaver) {
        this.mIsSupersaver = isSupersaver;
    }

    public void setOldPrice(double oldPrice) {
        this.mOldPrice = oldPrice;
    }

    public void setValidity(int validity) {
        this.mValidity = validity;
    }

    public void setValidityUnit(String validityUnit) {
        this.mValidityUnit = validityUnit;
    }
}
