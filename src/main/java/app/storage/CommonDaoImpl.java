/*
 * Stores and loads pages, page details, categories, tags, posts, post details, bookmarks and
 * attributes in SQLite tables behind the LocalStore interface. Each upserter field pairs an INSERT
 * binder with an UPDATE-by-key binder over the same columns in the same slot order. Single saves
 * try the insert and fall back to the update on a constraint conflict, while list writes go to
 * writer classes that receive this instance. Reads bind their arguments at call time, then run a
 * Callable through o0_2.u that maps cursor rows into entities, passing structured fields as
 * strings through one shared CommonTypeConverter.
 */
package app.storage;

import ai.o0_2;

import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.os.CancellationSignal;

import app.lorbevio.android.base.utils.CommonTypeConverter;
import app.lorbevio.android.network.response.AuthorData;
import app.lorbevio.android.network.response.Content;
import app.lorbevio.android.network.response.FeaturedMedia;
import app.lorbevio.android.network.response.Image;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import entity.Attribute;
import entity.Bookmark;
import entity.Category;
import entity.Page;
import entity.PageDetail;
import entity.Post;
import entity.PostDetail;
import entity.Tag;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import s4.i_2;
import s4.j_2;
import s4.s_2;
import s4.u_2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Room-backed [LocalStore] implementation.
 */
public final class CommonDaoImpl implements LocalStore {

    /**
     * The one converter shared by every binder and row reader in this class; the anonymous binders
     * reach it through CommonDaoImpl.this when they run, not when they are built. Each column's
     * write call and read call must stay inverse: posts.monetization and posts.attributes both go
     * out through serializeElements and come back through getStringListFromString, while
     * categories.content leaves through contentToString and returns through getContentFromString
     * as a single Content rather than a list. Changing one side of a pair without the other makes
     * stored rows unreadable by the matching reader.
     */
    public final CommonTypeConverter converter;

    /**
     * Database handle supplied by the constructor and passed to every o0_2 call, every u4.b_2.b
     * cursor request and the statement built in deleteByIds. This class neither creates nor closes
     * it, and every upserter's i_2 halves are built on this same handle.
     */
    public final s_2 database;

    /**
     * Upserter for the pages table, keyed on page_id, built from an INSERT half and an UPDATE ...
     * WHERE page_id = ? half that bind the same 19 columns. Being public final, it is reachable
     * from any class that holds this DAO, including the writer objects created in insertAll and
     * its sibling methods, which are given this instance.
     */
    public final j_2 pageUpserter;

    /**
     * Upserter for page_details keyed on page_id; saveItem uses its insert half first and its
     * update half only after a SQLiteConstraintException. Unlike pages, the author is stored as
     * two plain text columns, author_name and author_profile_image, instead of one JSON
     * author_data column, so the table has 20 columns rather than 19.
     */
    public final j_2 pageDetailUpserter;

    /**
     * Upserter for categories keyed on a column named id, a 16-column layout whose content and
     * image columns hold converter strings for a single Content and a single Image rather than
     * lists.
     */
    public final j_2 categoryUpserter;

    /**
     * Upserter for the tags table. Unlike the other seven it is assembled from the TagUpsertSource
     * and TagUpsertTarget classes, so its SQL text and slot bindings are defined in those classes
     * rather than in this constructor.
     */
    public final j_2 tagUpserter;

    /**
     * Upserter for post_details keyed on post_id, the one saveTag drives. Its 37 columns match the
     * posts layout minus is_bookmarked, so the post and post-detail binders agree slot for slot
     * through slot 37 and differ only after it.
     */
    public final j_2 postDetailUpserter;

    /**
     * Upserter for posts keyed on post_id, with 38 columns, the last being the nullable
     * is_bookmarked integer that loadTags filters on and deleteByIds rewrites in bulk.
     */
    public final j_2 postUpserter;

    /**
     * Upserter for the four-column attributes table keyed on id; saveAll hands it a whole list in
     * one call between database.c() and database.m().
     */
    public final j_2 attributeUpserter;

    /**
     * Upserter for bookmarks keyed on post_id. Its column list and binder slots are identical to
     * posts, including is_bookmarked at slot 38, so a Bookmark and a Post holding the same field
     * values bind exactly the same values into their tables.
     */
    public final j_2 bookmarkUpserter;

