// Minified base-library name: one chip of a page detail's heading (title holds the id, description the name).
package a8

class PageSummary(var title: String? = null, var description: String? = null)
