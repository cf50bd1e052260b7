// ti.z_2: minified okio.FileSystem; holds the real one.
package ti;

import okio.FileSystem;

public final class z_2 {
    public final FileSystem fileSystem;

    public z_2(FileSystem fileSystem) {
        this.fileSystem = fileSystem;
    }
}
