// Stands for paging-runtime's PagingData (minified name), as the page detail's related posts use it.
package n4

typealias b2_2 = androidx.paging.PagingData<app.postlist.PostItem>
