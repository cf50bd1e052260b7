// Stands for paging-runtime's CombinedLoadStates (minified name).
package n4

typealias p_2 = androidx.paging.CombinedLoadStates
