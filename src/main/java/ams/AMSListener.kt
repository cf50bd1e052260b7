package ams

import search.SearchFilter

/**
 * Callbacks of the My Apps view: list/grid setup, the chosen app, the account menu (logout,
 * continue to the app, the builder's website) and, through [SearchFilter], the search field.
 */
interface AMSListener : SearchFilter {
    /**
     * The search field's callbacks come from SearchFilter. These cover the rest of the view.
     */
    fun onExtraAction()
    fun setupGridView()
    fun setupListView()
    fun onAppSelected(amsItem: AMSItem)
    fun onLogoutClicked()
    fun continueToMain()
    fun loadData()
    fun openWebsite()
}
