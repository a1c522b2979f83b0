// Stand-in for JetpackMvvm's ext.view helpers (library not served here): only the members this app calls.
package me.hgj.jetpackmvvm.ext.view

import android.widget.TextView

fun TextView.textString(): String = text.toString()
