// image.header.StreamSource: Glide's ThumbnailQuery (renamed): the cursor of a media item's thumbnail.
package image.header;

import android.database.Cursor;
import android.net.Uri;

public interface StreamSource {
    Cursor query(Uri uri);
}
