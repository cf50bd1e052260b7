/*
 * Takes the exponent-th root of a value after clamping negatives to zero; with exponent 2, 9 gives
 * 3 and -4 gives 0.
 */
package app.mapview;

public final class InversePowerTransform implements ValueTransform {
    public final double exponent;

    public InversePowerTransform(double d) {
        this.exponent = d;
    }

    @Override
    public final double transform(double d) {
        double d2 = d;
        if (d < 0.0d) {
            d2 = 0.0d;
        }
        return Math.pow(d2, 1.0d / exponent);
    }
}
