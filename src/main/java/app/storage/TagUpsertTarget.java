/*
 * Binds a Tag into the UPDATE SQL that b returns: TagUpsertSource.bindColumns fills placeholders 1
 * to 12 in the SET list, and d then binds the key once more for the WHERE clause.
 */
package app.storage;

import entity.Tag;

import s4.i_2;
import s4.s_2;

import x4.g_2;

/** The UPDATE half of the tags upserter: rewrites the row whose tag_id matches. */
public final class TagUpsertTarget extends i_2 {
    public TagUpsertTarget(s_2 database) {
        super(database, 0);
    }

    @Override
    public String b() {
        return "UPDATE `tags` SET `tag_id` = ?,`count` = ?,`app_id` = ?,`user_id` = ?,`client_id` = ?,`description` = ?,`name` = ?,`slug` = ?,`taxonomy` = ?,`deleted_at` = ?,`updated_at` = ?,`created_at` = ? WHERE `tag_id` = ?";
    }

    @Override
    public void d(g_2 statement, Object item) {
        final Tag entity = (Tag) item;
        TagUpsertSource.bindColumns(statement, entity);
        // Placeholder 13 gets the same tagId as placeholder 1, so a row is matched by the id it
        // already has; a null tagId binds NULL, which matches no row.
        TagUpsertSource.bindText(statement, 13, entity.tagId);
    }
}
