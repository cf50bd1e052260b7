package app.storage;

import entity.Tag;

import s4.i_2;
import s4.s_2;

import x4.g_2;

/**
 * The INSERT half of the tags upserter. The bind order follows the column order in its SQL
 * string; TagUpsertTarget binds the same columns and then the key for its WHERE clause.
 */
public final class TagUpsertSource extends i_2 {
    public TagUpsertSource(s_2 database) {
        super(database, 1);
    }

    @Override
    public String b() {
        // Twelve placeholders, bound 1..12 in bindColumns in this column order; a new column must
        // be added here and to TagUpsertTarget's UPDATE.
        return "INSERT INTO `tags` (`tag_id`,`count`,`app_id`,`user_id`,`client_id`,`description`,`name`,`slug`,`taxonomy`,`deleted_at`,`updated_at`,`created_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void d(g_2 statement, Object item) {
        bindColumns(statement, (Tag) item);
    }

    /**
     * Shared with TagUpsertTarget so INSERT and UPDATE bind the same values at 1..12.
     */
    static void bindColumns(g_2 statement, Tag entity) {
        bindText(statement, 1, entity.tagId);
        // Numeric columns have no null branch, unlike the text columns.
        statement.F(2, (long) entity.count);
        statement.F(3, (long) entity.appId);
        statement.F(4, (long) entity.userId);
        statement.F(5, (long) entity.clientId);
        bindText(statement, 6, entity.description);
        bindText(statement, 7, entity.name);
        bindText(statement, 8, entity.slug);
        bindText(statement, 9, entity.taxonomy);
        bindText(statement, 10, entity.deletedAt);
        bindText(statement, 11, entity.updatedAt);
        bindText(statement, 12, entity.createdAt);
    }

    /** A null value is bound as SQL NULL, so every placeholder receives a value. */
    static void bindText(g_2 statement, int index, String value) {
        if (value == null) {
            statement.h0(index);
        } else {
            statement.p(index, value);
        }
    }
}
