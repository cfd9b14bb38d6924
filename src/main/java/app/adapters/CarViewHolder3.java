/*
 * Caches the views of one car row in the profile list so they are looked up once per holder, not
 * on every bind. ProfileAdapter fills the text and switch state, and the car click listeners read
 * the switch through the public fields.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import om.digitalorbits.laisn.R;

public final class CarViewHolder3 extends RecyclerView.ViewHolder {

    public final TextView carName, carYear, shiftType;
    public final SwitchCompat activateSwitch;
    public final ImageView deleteButton;

    public CarViewHolder3(View itemView) {
        super(itemView);

        carName = itemView.findViewById(R.id.carName);
        carYear = itemView.findViewById(R.id.carYear);
        shiftType = itemView.findViewById(R.id.shiftType);
        activateSwitch = itemView.findViewById(R.id.activateCar);
        deleteButton = itemView.findViewById(R.id.deleteCar);
    }
}
