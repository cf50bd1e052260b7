// Stand-in for ML Kit's DownloadConditions (ML Kit is not served by any registry): no conditions are checked.
package com.google.mlkit.common.model;

public class DownloadConditions {
    protected DownloadConditions() {
    }

    public static class Builder {
        public DownloadConditions build() {
            return new DownloadConditions();
        }
    }
}
