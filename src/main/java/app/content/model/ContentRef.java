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
}
