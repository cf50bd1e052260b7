/*
 * Represents one color in the CAM16 appearance model: hue in degrees, chroma, lightness J, and the
 * CAM16-UCS coordinates J*, a* and b*. fromColor maps each 0–255 channel with o0_2.G and applies
 * an XYZ matrix, a cone matrix, per-channel gains and a compressive response. From the resulting
 * opponent signals it derives hue, lightness and chroma. fromLightnessChromaHue fills the same
 * fields directly from given values. toXyz runs the chain backwards under a caller-supplied
 * conditions object, while both factories use the shared l_2.k.
 */
package appearance;

import ai.o0_2;

import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import appearance.l_2;

public final class ColorAppearance {
    public final float hue;
    public final float chroma;
    public final float lightness;
    /**
     * J* = 1.7J / (1 + 0.007J); for example, J = 50 gives 85 / 1.35 ≈ 62.96.
     */
    public final float uniformLightness;
    /**
     * a* = M′·cos h and b* = M′·sin h, where M′ = ln(1 + 0.0228M) / 0.0228 and M is colorfulness.
     */
    public final float uniformA;
    public final float uniformB;

    public ColorAppearance(float hue, float chroma, float lightness, float uniformLightness, float uniformA, float uniformB) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.uniformLightness = uniformLightness;
        this.uniformA = uniformA;
        this.uniformB = uniformB;
    }

    // Computes the appearance coordinates of a color int under the shared default conditions.
    public static ColorAppearance fromColor(int color) {
        l_2 conditions = l_2.k;
        float red = o0_2.G(Color.red(color));
        float green = o0_2.G(Color.green(color));
        float blue = o0_2.G(Color.blue(color));
        float[][] rgbMatrix = o0_2.g;
        float[] xRow = rgbMatrix[0];
        float x = xRow[0] * red + xRow[1] * green + xRow[2] * blue;
        float[] yRow = rgbMatrix[1];
        float y = yRow[0] * red + yRow[1] * green + yRow[2] * blue;
        float[] zRow = rgbMatrix[2];
        float z = zRow[0] * red + zRow[1] * green + zRow[2] * blue;
        float[][] coneMatrix = o0_2.d;
        float[] rRow = coneMatrix[0];
        float coneR = rRow[0] * x + rRow[1] * y + rRow[2] * z;
        float[] gRow = coneMatrix[1];
        float coneG = gRow[0] * x + gRow[1] * y + gRow[2] * z;
        float[] bRow = coneMatrix[2];
        float coneB = bRow[0] * x + bRow[1] * y + bRow[2] * z;
        float[] channelScale = conditions.g;
        float scaledR = channelScale[0] * coneR;
        float scaledG = channelScale[1] * coneG;
        float scaledB = channelScale[2] * coneB;
        float adaptation = conditions.h;
        // Each adapted channel is compressed as |x·conditions.h/100|^0.42 and then mapped into [0,
        // 400) by 400c/(c + 27.13); signum restores the sign so negative cone signals stay
        // negative.
        float compressedR = (float) Math.pow(Math.abs(scaledR) * adaptation / 100.0, 0.42);
        float compressedG = (float) Math.pow(Math.abs(scaledG) * adaptation / 100.0, 0.42);
        float compressedB = (float) Math.pow(Math.abs(scaledB) * adaptation / 100.0, 0.42);
        float responseR = Math.signum(scaledR) * 400.0F * compressedR / (compressedR + 27.13F);
        float responseG = Math.signum(scaledG) * 400.0F * compressedG / (compressedG + 27.13F);
        float responseB = Math.signum(scaledB) * 400.0F * compressedB / (compressedB + 27.13F);
        double responseBWide = responseB;
        // Builds the opponent signals a and b from the three responses; denominator and achromatic
        // are the weighted sums later used for saturation and lightness.
        float opponentA = (float) (responseG * -12.0 + responseR * 11.0 + responseBWide) / 11.0F;
        float opponentB = (float) (responseR + responseG - responseBWide * 2.0) / 9.0F;
        float responseGScaled = responseG * 20.0F;
        float denominator = (21.0F * responseB + (responseR * 20.0F + responseGScaled)) / 20.0F;
        float achromatic = (responseR * 40.0F + responseGScaled + responseB) / 20.0F;
        // atan2 returns radians in (−π, π]; after conversion to degrees, negative angles are
        // shifted into [0, 360), so −30° becomes 330°.
        float hue = (float) Math.atan2(opponentB, opponentA) * 180.0F / 3.1415927F;
        if (hue < 0.0F) {
            hue += 360.0F;
        } else if (hue >= 360.0F) {
            hue -= 360.0F;
        }
        float hueRadians = 3.1415927F * hue / 180.0F;
        float achromaticResponse = achromatic * conditions.b;
        float whitePoint = conditions.a;
        float exponent = conditions.j;
        float surround = conditions.d;
        // J = 100·(A / conditions.a)^(conditions.j·conditions.d), where A is the achromatic sum
        // times conditions.b; A equal to conditions.a gives J = 100.
        float lightness = (float) Math.pow(achromaticResponse / whitePoint, exponent * surround) * 100.0F;
        Math.sqrt(lightness / 100.0F);
        float whiteOffset = whitePoint + 4.0F;
        // The eccentricity term (cos(h + 2) + 3.8)/4, with hues below 20.14° shifted by 360, is
        // multiplied by the length of (a, b) divided by denominator + 0.305, giving t before its
        // 0.9 power.
        float saturationBase = (float) (Math.cos((hue < 20.14 ? 360.0F + hue : hue) * 3.141592653589793 / 180.0 + 2.0) + 3.8)
                * 0.25F * 3846.1538F * conditions.e * conditions.c * (float) Math.sqrt(opponentB * opponentB + opponentA * opponentA) / (denominator + 0.305F);
        // alpha = t^0.9·(1.64 − 0.29^conditions.f)^0.73, and chroma is alpha·√(J/100), so zero
        // lightness always yields zero chroma.
        float alpha = (float) Math.pow(1.64 - Math.pow(0.29, conditions.f), 0.73) * (float) Math.pow(saturationBase, 0.9);
        float chroma = (float) Math.sqrt(lightness / 100.0) * alpha;
        // Colorfulness M is chroma times conditions.i, and the log compression below turns it into
        // the uniform radius; for example, M = 10 gives ln(1.228)·43.86 ≈ 9.01.
        float colorfulness = conditions.i * chroma;
        Math.sqrt(alpha * surround / whiteOffset);
        float scaledColorfulness = (float) Math.log(colorfulness * 0.0228F + 1.0F) * 43.85965F;
        double hueAngle = hueRadians;
        float uniformA = (float) Math.cos(hueAngle) * scaledColorfulness;
        float uniformB = scaledColorfulness * (float) Math.sin(hueAngle);
        return new ColorAppearance(hue, chroma, lightness, 1.7F * lightness / (0.007F * lightness + 1.0F), uniformA, uniformB);
    }

    public static ColorAppearance fromLightnessChromaHue(float lightness, float chroma, float hue) {
        l_2 conditions = l_2.k;
        float surround = conditions.d;
        double lightnessFraction = lightness / 100.0;
        Math.sqrt(lightnessFraction);
        float whiteOffset = conditions.a + 4.0F;
        float colorfulness = conditions.i * chroma;
        Math.sqrt(chroma / (float) Math.sqrt(lightnessFraction) * conditions.d / whiteOffset);
        float scaledColorfulness = (float) Math.log(colorfulness * 0.0228 + 1.0) * 43.85965F;
        double hueRadians = 3.1415927F * hue / 180.0F;
        float uniformA = scaledColorfulness * (float) Math.cos(hueRadians);
        float uniformB = scaledColorfulness * (float) Math.sin(hueRadians);
        return new ColorAppearance(hue, chroma, lightness, 1.7F * lightness / (0.007F * lightness + 1.0F), uniformA, uniformB);
    }

    // Converts these coordinates back to a packed color int under the given conditions.
    public final int toXyz(l_2 conditions) {
        float chroma = this.chroma;
        float lightness = this.lightness;
        float alpha;
        // Recovers alpha = C/√(J/100); the result is forced to 0 when chroma or lightness is zero,
        // so J = 0 never divides by zero.
        if (chroma != 0.0 && lightness != 0.0) {
            alpha = chroma / (float) Math.sqrt(lightness / 100.0);
        } else {
            alpha = 0.0F;
        }
        // Inverts the forward alpha formula: t = (alpha / (1.64 −
        // 0.29^conditions.f)^0.73)^(1/0.9).
        float t = (float) Math.pow(alpha / Math.pow(1.64 - Math.pow(0.29, conditions.f), 0.73), 1.1111111111111112);
        double hueRadians = hue * 3.1415927F / 180.0F;
        float hueFactor = (float) (Math.cos(2.0 + hueRadians) + 3.8) * 0.25F;
        // Recovers the achromatic response by inverting the lightness formula: A =
        // conditions.a·(J/100)^(1/(conditions.d·conditions.j)).
        float ratio = (float) Math.pow(lightness / 100.0, 1.0 / conditions.d / conditions.j);
        float achromatic = conditions.a * ratio;
        float p1 = hueFactor * 3846.1538F * conditions.e * conditions.c;
        float p2 = achromatic / conditions.b;
        float hueSin = (float) Math.sin(hueRadians);
        float hueCos = (float) Math.cos(hueRadians);
        // gamma scales the unit hue direction (cos h, sin h) so that the opponent pair agrees with
        // t and the achromatic term p2; opponentA and opponentB are that scaled vector.
        float gamma = (0.305F + p2) * 23.0F * t / (t * 108.0F * hueSin + (11.0F * t * hueCos + p1 * 23.0F));
        float opponentA = hueCos * gamma;
        float opponentB = gamma * hueSin;
        float p2Scaled = p2 * 460.0F;
        // Solves the forward opponent and achromatic equations for the three adapted responses.
        float responseR = (288.0F * opponentB + (451.0F * opponentA + p2Scaled)) / 1403.0F;
        float responseG = (p2Scaled - 891.0F * opponentA - 261.0F * opponentB) / 1403.0F;
        float responseB = (p2Scaled - opponentA * 220.0F - opponentB * 6300.0F) / 1403.0F;
        // Inverts the 400c/(c + 27.13) compression; max with 0 keeps the base non-negative, and
        // the power 2.3809… equals 1/0.42, which undoes the forward exponent.
        float baseR = (float) Math.max(0.0, Math.abs(responseR) * 27.13 / (400.0 - Math.abs(responseR)));
        float signum = Math.signum(responseR);
        float inverseAdaptation = 100.0F / conditions.h;
        float coneR = signum * inverseAdaptation * (float) Math.pow(baseR, 2.380952380952381);
        float baseG = (float) Math.max(0.0, Math.abs(responseG) * 27.13 / (400.0 - Math.abs(responseG)));
        float coneG = Math.signum(responseG) * inverseAdaptation * (float) Math.pow(baseG, 2.380952380952381);
        float baseB = (float) Math.max(0.0, Math.abs(responseB) * 27.13 / (400.0 - Math.abs(responseB)));
        float coneB = Math.signum(responseB) * inverseAdaptation * (float) Math.pow(baseB, 2.380952380952381);
        float[] channelScale = conditions.g;
        // Divides out the per-channel gains in conditions.g, then applies matrix o0_2.e to get
        // XYZ, which ColorUtils.XYZToColor turns into an sRGB color int.
        float unscaledR = coneR / channelScale[0];
        float unscaledG = coneG / channelScale[1];
        float unscaledB = coneB / channelScale[2];
        float[][] xyzMatrix = o0_2.e;
        float[] xRow = xyzMatrix[0];
        float x = xRow[0] * unscaledR + xRow[1] * unscaledG + xRow[2] * unscaledB;
        float[] yRow = xyzMatrix[1];
        float y = yRow[0] * unscaledR + yRow[1] * unscaledG + yRow[2] * unscaledB;
        float[] zRow = xyzMatrix[2];
        return ColorUtils.XYZToColor(x, y, zRow[0] * unscaledR + zRow[1] * unscaledG + zRow[2] * unscaledB);
    }
}
