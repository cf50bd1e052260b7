package app.lorbevio.android.network.response;

/** A media item: {id, type, title, sourceFile}; used for category images and gallery entries. */
public class Image {
    public String id;
    public String type;
    public String title;
    /**
     * sourceFile stays null if the reply omits it, so check it before loading.
     */
    public String sourceFile;

    public String getId() { return id; }
    public String getType() { return type; }
    public String getTitle() { return title; }
    public String getSourceFile() { return sourceFile; }
}
