// parcel.impl.BaseParcel: androidx.versionedparcelable.VersionedParcel (renamed); copy/hasField/writeField hand on to
// createSubParcel/readField/setOutputField, and the kinds ParcelBasedParcel doesn't write throw.
package parcel.impl;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import androidx.versionedparcelable.VersionedParcel;

import java.lang.reflect.Method;

import collection.LookupMap;

public abstract class BaseParcel extends VersionedParcel {
    public final LookupMap<String, Method> readCache;
    public final LookupMap<String, Method> writeCache;
    public final LookupMap<String, Class> classCache;

    public BaseParcel(LookupMap<String, Method> readCache, LookupMap<String, Method> writeCache, LookupMap<String, Class> classCache) {
        super(readCache, writeCache, classCache);
        this.readCache = readCache;
        this.writeCache = writeCache;
        this.classCache = classCache;
    }

    public abstract BaseParcel copy();

    public abstract boolean hasField(int id);

    public abstract void writeField(int id);

    @Override
    protected VersionedParcel createSubParcel() { return copy(); }

    @Override
    protected boolean readField(int id) { return hasField(id); }

    @Override
    protected void setOutputField(int id) { writeField(id); }

    /**
     * In this stub this write throws, and so do the long, float, double, binder, interface and
     * bundle writes and the reads below. androidx's VersionedParcelParcel carries each of these
     * kinds through its Parcel instead.
     */
    @Override
    protected void writeByteArray(byte[] b, int offset, int len) { throw new UnsupportedOperationException(); }

    @Override
    protected void writeLong(long v) { throw new UnsupportedOperationException(); }

    @Override
    protected void writeFloat(float v) { throw new UnsupportedOperationException(); }

    @Override
    protected void writeDouble(double v) { throw new UnsupportedOperationException(); }

    @Override
    protected void writeStrongBinder(IBinder v) { throw new UnsupportedOperationException(); }

    @Override
    protected void writeStrongInterface(IInterface v) { throw new UnsupportedOperationException(); }

    @Override
    protected void writeBundle(Bundle v) { throw new UnsupportedOperationException(); }

    @Override
    protected long readLong() { throw new UnsupportedOperationException(); }

    @Override
    protected float readFloat() { throw new UnsupportedOperationException(); }

    @Override
    protected double readDouble() { throw new UnsupportedOperationException(); }

    @Override
    protected IBinder readStrongBinder() { throw new UnsupportedOperationException(); }

    @Override
    protected Bundle readBundle() { throw new UnsupportedOperationException(); }
}
