// Stands for androidx.databinding:viewbinding's ViewBinding (that artifact is not among pom.xml's dependencies).
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
