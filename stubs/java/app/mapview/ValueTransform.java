// app.mapview.ValueTransform: Compose's colorspace DoubleFunction (renamed), as the power transforms implement it.
package app.mapview;

public interface ValueTransform {
    double transform(double value);
}
