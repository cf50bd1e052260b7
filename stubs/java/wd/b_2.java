// Minified ML Kit name for DownloadConditions (new b_2() = DownloadConditions.Builder().build()), on the stand-in.
package wd;

import com.google.mlkit.common.model.DownloadConditions;

public class b_2 extends DownloadConditions {
    public b_2() {
        super();
    }
}
