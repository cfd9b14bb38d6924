/*
 * Caches the text views of one contract row, so that ItemAdapter's type 1 branch can fill them on
 * each bind without looking them up again. The constructor resolves every view once from the
 * inflated contracts_item row. ItemAdapter then writes into them the plan price, installment
 * amount, police-fee note, test-entry and pass charges, hours, number of tests and number of
 * installments.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;


import om.digitalorbits.laisn.R;

public final class ContractViewHolder extends RecyclerView.ViewHolder {
    public final TextView contractPrice;
    public final TextView hours;
    public final TextView tests;
    public final TextView installments;
    public final TextView testEntry;
    public final TextView passSub;
    public final TextView installmentPrice;
    public final TextView note;

    public ContractViewHolder(View view) {
        super(view);

        TextView t1 = view.findViewById(R.id.contractName);
        contractPrice = view.findViewById(R.id.contractPrice);
        hours = view.findViewById(R.id.hoursValue);
        tests = view.findViewById(R.id.testsValue);
        installments = view.findViewById(R.id.installmentsValue);
        testEntry = view.findViewById(R.id.testEntryValue);
        passSub = view.findViewById(R.id.passSubValue);
        installmentPrice = view.findViewById(R.id.installmentValue);
        note = view.findViewById(R.id.noteTV);
    }
}
