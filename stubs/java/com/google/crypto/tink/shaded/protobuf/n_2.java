// com.google.crypto.tink.shaded.protobuf.n_2: minified message base class of Tink's shaded protobuf (no members used).
package com.google.crypto.tink.shaded.protobuf;

public class n_2 {
}
