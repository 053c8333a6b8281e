// Stand-in for the data-binding runtime, which no registry here serves (nor its compiler).
// setContentView sets the layout and returns the binding class named after it, in the app's
// databinding package, as the compiler would have generated it.
package androidx.databinding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        StringBuilder className = new StringBuilder(activity.getPackageName()).append(".databinding.");
        for (String word : activity.getResources().getResourceEntryName(layoutId).split("_")) {
            className.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        try {
            // Finds the binding by its class name and a (View) constructor; the library uses a
            // mapper generated by its compiler.
            return (T) Class.forName(className.append("Binding").toString()).getConstructor(View.class).newInstance(root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No binding for layout " + layoutId, e);
        }
    }
}
