package app.content.model;

public class ContentRef {
    public String id;

    /**
     * Only id is kept. type and traysTag are accepted but dropped.
     */
    public ContentRef(String type, String id, String traysTag) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /** The payment's title, which the purchase-history parser keeps as the id. */
    public String getName() {
        return id;
    }

    /** The rental's payment method: the same title. */
    public String getSource() {
        return id;
    }
}
