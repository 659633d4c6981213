// Stand-in for androidx.viewbinding.ViewBinding (the view-binding runtime, which Google's repository
// serves but Maven Central does not): the interface that PowerMenu's generated layout bindings implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {

    View getRoot();
}
