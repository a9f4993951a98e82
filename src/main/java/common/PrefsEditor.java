package common;

import android.content.SharedPreferences;

/**
 * Holds an editor of one preferences file.
 */
public class PrefsEditor {
    public SharedPreferences.Editor editor;

    public PrefsEditor(SharedPreferences.Editor editor) {
        this.editor = editor;
    }
}
