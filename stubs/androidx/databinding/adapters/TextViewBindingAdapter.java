/*
 * Stand-in for androidx.databinding.adapters.TextViewBindingAdapter (data binding adapters library,
 * not served): the android:text setter that generated bindings call. The text is set only when it
 * differs, so an unchanged value does not reset the view.
 */
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        if (TextUtils.equals(view.getText(), text)) {
            return;
        }
        view.setText(text);
    }
}
