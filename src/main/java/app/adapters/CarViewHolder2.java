/*
 * Holds the three TextViews found by the carName, carYear and shiftType ids, looked up once per
 * row view so binding code can set them without repeated lookups.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;


import om.digitalorbits.laisn.R;

public final class CarViewHolder2 extends RecyclerView.ViewHolder {

     public final TextView carName;
     public final TextView carYear;
     public final TextView shiftType;

    public CarViewHolder2(View view) {
        super(view);
          carName = view.findViewById(R.id.carName);
          carYear = view.findViewById(R.id.carYear);
           shiftType = view.findViewById(R.id.shiftType);
    }
}
