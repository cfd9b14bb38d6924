package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import om.digitalorbits.laisn.R;

/**
 * Holder for a contract row. The name view is looked up but not kept as a field.
 */
public final class ContractViewHolder2 extends RecyclerView.ViewHolder {


    public final TextView contractPriceText;
    public final TextView hoursValueText;
    public final TextView testsValueText;
    public final TextView installmentsValueText;
    public final TextView installmentValueText;
    public final TextView noteText;
    public final TextView testEntryValueText;
    public final TextView passSubValueText;

    public final SwitchCompat activateSwitch;
    public final ImageView deleteImage;


    public ContractViewHolder2(View itemView) {
        super(itemView);
        TextView contractNameText = (TextView) itemView.findViewById(R.id.contractName);
        contractPriceText = (TextView) itemView.findViewById(R.id.contractPrice);
        hoursValueText = (TextView) itemView.findViewById(R.id.hoursValue);
        testsValueText = (TextView) itemView.findViewById(R.id.testsValue);
        installmentsValueText = (TextView) itemView.findViewById(R.id.installmentsValue);
        installmentValueText = (TextView) itemView.findViewById(R.id.installmentValue);
        noteText = (TextView) itemView.findViewById(R.id.noteTV);
        testEntryValueText = (TextView) itemView.findViewById(R.id.testEntryValue);
        passSubValueText = (TextView) itemView.findViewById(R.id.passSubValue);
        activateSwitch = (SwitchCompat) itemView.findViewById(R.id.activateContract);
        deleteImage = (ImageView) itemView.findViewById(R.id.deleteContract);
    }
}
