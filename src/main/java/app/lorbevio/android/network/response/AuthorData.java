package app.lorbevio.android.network.response;

/** The author of a post or page: {id, userId, name, profileImage}. */
public class AuthorData {
    /**
     * Every field is a String and stays null if the reply omits it.
     */
    public String id;
    public String userId;
    public String name;
    public String profileImage;

    public String getId() { return id; }
    public String getUserId() { return userId; }
    public String getName() { return name; }
    public String getProfileImage() { return profileImage; }
}
