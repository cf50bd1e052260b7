// Stands for androidx.fragment.app.Fragment (minified name).
package androidx.fragment.app

typealias s_2 = Fragment
