/*
 * Reads and writes values on an Android Parcel, grouped into fields that each begin with a size
 * int and an id int. writeField leaves a zero size slot, which closeField back-fills when the next
 * field starts, so the size counts the eight header bytes plus the payload. On reading, hasField
 * walks those headers from currentOffset toward endOffset. copy opens a nested reader over the
 * current field that shares this instance's method and class caches and indents the prefix by two
 * spaces.
 */
package parcel.impl;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import collection.LookupMap;

import java.lang.reflect.Method;

public final class ParcelBasedParcel extends BaseParcel {
    public final Parcel parcel;
    public final int startOffset;
    public final int endOffset;
    public final String prefix;
    /**
     * Maps each written field id to the parcel position of its size slot.
     */
    public final SparseIntArray positions = new SparseIntArray();
    /**
     * Start of the next unscanned field header while reading.
     */
    public int currentOffset;
    /**
     * Field being written; it stays -1 until writeField runs, which keeps closeField from writing.
     */
    public int currentFieldId = -1;
    public int fieldId = -1;

    @Override
    public final ParcelBasedParcel copy() {
        Parcel parcel = this.parcel;
        int dataPosition = parcel.dataPosition();
        int i = this.currentOffset;
        // If no field has been scanned yet, the nested reader runs to this reader's end; otherwise
        // it stops at the end of the field hasField just found.
        if (i == this.startOffset) {
            i = this.endOffset;
        }
        return new ParcelBasedParcel(parcel, dataPosition, i, com.google.android.gms.common.internal.a_2.b(new StringBuilder(), this.prefix, "  "), this.readCache, this.writeCache, this.classCache);
    }

    @Override
    public final boolean readBoolean() {
        return this.parcel.readInt() != 0;
    }

    @Override
    public final byte[] readByteArray() {
        Parcel parcel = this.parcel;
        int readInt = parcel.readInt();
        // A negative length is the -1 that writeByteArray writes for null.
        if (readInt < 0) {
            return null;
        }
        byte[] bArr = new byte[readInt];
        parcel.readByteArray(bArr);
        return bArr;
    }

    @Override
    public final CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
    }

    // Skips forward field by field; each field starts with its size and its id.
    @Override
    public final boolean hasField(int i) {
        while (this.currentOffset < this.endOffset) {
            int i2 = this.fieldId;
            if (i2 == i) {
                return true;
            }
            // Ids are compared as decimal strings: with last read id 5 and requested 3, "5" sorts
            // after "3" and the search stops.
            if (String.valueOf(i2).compareTo(String.valueOf(i)) > 0) {
                return false;
            }
            int i3 = this.currentOffset;
            Parcel parcel = this.parcel;
            parcel.setDataPosition(i3);
            int readInt = parcel.readInt();
            this.fieldId = parcel.readInt();
            // The size includes the header, so a field holding one int has size 12 and this lands
            // on the next header.
            this.currentOffset += readInt;
        }
        // Once the range is used up, only a matching last header counts.
        return this.fieldId == i;
    }

    @Override
    public final int readInt() {
        return this.parcel.readInt();
    }

    @Override
    public final <T extends Parcelable> T readParcelable() {
        return this.parcel.readParcelable(ParcelBasedParcel.class.getClassLoader());
    }

    @Override
    public final String readString() {
        return this.parcel.readString();
    }

    @Override
    public final void writeField(int i) {
        closeField();
        this.currentFieldId = i;
        this.positions.put(i, this.parcel.dataPosition());
        writeInt(0);
        writeInt(i);
    }

    @Override
    public final void writeBoolean(boolean z) {
        this.parcel.writeInt(z ? 1 : 0);
    }

    @Override
    public final void writeByteArray(byte[] bArr) {
        Parcel parcel = this.parcel;
        if (bArr != null) {
            parcel.writeInt(bArr.length);
            parcel.writeByteArray(bArr);
            return;
        }
        parcel.writeInt(-1);
    }

    @Override
    public final void writeCharSequence(CharSequence charSequence) {
        TextUtils.writeToParcel(charSequence, this.parcel, 0);
    }

    @Override
    public final void writeInt(int i) {
        this.parcel.writeInt(i);
    }

    @Override
    public final void writeParcelable(Parcelable parcelable) {
        this.parcel.writeParcelable(parcelable, 0);
    }

    @Override
    public final void writeString(String str) {
        this.parcel.writeString(str);
    }

    // Back-fills the size slot of the field that is currently open.
    public final void closeField() {
        int i = this.currentFieldId;
        if (i >= 0) {
            int i2 = this.positions.get(i);
            Parcel parcel = this.parcel;
            int dataPosition = parcel.dataPosition();
            parcel.setDataPosition(i2);
            // The size runs from the slot to the current position; the position is then restored
            // so writing continues at the end.
            parcel.writeInt(dataPosition - i2);
            parcel.setDataPosition(dataPosition);
        }
    }

    public ParcelBasedParcel(Parcel parcel2, int i, int i2, String str, LookupMap<String, Method> readCache,
            LookupMap<String, Method> writeCache, LookupMap<String, Class> classCache) {
        super(readCache, writeCache, classCache);
        this.parcel = parcel2;
        this.startOffset = i;
        this.endOffset = i2;
        this.currentOffset = i;
        this.prefix = str;
    }

    public ParcelBasedParcel(Parcel parcel2) {
        // Covers the parcel from its current position to the end of its data, with an empty prefix
        // and new caches.
        this(parcel2, parcel2.dataPosition(), parcel2.dataSize(), "", new LookupMap<String, Method>(),
                new LookupMap<String, Method>(), new LookupMap<String, Class>());
    }
}
