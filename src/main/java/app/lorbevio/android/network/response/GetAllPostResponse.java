package app.lorbevio.android.network.response;

import java.util.ArrayList;
import java.util.List;

/** A page of posts (GET posts / GET bookmarks): {listposts, attributes, postCount}. */
public class GetAllPostResponse {
    /**
     * listposts has no default and may be null, while attributes starts empty. postCount is
     * primitive, so it reads 0 if absent.
     */
    public List<GetAllPagesResponseList> listposts;
    public List<Attributes> attributes = new ArrayList<>();
    public int postCount;

    public List<GetAllPagesResponseList> getListposts() { return listposts; }
    public List<Attributes> getAttributes() { return attributes; }
    public int getPostCount() { return postCount; }
}
