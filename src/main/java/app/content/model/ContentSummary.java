/*
 * Holds a title's summary: id, name, poster, synopsis, genre, language and a ContentRef. The
 * constructor fills these from its positional arguments, and getName returns the stored name. All
 * fields are public and can be changed later.
 */
package app.content.model;

public class ContentSummary {
    public String id;
    public String name;
    public String poster;
    public String synopsis;
    public String genre;
    public String language;
    public ContentRef ref;

    public String getName() {
        return name;
    }

    public ContentSummary(
            String id,
            String name,
            String poster,
            String containerKey,
            String attr1,
            String attr2,
            String synopsis,
            String genre,
            String language,
            String rating,
            ContentRef ref
    ) {
        this.id = id;
        this.name = name;
        this.poster = poster;
        this.synopsis = synopsis;
        this.genre = genre;
        this.language = language;
        this.ref = ref;
    }
}
