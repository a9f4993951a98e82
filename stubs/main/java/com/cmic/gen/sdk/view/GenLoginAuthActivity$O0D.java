// Stand-in for the China Mobile quick-login SDK's auth page callback (com.cmic.gen.sdk, not served):
// the page type AuthManager.finishAuthPage casts its AuthView to. No carrier page is shown here, so
// nothing implements it.
package com.cmic.gen.sdk.view;

import ui.AuthView;

public interface GenLoginAuthActivity$O0D extends AuthView {
    void O00(boolean checked);
}
