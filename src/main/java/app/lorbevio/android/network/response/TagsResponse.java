package app.lorbevio.android.network.response;

import java.util.List;

/** A page of tags (GET tags with limit): {tagsList, tagsCount}. */
public class TagsResponse {
    /**
     * Neither field has a default, so both are null if never set.
     */
    public List<Tags> tagsList;
    public Integer tagsCount;

    public List<Tags> getTagsList() { return tagsList; }
    public Integer getTagsCount() { return tagsCount; }
}
