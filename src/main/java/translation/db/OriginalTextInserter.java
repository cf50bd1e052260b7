/*
 * Binds an OriginalText's id, text and sourceLang to the statement's three placeholders, in the
 * same order as the column list.
 */
package translation.db;

import s4.i_2;
import s4.s_2;

import x4.g_2;

public final class OriginalTextInserter extends i_2 {
    public OriginalTextInserter(s_2 database) {
        super(database, 1);
    }

    @Override
    public String b() {
        // nullif(?, 0) stores NULL for an id of 0, and OR REPLACE overwrites a row that conflicts
        // on a unique key instead of failing.
        return "INSERT OR REPLACE INTO `original_text` (`id`,`text`,`sourceLang`) VALUES (nullif(?, 0),?,?)";
    }

    @Override
    public void d(g_2 statement, Object o) {
        OriginalText original = (OriginalText) o;
        statement.F(1, original.id);
        String text = original.text;
        // Null strings are bound through h0 rather than p.
        if (text == null) {
            statement.h0(2);
        } else {
            statement.p(2, text);
        }
        final String sourceLang = original.sourceLang;
        if (sourceLang == null) {
            statement.h0(3);
        } else {
            statement.p(3, sourceLang);
        }
    }
}
