// Stand-in for LoadSir's SuccessCallback (library not served here): only the members this app calls.
package com.kingja.loadsir.callback;

/** The success state: the registered view itself is shown, so there is no layout. */
public class SuccessCallback extends Callback {
    @Override
    protected int onCreateView() {
        return 0;
    }
}
