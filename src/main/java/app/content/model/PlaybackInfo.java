/*
 * Carries one playable entry as a MediaItem, keeping only some of its fourteen constructor
 * arguments in public fields. The argument info becomes source, contentType becomes sectionTitle
 * and contentType2 becomes contentType3.
 */
package app.content.model;

public class PlaybackInfo extends MediaItem {
    public String id;
    public String name2;
    public String imageUrl2;
    public String typeName;
    public String movieName;
    public ContentRef ref;
    public String source;
    public String contentType3;
    public String sectionTitle;

    public PlaybackInfo(
            String propertyid,
            String name,
            String id,
            String name2,
            String typeName,
            String imagePath,
            String movieName,
            String imageUrl2,
            String typeid,
            String imageUrl,
            ContentRef ref,
            String info,
            String contentType,
            String contentType2
    ) {
        this.id = id;
        this.name2 = name2;
        this.typeName = typeName;
        this.movieName = movieName;
        this.imageUrl2 = imageUrl2;
        this.ref = ref;
        this.source = info;
        this.sectionTitle = contentType;
        this.contentType3 = contentType2;
    }

    @Override
    public String getItemId() {
        // The item id reported to MediaItem callers is source, taken from the info argument, and
        // not the id field.
        return source;
    }

    @Override
    public String getType() {
        return typeName;
    }

    public String getImageUrl2() {
        return imageUrl2;
    }
}
