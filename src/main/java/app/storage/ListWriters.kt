package app.storage

import entity.Attribute
import entity.Bookmark
import entity.Category
import entity.Page
import entity.PageDetail
import entity.Post
import entity.PostDetail
import entity.Tag
import java.util.concurrent.Callable

/**
 * The bulk upserts of CommonDaoImpl (insertAll, deleteAll, updateAll, removeAll, syncWith, purge).
 * The generated names don't say which table each one served, so each writes its list, in one
 * transaction, to the table of the list's element type.
 */
abstract class ListWriter(private val dao: CommonDaoImpl, private val items: List<*>) : Callable<Unit> {
    override fun call() {
        // Only the first element picks the table; later elements are not checked, so the list must
        // hold one entity type.
        val upserter = when (val first = items.firstOrNull()) {
            // An empty list writes nothing and never reaches the calls below.
            null -> return
            is Page -> dao.pageUpserter
            is PageDetail -> dao.pageDetailUpserter
            is Category -> dao.categoryUpserter
            is Tag -> dao.tagUpserter
            is Post -> dao.postUpserter
            is Bookmark -> dao.bookmarkUpserter
            is PostDetail -> dao.postDetailUpserter
            is Attribute -> dao.attributeUpserter
            else -> throw IllegalArgumentException("No table for ${first.javaClass.name}")
        }
        // m sits in finally, so it runs even when the upsert throws; r runs only after the upsert
        // succeeds.
        dao.database.c()
        try {
            upserter.c(items)
            dao.database.r()
        } finally {
            dao.database.m()
        }
    }
}

/**
 * These differ only in name; each picks its table from its list's contents.
 */
class PageListWriter(dao: CommonDaoImpl, items: List<*>) : ListWriter(dao, items)
class CategoryListWriter(dao: CommonDaoImpl, items: List<*>) : ListWriter(dao, items)
class PostListWriter(dao: CommonDaoImpl, items: List<*>) : ListWriter(dao, items)
class AttributeListWriter(dao: CommonDaoImpl, items: List<*>) : ListWriter(dao, items)
class TagListWriter(dao: CommonDaoImpl, items: List<*>) : ListWriter(dao, items)
class PostDetailListWriter(dao: CommonDaoImpl, items: List<*>) : ListWriter(dao, items)
