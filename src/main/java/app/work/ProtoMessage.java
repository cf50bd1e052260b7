package app.work;

/**
 * Final subclass of the shaded protobuf class {@code n_2}; adds no members of its own.
 */
public final class ProtoMessage extends com.google.crypto.tink.shaded.protobuf.n_2 {

}
