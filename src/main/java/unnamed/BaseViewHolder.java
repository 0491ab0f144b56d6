/*
 * A row that hands the intents of its clicks to an IntentHandler found from its view. Each of its
 * send methods goes to dispatch. dispatch starts from the clicked view, or from the row's view
 * when none is given. findHandler first looks up the parent chain for a view tagged as a handler,
 * and then for a context that is one.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;
import android.view.ViewParent;

import com.red.stream.R;

/**
 * A row that sends its clicks up: to the nearest screen around it that takes intents (the
 * fragment whose view holds the list), else to the activity.
 */
public class BaseViewHolder<T> extends ItemHolder<T> {
    public BaseAdapter<T> adapter;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void setAdapter(BaseAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public boolean dispatch(Intent intent, View view, Object data) {
        IntentHandler handler = findHandler(view != null ? view : itemView);
        return handler != null && handler.handleIntent(intent, view, data);
    }

    public boolean onItemClick(Intent intent, View view, Object data) {
        return dispatch(intent, view, data);
    }

    public boolean handleClick(Intent intent, View view, Object data) {
        return dispatch(intent, view, data);
    }

    public boolean dispatchIntent(Intent intent, View view, Object data) {
        return dispatch(intent, view, data);
    }

    public boolean sendClick(Intent intent, View view, Object data) {
        return dispatch(intent, view, data);
    }

    static IntentHandler findHandler(View view) {
        // Goes up through the parents, so the nearest tagged view wins; for example, a nested
        // screen's view is found before the screen around it.
        for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
            Object tag = ((View) v).getTag(R.id.intent_handler);
            if (tag instanceof IntentHandler) {
                return (IntentHandler) tag;
            }
        }
        Context context = view.getContext();
        // Unwraps ContextWrapper layers, such as a themed context, until one is a handler or none
        // are left.
        while (context instanceof ContextWrapper && !(context instanceof IntentHandler)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // Null means there is no handler, and dispatch then returns false.
        return context instanceof IntentHandler ? (IntentHandler) context : null;
    }
}
