package app.lorbevio.android.network.models;

import app.lorbevio.android.network.response.Values;
import java.util.ArrayList;
import java.util.List;

/** The posts-list filter: category and tag values and the attributes with their chosen values. */
public class ValueListFilter {
    /**
     * The lists start empty. deepCopy still checks for null because the fields are public and can
     * be reassigned.
     */
    public List<Values> categoriesList = new ArrayList<>();
    public List<Values> tagList = new ArrayList<>();
    public List<AttributeValues> attributeList = new ArrayList<>();
    /** Opened from a category's or a tag's posts: that group is left out of the filter screen. */
    public boolean formCategory, formTags;
    public boolean isFormCategory() { return formCategory; }
    public boolean isFormTags() { return formTags; }

    public List<Values> getCategoriesList() { return categoriesList; }
    public List<Values> getTagList() { return tagList; }
    public List<AttributeValues> getAttributeList() { return attributeList; }

    /** A copy whose lists and attributes can be changed without touching this filter (the Values are shared). */
    public ValueListFilter deepCopy() {
        ValueListFilter copy = new ValueListFilter();
        copy.formCategory = formCategory;
        copy.formTags = formTags;
        if (categoriesList != null) copy.categoriesList = new ArrayList<>(categoriesList);
        if (tagList != null) copy.tagList = new ArrayList<>(tagList);
        if (attributeList != null) {
            // copy.attributeList starts as an empty list, so each rebuilt attribute is appended in
            // the original order.
            for (AttributeValues a : attributeList) {
                AttributeValues c = new AttributeValues();
                c.aId = a.aId;
                c.aLabel = a.aLabel;
                c.aIconName = a.aIconName;
                // The inner lists are copied too, so changing the chosen values in the copy leaves
                // this filter's attributes unchanged.
                c.attributeList = new ArrayList<>(a.attributeList);
                c.selectedAttributeList = new ArrayList<>(a.selectedAttributeList);
                copy.attributeList.add(c);
            }
        }
        return copy;
    }
}
