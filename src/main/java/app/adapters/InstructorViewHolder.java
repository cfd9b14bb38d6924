/*
 * Holds the views of one trainee row: the trainee's name, the previous and next test values, and
 * five image buttons for adding a test, WhatsApp, calling, editing and deleting. Each is looked up
 * once by id in the constructor, so an adapter can set texts and click listeners on every bind
 * without searching the layout.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;


import om.digitalorbits.laisn.R;

public final class InstructorViewHolder extends RecyclerView.ViewHolder {
    public final ImageView addTestButton;
    public final ImageView callButton;
    public final ImageView deleteButton;
    public final ImageView editButton;
    public final TextView traineeNameText;
    public final TextView previousTestText;
    public final TextView nextTestText;
    public final ImageView whatsappButton;

    public InstructorViewHolder(View view) {
        super(view);
        this.traineeNameText = view.findViewById(R.id.instructorNameTV);
        this.previousTestText = view.findViewById(R.id.lastTestValueTV);
        this.nextTestText = view.findViewById(R.id.nextTestValueTV);
        this.addTestButton = view.findViewById(R.id.addTestBtn);
        this.whatsappButton = view.findViewById(R.id.whatsappBtn);
        this.callButton = view.findViewById(R.id.callBtn);
        this.editButton = view.findViewById(R.id.editBtn);
        this.deleteButton = view.findViewById(R.id.deleteBtn);
    }
}
