/*
 * Groups unrelated implementations, and only parseKey reads variant. The JSON reader builds a
 * binary image record, and apply turns a database-open failure into StoreTimeoutException. extract
 * reports the app's target SDK level. parseKey turns serialized keys into Tink XChaCha20-Poly1305
 * keys for variant 4, or HMAC keys for any other variant. transfer applies a sign-preserving gamma
 * curve.
 */
package app.mapview;

import aead.XChaChaKey;
import aead.XChaChaParameters;
import aead.XChaChaSerialization;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Base64;
import android.util.JsonReader;

import com.google.crypto.tink.shaded.protobuf.a0_2;

import encoders.JsonEncoder;

import encoding.Encoding;

import errors.StoreTimeoutException;

import java.io.IOException;
import java.security.GeneralSecurityException;

import keys.ParserEntry;
import keys.ProtoKeySerialization;
import keys.Serialization;

import proto.HmacKeyProto;
import proto.PrefixType;
import proto.XChaChaKeyProto;

import report.BinaryImage;
import report.TextEncoding;

import serializer.ReportJson;

import store.EventStore;

public final class MultiCodec implements TransferFunction, adapters.Adapter, EventStore.Function, keys.KeyParser.ParseFunction, platform.LibraryVersion.Extractor, ReportJson.ObjectParser {
    /**
     * Read only by parseKey: 4 selects the XChaCha20-Poly1305 parser, and any other value selects
     * HMAC.
     */
    public final int variant;

    public MultiCodec(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        JsonEncoder encoder = ReportJson.ENCODER;
        BinaryImage.Builder builder = new BinaryImage.Builder();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            nextName.getClass();
            switch (nextName) {
                case "baseAddress":
                    builder.baseAddress = jsonReader.nextLong();
                    break;
                case "name":
                    String nextString = jsonReader.nextString();
                    if (nextString == null) {
                        throw new NullPointerException("Null name");
                    }
                    builder.name = nextString;
                    break;
                case "size":
                    builder.size = jsonReader.nextLong();
                    break;
                case "uuid":
                    // The uuid arrives base64 encoded. It is decoded to bytes and then read as
                    // text in TextEncoding.CHARSET.
                    String str = new String(Base64.decode(jsonReader.nextString(), 2), TextEncoding.CHARSET);
                    builder.uuid = str;
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        return builder.build();
    }

    @Override
    public final Object apply(Object obj) {
        Throwable th = (Throwable) obj;
        Encoding defaultEncoding = EventStore.DEFAULT_ENCODING;
        throw new StoreTimeoutException("Timed out while trying to open db.", th);
    }

    @Override
    public final String extract(Context context) {
        // Returns the target SDK level as decimal text, or an empty string when the context has no
        // ApplicationInfo.
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    @Override
    public final com.google.crypto.tink.shaded.protobuf.n_2 parseKey(Serialization serialization) throws GeneralSecurityException {
        switch (this.variant) {
            case 4:
                ProtoKeySerialization keySerialization = (ProtoKeySerialization) serialization;
                ParserEntry parser = XChaChaSerialization.PARSER;
                // The type URL must match exactly. A mismatch throws IllegalArgumentException,
                // which the catch below does not cover.
                if (keySerialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
                    try {
                        XChaChaKeyProto keyProto = XChaChaKeyProto.parseFrom(keySerialization.value, com.google.crypto.tink.shaded.protobuf.p_2.a());
                        // Keys with a proto version other than 0 are rejected with
                        // GeneralSecurityException.
                        if (keyProto.getVersion() == 0) {
                            PrefixType prefixType = keySerialization.prefixType;
                            int ordinal = prefixType.ordinal();
                            // Prefix ordinals map as follows: 1 to WITH_PREFIX, 2 and 4 to
                            // LEGACY_PREFIX, 3 to NO_PREFIX. Ordinal 0 or anything above 4 gives
                            // null and the error below, which reports the prefix type's number.
                            XChaChaParameters.Variant keyVariant = ordinal != 1 ? ordinal != 2 ? ordinal != 3 ? ordinal != 4 ? null : XChaChaParameters.Variant.LEGACY_PREFIX : XChaChaParameters.Variant.NO_PREFIX : XChaChaParameters.Variant.LEGACY_PREFIX : XChaChaParameters.Variant.WITH_PREFIX;
                            if (keyVariant != null) {
                                // The key bytes are wrapped as SecretBytes through
                                // ByteArrayView.copyOf, and the serialization's idRequirement is
                                // carried into the key.
                                return XChaChaKey.create(keyVariant, new bytes.SecretBytes(bytes.ByteArrayView.copyOf(keyProto.getKeyValue().n())), keySerialization.idRequirement);
                            }
                            throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.getNumber());
                        }
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    } catch (a0_2 unused2) {
                        throw new GeneralSecurityException("Parsing XChaCha20Poly1305Key failed");
                    }
                }
                throw new IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters");
            default:
                ProtoKeySerialization keySerialization2 = (ProtoKeySerialization) serialization;
                ParserEntry parser2 = mac.HmacSerialization.PARSER;
                if (keySerialization2.typeUrl.equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
                    try {
                        HmacKeyProto keyProto2 = HmacKeyProto.parseFrom(keySerialization2.value, com.google.crypto.tink.shaded.protobuf.p_2.a());
                        if (keyProto2.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        mac.HmacParameters.Builder paramsBuilder = new mac.HmacParameters.Builder();
                        // Parameters are rebuilt from the proto: key size from the key bytes'
                        // length, tag size and hash from the proto params, and the variant from
                        // the serialization's prefix type.
                        paramsBuilder.keySize = keyProto2.getKeyValue().size();
                        paramsBuilder.tagSize = keyProto2.getParams().getTagSize();
                        paramsBuilder.hashType = mac.HmacSerialization.toHashType(keyProto2.getParams().getHash());
                        paramsBuilder.variant = mac.HmacSerialization.toVariant(keySerialization2.prefixType);
                        mac.HmacParameters parameters = paramsBuilder.build();
                        mac.HmacKey.Builder keyBuilder = new mac.HmacKey.Builder();
                        keyBuilder.parameters = parameters;
                        keyBuilder.keyBytes = new bytes.SecretBytes(bytes.ByteArrayView.copyOf(keyProto2.getKeyValue().n()));
                        keyBuilder.idRequirement = keySerialization2.idRequirement;
                        return keyBuilder.build();
                    } catch (a0_2 | IllegalArgumentException unused) {
                        throw new GeneralSecurityException("Parsing HmacKey failed");
                    }
                }
                throw new IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey");
        }
    }

    @Override
    public final double transfer(double d2) {
        // Piecewise gamma curve applied to the magnitude; the sign is kept.
        double magnitude = d2 < 0.0d ? -d2 : d2;
        // A magnitude of 0.04045 or more takes the power branch; smaller ones take the linear
        // branch. Example: 0.5 gives (0.4739 + 0.0521)^2.4, about 0.214, and -0.01 gives
        // -0.000774.
        return Math.copySign(magnitude >= 0.04045d ? Math.pow(0.9478672985781991d * magnitude + 0.05213270142180095d, 2.4d) : magnitude * 0.07739938080495357d, d2);
    }
}
