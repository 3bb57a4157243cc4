/*
 * Checks that FileModelLoader accepts any File model, even one that does not exist, and decodes it
 * into a resource holding that same File object. A model that is not a File throws
 * ClassCastException rather than being refused.
 */
package file

import com.bumptech.glide.load.Options
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

class FileModelLoaderTest {

    @Test
    fun anyFileIsHandledAndDecodedIntoAResourceHoldingIt() {
        val loader = FileModelLoader()
        val file = File("/no/such/file.png")

        assertTrue(loader.handles(file, Options()))
        assertSame(file, loader.decode(file, 10, 10, Options())!!.get())
    }

    @Test
    fun aModelThatIsNotAFileThrows() {
        assertThrows(ClassCastException::class.java) { FileModelLoader().handles("a.png", Options()) }
    }
}
