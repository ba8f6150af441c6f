/*
 * Looks up views by resource id names resolved at run time. getViewByStringId turns a name into an
 * id with getIdentifier in the app's package and then searches under the given root. The example
 * method uses it to find "field_1" under a container and to set text on that view's child with id
 * 0.
 */
package com.weltanix.recoveryonair.framework.ui.view.getViewById;

import android.app.Activity;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.TextView;

public class GetView_By_DynamicId {

    public static View getViewByStringId(ContextWrapper applicationContext,
                                         View X_root, String X_id) {

        int resId = X_root.getResources().getIdentifier(X_id,
                "id", applicationContext.getPackageName());
        View dynamic_view = X_root.findViewById(resId);
        assert (dynamic_view != null);
        return dynamic_view;
    }

    public static View getViewByDynamicId_Example(ContextWrapper applicationContext,
                                                  Activity activity, int D_X) {
        View X_root = activity.findViewById(D_X);
        View field_X = getViewByStringId(applicationContext, X_root,
                "field_" + 1); // "field_1"
        View span_view = field_X.findViewById(0);//id == 0
        TextView span_ = (TextView) span_view;
        span_.setText("Test String");
        return span_;
    }

}
