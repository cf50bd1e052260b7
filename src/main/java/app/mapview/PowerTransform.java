/*
 * Raises a value to exponent after clamping negatives to zero; with exponent 2, 3 gives 9 and -1
 * gives 0.
 */
package app.mapview;

public final class PowerTransform implements ValueTransform {
    public final double exponent;

    public PowerTransform(double d) {
        this.exponent = d;
    }

    @Override
    public final double transform(double d) {
        double d2 = d;
        if (d < 0.0d) {
            d2 = 0.0d;
        }
        return Math.pow(d2, exponent);
    }
}
