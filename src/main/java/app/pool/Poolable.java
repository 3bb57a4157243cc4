/*
 * Defines a Closeable object pool: acquire takes an object out, release returns it, and dispose
 * ends the pool. Disposer.disposeOf just calls dispose.
 */
package app.pool;

import java.io.Closeable;

public interface Poolable extends Closeable
{
    Object acquire();

    void release(Object obj);

    void dispose();

    abstract class Disposer
    {
        public static void disposeOf(Poolable poolable)
        {
            poolable.dispose();
        }
    }
}
