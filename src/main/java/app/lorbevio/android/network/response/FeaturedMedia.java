package app.lorbevio.android.network.response;

/** The featured media of a post or page: {id, type, title, sourceFile}. */
public class FeaturedMedia {
    /**
     * Has the same fields as Image but is its own type, so the two are not interchangeable.
     */
    public String id;
    public String type;
    public String title;
    public String sourceFile;

    public String getId() { return id; }
    public String getType() { return type; }
    public String getTitle() { return title; }
    public String getSourceFile() { return sourceFile; }
}
