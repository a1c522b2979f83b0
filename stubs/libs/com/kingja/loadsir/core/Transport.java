// Stand-in for LoadSir's Transport (library not served here): only the members this app calls.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

/** Edits a state's view (for example its text), given that view. */
public interface Transport {
    void order(Context context, View view);
}
