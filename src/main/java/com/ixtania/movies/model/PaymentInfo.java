/*
 * Read-only bundle of what a purchase needs for one piece of content: its id, content type, title,
 * poster, the Plans offered and whether it is sold by rent or subscription. Everything is set in
 * the constructor and there are no setters. The plan list is kept as the same reference the caller
 * passed, so later changes to that list show through getPlans.
 */
package com.ixtania.movies.model;

import java.io.Serializable;
import java.util.List;

public class PaymentInfo implements IModel, Serializable {
    
    private static final long serialVersionUID = -1818637720705445556L;

    public static enum PAYMENT_MODE {
        RENT, SUBSCRIBTION
    }
    
    private String mContentId;
    private String  mContentType;
    private String mTitle;
    private Image mPoster;
    private List<Plan> mPlans;
    /**
     * Protected, unlike the other fields, so subclasses and classes in this package can reach the
     * payment mode directly.
     */
    protected PAYMENT_MODE mType;
    

    public PaymentInfo(String id, String contentType, String title,
            Image pIcon, List<Plan> pPlans, PAYMENT_MODE type) {
        mContentId = id;
        mContentType = contentType;
        mTitle = title;
        mPoster = pIcon;
        mPlans = pPlans;
        mType = type;
    }

    public String getContentId() {
        return mContentId;
    }
    
    public String getContentType() {
        return mContentType;
    }


    public PAYMENT_MODE getPaymentMode() {
        return mType;
    }
    
    public List<Plan> getPlans() {
        return mPlans;
    }

    public Image getPoster() {
        return mPoster;
    }


    public String getTitle() {
        return mTitle;
    }
}
