/*
 * Holds the card settings: drawable resource ids for the placeholder and the empty-inbox image,
 * and the date pattern for cards.
 */
package app.sdk.base.config;

import androidx.annotation.DrawableRes;

public class CardConfig {

    /**
     * The constructor always overwrites this -1 initializer, and the same happens for
     * inboxEmptyImage.
     */
    @DrawableRes
    public int cardPlaceHolderImage = -1;

    @DrawableRes
    public int inboxEmptyImage = -1;

    public String cardsDateFormat;

    public CardConfig(@DrawableRes int cardPlaceHolderImage, @DrawableRes int inboxEmptyImage,
                      String cardsDateFormat) {
        this.cardPlaceHolderImage = cardPlaceHolderImage;
        this.inboxEmptyImage = inboxEmptyImage;
        this.cardsDateFormat = cardsDateFormat;
    }

    @Override
    public String toString() {
        return "(cardPlaceHolderImage=" + cardPlaceHolderImage + ", inboxEmptyImage=" + inboxEmptyImage
                + ", cardsDateFormat='" + cardsDateFormat + "')";
    }
}
