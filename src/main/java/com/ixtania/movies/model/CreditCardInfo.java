/*
 * Holds one payment card's details as five strings set once through the constructor and read back
 * through getters; with no setters, the values stay as given after construction.
 */
package com.ixtania.movies.model;

public class CreditCardInfo implements IModel {

    private String mNameOnCard;
    private String mCardNumber;
    private String mExpiryMonth;
    private String mExpiryYear;
    private String mCVV;


    public String getCardNumber() {
        return mCardNumber;
    }

    public String getNameOnCard() {
        return mNameOnCard;
    }

    public String getExpiryMonth() {
        return mExpiryMonth;
    }

    public String getExpiryYear() {
        return mExpiryYear;
    }

    public String getCVV() {
        return mCVV;
    }

    /**
     * Argument order is card number, then name on card, month, year and CVV, which differs from
     * the field order above; no checks or parsing are done.
     */
    public CreditCardInfo(String cardNum, String nameOnCard, String expMonth, String expYear, String cvvNo) {
        mCardNumber = cardNum;
        mNameOnCard = nameOnCard;
        mExpiryMonth = expMonth;
        mExpiryYear = expYear;
        mCVV = cvvNo;
    }
}
