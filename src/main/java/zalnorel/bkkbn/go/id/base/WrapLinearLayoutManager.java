/*
 * Extends the standard linear layout manager so that an IndexOutOfBoundsException thrown while
 * laying out children is caught and logged instead of propagating. The constructors only pass
 * their arguments to the parent.
 */
package zalnorel.bkkbn.go.id.base;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;

public class WrapLinearLayoutManager extends LinearLayoutManager {

    public WrapLinearLayoutManager(Context context) {
        super(context);
    }

    public WrapLinearLayoutManager(
            Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public WrapLinearLayoutManager(Context context, AttributeSet attrs,
                                   int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // When this throws, the pass ends here with no retry, and only a fixed message is
            // logged, not the exception itself.
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Logs RecyclerView's inconsistency error instead of letting it crash the app.
            Log.e("E-Visum", "IndexOutOfBoundsException in RecyclerView happens");
        }
    }
}
