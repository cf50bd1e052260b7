// Stand-in for ML Kit's RemoteModel (ML Kit is not served by any registry): a named downloadable model.
package com.google.mlkit.common.model;

public abstract class RemoteModel {
    private final String modelName;

    protected RemoteModel(String modelName) {
        this.modelName = modelName;
    }

    public String getModelName() {
        return modelName;
    }
}
