package app.consent

import androidx.fragment.app.Fragment

// The posts list and search open screens that join the build on other branches
// (PageDetailFragment, CategoryListFragment, PostTagsComposeFragment, BookmarkFragment): by class name.

/** A screen of app.consent by class name. */
internal fun Fragment.screenByName(name: String): Fragment =
    parentFragmentManager.fragmentFactory.instantiate(requireContext().classLoader, "app.consent.$name")
