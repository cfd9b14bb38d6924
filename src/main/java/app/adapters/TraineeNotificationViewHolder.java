/*
 * Caches the views of one trainee notification row, resolved once from notification_trainee_item.
 * DealAdapter writes the instructor name with the date and the last and next test texts into them.
 * It also attaches click listeners to the whole row layout and to the rate, call and WhatsApp
 * icons.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import om.digitalorbits.laisn.R;

public final class TraineeNotificationViewHolder extends RecyclerView.ViewHolder {
    public final TextView instructorName;
    public final TextView lastTest;
    public final TextView nextTest;
    public final ImageView rateButton;
    public final ImageView callButton;
    public final ImageView whatsappButton;
    public final ConstraintLayout mainLayout;

    public TraineeNotificationViewHolder(View view) {
        super(view);
        mainLayout = view.findViewById(R.id.mainView);
        instructorName = view.findViewById(R.id.instructorNameTV);
        lastTest = view.findViewById(R.id.lastTestValueTV);
        nextTest = view.findViewById(R.id.nextTestValueTV);
        rateButton = view.findViewById(R.id.rateBtn);
        callButton = view.findViewById(R.id.callBtn);
        whatsappButton = view.findViewById(R.id.whatsappBtn);
    }

}
