// Stands in for the support library's Fragment (com.android.support:support-fragment, not served): arouter-api 1.5.2
// checks a fragment route's instance against it and hands it the extras. The app's fragments are AndroidX ones.
package android.support.v4.app;

import android.os.Bundle;

public class Fragment {
    private Bundle arguments;

    public void setArguments(Bundle args) {
        arguments = args;
    }
}