    /**
     * Builds the converter and all eight upserters once per DAO. Every SQL string and slot number
     * is fixed here, so adding, removing or reordering a table column means editing the INSERT
     * column list, the VALUES placeholder count, the UPDATE SET list, both binders, the trailing
     * WHERE key slot and every reader that constructs that entity, all together.
     */
    public CommonDaoImpl(final s_2 __db) {
        // Set first in the constructor; the binders below only read it when they are invoked
        // during a save, never while the upserters are being built.
        converter = new CommonTypeConverter();
        database = __db;
        // Inline upserters pass 1 to the i_2 constructor for the INSERT half and 0 for the UPDATE
        // half; the same pairing repeats for every upserter built inline below, so a new upserter
        // written in this style should keep it.
        pageUpserter =
                new j_2(new i_2(__db, 1) {
                    @Override
                    public String b() {
                        // Nineteen named columns and nineteen placeholders, in the order the
                        // binder below fills them: slot 1 is page_id, slot 4 parent_id, slots 5 to
                        // 8 the four integer columns, slot 16 author_user_id, slot 17 author_data,
                        // slot 18 content and slot 19 is_featured. The backticks quote each
                        // identifier exactly as written.
                        return "INSERT INTO `pages` (`page_id`,`title`,`status`,`parent_id`,`level`,`app_id`,`user_id`,`client_id`,`type`,`slug`,`description`,`source_file`,`excerpt`,`updated_at`,`created_at`,`author_user_id`,`author_data`,`content`,`is_featured`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                    }

                    @Override
                    public void d(final x4.g_2 statement, final Object item) {
                        // The item comes in typed as Object; a value that is not a Page fails this
                        // cast with ClassCastException before any slot is touched, so the
                        // statement is left unbound.
                        final Page entity = (Page) item;
                        // page_id is both the first inserted column and the key the UPDATE half
                        // matches on; here it is bound like any other nullable string, with no
                        // check that it is present.
                        if (entity.pageId == null) {
                            statement.h0(1);
                        } else {
                            statement.p(1, entity.pageId);
                        }
                        // Title, status and parent_id follow the same null test: a null field
                        // never reaches p, it always takes the h0 branch with its slot number.
                        if (entity.title == null) {
                            statement.h0(2);
                        } else {
                            statement.p(2, entity.title);
                        }
                        if (entity.status == null) {
                            statement.h0(3);
                        } else {
                            statement.p(3, entity.status);
                        }
                        if (entity.parentId == null) {
                            statement.h0(4);
                        } else {
                            statement.p(4, entity.parentId);
                        }
                        // level, appId, userId and clientId are primitive ints, so every Page
                        // binds a number for them; for example a level of 2 binds as 2L at slot 5.
                        // There is no way to store NULL in these four columns through this binder.
                        statement.F(5, (long)entity.level);
                        statement.F(6, (long)entity.appId);
                        statement.F(7, (long)entity.userId);
                        statement.F(8, (long)entity.clientId);
                        // The text columns from type through created_at occupy slots 9 to 15 in
                        // the same order as the INSERT column list; each keeps its own null test.
                        if (entity.type == null) {
                            statement.h0(9);
                        } else {
                            statement.p(9, entity.type);
                        }
                        if (entity.slug == null) {
                            statement.h0(10);
                        } else {
                            statement.p(10, entity.slug);
                        }
                        if (entity.description == null) {
                            statement.h0(11);
                        } else {
                            statement.p(11, entity.description);
                        }
                        if (entity.sourceFile == null) {
                            statement.h0(12);
                        } else {
                            statement.p(12, entity.sourceFile);
                        }
                        if (entity.excerpt == null) {
                            statement.h0(13);
                        } else {
                            statement.p(13, entity.excerpt);
                        }
                        if (entity.updatedAt == null) {
                            statement.h0(14);
                        } else {
                            statement.p(14, entity.updatedAt);
                        }
                        if (entity.createdAt == null) {
                            statement.h0(15);
                        } else {
                            statement.p(15, entity.createdAt);
                        }
                        // author_user_id at slot 16 is read back with getLong by the page readers,
                        // so the full long range survives the round trip.
                        statement.F(16, (long)entity.authorUserId);
                        final CommonTypeConverter _converter = CommonDaoImpl.this.converter;
                        // author_data stores the converter's JSON form of the AuthorData object.
                        // The result goes to p with no null test, unlike the plain text columns;
                        // the page readers do not use the converter to read it back but parse it
                        // with Gson as AuthorData, falling back to null on any parse failure.
                        String _tmp = _converter.getAuthorDataJson(entity.authorData);
                        statement.p(17, _tmp);
                        final CommonTypeConverter _converter_1 = CommonDaoImpl.this.converter;
                        // The content list is stored as one string from serializeContent at slot
                        // 18; queryByKey and loadAllEntries turn it back into a list with
                        // getContentListFromString, so those two converter methods must agree on
                        // format.
                        String _tmp_1 = _converter_1.serializeContent(entity.content);
                        statement.p(18, _tmp_1);
                        // is_featured is stored as an integer: true binds 1 and false binds 0. The
                        // readers map any nonzero value back to true, so a row holding 2 would
                        // also read as featured.
                        final int _tmp_2 = entity.isFeatured ? 1 : 0;
                        statement.F(19, (long)_tmp_2);
                    }
                }, new i_2(__db, 0) {
                    @Override
                    public String b() {
                        // SET covers the same 19 columns in the same order as the INSERT, so slots
                        // 1 to 19 mean the same thing in both binders, and the WHERE placeholder
                        // is slot 20. page_id appears in SET as well, so the matched row's key is
                        // rewritten with the value bound at slot 1.
                        return "UPDATE `pages` SET `page_id` = ?,`title` = ?,`status` = ?,`parent_id` = ?,`level` = ?,`app_id` = ?,`user_id` = ?,`client_id` = ?,`type` = ?,`slug` = ?,`description` = ?,`source_file` = ?,`excerpt` = ?,`updated_at` = ?,`created_at` = ?,`author_user_id` = ?,`author_data` = ?,`content` = ?,`is_featured` = ? WHERE `page_id` = ?";
                    }

                    @Override
                    public void d(final x4.g_2 statement, final Object item) {
                        // Same cast as the insert half: a non-Page item fails here with
                        // ClassCastException.
                        final Page entity = (Page) item;
                        if (entity.pageId == null) {
                            statement.h0(1);
                        } else {
                            statement.p(1, entity.pageId);
                        }
                        if (entity.title == null) {
                            statement.h0(2);
                        } else {
                            statement.p(2, entity.title);
                        }
                        if (entity.status == null) {
                            statement.h0(3);
                        } else {
                            statement.p(3, entity.status);
                        }
                        if (entity.parentId == null) {
                            statement.h0(4);
                        } else {
                            statement.p(4, entity.parentId);
                        }
                        // The four int columns again bind at slots 5 to 8; an update therefore
                        // always overwrites them, even when the caller meant to change only a text
                        // field.
                        statement.F(5, (long)entity.level);
                        statement.F(6, (long)entity.appId);
                        statement.F(7, (long)entity.userId);
                        statement.F(8, (long)entity.clientId);
                        if (entity.type == null) {
                            statement.h0(9);
                        } else {
                            statement.p(9, entity.type);
                        }
                        if (entity.slug == null) {
                            statement.h0(10);
                        } else {
                            statement.p(10, entity.slug);
                        }
                        if (entity.description == null) {
                            statement.h0(11);
                        } else {
                            statement.p(11, entity.description);
                        }
                        if (entity.sourceFile == null) {
                            statement.h0(12);
                        } else {
                            statement.p(12, entity.sourceFile);
                        }
                        if (entity.excerpt == null) {
                            statement.h0(13);
                        } else {
                            statement.p(13, entity.excerpt);
                        }
                        if (entity.updatedAt == null) {
                            statement.h0(14);
                        } else {
                            statement.p(14, entity.updatedAt);
                        }
                        if (entity.createdAt == null) {
                            statement.h0(15);
                        } else {
                            statement.p(15, entity.createdAt);
                        }
                        statement.F(16, (long)entity.authorUserId);
                        // author_data is re-serialized on every update, so whatever AuthorData the
                        // item carries replaces the stored JSON entirely.
                        final CommonTypeConverter _converter = CommonDaoImpl.this.converter;
                        String _tmp = _converter.getAuthorDataJson(entity.authorData);
                        statement.p(17, _tmp);
                        final CommonTypeConverter _converter_1 = CommonDaoImpl.this.converter;
                        String _tmp_1 = _converter_1.serializeContent(entity.content);
                        statement.p(18, _tmp_1);
                        final int _tmp_2 = entity.isFeatured ? 1 : 0;
                        statement.F(19, (long)_tmp_2);
                        // Slot 20 is the WHERE page_id key. Because slots 1 and 20 both come from
                        // entity.pageId, an update through this binder never moves a row to a
                        // different page_id.
                        if (entity.pageId == null) {
                            statement.h0(20);
                        } else {
                            statement.p(20, entity.pageId);
                        }
                    }
                });
        // Same page shape as pageUpserter, but the page_details layout has 20 columns: the author
        // is split into author_name and author_profile_image, which pushes content to slot 19 and
        // is_featured to slot 20.
        pageDetailUpserter =
                new j_2(new i_2(__db, 1) {
                    @Override
                    public String b() {
                        // Slot map for the 20 columns: 1 page_id, 4 parent_id, 5 to 8 level,
                        // app_id, user_id and client_id, 16 author_user_id, 17 author_name, 18
                        // author_profile_image, 19 content, 20 is_featured.
                        return "INSERT INTO `page_details` (`page_id`,`title`,`status`,`parent_id`,`level`,`app_id`,`user_id`,`client_id`,`type`,`slug`,`description`,`source_file`,`excerpt`,`updated_at`,`created_at`,`author_user_id`,`author_name`,`author_profile_image`,`content`,`is_featured`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                    }

                    // Binder for a PageDetail. It mirrors the Page binder through slot 16, then
                    // diverges where PageDetail carries two author strings instead of an
                    // AuthorData object.
                    @Override
                    public void d(final x4.g_2 statement, final Object item) {
                        // Casting to PageDetail here means a Page handed to this upserter fails
                        // before binding, even though the two types share most fields.
                        final PageDetail entity = (PageDetail) item;
                        if (entity.pageId == null) {
                            statement.h0(1);
                        } else {
                            statement.p(1, entity.pageId);
                        }
                        if (entity.title == null) {
                            statement.h0(2);
                        } else {
                            statement.p(2, entity.title);
                        }
                        if (entity.status == null) {
                            statement.h0(3);
                        } else {
                            statement.p(3, entity.status);
                        }
                        if (entity.parentId == null) {
                            statement.h0(4);
                        } else {
                            statement.p(4, entity.parentId);
                        }
                        // As in pages, the four int fields bind without null tests at slots 5 to
                        // 8.
                        statement.F(5, (long)entity.level);
                        statement.F(6, (long)entity.appId);
                        statement.F(7, (long)entity.userId);
                        statement.F(8, (long)entity.clientId);
                        if (entity.type == null) {
                            statement.h0(9);
                        } else {
                            statement.p(9, entity.type);
                        }
                        if (entity.slug == null) {
                            statement.h0(10);
                        } else {
                            statement.p(10, entity.slug);
                        }
                        if (entity.description == null) {
                            statement.h0(11);
                        } else {
                            statement.p(11, entity.description);
                        }
                        if (entity.sourceFile == null) {
                            statement.h0(12);
                        } else {
                            statement.p(12, entity.sourceFile);
                        }
                        if (entity.excerpt == null) {
                            statement.h0(13);
                        } else {
                            statement.p(13, entity.excerpt);
                        }
                        if (entity.updatedAt == null) {
                            statement.h0(14);
                        } else {
                            statement.p(14, entity.updatedAt);
                        }
                        if (entity.createdAt == null) {
                            statement.h0(15);
                        } else {
                            statement.p(15, entity.createdAt);
                        }
                        statement.F(16, (long)entity.authorUserId);
                        // author_name at slot 17 is plain text and may be bound through h0 when
                        // null, unlike pages, where slot 17 holds the converter's JSON string and
                        // has no null branch.
                        if (entity.authorName == null) {
                            statement.h0(17);
                        } else {
                            statement.p(17, entity.authorName);
                        }
                        // author_profile_image at slot 18 follows the same null test;
                        // loadItemsByKey reads both author strings back with isNull checks, so a
                        // null survives the round trip.
                        if (entity.authorProfileImage == null) {
                            statement.h0(18);
                        } else {
                            statement.p(18, entity.authorProfileImage);
                        }
                        final CommonTypeConverter _converter = CommonDaoImpl.this.converter;
                        // Content again goes through serializeContent, the same serializer pages
                        // use, so loadItemsByKey can parse it with getContentListFromString.
                        String _tmp = _converter.serializeContent(entity.content);
                        statement.p(19, _tmp);
                        // is_featured lands at slot 20, one later than in pages, because of the
                        // extra author column; the value is still 1 for true and 0 for false.
                        final int _tmp_1 = entity.isFeatured ? 1 : 0;
                        statement.F(20, (long)_tmp_1);
                    }
                }, new i_2(__db, 0) {
                    @Override
                    public String b() {
                        // UPDATE with 20 SET columns plus the WHERE page_id key at slot 21;
                        // saveItem reaches this statement only after its insert attempt failed
                        // with a constraint conflict.
                        return "UPDATE `page_details` SET `page_id` = ?,`title` = ?,`status` = ?,`parent_id` = ?,`level` = ?,`app_id` = ?,`user_id` = ?,`client_id` = ?,`type` = ?,`slug` = ?,`description` = ?,`source_file` = ?,`excerpt` = ?,`updated_at` = ?,`created_at` = ?,`author_user_id` = ?,`author_name` = ?,`author_profile_image` = ?,`content` = ?,`is_featured` = ? WHERE `page_id` = ?";
                    }

                    @Override
                    public void d(final x4.g_2 statement, final Object item) {
                        // Update binder for PageDetail: slots 1 to 20 are bound exactly as in the
                        // insert binder above, with the same null tests.
                        final PageDetail entity = (PageDetail) item;
                        if (entity.pageId == null) {
                            statement.h0(1);
                        } else {
                            statement.p(1, entity.pageId);
                        }
                        if (entity.title == null) {
                            statement.h0(2);
                        } else {
                            statement.p(2, entity.title);
                        }
                        if (entity.status == null) {
                            statement.h0(3);
                        } else {
                            statement.p(3, entity.status);
                        }
                        if (entity.parentId == null) {
                            statement.h0(4);
                        } else {
                            statement.p(4, entity.parentId);
                        }
                        statement.F(5, (long)entity.level);
                        statement.F(6, (long)entity.appId);
                        statement.F(7, (long)entity.userId);
                        statement.F(8, (long)entity.clientId);
                        if (entity.type == null) {
                            statement.h0(9);
                        } else {
                            statement.p(9, entity.type);
                        }
                        if (entity.slug == null) {
                            statement.h0(10);
                        } else {
                            statement.p(10, entity.slug);
                        }
                        if (entity.description == null) {
                            statement.h0(11);
                        } else {
                            statement.p(11, entity.description);
                        }
                        if (entity.sourceFile == null) {
                            statement.h0(12);
                        } else {
                            statement.p(12, entity.sourceFile);
                        }
                        if (entity.excerpt == null) {
                            statement.h0(13);
                        } else {
                            statement.p(13, entity.excerpt);
                        }
                        if (entity.updatedAt == null) {
                            statement.h0(14);
                        } else {
                            statement.p(14, entity.updatedAt);
                        }
                        if (entity.createdAt == null) {
                            statement.h0(15);
                        } else {
                            statement.p(15, entity.createdAt);
                        }
                        statement.F(16, (long)entity.authorUserId);
                        if (entity.authorName == null) {
                            statement.h0(17);
                        } else {
                            statement.p(17, entity.authorName);
                        }
                        if (entity.authorProfileImage == null) {
                            statement.h0(18);
                        } else {
                            statement.p(18, entity.authorProfileImage);
                        }
                        final CommonTypeConverter _converter = CommonDaoImpl.this.converter;
                        // Content is re-serialized on update too, replacing the stored string as a
                        // whole.
                        String _tmp = _converter.serializeContent(entity.content);
                        statement.p(19, _tmp);
                        final int _tmp_1 = entity.isFeatured ? 1 : 0;
                        statement.F(20, (long)_tmp_1);
                        // Slot 21 repeats pageId for WHERE page_id = ?; this is the key saveItem's
                        // fallback update matches on.
                        if (entity.pageId == null) {
                            statement.h0(21);
                        } else {
                            statement.p(21, entity.pageId);
                        }
                    }
                });
        // Categories are keyed on a column named id, carry no author data, and have two converter
        // columns, content and image.
        categoryUpserter =
                new j_2(new i_2(__db, 1) {
                    @Override
                    public String b() {
                        // Sixteen columns: 1 id, 2 count, 3 to 5 app_id, user_id and client_id, 6
                        // content, 7 name, 8 slug, 9 taxonomy, 10 parent, 11 image, 12
                        // source_file, 13 level, 14 deleted_at, 15 updated_at, 16 created_at.
                        return "INSERT INTO `categories` (`id`,`count`,`app_id`,`user_id`,`client_id`,`content`,`name`,`slug`,`taxonomy`,`parent`,`image`,`source_file`,`level`,`deleted_at`,`updated_at`,`created_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                    }

                    @Override
                    public void d(final x4.g_2 statement, final Object item) {
                        // Category cast; the binder writes count, appId, userId, clientId and
                        // level as integers and everything else as text or converter strings.
                        final Category entity = (Category) item;
                        if (entity.id == null) {
                            statement.h0(1);
                        } else {
                            statement.p(1, entity.id);
                        }
                        // count is a primitive int bound as long; loadFavorites reads it back with
                        // getInt and no null test, matching this unconditional bind.
                        statement.F(2, (long)entity.count);
                        statement.F(3, (long)entity.appId);
                        statement.F(4, (long)entity.userId);
                        statement.F(5, (long)entity.clientId);
                        final CommonTypeConverter _converter = CommonDaoImpl.this.converter;
                        // content here is one Content object turned into a string by
                        // contentToString, not a list; loadFavorites parses it with
                        // getContentFromString, so those two must agree on format. The result
                        // reaches p without a null test.
                        String _tmp = _converter.contentToString(entity.content);
                        statement.p(6, _tmp);
                        if (entity.name == null) {
                            statement.h0(7);
                        } else {
                            statement.p(7, entity.name);
                        }
                        if (entity.slug == null) {
                            statement.h0(8);
                        } else {
                            statement.p(8, entity.slug);
                        }
                        if (entity.taxonomy == null) {
                            statement.h0(9);
                        } else {
                            statement.p(9, entity.taxonomy);
                        }
                        // parent is bound as nullable text; a null parent takes the h0 branch like
                        // the other optional strings.
                        if (entity.parent == null) {
                            statement.h0(10);
                        } else {
                            statement.p(10, entity.parent);
                        }
                        final CommonTypeConverter _converter_1 = CommonDaoImpl.this.converter;
                        // image becomes a string via convertImageToString and is parsed back by
                        // getImageFromString in loadFavorites; like the other converter columns it
                        // reaches p without a null test.
                        String _tmp_1 = _converter_1.convertImageToString(entity.image);
                        statement.p(11, _tmp_1);
                        if (entity.sourceFile == null) {
                            statement.h0(12);
                        } else {
                            statement.p(12, entity.sourceFile);
                        }
                        // level sits at slot 13 in this table, after source_file, whereas pages
                        // put it at slot 5; slot numbers are per table and cannot be copied
                        // between binders.
                        statement.F(13, (long)entity.level);
                        // deleted_at is stored as nullable text; loadFavorites has no WHERE
                        // clause, so rows with a deleted_at value are still returned by it.
                        if (entity.deletedAt == null) {
                            statement.h0(14);
                        } else {
                            statement.p(14, entity.deletedAt);
                        }
                        if (entity.updatedAt == null) {
                            statement.h0(15);
                        } else {
                            statement.p(15, entity.updatedAt);
                        }
                        if (entity.createdAt == null) {
                            statement.h0(16);
                        } else {
                            statement.p(16, entity.createdAt);
                        }
                    }
                }, new i_2(__db, 0) {
                    @Override
                    public String b() {
                        // UPDATE categories rewrites all 16 columns, id included, and matches
                        // WHERE id = ? at slot 17.
                        return "UPDATE `categories` SET `id` = ?,`count` = ?,`app_id` = ?,`user_id` = ?,`client_id` = ?,`content` = ?,`name` = ?,`slug` = ?,`taxonomy` = ?,`parent` = ?,`image` = ?,`source_file` = ?,`level` = ?,`deleted_at` = ?,`updated_at` = ?,`created_at` = ? WHERE `id` = ?";
                    }

                    @Override
                    public void d(final x4.g_2 statement, final Object item) {
                        // Update binder for Category, identical to the insert binder for slots 1
                        // to 16.
                        final Category entity = (Category) item;
                        if (entity.id == null) {
                            statement.h0(1);
                        } else {
                            statement.p(1, entity.id);
                        }
                        statement.F(2, (long)entity.count);
                        statement.F(3, (long)entity.appId);
                        statement.F(4, (long)entity.userId);
                        statement.F(5, (long)entity.clientId);
                        final CommonTypeConverter _converter = CommonDaoImpl.this.converter;
                        // content is re-serialized with contentToString on update, the same writer
                        // the insert half uses.
                        String _tmp = _converter.contentToString(entity.content);
                        statement.p(6, _tmp);
                        if (entity.name == null) {
                            statement.h0(7);
                        } else {
                            statement.p(7, entity.name);
                        }
                        if (entity.slug == null) {
                            statement.h0(8);
                        } else {
                            statement.p(8, entity.slug);
                        }
                        if (entity.taxonomy == null) {
                            statement.h0(9);
                        } else {
                            statement.p(9, entity.taxonomy);
                        }
                        if (entity.parent == null) {
                            statement.h0(10);
                        } else {
                            statement.p(10, entity.parent);
                        }
                        final CommonTypeConverter _converter_1 = CommonDaoImpl.this.converter;
                        String _tmp_1 = _converter_1.convertImageToString(entity.image);
                        statement.p(11, _tmp_1);
                        if (entity.sourceFile == null) {
                            statement.h0(12);
                        } else {
                            statement.p(12, entity.sourceFile);
                        }
                        statement.F(13, (long)entity.level);
                        if (entity.deletedAt == null) {
                            statement.h0(14);
                        } else {
                            statement.p(14, entity.deletedAt);
                        }
                        if (entity.updatedAt == null) {
                            statement.h0(15);
                        } else {
                            statement.p(15, entity.updatedAt);
                        }
                        if (entity.createdAt == null) {
                            statement.h0(16);
                        } else {
                            statement.p(16, entity.createdAt);
                        }
                        // Slot 17 binds id again for the WHERE clause, giving the same value as
                        // slot 1, so the key itself cannot change through this update.
                        if (entity.id == null) {
                            statement.h0(17);
                        } else {
                            statement.p(17, entity.id);
                        }
                    }
                });
        // Tag rows use named classes for both halves, each constructed with the same database
        // handle. The tag readers below expect twelve columns: tag_id, count, app_id, user_id,
        // client_id, description, name, slug, taxonomy, deleted_at, updated_at and created_at.
        tagUpserter = new j_2(new TagUpsertSource(__db), new TagUpsertTarget(__db));
        // post_details uses the posts column set without is_bookmarked, so its binders stop at
        // slot 37 on insert and put the key at slot 38 on update.
        postDetailUpserter =
                new j_2(new i_2(__db, 1) {
                    @Override
                    public String b() {
                        // Slot map for the 37 columns: 1 post_id, 4 to 7 level and the three ids,
                        // 15 author_user_id, 18 content, 19 to 24 display flags, 27
                        // featured_media, 29 parent_id, 30 monetization, 31 categories, 32
                        // is_featured, 33 published_immediate, 35 tags, 36 attributes, 37
                        // attributes_data.
                        return "INSERT INTO `post_details` (`post_id`,`title`,`status`,`level`,`app_id`,`user_id`,`client_id`,`type`,`slug`,`description`,`source_file`,`excerpt`,`updated_at`,`created_at`,`author_user_id`,`author_name`,`author_profile_image`,`content`,`override_post_master_settings`,`show_categories`,`show_tags`,`show_author`,`show_publish_date`,`show_related_posts`,`related_to`,`deleted_at`,`featured_media`,`comment_status`,`parent_id`,`monetization`,`categories`,`is_featured`,`published_immediate`,`published_at`,`tags`,`attributes`,`attributes_data`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                    }

                    @Override
                    public void d(final x4.g_2 statement, final Object item) {
                        // PostDetail binder. Unlike the page binders there is no parent_id among
                        // the early slots; parent_id comes late, at slot 29, after comment_status.
                        final PostDetail entity = (PostDetail) item;
                        if (entity.postId == null) {
                            statement.h0(1);
                        } else {
                            statement.p(1, entity.postId);
                        }
                        if (entity.title == null) {
                            statement.h0(2);
                        } else {
                            statement.p(2, entity.title);
                        }
                        if (entity.status == null) {
                            statement.h0(3);
                        } else {
                            statement.p(3, entity.status);
                        }
                        // level, appId, userId and clientId occupy slots 4 to 7 here, one earlier
                        // than in pages, because posts have no parent_id ahead of them.
                        statement.F(4, (long)entity.level);
                        statement.F(5, (long)entity.appId);
                        statement.F(6, (long)entity.userId);
                        statement.F(7, (long)entity.clientId);
                        if (entity.type == null) {
                            statement.h0(8);
                        } else {
                            statement.p(8, entity.type);
                        }
                        if (entity.slug == null) {
                            statement.h0(9);
                        } else {
                            statement.p(9, entity.slug);
                        }
                        if (entity.description == null) {
                            statement.h0(10);
                        } else {
                            statement.p(10, entity.description);
                        }
                        if (entity.sourceFile == null) {
                            statement.h0(11);
                        } else {
                            statement.p(11, entity.sourceFile);
                        }
                        if (entity.excerpt == null) {
                            statement.h0(12);
                        } else {
                            statement.p(12, entity.excerpt);
                        }
                        if (entity.updatedAt == null) {
                            statement.h0(13);
                        } else {
                            statement.p(13, entity.updatedAt);
                        }
                        if (entity.createdAt == null) {
                            statement.h0(14);
                        } else {
                            statement.p(14, entity.createdAt);
                        }
                        // author_user_id at slot 15 is bound through F; the post readers fetch it
                        // with getLong.
                        statement.F(15, (long)entity.authorUserId);
                        if (entity.authorName == null) {
                            statement.h0(16);
                        } else {
                            statement.p(16, entity.authorName);
                        }
                        if (entity.authorProfileImage == null) {
                            statement.h0(17);
                        } else {
                            statement.p(17, entity.authorProfileImage);
                        }
                        final CommonTypeConverter _converter = CommonDaoImpl.this.converter;
                        // content uses serializeContent, the same as pages, so every post-shaped
                        // table shares one content format read back by getContentListFromString.
                        String _tmp = _converter.serializeContent(entity.content);
                        statement.p(18, _tmp);
                        // The six display settings at slots 19 to 24 are ints, not booleans, and
                        // are bound as given; for example a showAuthor of 1 binds 1L and 0 binds
                        // 0L, and the readers return them as the same ints without any nonzero
                        // test.
                        statement.F(19, (long)entity.overridePostMasterSettings);
                        statement.F(20, (long)entity.showCategories);
                        statement.F(21, (long)entity.showTags);
                        statement.F(22, (long)entity.showAuthor);
                        statement.F(23, (long)entity.showPublishDate);
                        statement.F(24, (long)entity.showRelatedPosts);
                        // related_to is bound as nullable text; no reader here parses it further,
                        // it comes back as the same string.
                        if (entity.relatedTo == null) {
                            statement.h0(25);
                        } else {
                            statement.p(25, entity.relatedTo);
                        }
                        if (entity.deletedAt == null) {
                            statement.h0(26);
                        } else {
                            statement.p(26, entity.deletedAt);
                        }
                        final CommonTypeConverter _converter_1 = CommonDaoImpl.this.converter;
                        // featured_media holds the converter's string for one FeaturedMedia
                        // object; getFeaturedMediaFromString is its counterpart on the read side.
                        // No null test is made before p.
                        String _tmp_1 = _converter_1.featuredMediaToJson(entity.featuredMedia);
                        statement.p(27, _tmp_1);
                        if (entity.commentStatus == null) {
                            statement.h0(28);
                        } else {
                            statement.p(28, entity.commentStatus);
                        }
                        if (entity.parentId == null) {
                            statement.h0(29);
                        } else {
                            statement.p(29, entity.parentId);
                        }
                        final CommonTypeConverter _converter_2 = CommonDaoImpl.this.converter;
                        // monetization is written with serializeElements, the same serializer used
                        // for attributes at slot 36, and both columns are read back with
                        // getStringListFromString.
                        String _tmp_2 = _converter_2.serializeElements(entity.monetization);
                        statement.p(30, _tmp_2);
                        final CommonTypeConverter _converter_3 = CommonDaoImpl.this.converter;
                        // The post's categories list is written by serializeItems and parsed back
                        // by getCategoriesListFromString.
                        String _tmp_3 = _converter_3.serializeItems(entity.categories);
                        statement.p(31, _tmp_3);
                        // is_featured at slot 32 follows the 1 for true, 0 for false rule used for
                        // pages.
                        final int _tmp_4 = entity.isFeatured ? 1 : 0;
                        statement.F(32, (long)_tmp_4);
                        // publishedImmediate is a nullable Boolean, so three states survive the
                        // round trip: null takes the h0 branch, true binds 1 and false binds 0.
                        // The readers rebuild null, false for 0 and true for any other integer.
                        final Boolean _tmp_5 = entity.publishedImmediate;
                        final Integer _tmp_6;
                        if (_tmp_5 == null) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = (_tmp_5 ? 1 : 0);
                        }
                        if (_tmp_6 == null) {
                            statement.h0(33);
                        } else {
                            statement.F(33, (long)_tmp_6);
                        }
                        // published_at is nullable text bound independently of published_immediate
                        // at the slot before it.
                        if (entity.publishedAt == null) {
                            statement.h0(34);
                        } else {
                            statement.p(34, entity.publishedAt);
                        }
                        final CommonTypeConverter _converter_4 = CommonDaoImpl.this.converter;
                        // tags go through serializeValues and come back through
                        // getTagsListFromString; the tags column stores the whole list as one
                        // string, not rows in the tags table.
                        String _tmp_7 = _converter_4.serializeValues(entity.tags);
                        statement.p(35, _tmp_7);
                        final CommonTypeConverter _converter_5 = CommonDaoImpl.this.converter;
                        // attributes at slot 36 reuse serializeElements, so a change to that
                        // serializer affects both this column and monetization.
                        String _tmp_8 = _converter_5.serializeElements(entity.attributes);
                        statement.p(36, _tmp_8);
                        final CommonTypeConverter _converter_6 = CommonDaoImpl.this.converter;
                        // attributes_data, the last column of this table, is written with
                        // serializeList and read with getAttributesDataListFromString; there is no
                        // is_bookmarked slot after it here.
                        String _tmp_9 = _converter_6.serializeList(entity.attributesData);
                        statement.p(37, _tmp_9);
                    }
                }, new i_2(__db, 0) {
                    @Override
                    public String b() {
                        // UPDATE post_details sets all 37 columns and matches WHERE post_id = ? at
                        // slot 38.
                        return "UPDATE `post_details` SET `post_id` = ?,`title` = ?,`status` = ?,`level` = ?,`app_id` = ?,`user_id` = ?,`client_id` = ?,`type` = ?,`slug` = ?,`description` = ?,`source_file` = ?,`excerpt` = ?,`updated_at` = ?,`created_at` = ?,`author_user_id` = ?,`author_name` = ?,`author_profile_image` = ?,`content` = ?,`override_post_master_settings` = ?,`show_categories` = ?,`show_tags` = ?,`show_author` = ?,`show_publish_date` = ?,`show_related_posts` = ?,`related_to` = ?,`deleted_at` = ?,`featured_media` = ?,`comment_status` = ?,`parent_id` = ?,`monetization` = ?,`categories` = ?,`is_featured` = ?,`published_immediate` = ?,`published_at` = ?,`tags` = ?,`attributes` = ?,`attributes_data` = ? WHERE `post_id` = ?";
                    }

                    @Override
                    public void d(final x4.g_2 statement, final Object item) {
                        // Update binder for PostDetail; slots 1 to 37 repeat the insert binder one
                        // for one, including the tri-state published_immediate handling.
                        final PostDetail entity = (PostDetail) item;
                        if (entity.postId == null) {
                            statement.h0(1);
                        } else {
                            statement.p(1, entity.postId);
                        }
                        if (entity.title == null) {
                            statement.h0(2);
                        } else {
                            statement.p(2, entity.title);
                        }
                        if (entity.status == null) {
                            statement.h0(3);
                        } else {
                            statement.p(3, entity.status);
                        }
                        statement.F(4, (long)entity.level);
                        statement.F(5, (long)entity.appId);
                        statement.F(6, (long)entity.userId);
                        statement.F(7, (long)entity.clientId);
                        if (entity.type == null) {
                            statement.h0(8);
                        } else {
                            statement.p(8, entity.type);
                        }
                        if (entity.slug == null) {
                            statement.h0(9);
                        } else {
                            statement.p(9, entity.slug);
                        }
                        if (entity.description == null) {
                            statement.h0(10);
                        } else {
                            statement.p(10, entity.description);
                        }
                        if (entity.sourceFile == null) {
                            statement.h0(11);
                        } else {
                            statement.p(11, entity.sourceFile);
                        }
                        if (entity.excerpt == null) {
                            statement.h0(12);
                        } else {
                            statement.p(12, entity.excerpt);
                        }
                        if (entity.updatedAt == null) {
                            statement.h0(13);
                        } else {
                            statement.p(13, entity.updatedAt);
                        }
                        if (entity.createdAt == null) {
                            statement.h0(14);
                        } else {
                            statement.p(14, entity.createdAt);
                        }
                        statement.F(15, (long)entity.authorUserId);
                        if (entity.authorName == null) {
                            statement.h0(16);
                        } else {
                            statement.p(16, entity.authorName);
                        }
                        if (entity.authorProfileImage == null) {
                            statement.h0(17);
                        } else {
                            statement.p(17, entity.authorProfileImage);
                        }
                        final CommonTypeConverter _converter = CommonDaoImpl.this.converter;
                        String _tmp = _converter.serializeContent(entity.content);
                        statement.p(18, _tmp);
                        statement.F(19, (long)entity.overridePostMasterSettings);
                        statement.F(20, (long)entity.showCategories);
                        statement.F(21, (long)entity.showTags);
                        statement.F(22, (long)entity.showAuthor);
                        statement.F(23, (long)entity.showPublishDate);
                        statement.F(24, (long)entity.showRelatedPosts);
                        if (entity.relatedTo == null) {
                            statement.h0(25);
                        } else {
                            statement.p(25, entity.relatedTo);
                        }
                        if (entity.deletedAt == null) {
                            statement.h0(26);
                        } else {
                            statement.p(26, entity.deletedAt);
                        }
                        final CommonTypeConverter _converter_1 = CommonDaoImpl.this.converter;
                        String _tmp_1 = _converter_1.featuredMediaToJson(entity.featuredMedia);
                        statement.p(27, _tmp_1);
                        if (entity.commentStatus == null) {
                            statement.h0(28);
                        } else {
                            statement.p(28, entity.commentStatus);
                        }
                        if (entity.parentId == null) {
                            statement.h0(29);
                        } else {
                            statement.p(29, entity.parentId);
                        }
                        final CommonTypeConverter _converter_2 = CommonDaoImpl.this.converter;
                        String _tmp_2 = _converter_2.serializeElements(entity.monetization);
                        statement.p(30, _tmp_2);
                        final CommonTypeConverter _converter_3 = CommonDaoImpl.this.converter;
                        String _tmp_3 = _converter_3.serializeItems(entity.categories);
                        statement.p(31, _tmp_3);
                        final int _tmp_4 = entity.isFeatured ? 1 : 0;
                        statement.F(32, (long)_tmp_4);
                        // Same three-way conversion as the insert half: null stays null, true
                        // becomes 1, false 0.
                        final Boolean _tmp_5 = entity.publishedImmediate;
                        final Integer _tmp_6;
                        if (_tmp_5 == null) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = (_tmp_5 ? 1 : 0);
                        }
                        if (_tmp_6 == null) {
                            statement.h0(33);
                        } else {
                            statement.F(33, (long)_tmp_6);
                        }
                        if (entity.publishedAt == null) {
                            statement.h0(34);
                        } else {
                            statement.p(34, entity.publishedAt);
                        }
                        final CommonTypeConverter _converter_4 = CommonDaoImpl.this.converter;
                        String _tmp_7 = _converter_4.serializeValues(entity.tags);
                        statement.p(35, _tmp_7);
                        final CommonTypeConverter _converter_5 = CommonDaoImpl.this.converter;
                        String _tmp_8 = _converter_5.serializeElements(entity.attributes);
                        statement.p(36, _tmp_8);
                        final CommonTypeConverter _converter_6 = CommonDaoImpl.this.converter;
                        String _tmp_9 = _converter_6.serializeList(entity.attributesData);
                        statement.p(37, _tmp_9);
                        // Slot 38 repeats postId for the WHERE clause; saveTag reaches this only
                        // after its insert attempt threw SQLiteConstraintException.
                        if (entity.postId == null) {
                            statement.h0(38);
                        } else {
                            statement.p(38, entity.postId);
                        }
                    }
                });
        // posts carries the post_details columns plus is_bookmarked at slot 38, which is the only
        // thing separating the two binders.
        postUpserter =
                new j_2(new i_2(__db, 1) {
                    @Override
                    public String b() {
                        // 38 columns and placeholders; the last column, is_bookmarked, is the flag
                        // loadTags selects on with is_bookmarked = 1.
                        return "INSERT INTO `posts` (`post_id`,`title`,`status`,`level`,`app_id`,`user_id`,`client_id`,`type`,`slug`,`description`,`source_file`,`excerpt`,`updated_at`,`created_at`,`author_user_id`,`author_name`,`author_profile_image`,`content`,`override_post_master_settings`,`show_categories`,`show_tags`,`show_author`,`show_publish_date`,`show_related_posts`,`related_to`,`deleted_at`,`featured_media`,`comment_status`,`parent_id`,`monetization`,`categories`,`is_featured`,`published_immediate`,`published_at`,`tags`,`attributes`,`attributes_data`,`is_bookmarked`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                    }

                    @Override
                    public void d(final x4.g_2 statement, final Object item) {
                        // Post binder. Slots 1 to 37 follow the PostDetail layout exactly, so a
                        // change to the shared post columns has to be repeated in the post, post
                        // detail and bookmark binders, in both halves of each.
                        final Post entity = (Post) item;
                        if (entity.postId == null) {
                            statement.h0(1);
                        } else {
                            statement.p(1, entity.postId);
                        }
                        if (entity.title == null) {
                            statement.h0(2);
                        } else {
                            statement.p(2, entity.title);
                        }
                        if (entity.status == null) {
                            statement.h0(3);
                        } else {
                            statement.p(3, entity.status);
                        }
                        statement.F(4, (long)entity.level);
                        statement.F(5, (long)entity.appId);
                        statement.F(6, (long)entity.userId);
                        statement.F(7, (long)entity.clientId);
                        if (entity.type == null) {
                            statement.h0(8);
                        } else {
                            statement.p(8, entity.type);
                        }
                        if (entity.slug == null) {
                            statement.h0(9);
                        } else {
                            statement.p(9, entity.slug);
                        }
                        if (entity.description == null) {
                            statement.h0(10);
                        } else {
                            statement.p(10, entity.description);
                        }
                        if (entity.sourceFile == null) {
                            statement.h0(11);
                        } else {
                            statement.p(11, entity.sourceFile);
                        }
                        if (entity.excerpt == null) {
                            statement.h0(12);
                        } else {
                            statement.p(12, entity.excerpt);
                        }
                        if (entity.updatedAt == null) {
                            statement.h0(13);
                        } else {
                            statement.p(13, entity.updatedAt);
                        }
                        if (entity.createdAt == null) {
                            statement.h0(14);
                        } else {
                            statement.p(14, entity.createdAt);
                        }
                        statement.F(15, (long)entity.authorUserId);
                        if (entity.authorName == null) {
                            statement.h0(16);
                        } else {
                            statement.p(16, entity.authorName);
                        }
                        if (entity.authorProfileImage == null) {
                            statement.h0(17);
                        } else {
                            statement.p(17, entity.authorProfileImage);
                        }
                        final CommonTypeConverter _converter = CommonDaoImpl.this.converter;
                        String _tmp = _converter.serializeContent(entity.content);
                        statement.p(18, _tmp);
                        statement.F(19, (long)entity.overridePostMasterSettings);
                        statement.F(20, (long)entity.showCategories);
                        statement.F(21, (long)entity.showTags);
                        statement.F(22, (long)entity.showAuthor);
                        statement.F(23, (long)entity.showPublishDate);
                        statement.F(24, (long)entity.showRelatedPosts);
                        if (entity.relatedTo == null) {
                            statement.h0(25);
                        } else {
                            statement.p(25, entity.relatedTo);
                        }
                        if (entity.deletedAt == null) {
                            statement.h0(26);
                        } else {
                            statement.p(26, entity.deletedAt);
                        }
                        final CommonTypeConverter _converter_1 = CommonDaoImpl.this.converter;
                        String _tmp_1 = _converter_1.featuredMediaToJson(entity.featuredMedia);
                        statement.p(27, _tmp_1);
                        if (entity.commentStatus == null) {
                            statement.h0(28);
                        } else {
                            statement.p(28, entity.commentStatus);
                        }
                        if (entity.parentId == null) {
                            statement.h0(29);
                        } else {
                            statement.p(29, entity.parentId);
                        }
                        final CommonTypeConverter _converter_2 = CommonDaoImpl.this.converter;
                        String _tmp_2 = _converter_2.serializeElements(entity.monetization);
                        statement.p(30, _tmp_2);
                        final CommonTypeConverter _converter_3 = CommonDaoImpl.this.converter;
                        String _tmp_3 = _converter_3.serializeItems(entity.categories);
                        statement.p(31, _tmp_3);
                        final int _tmp_4 = entity.isFeatured ? 1 : 0;
                        statement.F(32, (long)_tmp_4);
                        final Boolean _tmp_5 = entity.publishedImmediate;
                        final Integer _tmp_6;
                        if (_tmp_5 == null) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = (_tmp_5 ? 1 : 0);
                        }
                        if (_tmp_6 == null) {
                            statement.h0(33);
                        } else {
                            statement.F(33, (long)_tmp_6);
                        }
                        if (entity.publishedAt == null) {
                            statement.h0(34);
                        } else {
                            statement.p(34, entity.publishedAt);
                        }
                        final CommonTypeConverter _converter_4 = CommonDaoImpl.this.converter;
                        String _tmp_7 = _converter_4.serializeValues(entity.tags);
                        statement.p(35, _tmp_7);
                        final CommonTypeConverter _converter_5 = CommonDaoImpl.this.converter;
                        String _tmp_8 = _converter_5.serializeElements(entity.attributes);
                        statement.p(36, _tmp_8);
                        final CommonTypeConverter _converter_6 = CommonDaoImpl.this.converter;
                        String _tmp_9 = _converter_6.serializeList(entity.attributesData);
                        statement.p(37, _tmp_9);
                        // isBookmarked is a nullable Integer, not a Boolean: null takes the h0
                        // branch, any other value is unboxed and bound as a long. Only rows
                        // holding exactly 1 are returned by loadTags, so a value such as 2 is
                        // stored but not listed there.
                        if (entity.isBookmarked == null) {
                            statement.h0(38);
                        } else {
                            statement.F(38, (long)entity.isBookmarked);
                        }
                    }
                }, new i_2(__db, 0) {
                    @Override
                    public String b() {
                        // UPDATE posts sets 38 columns and matches WHERE post_id = ? at slot 39.
                        return "UPDATE `posts` SET `post_id` = ?,`title` = ?,`status` = ?,`level` = ?,`app_id` = ?,`user_id` = ?,`client_id` = ?,`type` = ?,`slug` = ?,`description` = ?,`source_file` = ?,`excerpt` = ?,`updated_at` = ?,`created_at` = ?,`author_user_id` = ?,`author_name` = ?,`author_profile_image` = ?,`content` = ?,`override_post_master_settings` = ?,`show_categories` = ?,`show_tags` = ?,`show_author` = ?,`show_publish_date` = ?,`show_related_posts` = ?,`related_to` = ?,`deleted_at` = ?,`featured_media` = ?,`comment_status` = ?,`parent_id` = ?,`monetization` = ?,`categories` = ?,`is_featured` = ?,`published_immediate` = ?,`published_at` = ?,`tags` = ?,`attributes` = ?,`attributes_data` = ?,`is_bookmarked` = ? WHERE `post_id` = ?";
                    }

                    @Override
                    public void d(final x4.g_2 statement, final Object item) {
                        // Update binder for Post, repeating the 38 insert slots before the key.
                        final Post entity = (Post) item;
                        if (entity.postId == null) {
                            statement.h0(1);
                        } else {
                            statement.p(1, entity.postId);
                        }
                        if (entity.title == null) {
                            statement.h0(2);
                        } else {
                            statement.p(2, entity.title);
                        }
                        if (entity.status == null) {
                            statement.h0(3);
                        } else {
                            statement.p(3, entity.status);
                        }
                        statement.F(4, (long)entity.level);
                        statement.F(5, (long)entity.appId);
                        statement.F(6, (long)entity.userId);
                        statement.F(7, (long)entity.clientId);
                        if (entity.type == null) {
                            statement.h0(8);
                        } else {
                            statement.p(8, entity.type);
                        }
                        if (entity.slug == null) {
                            statement.h0(9);
                        } else {
                            statement.p(9, entity.slug);
                        }
                        if (entity.description == null) {
                            statement.h0(10);
                        } else {
                            statement.p(10, entity.description);
                        }
                        if (entity.sourceFile == null) {
                            statement.h0(11);
                        } else {
                            statement.p(11, entity.sourceFile);
                        }
                        if (entity.excerpt == null) {
                            statement.h0(12);
                        } else {
                            statement.p(12, entity.excerpt);
                        }
                        if (entity.updatedAt == null) {
                            statement.h0(13);
                        } else {
                            statement.p(13, entity.updatedAt);
                        }
                        if (entity.createdAt == null) {
                            statement.h0(14);
                        } else {
                            statement.p(14, entity.createdAt);
                        }
                        statement.F(15, (long)entity.authorUserId);
                        if (entity.authorName == null) {
                            statement.h0(16);
                        } else {
                            statement.p(16, entity.authorName);
                        }
                        if (entity.authorProfileImage == null) {
                            statement.h0(17);
                        } else {
                            statement.p(17, entity.authorProfileImage);
                        }
                        final CommonTypeConverter _converter = CommonDaoImpl.this.converter;
                        String _tmp = _converter.serializeContent(entity.content);
                        statement.p(18, _tmp);
                        statement.F(19, (long)entity.overridePostMasterSettings);
                        statement.F(20, (long)entity.showCategories);
                        statement.F(21, (long)entity.showTags);
                        statement.F(22, (long)entity.showAuthor);
                        statement.F(23, (long)entity.showPublishDate);
                        statement.F(24, (long)entity.showRelatedPosts);
                        if (entity.relatedTo == null) {
                            statement.h0(25);
                        } else {
                            statement.p(25, entity.relatedTo);
                        }
                        if (entity.deletedAt == null) {
                            statement.h0(26);
                        } else {
                            statement.p(26, entity.deletedAt);
                        }
                        final CommonTypeConverter _converter_1 = CommonDaoImpl.this.converter;
                        String _tmp_1 = _converter_1.featuredMediaToJson(entity.featuredMedia);
                        statement.p(27, _tmp_1);
                        if (entity.commentStatus == null) {
                            statement.h0(28);
                        } else {
                            statement.p(28, entity.commentStatus);
                        }
                        if (entity.parentId == null) {
                            statement.h0(29);
                        } else {
                            statement.p(29, entity.parentId);
                        }
                        final CommonTypeConverter _converter_2 = CommonDaoImpl.this.converter;
                        String _tmp_2 = _converter_2.serializeElements(entity.monetization);
                        statement.p(30, _tmp_2);
                        final CommonTypeConverter _converter_3 = CommonDaoImpl.this.converter;
                        String _tmp_3 = _converter_3.serializeItems(entity.categories);
                        statement.p(31, _tmp_3);
                        final int _tmp_4 = entity.isFeatured ? 1 : 0;
                        statement.F(32, (long)_tmp_4);
                        final Boolean _tmp_5 = entity.publishedImmediate;
                        final Integer _tmp_6;
                        if (_tmp_5 == null) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = (_tmp_5 ? 1 : 0);
                        }
                        if (_tmp_6 == null) {
                            statement.h0(33);
                        } else {
                            statement.F(33, (long)_tmp_6);
                        }
                        if (entity.publishedAt == null) {
                            statement.h0(34);
                        } else {
                            statement.p(34, entity.publishedAt);
                        }
                        final CommonTypeConverter _converter_4 = CommonDaoImpl.this.converter;
                        String _tmp_7 = _converter_4.serializeValues(entity.tags);
                        statement.p(35, _tmp_7);
                        final CommonTypeConverter _converter_5 = CommonDaoImpl.this.converter;
                        String _tmp_8 = _converter_5.serializeElements(entity.attributes);
                        statement.p(36, _tmp_8);
                        final CommonTypeConverter _converter_6 = CommonDaoImpl.this.converter;
                        String _tmp_9 = _converter_6.serializeList(entity.attributesData);
                        statement.p(37, _tmp_9);
                        // is_bookmarked is rewritten along with every other column, so an update
                        // through this upserter replaces any flag deleteByIds set earlier with
                        // whatever the Post object carries.
                        if (entity.isBookmarked == null) {
                            statement.h0(38);
                        } else {
                            statement.F(38, (long)entity.isBookmarked);
                        }
                        // Slot 39 binds postId a second time for the WHERE match.
                        if (entity.postId == null) {
                            statement.h0(39);
                        } else {
                            statement.p(39, entity.postId);
                        }
                    }
                });
        // Attributes are the smallest entity here: id, label, icon_name and a converter-encoded
        // list in values.
        attributeUpserter =
                new j_2(new i_2(__db, 1) {
                    @Override
                    public String b() {
                        // Four columns; the backticks around each name let the column called
                        // values stand as an identifier beside the VALUES keyword of the
                        // statement.
                        return "INSERT INTO `attributes` (`id`,`label`,`icon_name`,`values`) VALUES (?,?,?,?)";
                    }

                    @Override
                    public void d(final x4.g_2 statement, final Object item) {
                        // Attribute binder: three nullable text columns and one converter string.
                        final Attribute entity = (Attribute) item;
                        if (entity.id == null) {
                            statement.h0(1);
                        } else {
                            statement.p(1, entity.id);
                        }
                        if (entity.label == null) {
                            statement.h0(2);
                        } else {
                            statement.p(2, entity.label);
                        }
                        if (entity.iconName == null) {
                            statement.h0(3);
                        } else {
                            statement.p(3, entity.iconName);
                        }
                        final CommonTypeConverter _converter = CommonDaoImpl.this.converter;
                        // values is serialized with valuesToString and parsed back in loadPending
                        // with getValuesListFromString; the result reaches p without a null test.
                        String _tmp = _converter.valuesToString(entity.values);
                        statement.p(4, _tmp);
                    }
                }, new i_2(__db, 0) {
                    @Override
                    public String b() {
                        // UPDATE attributes sets the four columns and matches WHERE id = ? at slot
                        // 5.
                        return "UPDATE `attributes` SET `id` = ?,`label` = ?,`icon_name` = ?,`values` = ? WHERE `id` = ?";
                    }

                    @Override
                    public void d(final x4.g_2 statement, final Object item) {
                        // Update binder for Attribute; slots 1 to 4 match the insert binder.
                        final Attribute entity = (Attribute) item;
                        if (entity.id == null) {
                            statement.h0(1);
                        } else {
                            statement.p(1, entity.id);
                        }
                        if (entity.label == null) {
                            statement.h0(2);
                        } else {
                            statement.p(2, entity.label);
                        }
                        if (entity.iconName == null) {
                            statement.h0(3);
                        } else {
                            statement.p(3, entity.iconName);
                        }
                        final CommonTypeConverter _converter = CommonDaoImpl.this.converter;
                        String _tmp = _converter.valuesToString(entity.values);
                        statement.p(4, _tmp);
                        // Slot 5 is the WHERE id key, taken from the same entity.id as slot 1.
                        if (entity.id == null) {
                            statement.h0(5);
                        } else {
                            statement.p(5, entity.id);
                        }
                    }
                });
        // bookmarks uses the same 38-column layout as posts, so a bookmarked post can be held in
        // either table with identical bindings; loadAll reads this table back.
        bookmarkUpserter =
                new j_2(new i_2(__db, 1) {
                    @Override
                    public String b() {
                        // Same column list and order as the posts INSERT; only the table name
                        // differs, so the two strings should change together.
                        return "INSERT INTO `bookmarks` (`post_id`,`title`,`status`,`level`,`app_id`,`user_id`,`client_id`,`type`,`slug`,`description`,`source_file`,`excerpt`,`updated_at`,`created_at`,`author_user_id`,`author_name`,`author_profile_image`,`content`,`override_post_master_settings`,`show_categories`,`show_tags`,`show_author`,`show_publish_date`,`show_related_posts`,`related_to`,`deleted_at`,`featured_media`,`comment_status`,`parent_id`,`monetization`,`categories`,`is_featured`,`published_immediate`,`published_at`,`tags`,`attributes`,`attributes_data`,`is_bookmarked`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                    }

                    @Override
                    public void d(final x4.g_2 statement, final Object item) {
                        // Bookmark binder, slot for slot the same as the Post binder; only the
                        // cast type differs, so passing a Post here fails at the cast.
                        final Bookmark entity = (Bookmark) item;
                        if (entity.postId == null) {
                            statement.h0(1);
                        } else {
                            statement.p(1, entity.postId);
                        }
                        if (entity.title == null) {
                            statement.h0(2);
                        } else {
                            statement.p(2, entity.title);
                        }
                        if (entity.status == null) {
                            statement.h0(3);
                        } else {
                            statement.p(3, entity.status);
                        }
                        statement.F(4, (long)entity.level);
                        statement.F(5, (long)entity.appId);
                        statement.F(6, (long)entity.userId);
                        statement.F(7, (long)entity.clientId);
                        if (entity.type == null) {
                            statement.h0(8);
                        } else {
                            statement.p(8, entity.type);
                        }
                        if (entity.slug == null) {
                            statement.h0(9);
                        } else {
                            statement.p(9, entity.slug);
                        }
                        if (entity.description == null) {
                            statement.h0(10);
                        } else {
                            statement.p(10, entity.description);
                        }
                        if (entity.sourceFile == null) {
                            statement.h0(11);
                        } else {
                            statement.p(11, entity.sourceFile);
                        }
                        if (entity.excerpt == null) {
                            statement.h0(12);
                        } else {
                            statement.p(12, entity.excerpt);
                        }
                        if (entity.updatedAt == null) {
                            statement.h0(13);
                        } else {
                            statement.p(13, entity.updatedAt);
                        }
                        if (entity.createdAt == null) {
                            statement.h0(14);
                        } else {
                            statement.p(14, entity.createdAt);
                        }
                        statement.F(15, (long)entity.authorUserId);
                        if (entity.authorName == null) {
                            statement.h0(16);
                        } else {
                            statement.p(16, entity.authorName);
                        }
                        if (entity.authorProfileImage == null) {
                            statement.h0(17);
                        } else {
                            statement.p(17, entity.authorProfileImage);
                        }
                        final CommonTypeConverter _converter = CommonDaoImpl.this.converter;
                        String _tmp = _converter.serializeContent(entity.content);
                        statement.p(18, _tmp);
                        statement.F(19, (long)entity.overridePostMasterSettings);
                        statement.F(20, (long)entity.showCategories);
                        statement.F(21, (long)entity.showTags);
                        statement.F(22, (long)entity.showAuthor);
                        statement.F(23, (long)entity.showPublishDate);
                        statement.F(24, (long)entity.showRelatedPosts);
                        if (entity.relatedTo == null) {
                            statement.h0(25);
                        } else {
                            statement.p(25, entity.relatedTo);
                        }
                        if (entity.deletedAt == null) {
                            statement.h0(26);
                        } else {
                            statement.p(26, entity.deletedAt);
                        }
                        final CommonTypeConverter _converter_1 = CommonDaoImpl.this.converter;
                        String _tmp_1 = _converter_1.featuredMediaToJson(entity.featuredMedia);
                        statement.p(27, _tmp_1);
                        if (entity.commentStatus == null) {
                            statement.h0(28);
                        } else {
                            statement.p(28, entity.commentStatus);
                        }
                        if (entity.parentId == null) {
                            statement.h0(29);
                        } else {
                            statement.p(29, entity.parentId);
                        }
                        final CommonTypeConverter _converter_2 = CommonDaoImpl.this.converter;
                        String _tmp_2 = _converter_2.serializeElements(entity.monetization);
                        statement.p(30, _tmp_2);
                        final CommonTypeConverter _converter_3 = CommonDaoImpl.this.converter;
                        String _tmp_3 = _converter_3.serializeItems(entity.categories);
                        statement.p(31, _tmp_3);
                        final int _tmp_4 = entity.isFeatured ? 1 : 0;
                        statement.F(32, (long)_tmp_4);
                        final Boolean _tmp_5 = entity.publishedImmediate;
                        final Integer _tmp_6;
                        if (_tmp_5 == null) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = (_tmp_5 ? 1 : 0);
                        }
                        if (_tmp_6 == null) {
                            statement.h0(33);
                        } else {
                            statement.F(33, (long)_tmp_6);
                        }
                        if (entity.publishedAt == null) {
                            statement.h0(34);
                        } else {
                            statement.p(34, entity.publishedAt);
                        }
                        final CommonTypeConverter _converter_4 = CommonDaoImpl.this.converter;
                        String _tmp_7 = _converter_4.serializeValues(entity.tags);
                        statement.p(35, _tmp_7);
                        final CommonTypeConverter _converter_5 = CommonDaoImpl.this.converter;
                        String _tmp_8 = _converter_5.serializeElements(entity.attributes);
                        statement.p(36, _tmp_8);
                        final CommonTypeConverter _converter_6 = CommonDaoImpl.this.converter;
                        String _tmp_9 = _converter_6.serializeList(entity.attributesData);
                        statement.p(37, _tmp_9);
                        // is_bookmarked is carried into this table too and read back by loadAll as
                        // a nullable Integer.
                        if (entity.isBookmarked == null) {
                            statement.h0(38);
                        } else {
                            statement.F(38, (long)entity.isBookmarked);
                        }
                    }
                }, new i_2(__db, 0) {
                    @Override
                    public String b() {
                        // UPDATE bookmarks matches WHERE post_id = ? at slot 39, like posts.
                        return "UPDATE `bookmarks` SET `post_id` = ?,`title` = ?,`status` = ?,`level` = ?,`app_id` = ?,`user_id` = ?,`client_id` = ?,`type` = ?,`slug` = ?,`description` = ?,`source_file` = ?,`excerpt` = ?,`updated_at` = ?,`created_at` = ?,`author_user_id` = ?,`author_name` = ?,`author_profile_image` = ?,`content` = ?,`override_post_master_settings` = ?,`show_categories` = ?,`show_tags` = ?,`show_author` = ?,`show_publish_date` = ?,`show_related_posts` = ?,`related_to` = ?,`deleted_at` = ?,`featured_media` = ?,`comment_status` = ?,`parent_id` = ?,`monetization` = ?,`categories` = ?,`is_featured` = ?,`published_immediate` = ?,`published_at` = ?,`tags` = ?,`attributes` = ?,`attributes_data` = ?,`is_bookmarked` = ? WHERE `post_id` = ?";
                    }

                    @Override
                    public void d(final x4.g_2 statement, final Object item) {
                        // Update binder for Bookmark; slots 1 to 38 repeat the insert binder.
                        final Bookmark entity = (Bookmark) item;
                        if (entity.postId == null) {
                            statement.h0(1);
                        } else {
                            statement.p(1, entity.postId);
                        }
                        if (entity.title == null) {
                            statement.h0(2);
                        } else {
                            statement.p(2, entity.title);
                        }
                        if (entity.status == null) {
                            statement.h0(3);
                        } else {
                            statement.p(3, entity.status);
                        }
                        statement.F(4, (long)entity.level);
                        statement.F(5, (long)entity.appId);
                        statement.F(6, (long)entity.userId);
                        statement.F(7, (long)entity.clientId);
                        if (entity.type == null) {
                            statement.h0(8);
                        } else {
                            statement.p(8, entity.type);
                        }
                        if (entity.slug == null) {
                            statement.h0(9);
                        } else {
                            statement.p(9, entity.slug);
                        }
                        if (entity.description == null) {
                            statement.h0(10);
                        } else {
                            statement.p(10, entity.description);
                        }
                        if (entity.sourceFile == null) {
                            statement.h0(11);
                        } else {
                            statement.p(11, entity.sourceFile);
                        }
                        if (entity.excerpt == null) {
                            statement.h0(12);
                        } else {
                            statement.p(12, entity.excerpt);
                        }
                        if (entity.updatedAt == null) {
                            statement.h0(13);
                        } else {
                            statement.p(13, entity.updatedAt);
                        }
                        if (entity.createdAt == null) {
                            statement.h0(14);
                        } else {
                            statement.p(14, entity.createdAt);
                        }
                        statement.F(15, (long)entity.authorUserId);
                        if (entity.authorName == null) {
                            statement.h0(16);
                        } else {
                            statement.p(16, entity.authorName);
                        }
                        if (entity.authorProfileImage == null) {
                            statement.h0(17);
                        } else {
                            statement.p(17, entity.authorProfileImage);
                        }
                        final CommonTypeConverter _converter = CommonDaoImpl.this.converter;
                        String _tmp = _converter.serializeContent(entity.content);
                        statement.p(18, _tmp);
                        statement.F(19, (long)entity.overridePostMasterSettings);
                        statement.F(20, (long)entity.showCategories);
                        statement.F(21, (long)entity.showTags);
                        statement.F(22, (long)entity.showAuthor);
                        statement.F(23, (long)entity.showPublishDate);
                        statement.F(24, (long)entity.showRelatedPosts);
                        if (entity.relatedTo == null) {
                            statement.h0(25);
                        } else {
                            statement.p(25, entity.relatedTo);
                        }
                        if (entity.deletedAt == null) {
                            statement.h0(26);
                        } else {
                            statement.p(26, entity.deletedAt);
                        }
                        final CommonTypeConverter _converter_1 = CommonDaoImpl.this.converter;
                        String _tmp_1 = _converter_1.featuredMediaToJson(entity.featuredMedia);
                        statement.p(27, _tmp_1);
                        if (entity.commentStatus == null) {
                            statement.h0(28);
                        } else {
                            statement.p(28, entity.commentStatus);
                        }
                        if (entity.parentId == null) {
                            statement.h0(29);
                        } else {
                            statement.p(29, entity.parentId);
                        }
                        final CommonTypeConverter _converter_2 = CommonDaoImpl.this.converter;
                        String _tmp_2 = _converter_2.serializeElements(entity.monetization);
                        statement.p(30, _tmp_2);
                        final CommonTypeConverter _converter_3 = CommonDaoImpl.this.converter;
                        String _tmp_3 = _converter_3.serializeItems(entity.categories);
                        statement.p(31, _tmp_3);
                        final int _tmp_4 = entity.isFeatured ? 1 : 0;
                        statement.F(32, (long)_tmp_4);
                        final Boolean _tmp_5 = entity.publishedImmediate;
                        final Integer _tmp_6;
                        if (_tmp_5 == null) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = (_tmp_5 ? 1 : 0);
                        }
                        if (_tmp_6 == null) {
                            statement.h0(33);
                        } else {
                            statement.F(33, (long)_tmp_6);
                        }
                        if (entity.publishedAt == null) {
                            statement.h0(34);
                        } else {
                            statement.p(34, entity.publishedAt);
                        }
                        final CommonTypeConverter _converter_4 = CommonDaoImpl.this.converter;
                        String _tmp_7 = _converter_4.serializeValues(entity.tags);
                        statement.p(35, _tmp_7);
                        final CommonTypeConverter _converter_5 = CommonDaoImpl.this.converter;
                        String _tmp_8 = _converter_5.serializeElements(entity.attributes);
                        statement.p(36, _tmp_8);
                        final CommonTypeConverter _converter_6 = CommonDaoImpl.this.converter;
                        String _tmp_9 = _converter_6.serializeList(entity.attributesData);
                        statement.p(37, _tmp_9);
                        if (entity.isBookmarked == null) {
                            statement.h0(38);
                        } else {
                            statement.F(38, (long)entity.isBookmarked);
                        }
                        // Slot 39 is the WHERE post_id key for the bookmarks update.
                        if (entity.postId == null) {
                            statement.h0(39);
                        } else {
                            statement.p(39, entity.postId);
                        }
                    }
                });
    }

