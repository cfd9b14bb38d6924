/*
 * One adapter serves four kinds of list, chosen by the constructor's type: 0 shows cars, 1 shows
 * plans as contracts, 2 shows motivations, and any other value shows villages as training
 * locations. The type is fixed for the adapter's life. onCreateViewHolder and onBindViewHolder
 * both switch on it, so every row in one adapter uses the same layout and holder, and items must
 * contain only the matching model class. Display text follows the "lang" preference, defaulting to
 * "EN". Prices get the rial label and are rounded with %.0f.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

import utils.AppPreferences;
import utils.AppUtils;

import om.digitalorbits.laisn.R;
import om.digitalorbits.laisn.models.Car;
import om.digitalorbits.laisn.models.Motivation;
import om.digitalorbits.laisn.models.Plan;
import om.digitalorbits.laisn.models.Village;

public final class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    /**
     * The stored list kind, separate from RecyclerView's per-row viewType argument, which stays 0
     * because getItemViewType is not overridden.
     */
    public final int viewType;
    /**
     * Public and reassignable; getItemCount reads its size on every call, so a new list needs a
     * notify call to show.
     */
    public ArrayList items;

    /**
     * Every branch of the switch does the same thing: it keeps the activity and uses the second
     * argument as the item list.
     */
    public ItemAdapter(Activity activity1, ArrayList listener, int type) {
        viewType = type;
        switch (type) {
            case 0:
                activity = activity1;
                items = listener;
                // The preferences object is created only for its side effects; binding later reads
                // through the static getOrDefault.
                new AppPreferences(activity);
                break;
            case 1:
                activity = activity1;
                items = listener;
                new AppPreferences(activity);
                break;
            case 2:
                activity = activity1;
                items = listener;
                new AppPreferences(activity);
                break;
            default:
                activity = activity1;
                items = listener;
                new AppPreferences(activity);
                break;
        }
    }


    @Override
    public final int getItemCount() {
        // Every branch returns the same size, whatever the type.
        switch (viewType) {
            case 0:
                return items.size();
            case 1:
                return items.size();
            case 2:
                return items.size();
            default:
                return items.size();
        }
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType1) {
        // The holder chosen here must match the cast in onBindViewHolder; both switch on the same
        // stored type, never on the per-row viewType1 argument.
        switch (viewType) {
            case 0:
                View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.available_cars_item, parent, false);
                return new CarViewHolder2(view1);
            case 1:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.contracts_item, parent, false);
                return new ContractViewHolder(view);
            case 2:
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.motivation_instr_item, parent, false);
                return new LocationViewHolder(view2);
            default:
                View view3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.training_loc_item, parent, false);
                return new TrainingLocationViewHolder(view3);
        }
    }


    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The language is read once per bind and shared by all branches; any value other than
        // "AR", ignoring case, gives English text.
        String loc = (String) AppPreferences.getOrDefault("EN", "lang");
        final boolean isArabic = loc.equalsIgnoreCase("AR");
        switch (viewType) {
            case 0:
                CarViewHolder2 holder2 = (CarViewHolder2) holder;
                String carNameTxt;
                if (isArabic)
                    carNameTxt = ((Car) items.get(position)).getCarNameAr();
                else
                    carNameTxt = ((Car) items.get(position)).getCarNameEn();
                holder2.carName.setText(carNameTxt);

                String yearString;
                // An empty year is shown as "-".
                if (!((Car) items.get(position)).getYear().isEmpty() && !((Car) items.get(position)).getYear().equalsIgnoreCase("") && !((Car) items.get(position)).getYear().equals(null))
                    yearString = ((Car) items.get(position)).getYear();
                else
                    yearString = "-";
                holder2.carYear.setText(yearString);

                String transmissionTxt;
                // Only "m", in either case, shows the manual label; every other value, including
                // an empty one, shows automatic.
                if (((Car) items.get(position)).getTransmission().equalsIgnoreCase("m"))
                    transmissionTxt = activity.getString(R.string.transmissionManuel);
                else
                    transmissionTxt = activity.getString(R.string.transmissionAuto);
                holder2.shiftType.setText(transmissionTxt);
                break;
            case 1:
                final ContractViewHolder holder1 = (ContractViewHolder) holder;

                // The price string is shown as stored, followed by the rial label.
                String price = ((Plan) items.get(position)).getPrice() + " " + activity.getString(R.string.omaniRial);
                holder1.contractPrice.setText(price);

                String ins;
                // The installment amount is price divided by count, rounded with %.0f. For
                // example, "250" over "3" gives 83.33, shown as "83", and a count of "0" or an
                // empty count shows "0". A non-numeric price or count makes parseDouble throw
                // NumberFormatException out of the bind.
                if (!((Plan) items.get(position)).getNumberOfInstallments().equals("") && !((Plan) items.get(position)).getNumberOfInstallments().isEmpty() && !((Plan) items.get(position)).getNumberOfInstallments().equals(null)) {
                    if (Double.parseDouble(((Plan) items.get(position)).getNumberOfInstallments()) > 0) {
                        double insVal = Double.parseDouble(((Plan) items.get(position)).getPrice()) / Double.parseDouble(((Plan) items.get(position)).getNumberOfInstallments());
                        ins = String.format(Locale.ENGLISH, "%.0f", insVal) + " " + activity.getString(R.string.omaniRial);
                    } else
                        ins = "0 " + activity.getString(R.string.omaniRial);

                } else
                    ins = "0 " + activity.getString(R.string.omaniRial);
                holder1.installmentPrice.setText(ins);

                // The police fee comes from the "policePrice" setting and is placed inside a
                // language-specific note; the Arabic text carries the same value.
                String policeNote;
                if (isArabic)
                    policeNote = "* لا يشمل " + AppUtils.getSetting(activity, "policePrice") + " ر.ع رسوم الشرطة لدخول الإختبار في كل مرة";
                else
                    policeNote = "* Doesn't include ROP Test Entry of " + AppUtils.getSetting(activity, "policePrice") + " OMR each time";
                holder1.note.setText(policeNote);

                String testEntry;
                // Only plain digits with an optional decimal part are treated as a charge, and
                // exactly "0" counts as included. For example, "12.5" shows "13" (HALF_UP
                // rounding), "0.0" shows "0", and "abc" shows the included label.
                if ((((Plan) items.get(position)).getFailPrice()).matches("\\d+(\\.\\d+)?") && !((Plan) items.get(position)).getFailPrice().equalsIgnoreCase("0"))
                    testEntry = String.format(Locale.ENGLISH, "%.0f", Double.parseDouble(((Plan) items.get(position)).getFailPrice())) + " " + activity.getString(R.string.omaniRial);
                else
                    testEntry = activity.getString(R.string.included);
                holder1.testEntry.setText(testEntry);

                String passSub;
                // Same rule as the fail price: for example, "5" shows "5" with the rial label,
                // while "0" or a non-numeric value shows the included label.
                if ((((Plan) items.get(position)).getPassPrice()).matches("\\d+(\\.\\d+)?") && !((Plan) items.get(position)).getPassPrice().equalsIgnoreCase("0"))
                    passSub = String.format(Locale.ENGLISH, "%.0f", Double.parseDouble(((Plan) items.get(position)).getPassPrice())) + " " + activity.getString(R.string.omaniRial);
                else
                    passSub = activity.getString(R.string.included);
                holder1.passSub.setText(passSub);

                // Hours, tests and installment count are shown as their raw strings, with no
                // formatting.
                String hoursString = ((Plan) items.get(position)).getNumberOfHours();
                holder1.hours.setText(hoursString);

                String testsString = ((Plan) items.get(position)).getNumberOfTests();
                holder1.tests.setText(testsString);

                String installmentsString = ((Plan) items.get(position)).getNumberOfInstallments();
                holder1.installments.setText(installmentsString);
                break;
            case 2:
                LocationViewHolder holder3 = (LocationViewHolder) holder;

                String location;
                // Motivation names get a ". " prefix in both languages.
                if (isArabic)
                    location = ". " + ((Motivation) items.get(position)).getMotivationNameAr();
                else
                    location = ". " + ((Motivation) items.get(position)).getMotivationNameEn();
                holder3.locationText.setText(location);
                break;
            default:
                // Any type other than 0, 1 or 2 binds villages.
                TrainingLocationViewHolder holder4 = (TrainingLocationViewHolder) holder;

                String locationTraining;
                if (isArabic)
                    locationTraining = ". " + ((Village) items.get(position)).getVillageNameAr();
                else
                    locationTraining = ". " + ((Village) items.get(position)).getVillageNameEn();
                holder4.location.setText(locationTraining);
                break;
        }

    }
}
