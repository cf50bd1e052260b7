package app.lorbevio.android.network.response;

import java.util.ArrayList;
import java.util.List;

/** An attribute of one post with the terms chosen for it: {id, label, attributeIconName, terms[{id, label}]}. */
public class AttributesData {
    public String id;
    public String label;
    public String attributeIconName;
    public String deletedAt;
    /**
     * terms starts empty, so an attribute built without terms iterates as empty rather than null.
     */
    public List<Term> terms = new ArrayList<>();

    public String getId() { return id; }
    public String getLabel() { return label; }
    public String getAttributeIconName() { return attributeIconName; }
    public List<Term> getTerms() { return terms; }

    /** A chosen term of the attribute. */
    public static class Term {
        public String id;
        public String label;
        public String deletedAt;

        public String getId() { return id; }
        public String getLabel() { return label; }
    }
}