    /**
     * Reads every bookmarks row into a Bookmark list. There is no WHERE or ORDER BY, so all rows
     * come back in whatever order SQLite yields them, and an empty table gives an empty list
     * rather than null. The list arrives through $completion.
     */
    @Override
    public Object loadAll(final Continuation<? super List<Bookmark>> $completion) {
        final String _sql = "SELECT * FROM bookmarks";
        // u_2.g receives 0 here because the SQL has no placeholders; in every read method of this
        // class its first argument equals the number of ? marks, for example 4 in queryPage and
        // the id count in loadByIds.
        final u_2 _statement = u_2.g(0, _sql);
        // A fresh CancellationSignal for each call, handed to o0_2.u together with the read
        // callable; none is shared between calls.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // The Callable below holds the actual read; the caller gets its list through $completion
        // rather than as this method's direct return value.
        return o0_2.u(database, _cancellationSignal, new Callable<List<Bookmark>>() {
            @Override
            public List<Bookmark> call() throws Exception {
                // Sentry.getSpan returns the span active in the current scope, or null when none
                // is bound.
                final ISpan __activeSpan = Sentry.getSpan();
                // A db child span is opened only when there is an active parent span; with no
                // parent, __span stays null and every span call below is skipped by its null test.
                final ISpan __span = __activeSpan != null ? __activeSpan.startChild("db", "app.lorbevio.android.dao.CommonDao") : null;
                // Local copies of the fields and the outer statement; the statement was built and
                // bound before the callable was created, and the callable is what releases it.
                final s_2 _db = database;
                final CommonTypeConverter _converter = converter;
                final u_2 _statement_1 = _statement;
                // The Cursor comes from u4.b_2.b given the database and the bound statement; it
                // has to be closed on every path, which the two nested try blocks below guarantee.
                final Cursor _cursor = u4.b_2.b(_db, _statement_1);
                final List<Bookmark> _result;
                // Two layers: the inner catch handles Exception only and tags the span as failed,
                // the outer catch handles any Throwable and does the cleanup, so an Error skips
                // the failure tagging but still closes the cursor and releases the statement.
                try {
                    try {
                        // Column positions are looked up once by name before the loop, so the
                        // mapping does not depend on the column order SELECT * produces; all 38
                        // bookmark columns are resolved here.
                        final int _cursorIndexOfPostId = u4.a_2.b(_cursor, "post_id");
                        final int _cursorIndexOfTitle = u4.a_2.b(_cursor, "title");
                        final int _cursorIndexOfStatus = u4.a_2.b(_cursor, "status");
                        final int _cursorIndexOfLevel = u4.a_2.b(_cursor, "level");
                        final int _cursorIndexOfAppId = u4.a_2.b(_cursor, "app_id");
                        final int _cursorIndexOfUserId = u4.a_2.b(_cursor, "user_id");
                        final int _cursorIndexOfClientId = u4.a_2.b(_cursor, "client_id");
                        final int _cursorIndexOfType = u4.a_2.b(_cursor, "type");
                        final int _cursorIndexOfSlug = u4.a_2.b(_cursor, "slug");
                        final int _cursorIndexOfDescription = u4.a_2.b(_cursor, "description");
                        final int _cursorIndexOfSourceFile = u4.a_2.b(_cursor, "source_file");
                        final int _cursorIndexOfExcerpt = u4.a_2.b(_cursor, "excerpt");
                        final int _cursorIndexOfUpdatedAt = u4.a_2.b(_cursor, "updated_at");
                        final int _cursorIndexOfCreatedAt = u4.a_2.b(_cursor, "created_at");
                        final int _cursorIndexOfAuthorUserId = u4.a_2.b(_cursor, "author_user_id");
                        final int _cursorIndexOfAuthorName = u4.a_2.b(_cursor, "author_name");
                        final int _cursorIndexOfAuthorProfileImage = u4.a_2.b(_cursor, "author_profile_image");
                        final int _cursorIndexOfContent = u4.a_2.b(_cursor, "content");
                        final int _cursorIndexOfOverridePostMasterSettings = u4.a_2.b(_cursor, "override_post_master_settings");
                        final int _cursorIndexOfShowCategories = u4.a_2.b(_cursor, "show_categories");
                        final int _cursorIndexOfShowTags = u4.a_2.b(_cursor, "show_tags");
                        final int _cursorIndexOfShowAuthor = u4.a_2.b(_cursor, "show_author");
                        final int _cursorIndexOfShowPublishDate = u4.a_2.b(_cursor, "show_publish_date");
                        final int _cursorIndexOfShowRelatedPosts = u4.a_2.b(_cursor, "show_related_posts");
                        final int _cursorIndexOfRelatedTo = u4.a_2.b(_cursor, "related_to");
                        final int _cursorIndexOfDeletedAt = u4.a_2.b(_cursor, "deleted_at");
                        final int _cursorIndexOfFeaturedMedia = u4.a_2.b(_cursor, "featured_media");
                        final int _cursorIndexOfCommentStatus = u4.a_2.b(_cursor, "comment_status");
                        final int _cursorIndexOfParentId = u4.a_2.b(_cursor, "parent_id");
                        final int _cursorIndexOfMonetization = u4.a_2.b(_cursor, "monetization");
                        final int _cursorIndexOfCategories = u4.a_2.b(_cursor, "categories");
                        final int _cursorIndexOfIsFeatured = u4.a_2.b(_cursor, "is_featured");
                        final int _cursorIndexOfPublishedImmediate = u4.a_2.b(_cursor, "published_immediate");
                        final int _cursorIndexOfPublishedAt = u4.a_2.b(_cursor, "published_at");
                        final int _cursorIndexOfTags = u4.a_2.b(_cursor, "tags");
                        final int _cursorIndexOfAttributes = u4.a_2.b(_cursor, "attributes");
                        final int _cursorIndexOfAttributesData = u4.a_2.b(_cursor, "attributes_data");
                        final int _cursorIndexOfIsBookmarked = u4.a_2.b(_cursor, "is_bookmarked");
                        // getCount only sizes the list up front; rows are still appended one by
                        // one in the loop.
                        _result = new ArrayList<Bookmark>(_cursor.getCount());
                        // The cursor starts before the first row, so moveToNext positions it on
                        // row one and returns false after the last row, ending the loop; an empty
                        // result never enters the body.
                        while (_cursor.moveToNext()) {
                            final Bookmark _item;
                            final String _tmpPostId;
                            // Nullable text pattern: isNull decides between null and getString, so
                            // a SQL NULL stays null rather than becoming some other string.
                            if (_cursor.isNull(_cursorIndexOfPostId)) {
                                _tmpPostId = null;
                            } else {
                                _tmpPostId = _cursor.getString(_cursorIndexOfPostId);
                            }
                            final String _tmpTitle;
                            if (_cursor.isNull(_cursorIndexOfTitle)) {
                                _tmpTitle = null;
                            } else {
                                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                            }
                            final String _tmpStatus;
                            if (_cursor.isNull(_cursorIndexOfStatus)) {
                                _tmpStatus = null;
                            } else {
                                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                            }
                            // Primitive int columns are read with getInt and no isNull test,
                            // matching the binders that always write a number for them.
                            final int _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
                            final int _tmpAppId = _cursor.getInt(_cursorIndexOfAppId);
                            final int _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                            final int _tmpClientId = _cursor.getInt(_cursorIndexOfClientId);
                            final String _tmpType;
                            if (_cursor.isNull(_cursorIndexOfType)) {
                                _tmpType = null;
                            } else {
                                _tmpType = _cursor.getString(_cursorIndexOfType);
                            }
                            final String _tmpSlug;
                            if (_cursor.isNull(_cursorIndexOfSlug)) {
                                _tmpSlug = null;
                            } else {
                                _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
                            }
                            final String _tmpDescription;
                            if (_cursor.isNull(_cursorIndexOfDescription)) {
                                _tmpDescription = null;
                            } else {
                                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                            }
                            final String _tmpSourceFile;
                            if (_cursor.isNull(_cursorIndexOfSourceFile)) {
                                _tmpSourceFile = null;
                            } else {
                                _tmpSourceFile = _cursor.getString(_cursorIndexOfSourceFile);
                            }
                            final String _tmpExcerpt;
                            if (_cursor.isNull(_cursorIndexOfExcerpt)) {
                                _tmpExcerpt = null;
                            } else {
                                _tmpExcerpt = _cursor.getString(_cursorIndexOfExcerpt);
                            }
                            final String _tmpUpdatedAt;
                            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                                _tmpUpdatedAt = null;
                            } else {
                                _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                            }
                            final String _tmpCreatedAt;
                            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                                _tmpCreatedAt = null;
                            } else {
                                _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                            }
                            // author_user_id is fetched with getLong to keep the full range the
                            // binder wrote with F.
                            final long _tmpAuthorUserId = _cursor.getLong(_cursorIndexOfAuthorUserId);
                            final String _tmpAuthorName;
                            if (_cursor.isNull(_cursorIndexOfAuthorName)) {
                                _tmpAuthorName = null;
                            } else {
                                _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
                            }
                            final String _tmpAuthorProfileImage;
                            if (_cursor.isNull(_cursorIndexOfAuthorProfileImage)) {
                                _tmpAuthorProfileImage = null;
                            } else {
                                _tmpAuthorProfileImage = _cursor.getString(_cursorIndexOfAuthorProfileImage);
                            }
                            final String _tmp;
                            if (_cursor.isNull(_cursorIndexOfContent)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getString(_cursorIndexOfContent);
                            }
                            // The raw content string, possibly null, goes to
                            // getContentListFromString; what a null string turns into is decided
                            // inside the converter.
                            final List _tmpContent = _converter.getContentListFromString(_tmp);
                            // The six display flags come back as plain ints, exactly as bound, not
                            // converted to booleans.
                            final int _tmpOverridePostMasterSettings = _cursor.getInt(_cursorIndexOfOverridePostMasterSettings);
                            final int _tmpShowCategories = _cursor.getInt(_cursorIndexOfShowCategories);
                            final int _tmpShowTags = _cursor.getInt(_cursorIndexOfShowTags);
                            final int _tmpShowAuthor = _cursor.getInt(_cursorIndexOfShowAuthor);
                            final int _tmpShowPublishDate = _cursor.getInt(_cursorIndexOfShowPublishDate);
                            final int _tmpShowRelatedPosts = _cursor.getInt(_cursorIndexOfShowRelatedPosts);
                            final String _tmpRelatedTo;
                            if (_cursor.isNull(_cursorIndexOfRelatedTo)) {
                                _tmpRelatedTo = null;
                            } else {
                                _tmpRelatedTo = _cursor.getString(_cursorIndexOfRelatedTo);
                            }
                            final String _tmpDeletedAt;
                            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
                                _tmpDeletedAt = null;
                            } else {
                                _tmpDeletedAt = _cursor.getString(_cursorIndexOfDeletedAt);
                            }
                            final String _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfFeaturedMedia)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getString(_cursorIndexOfFeaturedMedia);
                            }
                            // featured_media text is rebuilt into a FeaturedMedia by the
                            // converter, the counterpart of featuredMediaToJson on write.
                            final FeaturedMedia _tmpFeaturedMedia = _converter.getFeaturedMediaFromString(_tmp_1);
                            final String _tmpCommentStatus;
                            if (_cursor.isNull(_cursorIndexOfCommentStatus)) {
                                _tmpCommentStatus = null;
                            } else {
                                _tmpCommentStatus = _cursor.getString(_cursorIndexOfCommentStatus);
                            }
                            final String _tmpParentId;
                            if (_cursor.isNull(_cursorIndexOfParentId)) {
                                _tmpParentId = null;
                            } else {
                                _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                            }
                            final String _tmp_2;
                            if (_cursor.isNull(_cursorIndexOfMonetization)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getString(_cursorIndexOfMonetization);
                            }
                            // monetization is parsed with getStringListFromString, the reader
                            // paired with serializeElements.
                            final List _tmpMonetization = _converter.getStringListFromString(_tmp_2);
                            final String _tmp_3;
                            if (_cursor.isNull(_cursorIndexOfCategories)) {
                                _tmp_3 = null;
                            } else {
                                _tmp_3 = _cursor.getString(_cursorIndexOfCategories);
                            }
                            // categories text becomes a list through getCategoriesListFromString,
                            // the counterpart of serializeItems.
                            final List _tmpCategories = _converter.getCategoriesListFromString(_tmp_3);
                            final boolean _tmpIsFeatured;
                            final int _tmp_4;
                            _tmp_4 = _cursor.getInt(_cursorIndexOfIsFeatured);
                            // Any nonzero integer reads as true: 1 gives true, 0 gives false, and
                            // 5 would also give true.
                            _tmpIsFeatured = _tmp_4 != 0;
                            final Boolean _tmpPublishedImmediate;
                            final Integer _cursorIntVal;
                            // Three-way read: a SQL NULL becomes a null Boolean, 0 becomes false
                            // and any other integer true, matching how the binders write null, 0
                            // and 1.
                            if (_cursor.isNull(_cursorIndexOfPublishedImmediate)) {
                                _cursorIntVal = null;
                            } else {
                                _cursorIntVal = _cursor.getInt(_cursorIndexOfPublishedImmediate);
                            }
                            if (_cursorIntVal == null) {
                                _tmpPublishedImmediate = null;
                            } else {
                                _tmpPublishedImmediate = _cursorIntVal != 0;
                            }
                            final String _tmpPublishedAt;
                            if (_cursor.isNull(_cursorIndexOfPublishedAt)) {
                                _tmpPublishedAt = null;
                            } else {
                                _tmpPublishedAt = _cursor.getString(_cursorIndexOfPublishedAt);
                            }
                            final String _tmp_5;
                            if (_cursor.isNull(_cursorIndexOfTags)) {
                                _tmp_5 = null;
                            } else {
                                _tmp_5 = _cursor.getString(_cursorIndexOfTags);
                            }
                            // tags text is parsed with getTagsListFromString, the counterpart of
                            // serializeValues.
                            final List _tmpTags = _converter.getTagsListFromString(_tmp_5);
                            final String _tmp_6;
                            if (_cursor.isNull(_cursorIndexOfAttributes)) {
                                _tmp_6 = null;
                            } else {
                                _tmp_6 = _cursor.getString(_cursorIndexOfAttributes);
                            }
                            // attributes use the same string-list reader as monetization, matching
                            // their shared serializeElements writer.
                            final List _tmpAttributes = _converter.getStringListFromString(_tmp_6);
                            final String _tmp_7;
                            if (_cursor.isNull(_cursorIndexOfAttributesData)) {
                                _tmp_7 = null;
                            } else {
                                _tmp_7 = _cursor.getString(_cursorIndexOfAttributesData);
                            }
                            // attributes_data goes through getAttributesDataListFromString, paired
                            // with serializeList on write.
                            final List _tmpAttributesData = _converter.getAttributesDataListFromString(_tmp_7);
                            // is_bookmarked keeps its null: the column is read as an Integer only
                            // when not NULL, so a Bookmark can carry null, 0, 1 or any other
                            // stored integer.
                            final Integer _tmpIsBookmarked;
                            if (_cursor.isNull(_cursorIndexOfIsBookmarked)) {
                                _tmpIsBookmarked = null;
                            } else {
                                _tmpIsBookmarked = _cursor.getInt(_cursorIndexOfIsBookmarked);
                            }
                            // Arguments follow the Bookmark constructor's parameter order; a new
                            // column means adding its value at the right position here and in
                            // every other place a Bookmark is built from a row.
                            _item = new Bookmark(_tmpPostId,_tmpTitle,_tmpStatus,_tmpLevel,_tmpAppId,_tmpUserId,_tmpClientId,_tmpType,_tmpSlug,_tmpDescription,_tmpSourceFile,_tmpExcerpt,_tmpUpdatedAt,_tmpCreatedAt,_tmpAuthorUserId,_tmpAuthorName,_tmpAuthorProfileImage,_tmpContent,_tmpOverridePostMasterSettings,_tmpShowCategories,_tmpShowTags,_tmpShowAuthor,_tmpShowPublishDate,_tmpShowRelatedPosts,_tmpRelatedTo,_tmpDeletedAt,_tmpFeaturedMedia,_tmpCommentStatus,_tmpParentId,_tmpMonetization,_tmpCategories,_tmpIsFeatured,_tmpPublishedImmediate,_tmpPublishedAt,_tmpTags,_tmpAttributes,_tmpAttributesData,_tmpIsBookmarked);
                            _result.add(_item);
                        }
                    } catch (Exception __ex) {
                        if (__span != null) {
                            __span.setStatus(SpanStatus.INTERNAL_ERROR);
                            __span.setThrowable(__ex);
                        }
                        throw __ex;
                    }
                } catch (Throwable __t) {
                    _cursor.close();
                    if (__span != null) {
                        __span.finish();
                    }
                    _statement_1.release();
                    throw __t;
                }
                // Success path: the cursor is closed before the span finishes, so the span's
                // duration covers both the read and the close.
                _cursor.close();
                if (__span != null) {
                    // finish with OK marks the span successful; on this read path it is the only
                    // place an OK status is set.
                    __span.finish(SpanStatus.OK);
                }
                // The statement is released only after the cursor is closed, on this path and on
                // the failure path alike.
                _statement_1.release();
                return _result;
            }
        }, $completion);
    }

    /**
     * Runs a caller-built SupportSQLiteQuery and maps every row to a Post on the calling thread,
     * returning the list directly instead of through a Continuation. Row mapping goes through
     * readPost, which tolerates columns missing from the query's result.
     */
    @Override
    public ArrayList convert(final androidx.sqlite.db.SupportSQLiteQuery query) {
        final ISpan __activeSpan = Sentry.getSpan();
        // Same optional span as the suspend reads: opened only under an active parent span.
        final ISpan __span = __activeSpan != null ? __activeSpan.startChild("db", "app.lorbevio.android.dao.CommonDao") : null;
        final s_2 _db = database;
        // _db.b() is called before the query is run; the suspend reads in this class make no such
        // call and go through o0_2.u instead.
        _db.b();
        // The query object is passed straight to u4.b_2.b; no statement is created in this method,
        // so cleanup has only the cursor close and no release step.
        final Cursor _cursor = u4.b_2.b(_db, query);
        final ArrayList<Post> _result;
        try {
            try {
                // Initial capacity is the row count; rows are appended in cursor order.
                _result = new ArrayList<Post>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final Post _item;
                    // readPost resolves every column index again for each row, so a query
                    // selecting only some post columns still works: missing columns give null, 0
                    // or false in the Post.
                    _item = readPost(_cursor);
                    _result.add(_item);
                }
            } catch (Exception __ex) {
                if (__span != null) {
                    __span.setStatus(SpanStatus.INTERNAL_ERROR);
                    __span.setThrowable(__ex);
                }
                throw __ex;
            }
        } catch (Throwable __t) {
            _cursor.close();
            if (__span != null) {
                __span.finish();
            }
            throw __t;
        }
        // Success: close the cursor, finish the span as OK, return the filled list.
        _cursor.close();
        if (__span != null) {
            __span.finish(SpanStatus.OK);
        }
        return _result;
    }

    /**
     * Loads the pages rows whose page_id equals the given key. The result is a list, so an unknown
     * key gives an empty list; the key is bound here, before the callable is created.
     */
    @Override
    public Object queryByKey(final String pageId, final Continuation<? super List<Page>> $completion) {
        final String _sql = "SELECT * FROM pages WHERE page_id = ?";
        final u_2 _statement = u_2.g(1, _sql);
        final String _tmp = pageId;
        // A null pageId takes the h0 branch instead of p, so p is never called with null here.
        if (_tmp == null) {
            _statement.h0(1);
        } else {
            _statement.p(1, _tmp);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // The callable reads the 19 pages columns and builds one Page per row.
        return o0_2.u(database, _cancellationSignal, new Callable<List<Page>>() {
            @Override
            public List<Page> call() throws Exception {
                final ISpan __activeSpan = Sentry.getSpan();
                final ISpan __span = __activeSpan != null ? __activeSpan.startChild("db", "app.lorbevio.android.dao.CommonDao") : null;
                final s_2 _db = database;
                final CommonTypeConverter _converter = converter;
                final u_2 _statement_1 = _statement;
                final Cursor _cursor = u4.b_2.b(_db, _statement_1);
                final List<Page> _result;
                try {
                    try {
                        final int _cursorIndexOfPageId = u4.a_2.b(_cursor, "page_id");
                        final int _cursorIndexOfTitle = u4.a_2.b(_cursor, "title");
                        final int _cursorIndexOfStatus = u4.a_2.b(_cursor, "status");
                        final int _cursorIndexOfParentId = u4.a_2.b(_cursor, "parent_id");
                        final int _cursorIndexOfLevel = u4.a_2.b(_cursor, "level");
                        final int _cursorIndexOfAppId = u4.a_2.b(_cursor, "app_id");
                        final int _cursorIndexOfUserId = u4.a_2.b(_cursor, "user_id");
                        final int _cursorIndexOfClientId = u4.a_2.b(_cursor, "client_id");
                        final int _cursorIndexOfType = u4.a_2.b(_cursor, "type");
                        final int _cursorIndexOfSlug = u4.a_2.b(_cursor, "slug");
                        final int _cursorIndexOfDescription = u4.a_2.b(_cursor, "description");
                        final int _cursorIndexOfSourceFile = u4.a_2.b(_cursor, "source_file");
                        final int _cursorIndexOfExcerpt = u4.a_2.b(_cursor, "excerpt");
                        final int _cursorIndexOfUpdatedAt = u4.a_2.b(_cursor, "updated_at");
                        final int _cursorIndexOfCreatedAt = u4.a_2.b(_cursor, "created_at");
                        final int _cursorIndexOfAuthorUserId = u4.a_2.b(_cursor, "author_user_id");
                        // author_data is located like any other column; its text is parsed inline
                        // below rather than through the converter.
                        final int _cursorIndexOfAuthorData = u4.a_2.b(_cursor, "author_data");
                        final int _cursorIndexOfContent = u4.a_2.b(_cursor, "content");
                        final int _cursorIndexOfIsFeatured = u4.a_2.b(_cursor, "is_featured");
                        _result = new ArrayList<Page>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final Page _item;
                            final String _tmpPageId;
                            if (_cursor.isNull(_cursorIndexOfPageId)) {
                                _tmpPageId = null;
                            } else {
                                _tmpPageId = _cursor.getString(_cursorIndexOfPageId);
                            }
                            final String _tmpTitle;
                            if (_cursor.isNull(_cursorIndexOfTitle)) {
                                _tmpTitle = null;
                            } else {
                                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                            }
                            final String _tmpStatus;
                            if (_cursor.isNull(_cursorIndexOfStatus)) {
                                _tmpStatus = null;
                            } else {
                                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                            }
                            final String _tmpParentId;
                            if (_cursor.isNull(_cursorIndexOfParentId)) {
                                _tmpParentId = null;
                            } else {
                                _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                            }
                            final int _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
                            final int _tmpAppId = _cursor.getInt(_cursorIndexOfAppId);
                            final int _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                            final int _tmpClientId = _cursor.getInt(_cursorIndexOfClientId);
                            final String _tmpType;
                            if (_cursor.isNull(_cursorIndexOfType)) {
                                _tmpType = null;
                            } else {
                                _tmpType = _cursor.getString(_cursorIndexOfType);
                            }
                            final String _tmpSlug;
                            if (_cursor.isNull(_cursorIndexOfSlug)) {
                                _tmpSlug = null;
                            } else {
                                _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
                            }
                            final String _tmpDescription;
                            if (_cursor.isNull(_cursorIndexOfDescription)) {
                                _tmpDescription = null;
                            } else {
                                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                            }
                            final String _tmpSourceFile;
                            if (_cursor.isNull(_cursorIndexOfSourceFile)) {
                                _tmpSourceFile = null;
                            } else {
                                _tmpSourceFile = _cursor.getString(_cursorIndexOfSourceFile);
                            }
                            final String _tmpExcerpt;
                            if (_cursor.isNull(_cursorIndexOfExcerpt)) {
                                _tmpExcerpt = null;
                            } else {
                                _tmpExcerpt = _cursor.getString(_cursorIndexOfExcerpt);
                            }
                            final String _tmpUpdatedAt;
                            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                                _tmpUpdatedAt = null;
                            } else {
                                _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                            }
                            final String _tmpCreatedAt;
                            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                                _tmpCreatedAt = null;
                            } else {
                                _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                            }
                            final long _tmpAuthorUserId = _cursor.getLong(_cursorIndexOfAuthorUserId);
                            // Declared without final because the two catch blocks below may each
                            // assign it.
                            AuthorData _tmpAuthorData;
                            final String _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfAuthorData)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getString(_cursorIndexOfAuthorData);
                            }
                            final String _string = _tmp_1;
                            // Two nested try blocks around the parse: whether creating the Gson
                            // and TypeToken throws or fromJson throws, the author data becomes
                            // null and the row is still returned. For example a stored value that
                            // is not valid JSON yields a Page whose author data is null.
                            try {
                                // A new Gson instance is made for each row; the TypeToken subclass
                                // captures AuthorData as the target type.
                                final Gson _json = new Gson();
                                final TypeToken<AuthorData> _typeToken = new TypeToken<AuthorData>() {};
                                try {
                                    // Gson returns null for a null input string, so a NULL
                                    // author_data column also yields null author data without
                                    // reaching either catch.
                                    _tmpAuthorData = _json.fromJson(_string, _typeToken.getType());
                                } catch (Exception ex) {
                                    _tmpAuthorData = null;
                                }
                            } catch (Exception ex) {
                                _tmpAuthorData = null;
                            }
                            final List _tmpContent;
                            final String _tmp_2;
                            if (_cursor.isNull(_cursorIndexOfContent)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getString(_cursorIndexOfContent);
                            }
                            // content goes through the shared converter, unlike author_data above.
                            _tmpContent = _converter.getContentListFromString(_tmp_2);
                            final boolean _tmpIsFeatured;
                            final int _tmp_3;
                            _tmp_3 = _cursor.getInt(_cursorIndexOfIsFeatured);
                            // Any nonzero is_featured reads as true.
                            _tmpIsFeatured = _tmp_3 != 0;
                            // Page constructor order: key and three texts, the four ints, more
                            // texts, then author id, author data, content and the featured flag.
                            _item = new Page(_tmpPageId,_tmpTitle,_tmpStatus,_tmpParentId,_tmpLevel,_tmpAppId,_tmpUserId,_tmpClientId,_tmpType,_tmpSlug,_tmpDescription,_tmpSourceFile,_tmpExcerpt,_tmpUpdatedAt,_tmpCreatedAt,_tmpAuthorUserId,_tmpAuthorData,_tmpContent,_tmpIsFeatured);
                            _result.add(_item);
                        }
                    } catch (Exception __ex) {
                        // Only row-reading failures reach this catch; an AuthorData parse failure
                        // never does, since it is absorbed above.
                        if (__span != null) {
                            __span.setStatus(SpanStatus.INTERNAL_ERROR);
                            __span.setThrowable(__ex);
                        }
                        throw __ex;
                    }
                } catch (Throwable __t) {
                    // Failure cleanup mirrors loadAll: close the cursor, finish the span, release
                    // the statement, rethrow.
                    _cursor.close();
                    if (__span != null) {
                        __span.finish();
                    }
                    _statement_1.release();
                    throw __t;
                }
                _cursor.close();
                if (__span != null) {
                    __span.finish(SpanStatus.OK);
                }
                // The statement is released after the cursor closes, once the list is complete.
                _statement_1.release();
                return _result;
            }
        }, $completion);
    }

    /**
     * Hands the list and this DAO to a PageListWriter and runs it through o0_2.v, the same entry
     * the single-item saves use for their write callables. Which tables and upserters it touches
     * is decided inside PageListWriter; the raw ArrayList type gives no compile-time check on the
     * element type here.
     */
    @Override
    public Object insertAll(final ArrayList items, final Continuation $completion) {
        return o0_2.v(database, new PageListWriter(this, items), $completion);
    }

    /**
     * Despite its name, it selects from posts by exact post_id, not from tags by name: the string
     * is compared with = against post_id, so a partial value matches nothing.
     */
    @Override
    public Object queryTagsByName(final String id, final Continuation<? super List<Post>> $completion) {
        final String _sql = "SELECT * FROM posts WHERE post_id = ?";
        final u_2 _statement = u_2.g(1, _sql);
        final String _tmp = id;
        // A null id takes the h0 branch, otherwise p binds it; the bound statement is captured by
        // the callable below.
        if (_tmp == null) {
            _statement.h0(1);
        } else {
            _statement.p(1, _tmp);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // Reads all 38 post columns, including is_bookmarked, for each matching row.
        return o0_2.u(database, _cancellationSignal, new Callable<List<Post>>() {
            @Override
            public List<Post> call() throws Exception {
                final ISpan __activeSpan = Sentry.getSpan();
                final ISpan __span = __activeSpan != null ? __activeSpan.startChild("db", "app.lorbevio.android.dao.CommonDao") : null;
                final s_2 _db = database;
                final CommonTypeConverter _converter = converter;
                final u_2 _statement_1 = _statement;
                final Cursor _cursor = u4.b_2.b(_db, _statement_1);
                final List<Post> _result;
                try {
                    try {
                        // Column indexes are resolved once by name; unlike readPost, these lookups
                        // are not followed by any -1 test.
                        final int _cursorIndexOfPostId = u4.a_2.b(_cursor, "post_id");
                        final int _cursorIndexOfTitle = u4.a_2.b(_cursor, "title");
                        final int _cursorIndexOfStatus = u4.a_2.b(_cursor, "status");
                        final int _cursorIndexOfLevel = u4.a_2.b(_cursor, "level");
                        final int _cursorIndexOfAppId = u4.a_2.b(_cursor, "app_id");
                        final int _cursorIndexOfUserId = u4.a_2.b(_cursor, "user_id");
                        final int _cursorIndexOfClientId = u4.a_2.b(_cursor, "client_id");
                        final int _cursorIndexOfType = u4.a_2.b(_cursor, "type");
                        final int _cursorIndexOfSlug = u4.a_2.b(_cursor, "slug");
                        final int _cursorIndexOfDescription = u4.a_2.b(_cursor, "description");
                        final int _cursorIndexOfSourceFile = u4.a_2.b(_cursor, "source_file");
                        final int _cursorIndexOfExcerpt = u4.a_2.b(_cursor, "excerpt");
                        final int _cursorIndexOfUpdatedAt = u4.a_2.b(_cursor, "updated_at");
                        final int _cursorIndexOfCreatedAt = u4.a_2.b(_cursor, "created_at");
                        final int _cursorIndexOfAuthorUserId = u4.a_2.b(_cursor, "author_user_id");
                        final int _cursorIndexOfAuthorName = u4.a_2.b(_cursor, "author_name");
                        final int _cursorIndexOfAuthorProfileImage = u4.a_2.b(_cursor, "author_profile_image");
                        final int _cursorIndexOfContent = u4.a_2.b(_cursor, "content");
                        final int _cursorIndexOfOverridePostMasterSettings = u4.a_2.b(_cursor, "override_post_master_settings");
                        final int _cursorIndexOfShowCategories = u4.a_2.b(_cursor, "show_categories");
                        final int _cursorIndexOfShowTags = u4.a_2.b(_cursor, "show_tags");
                        final int _cursorIndexOfShowAuthor = u4.a_2.b(_cursor, "show_author");
                        final int _cursorIndexOfShowPublishDate = u4.a_2.b(_cursor, "show_publish_date");
                        final int _cursorIndexOfShowRelatedPosts = u4.a_2.b(_cursor, "show_related_posts");
                        final int _cursorIndexOfRelatedTo = u4.a_2.b(_cursor, "related_to");
                        final int _cursorIndexOfDeletedAt = u4.a_2.b(_cursor, "deleted_at");
                        final int _cursorIndexOfFeaturedMedia = u4.a_2.b(_cursor, "featured_media");
                        final int _cursorIndexOfCommentStatus = u4.a_2.b(_cursor, "comment_status");
                        final int _cursorIndexOfParentId = u4.a_2.b(_cursor, "parent_id");
                        final int _cursorIndexOfMonetization = u4.a_2.b(_cursor, "monetization");
                        final int _cursorIndexOfCategories = u4.a_2.b(_cursor, "categories");
                        final int _cursorIndexOfIsFeatured = u4.a_2.b(_cursor, "is_featured");
                        final int _cursorIndexOfPublishedImmediate = u4.a_2.b(_cursor, "published_immediate");
                        final int _cursorIndexOfPublishedAt = u4.a_2.b(_cursor, "published_at");
                        final int _cursorIndexOfTags = u4.a_2.b(_cursor, "tags");
                        final int _cursorIndexOfAttributes = u4.a_2.b(_cursor, "attributes");
                        final int _cursorIndexOfAttributesData = u4.a_2.b(_cursor, "attributes_data");
                        final int _cursorIndexOfIsBookmarked = u4.a_2.b(_cursor, "is_bookmarked");
                        _result = new ArrayList<Post>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final Post _item;
                            final String _tmpPostId;
                            if (_cursor.isNull(_cursorIndexOfPostId)) {
                                _tmpPostId = null;
                            } else {
                                _tmpPostId = _cursor.getString(_cursorIndexOfPostId);
                            }
                            final String _tmpTitle;
                            if (_cursor.isNull(_cursorIndexOfTitle)) {
                                _tmpTitle = null;
                            } else {
                                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                            }
                            final String _tmpStatus;
                            if (_cursor.isNull(_cursorIndexOfStatus)) {
                                _tmpStatus = null;
                            } else {
                                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                            }
                            final int _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
                            final int _tmpAppId = _cursor.getInt(_cursorIndexOfAppId);
                            final int _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                            final int _tmpClientId = _cursor.getInt(_cursorIndexOfClientId);
                            final String _tmpType;
                            if (_cursor.isNull(_cursorIndexOfType)) {
                                _tmpType = null;
                            } else {
                                _tmpType = _cursor.getString(_cursorIndexOfType);
                            }
                            final String _tmpSlug;
                            if (_cursor.isNull(_cursorIndexOfSlug)) {
                                _tmpSlug = null;
                            } else {
                                _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
                            }
                            final String _tmpDescription;
                            if (_cursor.isNull(_cursorIndexOfDescription)) {
                                _tmpDescription = null;
                            } else {
                                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                            }
                            final String _tmpSourceFile;
                            if (_cursor.isNull(_cursorIndexOfSourceFile)) {
                                _tmpSourceFile = null;
                            } else {
                                _tmpSourceFile = _cursor.getString(_cursorIndexOfSourceFile);
                            }
                            final String _tmpExcerpt;
                            if (_cursor.isNull(_cursorIndexOfExcerpt)) {
                                _tmpExcerpt = null;
                            } else {
                                _tmpExcerpt = _cursor.getString(_cursorIndexOfExcerpt);
                            }
                            final String _tmpUpdatedAt;
                            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                                _tmpUpdatedAt = null;
                            } else {
                                _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                            }
                            final String _tmpCreatedAt;
                            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                                _tmpCreatedAt = null;
                            } else {
                                _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                            }
                            final long _tmpAuthorUserId = _cursor.getLong(_cursorIndexOfAuthorUserId);
                            final String _tmpAuthorName;
                            if (_cursor.isNull(_cursorIndexOfAuthorName)) {
                                _tmpAuthorName = null;
                            } else {
                                _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
                            }
                            final String _tmpAuthorProfileImage;
                            if (_cursor.isNull(_cursorIndexOfAuthorProfileImage)) {
                                _tmpAuthorProfileImage = null;
                            } else {
                                _tmpAuthorProfileImage = _cursor.getString(_cursorIndexOfAuthorProfileImage);
                            }
                            final String _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfContent)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getString(_cursorIndexOfContent);
                            }
                            final List _tmpContent = _converter.getContentListFromString(_tmp_1);
                            final int _tmpOverridePostMasterSettings = _cursor.getInt(_cursorIndexOfOverridePostMasterSettings);
                            final int _tmpShowCategories = _cursor.getInt(_cursorIndexOfShowCategories);
                            final int _tmpShowTags = _cursor.getInt(_cursorIndexOfShowTags);
                            final int _tmpShowAuthor = _cursor.getInt(_cursorIndexOfShowAuthor);
                            final int _tmpShowPublishDate = _cursor.getInt(_cursorIndexOfShowPublishDate);
                            final int _tmpShowRelatedPosts = _cursor.getInt(_cursorIndexOfShowRelatedPosts);
                            final String _tmpRelatedTo;
                            if (_cursor.isNull(_cursorIndexOfRelatedTo)) {
                                _tmpRelatedTo = null;
                            } else {
                                _tmpRelatedTo = _cursor.getString(_cursorIndexOfRelatedTo);
                            }
                            final String _tmpDeletedAt;
                            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
                                _tmpDeletedAt = null;
                            } else {
                                _tmpDeletedAt = _cursor.getString(_cursorIndexOfDeletedAt);
                            }
                            final String _tmp_2;
                            if (_cursor.isNull(_cursorIndexOfFeaturedMedia)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getString(_cursorIndexOfFeaturedMedia);
                            }
                            final FeaturedMedia _tmpFeaturedMedia = _converter.getFeaturedMediaFromString(_tmp_2);
                            final String _tmpCommentStatus;
                            if (_cursor.isNull(_cursorIndexOfCommentStatus)) {
                                _tmpCommentStatus = null;
                            } else {
                                _tmpCommentStatus = _cursor.getString(_cursorIndexOfCommentStatus);
                            }
                            final String _tmpParentId;
                            if (_cursor.isNull(_cursorIndexOfParentId)) {
                                _tmpParentId = null;
                            } else {
                                _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                            }
                            final String _tmp_3;
                            if (_cursor.isNull(_cursorIndexOfMonetization)) {
                                _tmp_3 = null;
                            } else {
                                _tmp_3 = _cursor.getString(_cursorIndexOfMonetization);
                            }
                            final List _tmpMonetization = _converter.getStringListFromString(_tmp_3);
                            final String _tmp_4;
                            if (_cursor.isNull(_cursorIndexOfCategories)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = _cursor.getString(_cursorIndexOfCategories);
                            }
                            // The post's categories column is parsed into a list, independent of
                            // the categories table.
                            final List _tmpCategories = _converter.getCategoriesListFromString(_tmp_4);
                            final boolean _tmpIsFeatured;
                            final int _tmp_5;
                            _tmp_5 = _cursor.getInt(_cursorIndexOfIsFeatured);
                            _tmpIsFeatured = _tmp_5 != 0;
                            final Boolean _tmpPublishedImmediate;
                            final Integer _cursorIntVal;
                            if (_cursor.isNull(_cursorIndexOfPublishedImmediate)) {
                                _cursorIntVal = null;
                            } else {
                                _cursorIntVal = _cursor.getInt(_cursorIndexOfPublishedImmediate);
                            }
                            if (_cursorIntVal == null) {
                                _tmpPublishedImmediate = null;
                            } else {
                                _tmpPublishedImmediate = _cursorIntVal != 0;
                            }
                            final String _tmpPublishedAt;
                            if (_cursor.isNull(_cursorIndexOfPublishedAt)) {
                                _tmpPublishedAt = null;
                            } else {
                                _tmpPublishedAt = _cursor.getString(_cursorIndexOfPublishedAt);
                            }
                            final String _tmp_6;
                            if (_cursor.isNull(_cursorIndexOfTags)) {
                                _tmp_6 = null;
                            } else {
                                _tmp_6 = _cursor.getString(_cursorIndexOfTags);
                            }
                            final List _tmpTags = _converter.getTagsListFromString(_tmp_6);
                            final String _tmp_7;
                            if (_cursor.isNull(_cursorIndexOfAttributes)) {
                                _tmp_7 = null;
                            } else {
                                _tmp_7 = _cursor.getString(_cursorIndexOfAttributes);
                            }
                            final List _tmpAttributes = _converter.getStringListFromString(_tmp_7);
                            final String _tmp_8;
                            if (_cursor.isNull(_cursorIndexOfAttributesData)) {
                                _tmp_8 = null;
                            } else {
                                _tmp_8 = _cursor.getString(_cursorIndexOfAttributesData);
                            }
                            final List _tmpAttributesData = _converter.getAttributesDataListFromString(_tmp_8);
                            final Integer _tmpIsBookmarked;
                            if (_cursor.isNull(_cursorIndexOfIsBookmarked)) {
                                _tmpIsBookmarked = null;
                            } else {
                                _tmpIsBookmarked = _cursor.getInt(_cursorIndexOfIsBookmarked);
                            }
                            // Post constructor order matches the Bookmark one, ending with
                            // is_bookmarked.
                            _item = new Post(_tmpPostId,_tmpTitle,_tmpStatus,_tmpLevel,_tmpAppId,_tmpUserId,_tmpClientId,_tmpType,_tmpSlug,_tmpDescription,_tmpSourceFile,_tmpExcerpt,_tmpUpdatedAt,_tmpCreatedAt,_tmpAuthorUserId,_tmpAuthorName,_tmpAuthorProfileImage,_tmpContent,_tmpOverridePostMasterSettings,_tmpShowCategories,_tmpShowTags,_tmpShowAuthor,_tmpShowPublishDate,_tmpShowRelatedPosts,_tmpRelatedTo,_tmpDeletedAt,_tmpFeaturedMedia,_tmpCommentStatus,_tmpParentId,_tmpMonetization,_tmpCategories,_tmpIsFeatured,_tmpPublishedImmediate,_tmpPublishedAt,_tmpTags,_tmpAttributes,_tmpAttributesData,_tmpIsBookmarked);
                            _result.add(_item);
                        }
                    } catch (Exception __ex) {
                        if (__span != null) {
                            __span.setStatus(SpanStatus.INTERNAL_ERROR);
                            __span.setThrowable(__ex);
                        }
                        throw __ex;
                    }
                } catch (Throwable __t) {
                    // Same close, finish, release and rethrow sequence as the other reads, so a
                    // failed lookup by id leaves no open cursor.
                    _cursor.close();
                    if (__span != null) {
                        __span.finish();
                    }
                    _statement_1.release();
                    throw __t;
                }
                _cursor.close();
                if (__span != null) {
                    __span.finish(SpanStatus.OK);
                }
                _statement_1.release();
                return _result;
            }
        }, $completion);
    }

    /**
     * Despite the name, it delegates to a CategoryListWriter created with this DAO and the list,
     * run through o0_2.v; what that writer does with the rows is defined in that class.
     */
    @Override
    public Object deleteAll(final ArrayList items, final Continuation $completion) {
        return o0_2.v(database, new CategoryListWriter(this, items), $completion);
    }

    /**
     * Delegates to a PostListWriter through o0_2.v; the list is passed as is, raw-typed.
     */
    @Override
    public Object updateAll(final ArrayList items, final Continuation $completion) {
        return o0_2.v(database, new PostListWriter(this, items), $completion);
    }

    /**
     * Loads every pages row as a Page with the same per-row mapping as queryByKey, including the
     * inline Gson parse of author_data.
     */
    @Override
    public Object loadAllEntries(final Continuation<? super List<Page>> $completion) {
        // Unfiltered and unordered; an empty pages table gives an empty list.
        final String _sql = "SELECT * from pages";
        final u_2 _statement = u_2.g(0, _sql);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return o0_2.u(database, _cancellationSignal, new Callable<List<Page>>() {
            @Override
            public List<Page> call() throws Exception {
                final ISpan __activeSpan = Sentry.getSpan();
                final ISpan __span = __activeSpan != null ? __activeSpan.startChild("db", "app.lorbevio.android.dao.CommonDao") : null;
                final s_2 _db = database;
                final CommonTypeConverter _converter = converter;
                final u_2 _statement_1 = _statement;
                final Cursor _cursor = u4.b_2.b(_db, _statement_1);
                final List<Page> _result;
                try {
                    try {
                        final int _cursorIndexOfPageId = u4.a_2.b(_cursor, "page_id");
                        final int _cursorIndexOfTitle = u4.a_2.b(_cursor, "title");
                        final int _cursorIndexOfStatus = u4.a_2.b(_cursor, "status");
                        final int _cursorIndexOfParentId = u4.a_2.b(_cursor, "parent_id");
                        final int _cursorIndexOfLevel = u4.a_2.b(_cursor, "level");
                        final int _cursorIndexOfAppId = u4.a_2.b(_cursor, "app_id");
                        final int _cursorIndexOfUserId = u4.a_2.b(_cursor, "user_id");
                        final int _cursorIndexOfClientId = u4.a_2.b(_cursor, "client_id");
                        final int _cursorIndexOfType = u4.a_2.b(_cursor, "type");
                        final int _cursorIndexOfSlug = u4.a_2.b(_cursor, "slug");
                        final int _cursorIndexOfDescription = u4.a_2.b(_cursor, "description");
                        final int _cursorIndexOfSourceFile = u4.a_2.b(_cursor, "source_file");
                        final int _cursorIndexOfExcerpt = u4.a_2.b(_cursor, "excerpt");
                        final int _cursorIndexOfUpdatedAt = u4.a_2.b(_cursor, "updated_at");
                        final int _cursorIndexOfCreatedAt = u4.a_2.b(_cursor, "created_at");
                        final int _cursorIndexOfAuthorUserId = u4.a_2.b(_cursor, "author_user_id");
                        final int _cursorIndexOfAuthorData = u4.a_2.b(_cursor, "author_data");
                        final int _cursorIndexOfContent = u4.a_2.b(_cursor, "content");
                        final int _cursorIndexOfIsFeatured = u4.a_2.b(_cursor, "is_featured");
                        _result = new ArrayList<Page>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final Page _item;
                            final String _tmpPageId;
                            if (_cursor.isNull(_cursorIndexOfPageId)) {
                                _tmpPageId = null;
                            } else {
                                _tmpPageId = _cursor.getString(_cursorIndexOfPageId);
                            }
                            final String _tmpTitle;
                            if (_cursor.isNull(_cursorIndexOfTitle)) {
                                _tmpTitle = null;
                            } else {
                                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                            }
                            final String _tmpStatus;
                            if (_cursor.isNull(_cursorIndexOfStatus)) {
                                _tmpStatus = null;
                            } else {
                                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                            }
                            final String _tmpParentId;
                            if (_cursor.isNull(_cursorIndexOfParentId)) {
                                _tmpParentId = null;
                            } else {
                                _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                            }
                            final int _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
                            final int _tmpAppId = _cursor.getInt(_cursorIndexOfAppId);
                            final int _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                            final int _tmpClientId = _cursor.getInt(_cursorIndexOfClientId);
                            final String _tmpType;
                            if (_cursor.isNull(_cursorIndexOfType)) {
                                _tmpType = null;
                            } else {
                                _tmpType = _cursor.getString(_cursorIndexOfType);
                            }
                            final String _tmpSlug;
                            if (_cursor.isNull(_cursorIndexOfSlug)) {
                                _tmpSlug = null;
                            } else {
                                _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
                            }
                            final String _tmpDescription;
                            if (_cursor.isNull(_cursorIndexOfDescription)) {
                                _tmpDescription = null;
                            } else {
                                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                            }
                            final String _tmpSourceFile;
                            if (_cursor.isNull(_cursorIndexOfSourceFile)) {
                                _tmpSourceFile = null;
                            } else {
                                _tmpSourceFile = _cursor.getString(_cursorIndexOfSourceFile);
                            }
                            final String _tmpExcerpt;
                            if (_cursor.isNull(_cursorIndexOfExcerpt)) {
                                _tmpExcerpt = null;
                            } else {
                                _tmpExcerpt = _cursor.getString(_cursorIndexOfExcerpt);
                            }
                            final String _tmpUpdatedAt;
                            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                                _tmpUpdatedAt = null;
                            } else {
                                _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                            }
                            final String _tmpCreatedAt;
                            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                                _tmpCreatedAt = null;
                            } else {
                                _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                            }
                            final long _tmpAuthorUserId = _cursor.getLong(_cursorIndexOfAuthorUserId);
                            AuthorData _tmpAuthorData;
                            final String _tmp;
                            if (_cursor.isNull(_cursorIndexOfAuthorData)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getString(_cursorIndexOfAuthorData);
                            }
                            final String _string = _tmp;
                            // Parse failures in author_data are absorbed into null here as well,
                            // so one bad row does not fail the whole list.
                            try {
                                final Gson _json = new Gson();
                                final TypeToken<AuthorData> _typeToken = new TypeToken<AuthorData>() {};
                                try {
                                    _tmpAuthorData = _json.fromJson(_string, _typeToken.getType());
                                } catch (Exception ex) {
                                    _tmpAuthorData = null;
                                }
                            } catch (Exception ex) {
                                _tmpAuthorData = null;
                            }
                            final List _tmpContent;
                            final String _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfContent)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getString(_cursorIndexOfContent);
                            }
                            // content uses the converter, the counterpart of serializeContent in
                            // the page binders.
                            _tmpContent = _converter.getContentListFromString(_tmp_1);
                            final boolean _tmpIsFeatured;
                            final int _tmp_2;
                            _tmp_2 = _cursor.getInt(_cursorIndexOfIsFeatured);
                            _tmpIsFeatured = _tmp_2 != 0;
                            _item = new Page(_tmpPageId,_tmpTitle,_tmpStatus,_tmpParentId,_tmpLevel,_tmpAppId,_tmpUserId,_tmpClientId,_tmpType,_tmpSlug,_tmpDescription,_tmpSourceFile,_tmpExcerpt,_tmpUpdatedAt,_tmpCreatedAt,_tmpAuthorUserId,_tmpAuthorData,_tmpContent,_tmpIsFeatured);
                            _result.add(_item);
                        }
                    } catch (Exception __ex) {
                        if (__span != null) {
                            __span.setStatus(SpanStatus.INTERNAL_ERROR);
                            __span.setThrowable(__ex);
                        }
                        throw __ex;
                    }
                } catch (Throwable __t) {
                    // Cursor closed and statement released on failure, in the same order as on
                    // success.
                    _cursor.close();
                    if (__span != null) {
                        __span.finish();
                    }
                    _statement_1.release();
                    throw __t;
                }
                _cursor.close();
                if (__span != null) {
                    __span.finish(SpanStatus.OK);
                }
                _statement_1.release();
                return _result;
            }
        }, $completion);
    }

    /**
     * Counts the posts rows and returns the number through $completion as an Integer.
     */
    @Override
    public Object count2(final Continuation<? super Integer> $completion) {
        // count(*) in SQLite always produces exactly one row with a non-null integer, for example
        // 0 for an empty table, so the null branches below only matter if the cursor returns no
        // row.
        final String _sql = "SELECT count(*) FROM posts";
        final u_2 _statement = u_2.g(0, _sql);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return o0_2.u(database, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final ISpan __activeSpan = Sentry.getSpan();
                final ISpan __span = __activeSpan != null ? __activeSpan.startChild("db", "app.lorbevio.android.dao.CommonDao") : null;
                final s_2 _db = database;
                final u_2 _statement_1 = _statement;
                final Cursor _cursor = u4.b_2.b(_db, _statement_1);
                final Integer _result;
                try {
                    try {
                        // moveToFirst positions on the single result row; if it reports no row,
                        // the result is null rather than 0.
                        if (_cursor.moveToFirst()) {
                            final Integer _tmp;
                            // Column 0 is the count; it is read by position because the expression
                            // has no column name to look up.
                            if (_cursor.isNull(0)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getInt(0);
                            }
                            _result = _tmp;
                        } else {
                            _result = null;
                        }
                    } catch (Exception __ex) {
                        if (__span != null) {
                            __span.setStatus(SpanStatus.INTERNAL_ERROR);
                            __span.setThrowable(__ex);
                        }
                        throw __ex;
                    }
                } catch (Throwable __t) {
                    // Failure cleanup as in the list reads; there is no index lookup here to fail,
                    // only the move and the read.
                    _cursor.close();
                    if (__span != null) {
                        __span.finish();
                    }
                    _statement_1.release();
                    throw __t;
                }
                _cursor.close();
                if (__span != null) {
                    __span.finish(SpanStatus.OK);
                }
                _statement_1.release();
                return _result;
            }
        }, $completion);
    }

    /**
     * Despite its name, returns the posts rows whose is_bookmarked is exactly 1; rows with NULL, 0
     * or any other integer are left out.
     */
    @Override
    public Object loadTags(final Continuation<? super List<Post>> $completion) {
        // The 1 is a literal in the SQL, so the statement has no arguments and u_2.g gets 0.
        final String _sql = "SELECT * FROM posts WHERE is_bookmarked = 1";
        final u_2 _statement = u_2.g(0, _sql);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return o0_2.u(database, _cancellationSignal, new Callable<List<Post>>() {
            @Override
            public List<Post> call() throws Exception {
                final ISpan __activeSpan = Sentry.getSpan();
                final ISpan __span = __activeSpan != null ? __activeSpan.startChild("db", "app.lorbevio.android.dao.CommonDao") : null;
                final s_2 _db = database;
                final CommonTypeConverter _converter = converter;
                final u_2 _statement_1 = _statement;
                final Cursor _cursor = u4.b_2.b(_db, _statement_1);
                final List<Post> _result;
                try {
                    try {
                        // Full 38-column mapping, the same as queryTagsByName; is_bookmarked is
                        // still read even though every returned row holds 1 there.
                        final int _cursorIndexOfPostId = u4.a_2.b(_cursor, "post_id");
                        final int _cursorIndexOfTitle = u4.a_2.b(_cursor, "title");
                        final int _cursorIndexOfStatus = u4.a_2.b(_cursor, "status");
                        final int _cursorIndexOfLevel = u4.a_2.b(_cursor, "level");
                        final int _cursorIndexOfAppId = u4.a_2.b(_cursor, "app_id");
                        final int _cursorIndexOfUserId = u4.a_2.b(_cursor, "user_id");
                        final int _cursorIndexOfClientId = u4.a_2.b(_cursor, "client_id");
                        final int _cursorIndexOfType = u4.a_2.b(_cursor, "type");
                        final int _cursorIndexOfSlug = u4.a_2.b(_cursor, "slug");
                        final int _cursorIndexOfDescription = u4.a_2.b(_cursor, "description");
                        final int _cursorIndexOfSourceFile = u4.a_2.b(_cursor, "source_file");
                        final int _cursorIndexOfExcerpt = u4.a_2.b(_cursor, "excerpt");
                        final int _cursorIndexOfUpdatedAt = u4.a_2.b(_cursor, "updated_at");
                        final int _cursorIndexOfCreatedAt = u4.a_2.b(_cursor, "created_at");
                        final int _cursorIndexOfAuthorUserId = u4.a_2.b(_cursor, "author_user_id");
                        final int _cursorIndexOfAuthorName = u4.a_2.b(_cursor, "author_name");
                        final int _cursorIndexOfAuthorProfileImage = u4.a_2.b(_cursor, "author_profile_image");
                        final int _cursorIndexOfContent = u4.a_2.b(_cursor, "content");
                        final int _cursorIndexOfOverridePostMasterSettings = u4.a_2.b(_cursor, "override_post_master_settings");
                        final int _cursorIndexOfShowCategories = u4.a_2.b(_cursor, "show_categories");
                        final int _cursorIndexOfShowTags = u4.a_2.b(_cursor, "show_tags");
                        final int _cursorIndexOfShowAuthor = u4.a_2.b(_cursor, "show_author");
                        final int _cursorIndexOfShowPublishDate = u4.a_2.b(_cursor, "show_publish_date");
                        final int _cursorIndexOfShowRelatedPosts = u4.a_2.b(_cursor, "show_related_posts");
                        final int _cursorIndexOfRelatedTo = u4.a_2.b(_cursor, "related_to");
                        final int _cursorIndexOfDeletedAt = u4.a_2.b(_cursor, "deleted_at");
                        final int _cursorIndexOfFeaturedMedia = u4.a_2.b(_cursor, "featured_media");
                        final int _cursorIndexOfCommentStatus = u4.a_2.b(_cursor, "comment_status");
                        final int _cursorIndexOfParentId = u4.a_2.b(_cursor, "parent_id");
                        final int _cursorIndexOfMonetization = u4.a_2.b(_cursor, "monetization");
                        final int _cursorIndexOfCategories = u4.a_2.b(_cursor, "categories");
                        final int _cursorIndexOfIsFeatured = u4.a_2.b(_cursor, "is_featured");
                        final int _cursorIndexOfPublishedImmediate = u4.a_2.b(_cursor, "published_immediate");
                        final int _cursorIndexOfPublishedAt = u4.a_2.b(_cursor, "published_at");
                        final int _cursorIndexOfTags = u4.a_2.b(_cursor, "tags");
                        final int _cursorIndexOfAttributes = u4.a_2.b(_cursor, "attributes");
                        final int _cursorIndexOfAttributesData = u4.a_2.b(_cursor, "attributes_data");
                        final int _cursorIndexOfIsBookmarked = u4.a_2.b(_cursor, "is_bookmarked");
                        _result = new ArrayList<Post>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final Post _item;
                            final String _tmpPostId;
                            if (_cursor.isNull(_cursorIndexOfPostId)) {
                                _tmpPostId = null;
                            } else {
                                _tmpPostId = _cursor.getString(_cursorIndexOfPostId);
                            }
                            final String _tmpTitle;
                            if (_cursor.isNull(_cursorIndexOfTitle)) {
                                _tmpTitle = null;
                            } else {
                                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                            }
                            final String _tmpStatus;
                            if (_cursor.isNull(_cursorIndexOfStatus)) {
                                _tmpStatus = null;
                            } else {
                                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                            }
                            final int _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
                            final int _tmpAppId = _cursor.getInt(_cursorIndexOfAppId);
                            final int _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                            final int _tmpClientId = _cursor.getInt(_cursorIndexOfClientId);
                            final String _tmpType;
                            if (_cursor.isNull(_cursorIndexOfType)) {
                                _tmpType = null;
                            } else {
                                _tmpType = _cursor.getString(_cursorIndexOfType);
                            }
                            final String _tmpSlug;
                            if (_cursor.isNull(_cursorIndexOfSlug)) {
                                _tmpSlug = null;
                            } else {
                                _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
                            }
                            final String _tmpDescription;
                            if (_cursor.isNull(_cursorIndexOfDescription)) {
                                _tmpDescription = null;
                            } else {
                                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                            }
                            final String _tmpSourceFile;
                            if (_cursor.isNull(_cursorIndexOfSourceFile)) {
                                _tmpSourceFile = null;
                            } else {
                                _tmpSourceFile = _cursor.getString(_cursorIndexOfSourceFile);
                            }
                            final String _tmpExcerpt;
                            if (_cursor.isNull(_cursorIndexOfExcerpt)) {
                                _tmpExcerpt = null;
                            } else {
                                _tmpExcerpt = _cursor.getString(_cursorIndexOfExcerpt);
                            }
                            final String _tmpUpdatedAt;
                            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                                _tmpUpdatedAt = null;
                            } else {
                                _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                            }
                            final String _tmpCreatedAt;
                            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                                _tmpCreatedAt = null;
                            } else {
                                _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                            }
                            final long _tmpAuthorUserId = _cursor.getLong(_cursorIndexOfAuthorUserId);
                            final String _tmpAuthorName;
                            if (_cursor.isNull(_cursorIndexOfAuthorName)) {
                                _tmpAuthorName = null;
                            } else {
                                _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
                            }
                            final String _tmpAuthorProfileImage;
                            if (_cursor.isNull(_cursorIndexOfAuthorProfileImage)) {
                                _tmpAuthorProfileImage = null;
                            } else {
                                _tmpAuthorProfileImage = _cursor.getString(_cursorIndexOfAuthorProfileImage);
                            }
                            final String _tmp;
                            if (_cursor.isNull(_cursorIndexOfContent)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getString(_cursorIndexOfContent);
                            }
                            final List _tmpContent = _converter.getContentListFromString(_tmp);
                            final int _tmpOverridePostMasterSettings = _cursor.getInt(_cursorIndexOfOverridePostMasterSettings);
                            final int _tmpShowCategories = _cursor.getInt(_cursorIndexOfShowCategories);
                            final int _tmpShowTags = _cursor.getInt(_cursorIndexOfShowTags);
                            final int _tmpShowAuthor = _cursor.getInt(_cursorIndexOfShowAuthor);
                            final int _tmpShowPublishDate = _cursor.getInt(_cursorIndexOfShowPublishDate);
                            final int _tmpShowRelatedPosts = _cursor.getInt(_cursorIndexOfShowRelatedPosts);
                            final String _tmpRelatedTo;
                            if (_cursor.isNull(_cursorIndexOfRelatedTo)) {
                                _tmpRelatedTo = null;
                            } else {
                                _tmpRelatedTo = _cursor.getString(_cursorIndexOfRelatedTo);
                            }
                            final String _tmpDeletedAt;
                            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
                                _tmpDeletedAt = null;
                            } else {
                                _tmpDeletedAt = _cursor.getString(_cursorIndexOfDeletedAt);
                            }
                            final String _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfFeaturedMedia)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getString(_cursorIndexOfFeaturedMedia);
                            }
                            final FeaturedMedia _tmpFeaturedMedia = _converter.getFeaturedMediaFromString(_tmp_1);
                            final String _tmpCommentStatus;
                            if (_cursor.isNull(_cursorIndexOfCommentStatus)) {
                                _tmpCommentStatus = null;
                            } else {
                                _tmpCommentStatus = _cursor.getString(_cursorIndexOfCommentStatus);
                            }
                            final String _tmpParentId;
                            if (_cursor.isNull(_cursorIndexOfParentId)) {
                                _tmpParentId = null;
                            } else {
                                _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                            }
                            final String _tmp_2;
                            if (_cursor.isNull(_cursorIndexOfMonetization)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getString(_cursorIndexOfMonetization);
                            }
                            final List _tmpMonetization = _converter.getStringListFromString(_tmp_2);
                            final String _tmp_3;
                            if (_cursor.isNull(_cursorIndexOfCategories)) {
                                _tmp_3 = null;
                            } else {
                                _tmp_3 = _cursor.getString(_cursorIndexOfCategories);
                            }
                            final List _tmpCategories = _converter.getCategoriesListFromString(_tmp_3);
                            final boolean _tmpIsFeatured;
                            final int _tmp_4;
                            _tmp_4 = _cursor.getInt(_cursorIndexOfIsFeatured);
                            _tmpIsFeatured = _tmp_4 != 0;
                            final Boolean _tmpPublishedImmediate;
                            final Integer _cursorIntVal;
                            if (_cursor.isNull(_cursorIndexOfPublishedImmediate)) {
                                _cursorIntVal = null;
                            } else {
                                _cursorIntVal = _cursor.getInt(_cursorIndexOfPublishedImmediate);
                            }
                            if (_cursorIntVal == null) {
                                _tmpPublishedImmediate = null;
                            } else {
                                _tmpPublishedImmediate = _cursorIntVal != 0;
                            }
                            final String _tmpPublishedAt;
                            if (_cursor.isNull(_cursorIndexOfPublishedAt)) {
                                _tmpPublishedAt = null;
                            } else {
                                _tmpPublishedAt = _cursor.getString(_cursorIndexOfPublishedAt);
                            }
                            final String _tmp_5;
                            if (_cursor.isNull(_cursorIndexOfTags)) {
                                _tmp_5 = null;
                            } else {
                                _tmp_5 = _cursor.getString(_cursorIndexOfTags);
                            }
                            final List _tmpTags = _converter.getTagsListFromString(_tmp_5);
                            final String _tmp_6;
                            if (_cursor.isNull(_cursorIndexOfAttributes)) {
                                _tmp_6 = null;
                            } else {
                                _tmp_6 = _cursor.getString(_cursorIndexOfAttributes);
                            }
                            final List _tmpAttributes = _converter.getStringListFromString(_tmp_6);
                            final String _tmp_7;
                            if (_cursor.isNull(_cursorIndexOfAttributesData)) {
                                _tmp_7 = null;
                            } else {
                                _tmp_7 = _cursor.getString(_cursorIndexOfAttributesData);
                            }
                            final List _tmpAttributesData = _converter.getAttributesDataListFromString(_tmp_7);
                            final Integer _tmpIsBookmarked;
                            if (_cursor.isNull(_cursorIndexOfIsBookmarked)) {
                                _tmpIsBookmarked = null;
                            } else {
                                // In this query the column always holds 1, since the WHERE clause
                                // admits no other value.
                                _tmpIsBookmarked = _cursor.getInt(_cursorIndexOfIsBookmarked);
                            }
                            _item = new Post(_tmpPostId,_tmpTitle,_tmpStatus,_tmpLevel,_tmpAppId,_tmpUserId,_tmpClientId,_tmpType,_tmpSlug,_tmpDescription,_tmpSourceFile,_tmpExcerpt,_tmpUpdatedAt,_tmpCreatedAt,_tmpAuthorUserId,_tmpAuthorName,_tmpAuthorProfileImage,_tmpContent,_tmpOverridePostMasterSettings,_tmpShowCategories,_tmpShowTags,_tmpShowAuthor,_tmpShowPublishDate,_tmpShowRelatedPosts,_tmpRelatedTo,_tmpDeletedAt,_tmpFeaturedMedia,_tmpCommentStatus,_tmpParentId,_tmpMonetization,_tmpCategories,_tmpIsFeatured,_tmpPublishedImmediate,_tmpPublishedAt,_tmpTags,_tmpAttributes,_tmpAttributesData,_tmpIsBookmarked);
                            _result.add(_item);
                        }
                    } catch (Exception __ex) {
                        if (__span != null) {
                            __span.setStatus(SpanStatus.INTERNAL_ERROR);
                            __span.setThrowable(__ex);
                        }
                        throw __ex;
                    }
                } catch (Throwable __t) {
                    // Close, finish and release on failure, as in the other post reads.
                    _cursor.close();
                    if (__span != null) {
                        __span.finish();
                    }
                    _statement_1.release();
                    throw __t;
                }
                _cursor.close();
                if (__span != null) {
                    __span.finish(SpanStatus.OK);
                }
                _statement_1.release();
                return _result;
            }
        }, $completion);
    }

    /**
     * Pages through tags whose name or slug contains search, with LIMIT and OFFSET from the
     * arguments. For example limit 20 and offset 40 skip the first 40 matches and return up to the
     * next 20; there is no ORDER BY, so which rows fall on a page follows SQLite's scan order.
     */
    @Override
    public Object queryPage(final int limit, final int offset, final String search,
            final Continuation<? super List<Tag>> $completion) {
        // The || operator wraps the search text in % signs, so search news matches any name or
        // slug containing news. SQLite's LIKE ignores case for ASCII letters by default, and a %
        // or _ inside search still acts as a wildcard since nothing escapes it.
        final String _sql = "SELECT * FROM tags WHERE (name LIKE '%' || ? || '%' OR slug LIKE '%' || ? || '%') LIMIT ? OFFSET ?";
        // Four placeholders: two for the search text, then limit and offset.
        final u_2 _statement = u_2.g(4, _sql);
        int _argIndex = 1;
        final String _tmp = search;
        // The same search string is bound to slot 1 for name and slot 2 for slug; no null test is
        // made here, unlike the key lookups, which pick h0 for null.
        _statement.p(_argIndex, _tmp);
        _argIndex = 2;
        _statement.p(_argIndex, _tmp);
        _argIndex = 3;
        // limit and offset are ints widened to long for F; in SQLite a negative LIMIT means no
        // upper bound.
        _statement.F(_argIndex, (long)limit);
        _argIndex = 4;
        // offset at slot 4 counts matching rows to skip, so page 3 of 20 needs offset 40.
        _statement.F(_argIndex, (long)offset);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return o0_2.u(database, _cancellationSignal, new Callable<List<Tag>>() {
            @Override
            public List<Tag> call() throws Exception {
                final ISpan __activeSpan = Sentry.getSpan();
                final ISpan __span = __activeSpan != null ? __activeSpan.startChild("db", "app.lorbevio.android.dao.CommonDao") : null;
                final s_2 _db = database;
                final u_2 _statement_1 = _statement;
                final Cursor _cursor = u4.b_2.b(_db, _statement_1);
                final List<Tag> _result;
                try {
                    try {
                        // The tags key column is tag_id; the twelve columns read here are all
                        // plain text or ints, with no converter step, so this callable does not
                        // copy the converter.
                        final int _cursorIndexOfTagId = u4.a_2.b(_cursor, "tag_id");
                        final int _cursorIndexOfCount = u4.a_2.b(_cursor, "count");
                        final int _cursorIndexOfAppId = u4.a_2.b(_cursor, "app_id");
                        final int _cursorIndexOfUserId = u4.a_2.b(_cursor, "user_id");
                        final int _cursorIndexOfClientId = u4.a_2.b(_cursor, "client_id");
                        final int _cursorIndexOfDescription = u4.a_2.b(_cursor, "description");
                        final int _cursorIndexOfName = u4.a_2.b(_cursor, "name");
                        final int _cursorIndexOfSlug = u4.a_2.b(_cursor, "slug");
                        final int _cursorIndexOfTaxonomy = u4.a_2.b(_cursor, "taxonomy");
                        final int _cursorIndexOfDeletedAt = u4.a_2.b(_cursor, "deleted_at");
                        final int _cursorIndexOfUpdatedAt = u4.a_2.b(_cursor, "updated_at");
                        final int _cursorIndexOfCreatedAt = u4.a_2.b(_cursor, "created_at");
                        _result = new ArrayList<Tag>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final Tag _item;
                            final String _tmpTagId;
                            if (_cursor.isNull(_cursorIndexOfTagId)) {
                                _tmpTagId = null;
                            } else {
                                _tmpTagId = _cursor.getString(_cursorIndexOfTagId);
                            }
                            // count, appId, userId and clientId are read as ints without null
                            // tests.
                            final int _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                            final int _tmpAppId = _cursor.getInt(_cursorIndexOfAppId);
                            final int _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                            final int _tmpClientId = _cursor.getInt(_cursorIndexOfClientId);
                            final String _tmpDescription;
                            if (_cursor.isNull(_cursorIndexOfDescription)) {
                                _tmpDescription = null;
                            } else {
                                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                            }
                            final String _tmpName;
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            }
                            final String _tmpSlug;
                            if (_cursor.isNull(_cursorIndexOfSlug)) {
                                _tmpSlug = null;
                            } else {
                                _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
                            }
                            final String _tmpTaxonomy;
                            if (_cursor.isNull(_cursorIndexOfTaxonomy)) {
                                _tmpTaxonomy = null;
                            } else {
                                _tmpTaxonomy = _cursor.getString(_cursorIndexOfTaxonomy);
                            }
                            final String _tmpDeletedAt;
                            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
                                _tmpDeletedAt = null;
                            } else {
                                _tmpDeletedAt = _cursor.getString(_cursorIndexOfDeletedAt);
                            }
                            final String _tmpUpdatedAt;
                            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                                _tmpUpdatedAt = null;
                            } else {
                                _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                            }
                            final String _tmpCreatedAt;
                            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                                _tmpCreatedAt = null;
                            } else {
                                _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                            }
                            // Tag constructor order: id, the four ints, then description, name,
                            // slug, taxonomy and the three timestamps as text.
                            _item = new Tag(_tmpTagId,_tmpCount,_tmpAppId,_tmpUserId,_tmpClientId,_tmpDescription,_tmpName,_tmpSlug,_tmpTaxonomy,_tmpDeletedAt,_tmpUpdatedAt,_tmpCreatedAt);
                            _result.add(_item);
                        }
                    } catch (Exception __ex) {
                        if (__span != null) {
                            __span.setStatus(SpanStatus.INTERNAL_ERROR);
                            __span.setThrowable(__ex);
                        }
                        throw __ex;
                    }
                } catch (Throwable __t) {
                    // Failure path closes, finishes and releases before rethrowing, as in every
                    // read here.
                    _cursor.close();
                    if (__span != null) {
                        __span.finish();
                    }
                    _statement_1.release();
                    throw __t;
                }
                _cursor.close();
                if (__span != null) {
                    __span.finish(SpanStatus.OK);
                }
                _statement_1.release();
                return _result;
            }
        }, $completion);
    }

    /**
     * Despite the name, loads every categories row with no filter; the category columns read here
     * hold no favorite flag.
     */
    @Override
    public Object loadFavorites(final Continuation<? super List<Category>> $completion) {
        final String _sql = "SELECT * FROM categories";
        final u_2 _statement = u_2.g(0, _sql);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return o0_2.u(database, _cancellationSignal, new Callable<List<Category>>() {
            @Override
            public List<Category> call() throws Exception {
                final ISpan __activeSpan = Sentry.getSpan();
                final ISpan __span = __activeSpan != null ? __activeSpan.startChild("db", "app.lorbevio.android.dao.CommonDao") : null;
                final s_2 _db = database;
                final CommonTypeConverter _converter = converter;
                final u_2 _statement_1 = _statement;
                final Cursor _cursor = u4.b_2.b(_db, _statement_1);
                final List<Category> _result;
                try {
                    try {
                        // Categories are keyed on a column named id, unlike tags and posts.
                        final int _cursorIndexOfId = u4.a_2.b(_cursor, "id");
                        final int _cursorIndexOfCount = u4.a_2.b(_cursor, "count");
                        final int _cursorIndexOfAppId = u4.a_2.b(_cursor, "app_id");
                        final int _cursorIndexOfUserId = u4.a_2.b(_cursor, "user_id");
                        final int _cursorIndexOfClientId = u4.a_2.b(_cursor, "client_id");
                        final int _cursorIndexOfContent = u4.a_2.b(_cursor, "content");
                        final int _cursorIndexOfName = u4.a_2.b(_cursor, "name");
                        final int _cursorIndexOfSlug = u4.a_2.b(_cursor, "slug");
                        final int _cursorIndexOfTaxonomy = u4.a_2.b(_cursor, "taxonomy");
                        final int _cursorIndexOfParent = u4.a_2.b(_cursor, "parent");
                        final int _cursorIndexOfImage = u4.a_2.b(_cursor, "image");
                        final int _cursorIndexOfSourceFile = u4.a_2.b(_cursor, "source_file");
                        final int _cursorIndexOfLevel = u4.a_2.b(_cursor, "level");
                        final int _cursorIndexOfDeletedAt = u4.a_2.b(_cursor, "deleted_at");
                        final int _cursorIndexOfUpdatedAt = u4.a_2.b(_cursor, "updated_at");
                        final int _cursorIndexOfCreatedAt = u4.a_2.b(_cursor, "created_at");
                        _result = new ArrayList<Category>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final Category _item;
                            final String _tmpId;
                            if (_cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = _cursor.getString(_cursorIndexOfId);
                            }
                            final int _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                            final int _tmpAppId = _cursor.getInt(_cursorIndexOfAppId);
                            final int _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                            final int _tmpClientId = _cursor.getInt(_cursorIndexOfClientId);
                            final String _tmp;
                            if (_cursor.isNull(_cursorIndexOfContent)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getString(_cursorIndexOfContent);
                            }
                            // content is parsed into one Content with getContentFromString, the
                            // counterpart of contentToString used by the category binders.
                            final Content _tmpContent = _converter.getContentFromString(_tmp);
                            final String _tmpName;
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            }
                            final String _tmpSlug;
                            if (_cursor.isNull(_cursorIndexOfSlug)) {
                                _tmpSlug = null;
                            } else {
                                _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
                            }
                            final String _tmpTaxonomy;
                            if (_cursor.isNull(_cursorIndexOfTaxonomy)) {
                                _tmpTaxonomy = null;
                            } else {
                                _tmpTaxonomy = _cursor.getString(_cursorIndexOfTaxonomy);
                            }
                            final String _tmpParent;
                            if (_cursor.isNull(_cursorIndexOfParent)) {
                                _tmpParent = null;
                            } else {
                                _tmpParent = _cursor.getString(_cursorIndexOfParent);
                            }
                            final String _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfImage)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getString(_cursorIndexOfImage);
                            }
                            // image text becomes an Image through getImageFromString, paired with
                            // convertImageToString on write.
                            final Image _tmpImage = _converter.getImageFromString(_tmp_1);
                            final String _tmpSourceFile;
                            if (_cursor.isNull(_cursorIndexOfSourceFile)) {
                                _tmpSourceFile = null;
                            } else {
                                _tmpSourceFile = _cursor.getString(_cursorIndexOfSourceFile);
                            }
                            final int _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
                            final String _tmpDeletedAt;
                            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
                                _tmpDeletedAt = null;
                            } else {
                                _tmpDeletedAt = _cursor.getString(_cursorIndexOfDeletedAt);
                            }
                            final String _tmpUpdatedAt;
                            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                                _tmpUpdatedAt = null;
                            } else {
                                _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                            }
                            final String _tmpCreatedAt;
                            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                                _tmpCreatedAt = null;
                            } else {
                                _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                            }
                            // Category constructor arguments follow the column order of the
                            // categories table exactly.
                            _item = new Category(_tmpId,_tmpCount,_tmpAppId,_tmpUserId,_tmpClientId,_tmpContent,_tmpName,_tmpSlug,_tmpTaxonomy,_tmpParent,_tmpImage,_tmpSourceFile,_tmpLevel,_tmpDeletedAt,_tmpUpdatedAt,_tmpCreatedAt);
                            _result.add(_item);
                        }
                    } catch (Exception __ex) {
                        if (__span != null) {
                            __span.setStatus(SpanStatus.INTERNAL_ERROR);
                            __span.setThrowable(__ex);
                        }
                        throw __ex;
                    }
                } catch (Throwable __t) {
                    // Close, finish, release and rethrow on failure.
                    _cursor.close();
                    if (__span != null) {
                        __span.finish();
                    }
                    _statement_1.release();
                    throw __t;
                }
                _cursor.close();
                if (__span != null) {
                    __span.finish(SpanStatus.OK);
                }
                _statement_1.release();
                return _result;
            }
        }, $completion);
    }

    /**
     * Delegates to an AttributeListWriter through o0_2.v; the list is handed over unchecked as a
     * raw ArrayList.
     */
    @Override
    public Object removeAll(final ArrayList items, final Continuation $completion) {
        return o0_2.v(database, new AttributeListWriter(this, items), $completion);
    }

    /**
     * Unpaged counterpart of queryPage: returns every tag whose name or slug contains search, with
     * no LIMIT, OFFSET or ORDER BY. Matching is substring-based, so search ab matches names such
     * as tab or abc.
     */
    @Override
    public Object searchByTitle(final String search, final Continuation<? super List<Tag>> $completion) {
        final String _sql = "SELECT * FROM tags WHERE name LIKE '%' || ? || '%' OR slug LIKE '%' || ? || '%'";
        // Two placeholders, both filled with the same search text.
        final u_2 _statement = u_2.g(2, _sql);
        int _argIndex = 1;
        final String _tmp = search;
        // No null test on search here either; both slots go through p.
        _statement.p(_argIndex, _tmp);
        _argIndex = 2;
        _statement.p(_argIndex, _tmp);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return o0_2.u(database, _cancellationSignal, new Callable<List<Tag>>() {
            @Override
            public List<Tag> call() throws Exception {
                final ISpan __activeSpan = Sentry.getSpan();
                final ISpan __span = __activeSpan != null ? __activeSpan.startChild("db", "app.lorbevio.android.dao.CommonDao") : null;
                final s_2 _db = database;
                final u_2 _statement_1 = _statement;
                final Cursor _cursor = u4.b_2.b(_db, _statement_1);
                final List<Tag> _result;
                try {
                    try {
                        final int _cursorIndexOfTagId = u4.a_2.b(_cursor, "tag_id");
                        final int _cursorIndexOfCount = u4.a_2.b(_cursor, "count");
                        final int _cursorIndexOfAppId = u4.a_2.b(_cursor, "app_id");
                        final int _cursorIndexOfUserId = u4.a_2.b(_cursor, "user_id");
                        final int _cursorIndexOfClientId = u4.a_2.b(_cursor, "client_id");
                        final int _cursorIndexOfDescription = u4.a_2.b(_cursor, "description");
                        final int _cursorIndexOfName = u4.a_2.b(_cursor, "name");
                        final int _cursorIndexOfSlug = u4.a_2.b(_cursor, "slug");
                        final int _cursorIndexOfTaxonomy = u4.a_2.b(_cursor, "taxonomy");
                        final int _cursorIndexOfDeletedAt = u4.a_2.b(_cursor, "deleted_at");
                        final int _cursorIndexOfUpdatedAt = u4.a_2.b(_cursor, "updated_at");
                        final int _cursorIndexOfCreatedAt = u4.a_2.b(_cursor, "created_at");
                        _result = new ArrayList<Tag>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final Tag _item;
                            final String _tmpTagId;
                            if (_cursor.isNull(_cursorIndexOfTagId)) {
                                _tmpTagId = null;
                            } else {
                                _tmpTagId = _cursor.getString(_cursorIndexOfTagId);
                            }
                            final int _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                            final int _tmpAppId = _cursor.getInt(_cursorIndexOfAppId);
                            final int _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                            final int _tmpClientId = _cursor.getInt(_cursorIndexOfClientId);
                            final String _tmpDescription;
                            if (_cursor.isNull(_cursorIndexOfDescription)) {
                                _tmpDescription = null;
                            } else {
                                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                            }
                            final String _tmpName;
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            } else {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            }
                            final String _tmpSlug;
                            if (_cursor.isNull(_cursorIndexOfSlug)) {
                                _tmpSlug = null;
                            } else {
                                _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
                            }
                            final String _tmpTaxonomy;
                            if (_cursor.isNull(_cursorIndexOfTaxonomy)) {
                                _tmpTaxonomy = null;
                            } else {
                                _tmpTaxonomy = _cursor.getString(_cursorIndexOfTaxonomy);
                            }
                            final String _tmpDeletedAt;
                            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
                                _tmpDeletedAt = null;
                            } else {
                                _tmpDeletedAt = _cursor.getString(_cursorIndexOfDeletedAt);
                            }
                            final String _tmpUpdatedAt;
                            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                                _tmpUpdatedAt = null;
                            } else {
                                _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                            }
                            final String _tmpCreatedAt;
                            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                                _tmpCreatedAt = null;
                            } else {
                                _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                            }
                            // Tags are built in the same constructor order as in queryPage.
                            _item = new Tag(_tmpTagId,_tmpCount,_tmpAppId,_tmpUserId,_tmpClientId,_tmpDescription,_tmpName,_tmpSlug,_tmpTaxonomy,_tmpDeletedAt,_tmpUpdatedAt,_tmpCreatedAt);
                            _result.add(_item);
                        }
                    } catch (Exception __ex) {
                        if (__span != null) {
                            __span.setStatus(SpanStatus.INTERNAL_ERROR);
                            __span.setThrowable(__ex);
                        }
                        throw __ex;
                    }
                } catch (Throwable __t) {
                    // Failure cleanup identical to queryPage's.
                    _cursor.close();
                    if (__span != null) {
                        __span.finish();
                    }
                    _statement_1.release();
                    throw __t;
                }
                _cursor.close();
                if (__span != null) {
                    __span.finish(SpanStatus.OK);
                }
                _statement_1.release();
                return _result;
            }
        }, $completion);
    }

    /**
     * Writes one PageDetail as an insert-or-update: the insert half of pageDetailUpserter runs
     * first, and only a SQLiteConstraintException switches to the update half for the same item.
     * Both steps sit between database.c() and database.m(), with database.r() called only when no
     * exception escaped.
     */
    @Override
    public Object saveItem(final PageDetail item, final Continuation<? super Unit> $completion) {
        // o0_2.v receives the write callable with no CancellationSignal, unlike the reads.
        return o0_2.v(database, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final ISpan __activeSpan = Sentry.getSpan();
                final ISpan __span = __activeSpan != null ? __activeSpan.startChild("db", "app.lorbevio.android.dao.CommonDao") : null;
                // c is called before the write and m in the finally block; r sits at the end of
                // the try body, so it is reached only when the write succeeded or the conflict was
                // handled.
                database.c();
                try {
                    // In this method f is used as the insert half and g as the update half; both
                    // are cast to i_2 before use.
                    final j_2 _upserter = pageDetailUpserter;
                    // Insert first; on a constraint conflict, update the existing row.
                    try {
                        ((i_2) _upserter.f).e(item);
                    } catch (SQLiteConstraintException __conflict) {
                        // j_2.b receives the caught conflict before the update runs; if it throws,
                        // the update is skipped and the exception reaches the outer catch, which
                        // tags the span and rethrows.
                        j_2.b(__conflict);
                        // The update half is driven step by step: a() supplies a statement of the
                        // x4.g_2 type its binder takes, d binds the item into slots 1 to 21, t is
                        // called on it, and c is called with it in the finally block.
                        final i_2 _update = (i_2) _upserter.g;
                        final x4.g_2 _stmt = _update.a();
                        try {
                            _update.d(_stmt, item);
                            _stmt.t();
                        } finally {
                            // Runs whether d or t succeeded or threw, so the statement from a() is
                            // always passed to c.
                            _update.c(_stmt);
                        }
                    }
                    // r is reached only when neither the insert nor the fallback update threw; a
                    // failure skips it and goes straight to the catch and finally.
                    database.r();
                    if (__span != null) {
                        // Status OK is set here and the span is finished in the finally block,
                        // after m.
                        __span.setStatus(SpanStatus.OK);
                    }
                    return Unit.INSTANCE;
                } catch (Exception __ex) {
                    // Any exception, including a second SQLiteConstraintException from the update,
                    // marks the span failed and is rethrown after m runs.
                    if (__span != null) {
                        __span.setStatus(SpanStatus.INTERNAL_ERROR);
                        __span.setThrowable(__ex);
                    }
                    throw __ex;
                } finally {
                    // m runs on every path, success or failure, before the span is finished.
                    database.m();
                    if (__span != null) {
                        __span.finish();
                    }
                }
            }
        }, $completion);
    }

    /**
     * Same insert-then-update flow as saveItem, applied to a PostDetail through
     * postDetailUpserter; a conflict on the post_details insert sends the same item through the
     * UPDATE keyed on post_id.
     */
    @Override
    public Object saveTag(final PostDetail item, final Continuation<? super Unit> $completion) {
        return o0_2.v(database, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final ISpan __activeSpan = Sentry.getSpan();
                final ISpan __span = __activeSpan != null ? __activeSpan.startChild("db", "app.lorbevio.android.dao.CommonDao") : null;
                // Same bracket as saveItem: c before the write, r after it, m in finally.
                database.c();
                try {
                    final j_2 _upserter = postDetailUpserter;
                    // Insert first; on a constraint conflict, update the existing row.
                    try {
                        ((i_2) _upserter.f).e(item);
                    } catch (SQLiteConstraintException __conflict) {
                        // The conflict is passed to j_2.b before falling back to the update half.
                        j_2.b(__conflict);
                        // g is the update half here too; the item is bound into slots 1 to 38,
                        // with slot 38 the WHERE key.
                        final i_2 _update = (i_2) _upserter.g;
                        final x4.g_2 _stmt = _update.a();
                        try {
                            _update.d(_stmt, item);
                            _stmt.t();
                        } finally {
                            // c always receives the statement, even when d or t throws.
                            _update.c(_stmt);
                        }
                    }
                    // Reached only after a successful insert or a successful fallback update.
                    database.r();
                    if (__span != null) {
                        __span.setStatus(SpanStatus.OK);
                    }
                    return Unit.INSTANCE;
                } catch (Exception __ex) {
                    if (__span != null) {
                        __span.setStatus(SpanStatus.INTERNAL_ERROR);
                        __span.setThrowable(__ex);
                    }
                    throw __ex;
                } finally {
                    // Runs on every path before the span finishes.
                    database.m();
                    if (__span != null) {
                        __span.finish();
                    }
                }
            }
        }, $completion);
    }

    /**
     * Loads the page_details rows with the given page_id into PageDetail objects; unknown keys
     * give an empty list. Author data comes straight from two text columns, so there is no Gson
     * step here.
     */
    @Override
    public Object loadItemsByKey(final String pageId, final Continuation<? super List<PageDetail>> $completion) {
        final String _sql = "SELECT * FROM page_details WHERE page_id = ?";
        final u_2 _statement = u_2.g(1, _sql);
        final String _tmp = pageId;
        // A null key takes the h0 branch, otherwise p binds it at slot 1.
        if (_tmp == null) {
            _statement.h0(1);
        } else {
            _statement.p(1, _tmp);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return o0_2.u(database, _cancellationSignal, new Callable<List<PageDetail>>() {
            @Override
            public List<PageDetail> call() throws Exception {
                final ISpan __activeSpan = Sentry.getSpan();
                final ISpan __span = __activeSpan != null ? __activeSpan.startChild("db", "app.lorbevio.android.dao.CommonDao") : null;
                final s_2 _db = database;
                final u_2 _statement_1 = _statement;
                final Cursor _cursor = u4.b_2.b(_db, _statement_1);
                final List<PageDetail> _result;
                try {
                    try {
                        final int _cursorIndexOfPageId = u4.a_2.b(_cursor, "page_id");
                        final int _cursorIndexOfTitle = u4.a_2.b(_cursor, "title");
                        final int _cursorIndexOfStatus = u4.a_2.b(_cursor, "status");
                        final int _cursorIndexOfParentId = u4.a_2.b(_cursor, "parent_id");
                        final int _cursorIndexOfLevel = u4.a_2.b(_cursor, "level");
                        final int _cursorIndexOfAppId = u4.a_2.b(_cursor, "app_id");
                        final int _cursorIndexOfUserId = u4.a_2.b(_cursor, "user_id");
                        final int _cursorIndexOfClientId = u4.a_2.b(_cursor, "client_id");
                        final int _cursorIndexOfType = u4.a_2.b(_cursor, "type");
                        final int _cursorIndexOfSlug = u4.a_2.b(_cursor, "slug");
                        final int _cursorIndexOfDescription = u4.a_2.b(_cursor, "description");
                        final int _cursorIndexOfSourceFile = u4.a_2.b(_cursor, "source_file");
                        final int _cursorIndexOfExcerpt = u4.a_2.b(_cursor, "excerpt");
                        final int _cursorIndexOfUpdatedAt = u4.a_2.b(_cursor, "updated_at");
                        final int _cursorIndexOfCreatedAt = u4.a_2.b(_cursor, "created_at");
                        final int _cursorIndexOfAuthorUserId = u4.a_2.b(_cursor, "author_user_id");
                        final int _cursorIndexOfAuthorName = u4.a_2.b(_cursor, "author_name");
                        final int _cursorIndexOfAuthorProfileImage = u4.a_2.b(_cursor, "author_profile_image");
                        final int _cursorIndexOfContent = u4.a_2.b(_cursor, "content");
                        final int _cursorIndexOfIsFeatured = u4.a_2.b(_cursor, "is_featured");
                        _result = new ArrayList<PageDetail>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final PageDetail _item;
                            final String _tmpPageId;
                            if (_cursor.isNull(_cursorIndexOfPageId)) {
                                _tmpPageId = null;
                            } else {
                                _tmpPageId = _cursor.getString(_cursorIndexOfPageId);
                            }
                            final String _tmpTitle;
                            if (_cursor.isNull(_cursorIndexOfTitle)) {
                                _tmpTitle = null;
                            } else {
                                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                            }
                            final String _tmpStatus;
                            if (_cursor.isNull(_cursorIndexOfStatus)) {
                                _tmpStatus = null;
                            } else {
                                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                            }
                            final String _tmpParentId;
                            if (_cursor.isNull(_cursorIndexOfParentId)) {
                                _tmpParentId = null;
                            } else {
                                _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                            }
                            final int _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
                            final int _tmpAppId = _cursor.getInt(_cursorIndexOfAppId);
                            final int _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                            final int _tmpClientId = _cursor.getInt(_cursorIndexOfClientId);
                            final String _tmpType;
                            if (_cursor.isNull(_cursorIndexOfType)) {
                                _tmpType = null;
                            } else {
                                _tmpType = _cursor.getString(_cursorIndexOfType);
                            }
                            final String _tmpSlug;
                            if (_cursor.isNull(_cursorIndexOfSlug)) {
                                _tmpSlug = null;
                            } else {
                                _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
                            }
                            final String _tmpDescription;
                            if (_cursor.isNull(_cursorIndexOfDescription)) {
                                _tmpDescription = null;
                            } else {
                                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                            }
                            final String _tmpSourceFile;
                            if (_cursor.isNull(_cursorIndexOfSourceFile)) {
                                _tmpSourceFile = null;
                            } else {
                                _tmpSourceFile = _cursor.getString(_cursorIndexOfSourceFile);
                            }
                            final String _tmpExcerpt;
                            if (_cursor.isNull(_cursorIndexOfExcerpt)) {
                                _tmpExcerpt = null;
                            } else {
                                _tmpExcerpt = _cursor.getString(_cursorIndexOfExcerpt);
                            }
                            final String _tmpUpdatedAt;
                            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                                _tmpUpdatedAt = null;
                            } else {
                                _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                            }
                            final String _tmpCreatedAt;
                            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                                _tmpCreatedAt = null;
                            } else {
                                _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                            }
                            final long _tmpAuthorUserId = _cursor.getLong(_cursorIndexOfAuthorUserId);
                            final String _tmpAuthorName;
                            if (_cursor.isNull(_cursorIndexOfAuthorName)) {
                                _tmpAuthorName = null;
                            } else {
                                _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
                            }
                            final String _tmpAuthorProfileImage;
                            if (_cursor.isNull(_cursorIndexOfAuthorProfileImage)) {
                                _tmpAuthorProfileImage = null;
                            } else {
                                _tmpAuthorProfileImage = _cursor.getString(_cursorIndexOfAuthorProfileImage);
                            }
                            final String _tmp;
                            if (_cursor.isNull(_cursorIndexOfContent)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getString(_cursorIndexOfContent);
                            }
                            // This reader uses CommonDaoImpl.this.converter directly instead of a
                            // local copy; it is the same shared instance.
                            final List _tmpContent = CommonDaoImpl.this.converter.getContentListFromString(_tmp);
                            final boolean _tmpIsFeatured;
                            final int _tmp_1;
                            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFeatured);
                            _tmpIsFeatured = _tmp_1 != 0;
                            // PageDetail constructor takes author name and profile image in place
                            // of Page's AuthorData, followed by content and is_featured.
                            _item = new PageDetail(_tmpPageId,_tmpTitle,_tmpStatus,_tmpParentId,_tmpLevel,_tmpAppId,_tmpUserId,_tmpClientId,_tmpType,_tmpSlug,_tmpDescription,_tmpSourceFile,_tmpExcerpt,_tmpUpdatedAt,_tmpCreatedAt,_tmpAuthorUserId,_tmpAuthorName,_tmpAuthorProfileImage,_tmpContent,_tmpIsFeatured);
                            _result.add(_item);
                        }
                    } catch (Exception __ex) {
                        if (__span != null) {
                            __span.setStatus(SpanStatus.INTERNAL_ERROR);
                            __span.setThrowable(__ex);
                        }
                        throw __ex;
                    }
                } catch (Throwable __t) {
                    // Close, finish, release and rethrow on failure.
                    _cursor.close();
                    if (__span != null) {
                        __span.finish();
                    }
                    _statement_1.release();
                    throw __t;
                }
                _cursor.close();
                if (__span != null) {
                    __span.finish(SpanStatus.OK);
                }
                _statement_1.release();
                return _result;
            }
        }, $completion);
    }

    /**
     * Despite the name, loads post_details rows by exact post_id into PostDetail objects. There is
     * no is_bookmarked column in this table, so the mapping stops at attributes_data.
     */
    @Override
    public Object loadTagsByKey(final String postId, final Continuation<? super List<PostDetail>> $completion) {
        final String _sql = "SELECT * FROM post_details WHERE post_id = ?";
        final u_2 _statement = u_2.g(1, _sql);
        final String _tmp = postId;
        // A null postId takes the h0 branch, otherwise p binds it.
        if (_tmp == null) {
            _statement.h0(1);
        } else {
            _statement.p(1, _tmp);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return o0_2.u(database, _cancellationSignal, new Callable<List<PostDetail>>() {
            @Override
            public List<PostDetail> call() throws Exception {
                final ISpan __activeSpan = Sentry.getSpan();
                final ISpan __span = __activeSpan != null ? __activeSpan.startChild("db", "app.lorbevio.android.dao.CommonDao") : null;
                final s_2 _db = database;
                final CommonTypeConverter _converter = converter;
                final u_2 _statement_1 = _statement;
                final Cursor _cursor = u4.b_2.b(_db, _statement_1);
                final List<PostDetail> _result;
                try {
                    try {
                        // 37 indexes are resolved; there is no is_bookmarked lookup here, unlike
                        // the posts readers.
                        final int _cursorIndexOfPostId = u4.a_2.b(_cursor, "post_id");
                        final int _cursorIndexOfTitle = u4.a_2.b(_cursor, "title");
                        final int _cursorIndexOfStatus = u4.a_2.b(_cursor, "status");
                        final int _cursorIndexOfLevel = u4.a_2.b(_cursor, "level");
                        final int _cursorIndexOfAppId = u4.a_2.b(_cursor, "app_id");
                        final int _cursorIndexOfUserId = u4.a_2.b(_cursor, "user_id");
                        final int _cursorIndexOfClientId = u4.a_2.b(_cursor, "client_id");
                        final int _cursorIndexOfType = u4.a_2.b(_cursor, "type");
                        final int _cursorIndexOfSlug = u4.a_2.b(_cursor, "slug");
                        final int _cursorIndexOfDescription = u4.a_2.b(_cursor, "description");
                        final int _cursorIndexOfSourceFile = u4.a_2.b(_cursor, "source_file");
                        final int _cursorIndexOfExcerpt = u4.a_2.b(_cursor, "excerpt");
                        final int _cursorIndexOfUpdatedAt = u4.a_2.b(_cursor, "updated_at");
                        final int _cursorIndexOfCreatedAt = u4.a_2.b(_cursor, "created_at");
                        final int _cursorIndexOfAuthorUserId = u4.a_2.b(_cursor, "author_user_id");
                        final int _cursorIndexOfAuthorName = u4.a_2.b(_cursor, "author_name");
                        final int _cursorIndexOfAuthorProfileImage = u4.a_2.b(_cursor, "author_profile_image");
                        final int _cursorIndexOfContent = u4.a_2.b(_cursor, "content");
                        final int _cursorIndexOfOverridePostMasterSettings = u4.a_2.b(_cursor, "override_post_master_settings");
                        final int _cursorIndexOfShowCategories = u4.a_2.b(_cursor, "show_categories");
                        final int _cursorIndexOfShowTags = u4.a_2.b(_cursor, "show_tags");
                        final int _cursorIndexOfShowAuthor = u4.a_2.b(_cursor, "show_author");
                        final int _cursorIndexOfShowPublishDate = u4.a_2.b(_cursor, "show_publish_date");
                        final int _cursorIndexOfShowRelatedPosts = u4.a_2.b(_cursor, "show_related_posts");
                        final int _cursorIndexOfRelatedTo = u4.a_2.b(_cursor, "related_to");
                        final int _cursorIndexOfDeletedAt = u4.a_2.b(_cursor, "deleted_at");
                        final int _cursorIndexOfFeaturedMedia = u4.a_2.b(_cursor, "featured_media");
                        final int _cursorIndexOfCommentStatus = u4.a_2.b(_cursor, "comment_status");
                        final int _cursorIndexOfParentId = u4.a_2.b(_cursor, "parent_id");
                        final int _cursorIndexOfMonetization = u4.a_2.b(_cursor, "monetization");
                        final int _cursorIndexOfCategories = u4.a_2.b(_cursor, "categories");
                        final int _cursorIndexOfIsFeatured = u4.a_2.b(_cursor, "is_featured");
                        final int _cursorIndexOfPublishedImmediate = u4.a_2.b(_cursor, "published_immediate");
                        final int _cursorIndexOfPublishedAt = u4.a_2.b(_cursor, "published_at");
                        final int _cursorIndexOfTags = u4.a_2.b(_cursor, "tags");
                        final int _cursorIndexOfAttributes = u4.a_2.b(_cursor, "attributes");
                        final int _cursorIndexOfAttributesData = u4.a_2.b(_cursor, "attributes_data");
                        _result = new ArrayList<PostDetail>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final PostDetail _item;
                            final String _tmpPostId;
                            if (_cursor.isNull(_cursorIndexOfPostId)) {
                                _tmpPostId = null;
                            } else {
                                _tmpPostId = _cursor.getString(_cursorIndexOfPostId);
                            }
                            final String _tmpTitle;
                            if (_cursor.isNull(_cursorIndexOfTitle)) {
                                _tmpTitle = null;
                            } else {
                                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                            }
                            final String _tmpStatus;
                            if (_cursor.isNull(_cursorIndexOfStatus)) {
                                _tmpStatus = null;
                            } else {
                                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                            }
                            final int _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
                            final int _tmpAppId = _cursor.getInt(_cursorIndexOfAppId);
                            final int _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                            final int _tmpClientId = _cursor.getInt(_cursorIndexOfClientId);
                            final String _tmpType;
                            if (_cursor.isNull(_cursorIndexOfType)) {
                                _tmpType = null;
                            } else {
                                _tmpType = _cursor.getString(_cursorIndexOfType);
                            }
                            final String _tmpSlug;
                            if (_cursor.isNull(_cursorIndexOfSlug)) {
                                _tmpSlug = null;
                            } else {
                                _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
                            }
                            final String _tmpDescription;
                            if (_cursor.isNull(_cursorIndexOfDescription)) {
                                _tmpDescription = null;
                            } else {
                                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                            }
                            final String _tmpSourceFile;
                            if (_cursor.isNull(_cursorIndexOfSourceFile)) {
                                _tmpSourceFile = null;
                            } else {
                                _tmpSourceFile = _cursor.getString(_cursorIndexOfSourceFile);
                            }
                            final String _tmpExcerpt;
                            if (_cursor.isNull(_cursorIndexOfExcerpt)) {
                                _tmpExcerpt = null;
                            } else {
                                _tmpExcerpt = _cursor.getString(_cursorIndexOfExcerpt);
                            }
                            final String _tmpUpdatedAt;
                            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                                _tmpUpdatedAt = null;
                            } else {
                                _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                            }
                            final String _tmpCreatedAt;
                            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                                _tmpCreatedAt = null;
                            } else {
                                _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                            }
                            final long _tmpAuthorUserId = _cursor.getLong(_cursorIndexOfAuthorUserId);
                            final String _tmpAuthorName;
                            if (_cursor.isNull(_cursorIndexOfAuthorName)) {
                                _tmpAuthorName = null;
                            } else {
                                _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
                            }
                            final String _tmpAuthorProfileImage;
                            if (_cursor.isNull(_cursorIndexOfAuthorProfileImage)) {
                                _tmpAuthorProfileImage = null;
                            } else {
                                _tmpAuthorProfileImage = _cursor.getString(_cursorIndexOfAuthorProfileImage);
                            }
                            final String _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfContent)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getString(_cursorIndexOfContent);
                            }
                            final List _tmpContent = _converter.getContentListFromString(_tmp_1);
                            final int _tmpOverridePostMasterSettings = _cursor.getInt(_cursorIndexOfOverridePostMasterSettings);
                            final int _tmpShowCategories = _cursor.getInt(_cursorIndexOfShowCategories);
                            final int _tmpShowTags = _cursor.getInt(_cursorIndexOfShowTags);
                            final int _tmpShowAuthor = _cursor.getInt(_cursorIndexOfShowAuthor);
                            final int _tmpShowPublishDate = _cursor.getInt(_cursorIndexOfShowPublishDate);
                            final int _tmpShowRelatedPosts = _cursor.getInt(_cursorIndexOfShowRelatedPosts);
                            final String _tmpRelatedTo;
                            if (_cursor.isNull(_cursorIndexOfRelatedTo)) {
                                _tmpRelatedTo = null;
                            } else {
                                _tmpRelatedTo = _cursor.getString(_cursorIndexOfRelatedTo);
                            }
                            final String _tmpDeletedAt;
                            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
                                _tmpDeletedAt = null;
                            } else {
                                _tmpDeletedAt = _cursor.getString(_cursorIndexOfDeletedAt);
                            }
                            final String _tmp_2;
                            if (_cursor.isNull(_cursorIndexOfFeaturedMedia)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getString(_cursorIndexOfFeaturedMedia);
                            }
                            final FeaturedMedia _tmpFeaturedMedia = _converter.getFeaturedMediaFromString(_tmp_2);
                            final String _tmpCommentStatus;
                            if (_cursor.isNull(_cursorIndexOfCommentStatus)) {
                                _tmpCommentStatus = null;
                            } else {
                                _tmpCommentStatus = _cursor.getString(_cursorIndexOfCommentStatus);
                            }
                            final String _tmpParentId;
                            if (_cursor.isNull(_cursorIndexOfParentId)) {
                                _tmpParentId = null;
                            } else {
                                _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                            }
                            final String _tmp_3;
                            if (_cursor.isNull(_cursorIndexOfMonetization)) {
                                _tmp_3 = null;
                            } else {
                                _tmp_3 = _cursor.getString(_cursorIndexOfMonetization);
                            }
                            final List _tmpMonetization = _converter.getStringListFromString(_tmp_3);
                            final String _tmp_4;
                            if (_cursor.isNull(_cursorIndexOfCategories)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = _cursor.getString(_cursorIndexOfCategories);
                            }
                            final List _tmpCategories = _converter.getCategoriesListFromString(_tmp_4);
                            final boolean _tmpIsFeatured;
                            final int _tmp_5;
                            _tmp_5 = _cursor.getInt(_cursorIndexOfIsFeatured);
                            _tmpIsFeatured = _tmp_5 != 0;
                            final Boolean _tmpPublishedImmediate;
                            final Integer _cursorIntVal;
                            if (_cursor.isNull(_cursorIndexOfPublishedImmediate)) {
                                _cursorIntVal = null;
                            } else {
                                _cursorIntVal = _cursor.getInt(_cursorIndexOfPublishedImmediate);
                            }
                            if (_cursorIntVal == null) {
                                _tmpPublishedImmediate = null;
                            } else {
                                _tmpPublishedImmediate = _cursorIntVal != 0;
                            }
                            final String _tmpPublishedAt;
                            if (_cursor.isNull(_cursorIndexOfPublishedAt)) {
                                _tmpPublishedAt = null;
                            } else {
                                _tmpPublishedAt = _cursor.getString(_cursorIndexOfPublishedAt);
                            }
                            final String _tmp_6;
                            if (_cursor.isNull(_cursorIndexOfTags)) {
                                _tmp_6 = null;
                            } else {
                                _tmp_6 = _cursor.getString(_cursorIndexOfTags);
                            }
                            final List _tmpTags = _converter.getTagsListFromString(_tmp_6);
                            final String _tmp_7;
                            if (_cursor.isNull(_cursorIndexOfAttributes)) {
                                _tmp_7 = null;
                            } else {
                                _tmp_7 = _cursor.getString(_cursorIndexOfAttributes);
                            }
                            final List _tmpAttributes = _converter.getStringListFromString(_tmp_7);
                            final String _tmp_8;
                            if (_cursor.isNull(_cursorIndexOfAttributesData)) {
                                _tmp_8 = null;
                            } else {
                                _tmp_8 = _cursor.getString(_cursorIndexOfAttributesData);
                            }
                            final List _tmpAttributesData = _converter.getAttributesDataListFromString(_tmp_8);
                            // PostDetail constructor mirrors Post's order but ends at
                            // attributes_data.
                            _item = new PostDetail(_tmpPostId,_tmpTitle,_tmpStatus,_tmpLevel,_tmpAppId,_tmpUserId,_tmpClientId,_tmpType,_tmpSlug,_tmpDescription,_tmpSourceFile,_tmpExcerpt,_tmpUpdatedAt,_tmpCreatedAt,_tmpAuthorUserId,_tmpAuthorName,_tmpAuthorProfileImage,_tmpContent,_tmpOverridePostMasterSettings,_tmpShowCategories,_tmpShowTags,_tmpShowAuthor,_tmpShowPublishDate,_tmpShowRelatedPosts,_tmpRelatedTo,_tmpDeletedAt,_tmpFeaturedMedia,_tmpCommentStatus,_tmpParentId,_tmpMonetization,_tmpCategories,_tmpIsFeatured,_tmpPublishedImmediate,_tmpPublishedAt,_tmpTags,_tmpAttributes,_tmpAttributesData);
                            _result.add(_item);
                        }
                    } catch (Exception __ex) {
                        if (__span != null) {
                            __span.setStatus(SpanStatus.INTERNAL_ERROR);
                            __span.setThrowable(__ex);
                        }
                        throw __ex;
                    }
                } catch (Throwable __t) {
                    // Failure cleanup as in the other reads.
                    _cursor.close();
                    if (__span != null) {
                        __span.finish();
                    }
                    _statement_1.release();
                    throw __t;
                }
                _cursor.close();
                if (__span != null) {
                    __span.finish(SpanStatus.OK);
                }
                _statement_1.release();
                return _result;
            }
        }, $completion);
    }

    /**
     * Despite the name, removes no rows: it sets is_bookmarked to isBookmark for every post whose
     * post_id is in the list, in one UPDATE. For ids a and b with isBookmark 1, slot 1 gets 1,
     * slot 2 gets a and slot 3 gets b.
     */
    @Override
    public Object deleteByIds(final ArrayList<String> id, final int isBookmark,
            final Continuation<? super Unit> $completion) {
        return o0_2.v(database, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final ISpan __activeSpan = Sentry.getSpan();
                final ISpan __span = __activeSpan != null ? __activeSpan.startChild("db", "app.lorbevio.android.dao.CommonDao") : null;
                // The SQL text is assembled per call: a StringBuilder starting with the UPDATE
                // prefix, then b1.d_2.i given the id count and the builder, then the closing
                // parenthesis.
                final StringBuilder _stringBuilder = com.google.android.gms.internal.measurement.a_2.e("UPDATE posts SET is_bookmarked = ? WHERE post_id IN (");
                // The id count goes to b1.d_2.i and also decides how many slots the loop fills
                // after slot 1; the two must agree for every slot to be bound.
                final int _inputSize = id.size();
                b1.d_2.i(_inputSize, _stringBuilder);
                _stringBuilder.append(")");
                final String _sql = _stringBuilder.toString();
                // The statement is compiled through database.e from the finished SQL before any
                // argument is bound and before c is called.
                final x4.g_2 _stmt = database.e(_sql);
                int _argIndex = 1;
                // isBookmark takes slot 1 because its placeholder comes first in the SQL text,
                // ahead of the IN list.
                _stmt.F(_argIndex, (long)isBookmark);
                // Ids start at slot 2 and advance by one each; null ids take the h0 branch.
                _argIndex = 2;
                for (String _item : id) {
                    if (_item == null) {
                        _stmt.h0(_argIndex);
                    } else {
                        _stmt.p(_argIndex, _item);
                    }
                    _argIndex++;
                }
                // c is called only after compiling and binding, so the c/m bracket covers the
                // execution alone.
                database.c();
                try {
                    // t is called once on the statement holding all ids; the UPDATE only touches
                    // rows whose post_id is in the list.
                    _stmt.t();
                    database.r();
                    if (__span != null) {
                        __span.setStatus(SpanStatus.OK);
                    }
                    return Unit.INSTANCE;
                } catch (Exception __ex) {
                    // A failed execution marks the span and rethrows after m runs.
                    if (__span != null) {
                        __span.setStatus(SpanStatus.INTERNAL_ERROR);
                        __span.setThrowable(__ex);
                    }
                    throw __ex;
                } finally {
                    // m and the span finish run on success and failure alike.
                    database.m();
                    if (__span != null) {
                        __span.finish();
                    }
                }
            }
        }, $completion);
    }

    /**
     * Writes a list of Attribute rows through attributeUpserter in one bracket between
     * database.c() and database.m(). If the upserter throws for any item, r is skipped, the span
     * is marked failed and the exception propagates to the caller.
     */
    @Override
    public Object saveAll(final List<Attribute> items, final Continuation<? super Unit> $completion) {
        return o0_2.v(database, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final ISpan __activeSpan = Sentry.getSpan();
                final ISpan __span = __activeSpan != null ? __activeSpan.startChild("db", "app.lorbevio.android.dao.CommonDao") : null;
                database.c();
                try {
                    // The whole list goes to the upserter in a single call to c; conflict handling
                    // is left to j_2 here, unlike saveItem, which handles the conflict inline.
                    attributeUpserter.c(items);
                    database.r();
                    if (__span != null) {
                        __span.setStatus(SpanStatus.OK);
                    }
                    return Unit.INSTANCE;
                } catch (Exception __ex) {
                    if (__span != null) {
                        __span.setStatus(SpanStatus.INTERNAL_ERROR);
                        __span.setThrowable(__ex);
                    }
                    throw __ex;
                } finally {
                    // m runs whether or not the list write threw, then the span is finished.
                    database.m();
                    if (__span != null) {
                        __span.finish();
                    }
                }
            }
        }, $completion);
    }

    /**
     * Loads every attributes row, with values rebuilt into a list by the converter. No filter is
     * applied, so every stored attribute is returned.
     */
    @Override
    public Object loadPending(final Continuation<? super List<Attribute>> $completion) {
        final String _sql = "SELECT * FROM attributes";
        final u_2 _statement = u_2.g(0, _sql);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return o0_2.u(database, _cancellationSignal, new Callable<List<Attribute>>() {
            @Override
            public List<Attribute> call() throws Exception {
                final ISpan __activeSpan = Sentry.getSpan();
                final ISpan __span = __activeSpan != null ? __activeSpan.startChild("db", "app.lorbevio.android.dao.CommonDao") : null;
                final s_2 _db = database;
                final u_2 _statement_1 = _statement;
                final Cursor _cursor = u4.b_2.b(_db, _statement_1);
                final List<Attribute> _result;
                try {
                    try {
                        final int _cursorIndexOfId = u4.a_2.b(_cursor, "id");
                        final int _cursorIndexOfLabel = u4.a_2.b(_cursor, "label");
                        final int _cursorIndexOfIconName = u4.a_2.b(_cursor, "icon_name");
                        // values is resolved by name like the others; no quoting is needed for the
                        // name lookup.
                        final int _cursorIndexOfValues = u4.a_2.b(_cursor, "values");
                        _result = new ArrayList<Attribute>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final Attribute _item;
                            final String _tmpId;
                            if (_cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = _cursor.getString(_cursorIndexOfId);
                            }
                            final String _tmpLabel;
                            if (_cursor.isNull(_cursorIndexOfLabel)) {
                                _tmpLabel = null;
                            } else {
                                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                            }
                            final String _tmpIconName;
                            if (_cursor.isNull(_cursorIndexOfIconName)) {
                                _tmpIconName = null;
                            } else {
                                _tmpIconName = _cursor.getString(_cursorIndexOfIconName);
                            }
                            final List _tmpValues;
                            final String _tmp;
                            if (_cursor.isNull(_cursorIndexOfValues)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getString(_cursorIndexOfValues);
                            }
                            // getValuesListFromString is the counterpart of valuesToString in the
                            // attribute binders; it receives null when the column is NULL.
                            _tmpValues = CommonDaoImpl.this.converter.getValuesListFromString(_tmp);
                            // Attribute constructor: id, label, icon name, values list.
                            _item = new Attribute(_tmpId,_tmpLabel,_tmpIconName,_tmpValues);
                            _result.add(_item);
                        }
                    } catch (Exception __ex) {
                        if (__span != null) {
                            __span.setStatus(SpanStatus.INTERNAL_ERROR);
                            __span.setThrowable(__ex);
                        }
                        throw __ex;
                    }
                } catch (Throwable __t) {
                    // Close, finish, release and rethrow on failure.
                    _cursor.close();
                    if (__span != null) {
                        __span.finish();
                    }
                    _statement_1.release();
                    throw __t;
                }
                _cursor.close();
                if (__span != null) {
                    __span.finish(SpanStatus.OK);
                }
                _statement_1.release();
                return _result;
            }
        }, $completion);
    }

    /**
     * Delegates to a TagListWriter through o0_2.v, passing this DAO and the raw list; the work
     * itself is defined in TagListWriter.
     */
    @Override
    public Object syncWith(final ArrayList items, final Continuation $completion) {
        return o0_2.v(database, new TagListWriter(this, items), $completion);
    }

    /**
     * Loads the posts whose post_id is in the given list, one Post per matching row. Result order
     * follows SQLite rather than the order of ids, ids with no row are simply absent, and a
     * repeated id still yields each row only once, since IN is a membership test.
     */
    @Override
    public Object loadByIds(final ArrayList<String> id, final Continuation<? super List<Post>> $completion) {
        // The SQL text is built per call because the number of IN entries follows the number of
        // ids.
        final StringBuilder _stringBuilder = com.google.android.gms.internal.measurement.a_2.e("SELECT * FROM posts WHERE post_id IN (");
        final int _inputSize = id.size();
        b1.d_2.i(_inputSize, _stringBuilder);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Argument count equals the id count, with nothing ahead of the list; for three ids the
        // statement has three slots, bound 1, 2 and 3 in list order.
        final int _argCount = 0 + _inputSize;
        final u_2 _statement = u_2.g(_argCount, _sql);
        int _argIndex = 1;
        for (String _item : id) {
            if (_item == null) {
                // A null id takes the h0 branch; the loop still advances the slot so later ids
                // keep their positions.
                _statement.h0(_argIndex);
            } else {
                _statement.p(_argIndex, _item);
            }
            _argIndex++;
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return o0_2.u(database, _cancellationSignal, new Callable<List<Post>>() {
            @Override
            public List<Post> call() throws Exception {
                final ISpan __activeSpan = Sentry.getSpan();
                final ISpan __span = __activeSpan != null ? __activeSpan.startChild("db", "app.lorbevio.android.dao.CommonDao") : null;
                final s_2 _db = database;
                final CommonTypeConverter _converter = converter;
                final u_2 _statement_1 = _statement;
                final Cursor _cursor = u4.b_2.b(_db, _statement_1);
                final List<Post> _result;
                try {
                    try {
                        // Full 38-column mapping, as in queryTagsByName and loadTags.
                        final int _cursorIndexOfPostId = u4.a_2.b(_cursor, "post_id");
                        final int _cursorIndexOfTitle = u4.a_2.b(_cursor, "title");
                        final int _cursorIndexOfStatus = u4.a_2.b(_cursor, "status");
                        final int _cursorIndexOfLevel = u4.a_2.b(_cursor, "level");
                        final int _cursorIndexOfAppId = u4.a_2.b(_cursor, "app_id");
                        final int _cursorIndexOfUserId = u4.a_2.b(_cursor, "user_id");
                        final int _cursorIndexOfClientId = u4.a_2.b(_cursor, "client_id");
                        final int _cursorIndexOfType = u4.a_2.b(_cursor, "type");
                        final int _cursorIndexOfSlug = u4.a_2.b(_cursor, "slug");
                        final int _cursorIndexOfDescription = u4.a_2.b(_cursor, "description");
                        final int _cursorIndexOfSourceFile = u4.a_2.b(_cursor, "source_file");
                        final int _cursorIndexOfExcerpt = u4.a_2.b(_cursor, "excerpt");
                        final int _cursorIndexOfUpdatedAt = u4.a_2.b(_cursor, "updated_at");
                        final int _cursorIndexOfCreatedAt = u4.a_2.b(_cursor, "created_at");
                        final int _cursorIndexOfAuthorUserId = u4.a_2.b(_cursor, "author_user_id");
                        final int _cursorIndexOfAuthorName = u4.a_2.b(_cursor, "author_name");
                        final int _cursorIndexOfAuthorProfileImage = u4.a_2.b(_cursor, "author_profile_image");
                        final int _cursorIndexOfContent = u4.a_2.b(_cursor, "content");
                        final int _cursorIndexOfOverridePostMasterSettings = u4.a_2.b(_cursor, "override_post_master_settings");
                        final int _cursorIndexOfShowCategories = u4.a_2.b(_cursor, "show_categories");
                        final int _cursorIndexOfShowTags = u4.a_2.b(_cursor, "show_tags");
                        final int _cursorIndexOfShowAuthor = u4.a_2.b(_cursor, "show_author");
                        final int _cursorIndexOfShowPublishDate = u4.a_2.b(_cursor, "show_publish_date");
                        final int _cursorIndexOfShowRelatedPosts = u4.a_2.b(_cursor, "show_related_posts");
                        final int _cursorIndexOfRelatedTo = u4.a_2.b(_cursor, "related_to");
                        final int _cursorIndexOfDeletedAt = u4.a_2.b(_cursor, "deleted_at");
                        final int _cursorIndexOfFeaturedMedia = u4.a_2.b(_cursor, "featured_media");
                        final int _cursorIndexOfCommentStatus = u4.a_2.b(_cursor, "comment_status");
                        final int _cursorIndexOfParentId = u4.a_2.b(_cursor, "parent_id");
                        final int _cursorIndexOfMonetization = u4.a_2.b(_cursor, "monetization");
                        final int _cursorIndexOfCategories = u4.a_2.b(_cursor, "categories");
                        final int _cursorIndexOfIsFeatured = u4.a_2.b(_cursor, "is_featured");
                        final int _cursorIndexOfPublishedImmediate = u4.a_2.b(_cursor, "published_immediate");
                        final int _cursorIndexOfPublishedAt = u4.a_2.b(_cursor, "published_at");
                        final int _cursorIndexOfTags = u4.a_2.b(_cursor, "tags");
                        final int _cursorIndexOfAttributes = u4.a_2.b(_cursor, "attributes");
                        final int _cursorIndexOfAttributesData = u4.a_2.b(_cursor, "attributes_data");
                        final int _cursorIndexOfIsBookmarked = u4.a_2.b(_cursor, "is_bookmarked");
                        _result = new ArrayList<Post>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final Post _item;
                            final String _tmpPostId;
                            if (_cursor.isNull(_cursorIndexOfPostId)) {
                                _tmpPostId = null;
                            } else {
                                _tmpPostId = _cursor.getString(_cursorIndexOfPostId);
                            }
                            final String _tmpTitle;
                            if (_cursor.isNull(_cursorIndexOfTitle)) {
                                _tmpTitle = null;
                            } else {
                                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                            }
                            final String _tmpStatus;
                            if (_cursor.isNull(_cursorIndexOfStatus)) {
                                _tmpStatus = null;
                            } else {
                                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                            }
                            final int _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
                            final int _tmpAppId = _cursor.getInt(_cursorIndexOfAppId);
                            final int _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                            final int _tmpClientId = _cursor.getInt(_cursorIndexOfClientId);
                            final String _tmpType;
                            if (_cursor.isNull(_cursorIndexOfType)) {
                                _tmpType = null;
                            } else {
                                _tmpType = _cursor.getString(_cursorIndexOfType);
                            }
                            final String _tmpSlug;
                            if (_cursor.isNull(_cursorIndexOfSlug)) {
                                _tmpSlug = null;
                            } else {
                                _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
                            }
                            final String _tmpDescription;
                            if (_cursor.isNull(_cursorIndexOfDescription)) {
                                _tmpDescription = null;
                            } else {
                                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                            }
                            final String _tmpSourceFile;
                            if (_cursor.isNull(_cursorIndexOfSourceFile)) {
                                _tmpSourceFile = null;
                            } else {
                                _tmpSourceFile = _cursor.getString(_cursorIndexOfSourceFile);
                            }
                            final String _tmpExcerpt;
                            if (_cursor.isNull(_cursorIndexOfExcerpt)) {
                                _tmpExcerpt = null;
                            } else {
                                _tmpExcerpt = _cursor.getString(_cursorIndexOfExcerpt);
                            }
                            final String _tmpUpdatedAt;
                            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                                _tmpUpdatedAt = null;
                            } else {
                                _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                            }
                            final String _tmpCreatedAt;
                            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                                _tmpCreatedAt = null;
                            } else {
                                _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                            }
                            final long _tmpAuthorUserId = _cursor.getLong(_cursorIndexOfAuthorUserId);
                            final String _tmpAuthorName;
                            if (_cursor.isNull(_cursorIndexOfAuthorName)) {
                                _tmpAuthorName = null;
                            } else {
                                _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
                            }
                            final String _tmpAuthorProfileImage;
                            if (_cursor.isNull(_cursorIndexOfAuthorProfileImage)) {
                                _tmpAuthorProfileImage = null;
                            } else {
                                _tmpAuthorProfileImage = _cursor.getString(_cursorIndexOfAuthorProfileImage);
                            }
                            final String _tmp;
                            if (_cursor.isNull(_cursorIndexOfContent)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getString(_cursorIndexOfContent);
                            }
                            final List _tmpContent = _converter.getContentListFromString(_tmp);
                            final int _tmpOverridePostMasterSettings = _cursor.getInt(_cursorIndexOfOverridePostMasterSettings);
                            final int _tmpShowCategories = _cursor.getInt(_cursorIndexOfShowCategories);
                            final int _tmpShowTags = _cursor.getInt(_cursorIndexOfShowTags);
                            final int _tmpShowAuthor = _cursor.getInt(_cursorIndexOfShowAuthor);
                            final int _tmpShowPublishDate = _cursor.getInt(_cursorIndexOfShowPublishDate);
                            final int _tmpShowRelatedPosts = _cursor.getInt(_cursorIndexOfShowRelatedPosts);
                            final String _tmpRelatedTo;
                            if (_cursor.isNull(_cursorIndexOfRelatedTo)) {
                                _tmpRelatedTo = null;
                            } else {
                                _tmpRelatedTo = _cursor.getString(_cursorIndexOfRelatedTo);
                            }
                            final String _tmpDeletedAt;
                            if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
                                _tmpDeletedAt = null;
                            } else {
                                _tmpDeletedAt = _cursor.getString(_cursorIndexOfDeletedAt);
                            }
                            final String _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfFeaturedMedia)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getString(_cursorIndexOfFeaturedMedia);
                            }
                            final FeaturedMedia _tmpFeaturedMedia = _converter.getFeaturedMediaFromString(_tmp_1);
                            final String _tmpCommentStatus;
                            if (_cursor.isNull(_cursorIndexOfCommentStatus)) {
                                _tmpCommentStatus = null;
                            } else {
                                _tmpCommentStatus = _cursor.getString(_cursorIndexOfCommentStatus);
                            }
                            final String _tmpParentId;
                            if (_cursor.isNull(_cursorIndexOfParentId)) {
                                _tmpParentId = null;
                            } else {
                                _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                            }
                            final String _tmp_2;
                            if (_cursor.isNull(_cursorIndexOfMonetization)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getString(_cursorIndexOfMonetization);
                            }
                            final List _tmpMonetization = _converter.getStringListFromString(_tmp_2);
                            final String _tmp_3;
                            if (_cursor.isNull(_cursorIndexOfCategories)) {
                                _tmp_3 = null;
                            } else {
                                _tmp_3 = _cursor.getString(_cursorIndexOfCategories);
                            }
                            final List _tmpCategories = _converter.getCategoriesListFromString(_tmp_3);
                            final boolean _tmpIsFeatured;
                            final int _tmp_4;
                            _tmp_4 = _cursor.getInt(_cursorIndexOfIsFeatured);
                            _tmpIsFeatured = _tmp_4 != 0;
                            final Boolean _tmpPublishedImmediate;
                            final Integer _cursorIntVal;
                            if (_cursor.isNull(_cursorIndexOfPublishedImmediate)) {
                                _cursorIntVal = null;
                            } else {
                                _cursorIntVal = _cursor.getInt(_cursorIndexOfPublishedImmediate);
                            }
                            if (_cursorIntVal == null) {
                                _tmpPublishedImmediate = null;
                            } else {
                                _tmpPublishedImmediate = _cursorIntVal != 0;
                            }
                            final String _tmpPublishedAt;
                            if (_cursor.isNull(_cursorIndexOfPublishedAt)) {
                                _tmpPublishedAt = null;
                            } else {
                                _tmpPublishedAt = _cursor.getString(_cursorIndexOfPublishedAt);
                            }
                            final String _tmp_5;
                            if (_cursor.isNull(_cursorIndexOfTags)) {
                                _tmp_5 = null;
                            } else {
                                _tmp_5 = _cursor.getString(_cursorIndexOfTags);
                            }
                            final List _tmpTags = _converter.getTagsListFromString(_tmp_5);
                            final String _tmp_6;
                            if (_cursor.isNull(_cursorIndexOfAttributes)) {
                                _tmp_6 = null;
                            } else {
                                _tmp_6 = _cursor.getString(_cursorIndexOfAttributes);
                            }
                            final List _tmpAttributes = _converter.getStringListFromString(_tmp_6);
                            final String _tmp_7;
                            if (_cursor.isNull(_cursorIndexOfAttributesData)) {
                                _tmp_7 = null;
                            } else {
                                _tmp_7 = _cursor.getString(_cursorIndexOfAttributesData);
                            }
                            final List _tmpAttributesData = _converter.getAttributesDataListFromString(_tmp_7);
                            final Integer _tmpIsBookmarked;
                            if (_cursor.isNull(_cursorIndexOfIsBookmarked)) {
                                _tmpIsBookmarked = null;
                            } else {
                                _tmpIsBookmarked = _cursor.getInt(_cursorIndexOfIsBookmarked);
                            }
                            _item = new Post(_tmpPostId,_tmpTitle,_tmpStatus,_tmpLevel,_tmpAppId,_tmpUserId,_tmpClientId,_tmpType,_tmpSlug,_tmpDescription,_tmpSourceFile,_tmpExcerpt,_tmpUpdatedAt,_tmpCreatedAt,_tmpAuthorUserId,_tmpAuthorName,_tmpAuthorProfileImage,_tmpContent,_tmpOverridePostMasterSettings,_tmpShowCategories,_tmpShowTags,_tmpShowAuthor,_tmpShowPublishDate,_tmpShowRelatedPosts,_tmpRelatedTo,_tmpDeletedAt,_tmpFeaturedMedia,_tmpCommentStatus,_tmpParentId,_tmpMonetization,_tmpCategories,_tmpIsFeatured,_tmpPublishedImmediate,_tmpPublishedAt,_tmpTags,_tmpAttributes,_tmpAttributesData,_tmpIsBookmarked);
                            _result.add(_item);
                        }
                    } catch (Exception __ex) {
                        if (__span != null) {
                            __span.setStatus(SpanStatus.INTERNAL_ERROR);
                            __span.setThrowable(__ex);
                        }
                        throw __ex;
                    }
                } catch (Throwable __t) {
                    // Close, finish, release and rethrow on failure, as in every read here.
                    _cursor.close();
                    if (__span != null) {
                        __span.finish();
                    }
                    _statement_1.release();
                    throw __t;
                }
                _cursor.close();
                if (__span != null) {
                    __span.finish(SpanStatus.OK);
                }
                _statement_1.release();
                return _result;
            }
        }, $completion);
    }

    /**
     * Delegates to a PostDetailListWriter through o0_2.v, passing this DAO and the raw list.
     */
    @Override
    public Object purge(final ArrayList items, final Continuation $completion) {
        return o0_2.v(database, new PostDetailListWriter(this, items), $completion);
    }

    /**
     * Maps the cursor's current row to a Post without moving the cursor. Every column index is
     * looked up with u4.a_2.a and an index of -1 is treated as a column absent from the result, so
     * partial projections from convert still produce a Post: missing text, lists, media and flags
     * become null, missing ints become 0 and a missing is_featured becomes false.
     */
    public final Post readPost(final Cursor cursor) {
        final Post _item;
        // Indexes are resolved on each call, so each row costs 38 name lookups; convert calls this
        // once per row.
        final int _cursorIndexOfPostId = u4.a_2.a(cursor, "post_id");
        final int _cursorIndexOfTitle = u4.a_2.a(cursor, "title");
        final int _cursorIndexOfStatus = u4.a_2.a(cursor, "status");
        final int _cursorIndexOfLevel = u4.a_2.a(cursor, "level");
        final int _cursorIndexOfAppId = u4.a_2.a(cursor, "app_id");
        final int _cursorIndexOfUserId = u4.a_2.a(cursor, "user_id");
        final int _cursorIndexOfClientId = u4.a_2.a(cursor, "client_id");
        final int _cursorIndexOfType = u4.a_2.a(cursor, "type");
        final int _cursorIndexOfSlug = u4.a_2.a(cursor, "slug");
        final int _cursorIndexOfDescription = u4.a_2.a(cursor, "description");
        final int _cursorIndexOfSourceFile = u4.a_2.a(cursor, "source_file");
        final int _cursorIndexOfExcerpt = u4.a_2.a(cursor, "excerpt");
        final int _cursorIndexOfUpdatedAt = u4.a_2.a(cursor, "updated_at");
        final int _cursorIndexOfCreatedAt = u4.a_2.a(cursor, "created_at");
        final int _cursorIndexOfAuthorUserId = u4.a_2.a(cursor, "author_user_id");
        final int _cursorIndexOfAuthorName = u4.a_2.a(cursor, "author_name");
        final int _cursorIndexOfAuthorProfileImage = u4.a_2.a(cursor, "author_profile_image");
        final int _cursorIndexOfContent = u4.a_2.a(cursor, "content");
        final int _cursorIndexOfOverridePostMasterSettings = u4.a_2.a(cursor, "override_post_master_settings");
        final int _cursorIndexOfShowCategories = u4.a_2.a(cursor, "show_categories");
        final int _cursorIndexOfShowTags = u4.a_2.a(cursor, "show_tags");
        final int _cursorIndexOfShowAuthor = u4.a_2.a(cursor, "show_author");
        final int _cursorIndexOfShowPublishDate = u4.a_2.a(cursor, "show_publish_date");
        final int _cursorIndexOfShowRelatedPosts = u4.a_2.a(cursor, "show_related_posts");
        final int _cursorIndexOfRelatedTo = u4.a_2.a(cursor, "related_to");
        final int _cursorIndexOfDeletedAt = u4.a_2.a(cursor, "deleted_at");
        final int _cursorIndexOfFeaturedMedia = u4.a_2.a(cursor, "featured_media");
        final int _cursorIndexOfCommentStatus = u4.a_2.a(cursor, "comment_status");
        final int _cursorIndexOfParentId = u4.a_2.a(cursor, "parent_id");
        final int _cursorIndexOfMonetization = u4.a_2.a(cursor, "monetization");
        final int _cursorIndexOfCategories = u4.a_2.a(cursor, "categories");
        final int _cursorIndexOfIsFeatured = u4.a_2.a(cursor, "is_featured");
        final int _cursorIndexOfPublishedImmediate = u4.a_2.a(cursor, "published_immediate");
        final int _cursorIndexOfPublishedAt = u4.a_2.a(cursor, "published_at");
        final int _cursorIndexOfTags = u4.a_2.a(cursor, "tags");
        final int _cursorIndexOfAttributes = u4.a_2.a(cursor, "attributes");
        final int _cursorIndexOfAttributesData = u4.a_2.a(cursor, "attributes_data");
        final int _cursorIndexOfIsBookmarked = u4.a_2.a(cursor, "is_bookmarked");
        final String _tmpPostId;
        // The -1 test comes first, so isNull is never called with an absent column's index.
        if (_cursorIndexOfPostId == -1 || cursor.isNull(_cursorIndexOfPostId)) {
            _tmpPostId = null;
        } else {
            _tmpPostId = cursor.getString(_cursorIndexOfPostId);
        }
        final String _tmpTitle;
        if (_cursorIndexOfTitle == -1 || cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
        } else {
            _tmpTitle = cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpStatus;
        if (_cursorIndexOfStatus == -1 || cursor.isNull(_cursorIndexOfStatus)) {
            _tmpStatus = null;
        } else {
            _tmpStatus = cursor.getString(_cursorIndexOfStatus);
        }
        final int _tmpLevel;
        // Absent int columns default to 0; present ones are read with getInt without a null test,
        // as in the other readers.
        if (_cursorIndexOfLevel == -1) {
            _tmpLevel = 0;
        } else {
            _tmpLevel = cursor.getInt(_cursorIndexOfLevel);
        }
        final int _tmpAppId;
        if (_cursorIndexOfAppId == -1) {
            _tmpAppId = 0;
        } else {
            _tmpAppId = cursor.getInt(_cursorIndexOfAppId);
        }
        final int _tmpUserId;
        if (_cursorIndexOfUserId == -1) {
            _tmpUserId = 0;
        } else {
            _tmpUserId = cursor.getInt(_cursorIndexOfUserId);
        }
        final int _tmpClientId;
        if (_cursorIndexOfClientId == -1) {
            _tmpClientId = 0;
        } else {
            _tmpClientId = cursor.getInt(_cursorIndexOfClientId);
        }
        final String _tmpType;
        if (_cursorIndexOfType == -1 || cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
        } else {
            _tmpType = cursor.getString(_cursorIndexOfType);
        }
        final String _tmpSlug;
        if (_cursorIndexOfSlug == -1 || cursor.isNull(_cursorIndexOfSlug)) {
            _tmpSlug = null;
        } else {
            _tmpSlug = cursor.getString(_cursorIndexOfSlug);
        }
        final String _tmpDescription;
        if (_cursorIndexOfDescription == -1 || cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
        } else {
            _tmpDescription = cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpSourceFile;
        if (_cursorIndexOfSourceFile == -1 || cursor.isNull(_cursorIndexOfSourceFile)) {
            _tmpSourceFile = null;
        } else {
            _tmpSourceFile = cursor.getString(_cursorIndexOfSourceFile);
        }
        final String _tmpExcerpt;
        if (_cursorIndexOfExcerpt == -1 || cursor.isNull(_cursorIndexOfExcerpt)) {
            _tmpExcerpt = null;
        } else {
            _tmpExcerpt = cursor.getString(_cursorIndexOfExcerpt);
        }
        final String _tmpUpdatedAt;
        if (_cursorIndexOfUpdatedAt == -1 || cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null;
        } else {
            _tmpUpdatedAt = cursor.getString(_cursorIndexOfUpdatedAt);
        }
        final String _tmpCreatedAt;
        if (_cursorIndexOfCreatedAt == -1 || cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
        } else {
            _tmpCreatedAt = cursor.getString(_cursorIndexOfCreatedAt);
        }
        final long _tmpAuthorUserId;
        // A missing author_user_id becomes 0L.
        if (_cursorIndexOfAuthorUserId == -1) {
            _tmpAuthorUserId = 0;
        } else {
            _tmpAuthorUserId = cursor.getLong(_cursorIndexOfAuthorUserId);
        }
        final String _tmpAuthorName;
        if (_cursorIndexOfAuthorName == -1 || cursor.isNull(_cursorIndexOfAuthorName)) {
            _tmpAuthorName = null;
        } else {
            _tmpAuthorName = cursor.getString(_cursorIndexOfAuthorName);
        }
        final String _tmpAuthorProfileImage;
        if (_cursorIndexOfAuthorProfileImage == -1 || cursor.isNull(_cursorIndexOfAuthorProfileImage)) {
            _tmpAuthorProfileImage = null;
        } else {
            _tmpAuthorProfileImage = cursor.getString(_cursorIndexOfAuthorProfileImage);
        }
        final List _tmpContent;
        // When the content column is absent the converter is not called and the list is null; when
        // it is present but NULL, the converter is still called with a null string and decides the
        // result.
        if (_cursorIndexOfContent == -1) {
            _tmpContent = null;
        } else {
            final String _tmp;
            if (cursor.isNull(_cursorIndexOfContent)) {
                _tmp = null;
            } else {
                _tmp = cursor.getString(_cursorIndexOfContent);
            }
            _tmpContent = converter.getContentListFromString(_tmp);
        }
        final int _tmpOverridePostMasterSettings;
        if (_cursorIndexOfOverridePostMasterSettings == -1) {
            _tmpOverridePostMasterSettings = 0;
        } else {
            _tmpOverridePostMasterSettings = cursor.getInt(_cursorIndexOfOverridePostMasterSettings);
        }
        final int _tmpShowCategories;
        if (_cursorIndexOfShowCategories == -1) {
            _tmpShowCategories = 0;
        } else {
            _tmpShowCategories = cursor.getInt(_cursorIndexOfShowCategories);
        }
        final int _tmpShowTags;
        if (_cursorIndexOfShowTags == -1) {
            _tmpShowTags = 0;
        } else {
            _tmpShowTags = cursor.getInt(_cursorIndexOfShowTags);
        }
        final int _tmpShowAuthor;
        if (_cursorIndexOfShowAuthor == -1) {
            _tmpShowAuthor = 0;
        } else {
            _tmpShowAuthor = cursor.getInt(_cursorIndexOfShowAuthor);
        }
        final int _tmpShowPublishDate;
        if (_cursorIndexOfShowPublishDate == -1) {
            _tmpShowPublishDate = 0;
        } else {
            _tmpShowPublishDate = cursor.getInt(_cursorIndexOfShowPublishDate);
        }
        final int _tmpShowRelatedPosts;
        if (_cursorIndexOfShowRelatedPosts == -1) {
            _tmpShowRelatedPosts = 0;
        } else {
            _tmpShowRelatedPosts = cursor.getInt(_cursorIndexOfShowRelatedPosts);
        }
        final String _tmpRelatedTo;
        if (_cursorIndexOfRelatedTo == -1 || cursor.isNull(_cursorIndexOfRelatedTo)) {
            _tmpRelatedTo = null;
        } else {
            _tmpRelatedTo = cursor.getString(_cursorIndexOfRelatedTo);
        }
        final String _tmpDeletedAt;
        if (_cursorIndexOfDeletedAt == -1 || cursor.isNull(_cursorIndexOfDeletedAt)) {
            _tmpDeletedAt = null;
        } else {
            _tmpDeletedAt = cursor.getString(_cursorIndexOfDeletedAt);
        }
        final FeaturedMedia _tmpFeaturedMedia;
        // Same absent-versus-NULL split for featured_media: absent gives null directly, a NULL
        // value goes through getFeaturedMediaFromString.
        if (_cursorIndexOfFeaturedMedia == -1) {
            _tmpFeaturedMedia = null;
        } else {
            final String _tmp_1;
            if (cursor.isNull(_cursorIndexOfFeaturedMedia)) {
                _tmp_1 = null;
            } else {
                _tmp_1 = cursor.getString(_cursorIndexOfFeaturedMedia);
            }
            _tmpFeaturedMedia = converter.getFeaturedMediaFromString(_tmp_1);
        }
        final String _tmpCommentStatus;
        if (_cursorIndexOfCommentStatus == -1 || cursor.isNull(_cursorIndexOfCommentStatus)) {
            _tmpCommentStatus = null;
        } else {
            _tmpCommentStatus = cursor.getString(_cursorIndexOfCommentStatus);
        }
        final String _tmpParentId;
        if (_cursorIndexOfParentId == -1 || cursor.isNull(_cursorIndexOfParentId)) {
            _tmpParentId = null;
        } else {
            _tmpParentId = cursor.getString(_cursorIndexOfParentId);
        }
        final List _tmpMonetization;
        // monetization and categories follow the same rule: skip the converter when the column is
        // absent, parse when it is present.
        if (_cursorIndexOfMonetization == -1) {
            _tmpMonetization = null;
        } else {
            final String _tmp_2;
            if (cursor.isNull(_cursorIndexOfMonetization)) {
                _tmp_2 = null;
            } else {
                _tmp_2 = cursor.getString(_cursorIndexOfMonetization);
            }
            _tmpMonetization = converter.getStringListFromString(_tmp_2);
        }
        final List _tmpCategories;
        if (_cursorIndexOfCategories == -1) {
            _tmpCategories = null;
        } else {
            final String _tmp_3;
            if (cursor.isNull(_cursorIndexOfCategories)) {
                _tmp_3 = null;
            } else {
                _tmp_3 = cursor.getString(_cursorIndexOfCategories);
            }
            _tmpCategories = converter.getCategoriesListFromString(_tmp_3);
        }
        final boolean _tmpIsFeatured;
        // A missing is_featured becomes false; a present one is true for any nonzero integer.
        if (_cursorIndexOfIsFeatured == -1) {
            _tmpIsFeatured = false;
        } else {
            final int _tmp_4;
            _tmp_4 = cursor.getInt(_cursorIndexOfIsFeatured);
            _tmpIsFeatured = _tmp_4 != 0;
        }
        final Boolean _tmpPublishedImmediate;
        // Absence and NULL both give null here; a present 0 gives false and any other integer
        // true.
        if (_cursorIndexOfPublishedImmediate == -1) {
            _tmpPublishedImmediate = null;
        } else {
            final Integer _cursorIntVal;
            if (cursor.isNull(_cursorIndexOfPublishedImmediate)) {
                _cursorIntVal = null;
            } else {
                _cursorIntVal = cursor.getInt(_cursorIndexOfPublishedImmediate);
            }
            if (_cursorIntVal == null) {
                _tmpPublishedImmediate = null;
            } else {
                _tmpPublishedImmediate = _cursorIntVal != 0;
            }
        }
        final String _tmpPublishedAt;
        if (_cursorIndexOfPublishedAt == -1 || cursor.isNull(_cursorIndexOfPublishedAt)) {
            _tmpPublishedAt = null;
        } else {
            _tmpPublishedAt = cursor.getString(_cursorIndexOfPublishedAt);
        }
        final List _tmpTags;
        // tags, attributes and attributes_data each skip their converter when absent and parse
        // when present, with getTagsListFromString, getStringListFromString and
        // getAttributesDataListFromString respectively.
        if (_cursorIndexOfTags == -1) {
            _tmpTags = null;
        } else {
            final String _tmp_5;
            if (cursor.isNull(_cursorIndexOfTags)) {
                _tmp_5 = null;
            } else {
                _tmp_5 = cursor.getString(_cursorIndexOfTags);
            }
            _tmpTags = converter.getTagsListFromString(_tmp_5);
        }
        final List _tmpAttributes;
        if (_cursorIndexOfAttributes == -1) {
            _tmpAttributes = null;
        } else {
            final String _tmp_6;
            if (cursor.isNull(_cursorIndexOfAttributes)) {
                _tmp_6 = null;
            } else {
                _tmp_6 = cursor.getString(_cursorIndexOfAttributes);
            }
            _tmpAttributes = converter.getStringListFromString(_tmp_6);
        }
        final List _tmpAttributesData;
        if (_cursorIndexOfAttributesData == -1) {
            _tmpAttributesData = null;
        } else {
            final String _tmp_7;
            if (cursor.isNull(_cursorIndexOfAttributesData)) {
                _tmp_7 = null;
            } else {
                _tmp_7 = cursor.getString(_cursorIndexOfAttributesData);
            }
            _tmpAttributesData = converter.getAttributesDataListFromString(_tmp_7);
        }
        final Integer _tmpIsBookmarked;
        // A missing column and a NULL value both give null, so a Post from this method cannot tell
        // the two apart.
        if (_cursorIndexOfIsBookmarked == -1) {
            _tmpIsBookmarked = null;
        } else {
            if (cursor.isNull(_cursorIndexOfIsBookmarked)) {
                _tmpIsBookmarked = null;
            } else {
                _tmpIsBookmarked = cursor.getInt(_cursorIndexOfIsBookmarked);
            }
        }
        // Same constructor order as the other Post readers; any change to Post's parameters has to
        // be made here and in queryTagsByName, loadTags and loadByIds.
        _item = new Post(_tmpPostId,_tmpTitle,_tmpStatus,_tmpLevel,_tmpAppId,_tmpUserId,_tmpClientId,_tmpType,_tmpSlug,_tmpDescription,_tmpSourceFile,_tmpExcerpt,_tmpUpdatedAt,_tmpCreatedAt,_tmpAuthorUserId,_tmpAuthorName,_tmpAuthorProfileImage,_tmpContent,_tmpOverridePostMasterSettings,_tmpShowCategories,_tmpShowTags,_tmpShowAuthor,_tmpShowPublishDate,_tmpShowRelatedPosts,_tmpRelatedTo,_tmpDeletedAt,_tmpFeaturedMedia,_tmpCommentStatus,_tmpParentId,_tmpMonetization,_tmpCategories,_tmpIsFeatured,_tmpPublishedImmediate,_tmpPublishedAt,_tmpTags,_tmpAttributes,_tmpAttributesData,_tmpIsBookmarked);
        return _item;
    }
}
