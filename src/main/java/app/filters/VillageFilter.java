/*
 * Narrows the adapter's village list to entries whose name contains the typed text:
 * performFiltering builds the match list, and publishResults hands it to the adapter as
 * filteredVillages and refreshes the rows.
 */
package app.filters;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Locale;

import app.adapters.VillageAdapter;
import om.digitalorbits.laisn.models.GovVillage;

/**
 * Filters the adapter's villages by Arabic or English name, ignoring case.
 */
public class VillageFilter extends Filter {
    public final VillageAdapter adapter;

    public VillageFilter(VillageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        ArrayList<GovVillage> result;
        // A null constraint counts as empty, and Locale.ROOT lowercasing gives the same result on
        // every device locale, so typing "AL" becomes "al" and matches any English name containing
        // "Al".
        String query = constraint == null ? "" : constraint.toString().toLowerCase(Locale.ROOT);
        if (query.isEmpty()) {
            // An empty query shows the full list by using the adapter's own villages list object,
            // not a copy.
            result = adapter.villages;
        } else {
            result = new ArrayList<>();
            for (GovVillage village : adapter.villages) {
                String nameAr = village.getNameAr();
                String nameEn = village.getNameEn();
                // A village whose name is null in one language can still match on the other.
                if ((nameAr != null && nameAr.toLowerCase(Locale.ROOT).contains(query))
                        || (nameEn != null && nameEn.toLowerCase(Locale.ROOT).contains(query))) {
                    result.add(village);
                }
            }
        }
        FilterResults results = new FilterResults();
        results.values = result;
        results.count = result.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.filteredVillages = (ArrayList) results.values;
        adapter.notifyDataSetChanged();
    }
}
