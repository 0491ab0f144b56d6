/*
 * Binds suggestion strings to rows that hold a text view and a refine view. A tap on the row goes
 * to onSuggestionClick, and a tap on the refine view goes to onRefineClick, each with that row's
 * string.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.red.stream.R;

import java.util.List;

/**
 * The suggestions for the typed text: a tap searches one, its arrow puts it in the search field.
 */
public class SuggestionAdapter extends RecyclerView.Adapter<SuggestionAdapter.Row> {
    private List<String> items;
    private final SuggestionClickListener listener;

    public SuggestionAdapter(List<String> items, SuggestionClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    public interface SuggestionClickListener {
        void onSuggestionClick(String item);

        void onRefineClick(String item);
    }

    public void setItems(List<String> items) {
        // Only replaces the list reference and notifies nothing, so the caller must notify the
        // adapter for the rows to refresh.
        this.items = items;
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_suggestion, parent, false));
    }

    @Override
    public void onBindViewHolder(final Row row, int position) {
        // The string is captured at bind time, so the listeners report the text shown even after
        // the list is replaced, until the row is bound again.
        final String item = items.get(position);
        row.text.setText(item);
        row.itemView.setOnClickListener(v -> listener.onSuggestionClick(item));
        row.refine.setOnClickListener(v -> listener.onRefineClick(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Row extends RecyclerView.ViewHolder {
        final TextView text;
        final View refine;

        Row(View itemView) {
            super(itemView);
            // The views are looked up once per holder rather than on every bind.
            text = itemView.findViewById(R.id.search_text);
            refine = itemView.findViewById(R.id.search_refine);
        }
    }
}
