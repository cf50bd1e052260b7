// ti.l_2: minified okio.Path; l(fs) = fs.source(path).
package ti;

import java.io.IOException;

import okio.Path;
import okio.Source;

public final class l_2 {
    public final Path path;

    public l_2(Path path) {
        this.path = path;
    }

    public Source l(z_2 fileSystem) throws IOException {
        return fileSystem.fileSystem.source(path);
    }
}
