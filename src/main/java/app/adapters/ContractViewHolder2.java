/*
 * Looks up the views of one contract row once, when the holder is created. Binding code and the
 * toggle and delete listeners then reach them through its fields instead of through repeated
 * findViewById calls.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import om.digitalorbits.laisn.R;

public final class ContractViewHolder2 extends RecyclerView.ViewHolder {


    public final TextView contractPriceText;
    public final TextView hoursValueText;
    public final TextView testsValueText;
    public final TextView installmentsValueText;
    public final TextView installmentValueText;
    public final TextView noteText;
    public final TextView testEntryValueText;
    public final TextView passSubValueText;

    /**
     * ContractToggleClickListener reads this switch for the new state and flips it back when it
     * drops a click.
     */
    public final SwitchCompat activateSwitch;
    public final ImageView deleteImage;


    public ContractViewHolder2(View itemView) {
        super(itemView);
        TextView contractNameText = itemView.findViewById(R.id.contractName);
        contractPriceText = itemView.findViewById(R.id.contractPrice);
        hoursValueText = itemView.findViewById(R.id.hoursValue);
        testsValueText = itemView.findViewById(R.id.testsValue);
        installmentsValueText = itemView.findViewById(R.id.installmentsValue);
        installmentValueText = itemView.findViewById(R.id.installmentValue);
        noteText = itemView.findViewById(R.id.noteTV);
        testEntryValueText = itemView.findViewById(R.id.testEntryValue);
        passSubValueText = itemView.findViewById(R.id.passSubValue);
        activateSwitch = itemView.findViewById(R.id.activateContract);
        deleteImage = itemView.findViewById(R.id.deleteContract);
    }
}
