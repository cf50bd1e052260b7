package app.lorbevio.android.network.models;

import app.lorbevio.android.network.response.Values;
import java.util.ArrayList;

/** A filter attribute with all its values and the values chosen in the filter screen. */
public class AttributeValues {
    public String aId;
    public String aLabel;
    public String aIconName;
    /**
     * Both lists start empty. selectedAttributeList holds the chosen values, kept apart from the
     * full attributeList.
     */
    public ArrayList<Values> attributeList = new ArrayList<>();
    public ArrayList<Values> selectedAttributeList = new ArrayList<>();

    public String getAId() { return aId; }
    public String getALabel() { return aLabel; }
    public String getAIconName() { return aIconName; }
    public ArrayList<Values> getAttributeList() { return attributeList; }
    public ArrayList<Values> getSelectedAttributeList() { return selectedAttributeList; }
}
