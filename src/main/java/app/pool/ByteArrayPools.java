/*
 * Holds one shared Poolable, a DeviceRegistry built with 128 whose create method returns new
 * 4096-byte arrays; getByteArrayPool returns that same instance on every call.
 */
package app.pool;

public abstract class ByteArrayPools
{
    private static final Poolable ByteArrayPool = new DeviceRegistry(128)
    {
        @Override
        protected byte[] create()
        {
            return new byte[4096];
        }
    };

    public static final Poolable getByteArrayPool()
    {
        return ByteArrayPool;
    }
}
