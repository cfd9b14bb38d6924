package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import utils.AppPreferences;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

import app.instructor.ActionHandler;
import app.instructor.InstructorResponseHandler;
import utils.AppUtils;
import om.digitalorbits.laisn.R;
import om.digitalorbits.laisn.models.Car;
import om.digitalorbits.laisn.models.Plan;

/**
 * Binds a profile list in one of two fixed modes chosen by the constructor: the four-argument
 * constructor shows cars, and the overload with an extra int shows contract plans. The mode field,
 * not RecyclerView's view type, picks the layout, the holder class and the cast of each entry in
 * items. So items must hold only Car objects in car mode and only Plan objects otherwise.
 * Displayed text depends on the stored "lang" preference, which defaults to "EN". Each bind
 * attaches new click listeners that receive this adapter and forward to the activation or deletion
 * handler.
 */
public final class ProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Activity context;
    /**
     * This is a raw list and each entry is cast on every bind, so an entry of the wrong type
     * throws ClassCastException only when its row is bound.
     */
    public ArrayList items;

    public final ActionHandler deletionListener;
    public final InstructorResponseHandler activationListener;

    /**
     * One debounce timestamp for the whole adapter, written by the car listeners, so an accepted
     * click on one row blocks clicks on other rows for 1000 ms.
     */
    public long lastClickTime = 0;
    /**
     * 0 means car rows and 1 means contract rows; it is final, so the mode cannot change after
     * construction.
     */
    public final int viewType;

    public ProfileAdapter(FragmentActivity context, ArrayList items, InstructorResponseHandler activationListener, ActionHandler deletionListener) {
        viewType = 0;
        this.context = context;
        this.items = items;
        this.activationListener = activationListener;
        this.deletionListener = deletionListener;
        new AppPreferences(context);
    }
    /**
     * The marker value is never read; choosing this overload is what sets contract mode.
     */
    public ProfileAdapter(FragmentActivity context, ArrayList items, InstructorResponseHandler activationListener, ActionHandler deletionListener, int marker) {
        viewType = 1;
        this.context = context;
        this.items = items;
        this.activationListener = activationListener;
        this.deletionListener = deletionListener;
        new AppPreferences(context);
    }

    @Override
    // to switch layout according to the tab viewed
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The viewType argument is ignored, so all rows share one layout, and any mode other than
        // 0 gets the contract layout.
        switch (this.viewType){
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_cars_item, parent, false);
                return new CarViewHolder3(view);
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_contracts_item, parent, false);
                return new ContractViewHolder2(view);
        }
    }

    @Override
    public int getItemCount() {
        // Both modes count every entry in items.
        switch (this.viewType){
            case 0:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.viewType){
            case 0:
                // The "AR" check ignores case; any other lang value, including the "EN" default,
                // shows the English car name.
                final CarViewHolder3 carHolder = (CarViewHolder3) holder;
                // car name
                String carName = ((String) AppPreferences.getOrDefault("EN", "lang")).equalsIgnoreCase("AR")
                       ? ((Car) items.get(position)).getCarNameAr() :
                        ((Car) items.get(position)).getCarNameEn();
                carHolder.carName.setText(carName);

                // car year
                String carYear = (((Car) items.get(position)).getYear().isEmpty()
                || ((Car) items.get(position)).getYear().equalsIgnoreCase("")
                || ((Car) items.get(position)).getYear().equals(null)) ?
                        "-" :
                        ((Car) items.get(position)).getYear();
                // An empty year is shown as "-" so the label is never blank.
                carHolder.carYear.setText(carYear);

                // shift type
                String shiftType =  ((Car) items.get(position)).getTransmission().equalsIgnoreCase("m") ?
                        context.getString(R.string.transmissionManuel) :
                        context.getString(R.string.transmissionAuto);
                // Only transmission "m", in either case, maps to the manual label; every other
                // value, including an empty one, shows the automatic label.
                carHolder.shiftType.setText(shiftType);

                // is car active or not
                boolean activeCar = ((Car) items.get(position)).getActive().equalsIgnoreCase("1");
                // Only active "1" checks the switch. setChecked does not fire the OnClickListener,
                // so binding never sends an activation request.
                carHolder.activateSwitch.setChecked(activeCar);

                // active car switcher
                carHolder.activateSwitch.setOnClickListener(new CarSwitchClickListener(this, carHolder));

                // Returning false leaves the touch unconsumed, so the switch still toggles and its
                // click listener still runs; the click sound plays once, when the finger lifts.
                carHolder.activateSwitch.setOnTouchListener((v, event) -> {
                    if(event.getAction() == MotionEvent.ACTION_UP) {
                        AppUtils.playClick(context, false);
                    }
                    return false;
                });

                // delete button
                CarDeleteClickListener carDC = new CarDeleteClickListener(this, carHolder);
                // Holders are recycled, so listeners are replaced on every bind to point at the
                // current holder.
                carHolder.deleteButton.setOnClickListener(carDC);
            break;
            default:
                // Contract mode shows the price string as stored, followed by the rial label,
                // without reformatting it.
                final ContractViewHolder2 contractHolder = (ContractViewHolder2) holder;
                // contract price
                String contractPrice = ((Plan) items.get(position)).getPrice()
                        + " " + context.getString(R.string.omaniRial);
                contractHolder.contractPriceText.setText(contractPrice);

                // installment value per month calculation
                String installmentValuePerMonth;
                // A blank installment count shows 0 per month; otherwise the count and the price
                // must parse as numbers. For example, price "150" with "4" installments gives
                // 37.5, which %.0f rounds half-up to "38 ". A count of 0 or less also gives 0
                // instead of dividing.
                if(((Plan) items.get(position)).getNumberOfInstallments().equals("") ||
                        ((Plan) items.get(position)).getNumberOfInstallments().isEmpty() ||
                        ((Plan) items.get(position)).getNumberOfInstallments().equals(null)) {
                    installmentValuePerMonth = "0 ";
                }
                else {
                    if(Double.parseDouble(((Plan) items.get(position)).getNumberOfInstallments()) >0 ) {
                        double installmentCalc = Double.parseDouble(((Plan) items.get(position)).getPrice()) /
                                Double.parseDouble(((Plan) items.get(position)).getNumberOfInstallments());
                        // Locale.ENGLISH keeps Western digits whatever the device locale is.
                        installmentValuePerMonth = String.format(Locale.ENGLISH, "%.0f",installmentCalc) + " ";
                    }
                    else {
                        installmentValuePerMonth = "0 ";
                    }
                }
                contractHolder.installmentValueText.setText(installmentValuePerMonth
                                                            + context.getString(R.string.omaniRial));

                // setting note based on language
                String note = ((String) AppPreferences.getOrDefault("EN", "lang")).equalsIgnoreCase("AR")?
                                "* لا يشمل "+ AppUtils.getConfigValue(context,"policePrice") +" ر.ع رسوم الشرطة لدخول الإختبار في كل مرة" :
                                "* Doesn't include ROP Test Entry of "+ AppUtils.getConfigValue(context,"policePrice") +" OMR each time";
                // The note uses the same lang test as the car name, and both the Arabic and the
                // English text embed the configured policePrice value.
                contractHolder.noteText.setText(note);

                // hours, installments, tests number
                String hourValue = ((Plan) items.get(position)).getNumberOfHours();
                // Hours, tests and installments are shown as their raw strings.
                contractHolder.hoursValueText.setText(hourValue);
                String testsNo = ((Plan) items.get(position)).getNumberOfTests();
                contractHolder.testsValueText.setText(testsNo);
                String installmentsNo = ((Plan) items.get(position)).getNumberOfInstallments();
                contractHolder.installmentsValueText.setText(installmentsNo);


                // is contract active or not
                boolean isActive = ((Plan) items.get(position)).getActive().equalsIgnoreCase("1");
                // Only active "1" checks the switch; setting it explicitly in both branches clears
                // the state left by a recycled holder.
                if(isActive) {
                    contractHolder.activateSwitch.setChecked(true);
                }
                else {
                    contractHolder.activateSwitch.setChecked(false);
                }

                // contract additional features
                String entryPass = ((Plan) items.get(position)).getFailPrice().matches("\\d+(?:\\.\\d+)?") && !((Plan) items.get(position)).getFailPrice().equalsIgnoreCase("0") ?
                        String.format(Locale.ENGLISH, "%.0f",Double.parseDouble(((Plan) items.get(position)).getFailPrice())) + " " + context.getString(R.string.omaniRial) :
                        context.getString(R. string. included);
                // The fail price is shown as a fee only when it is an unsigned plain decimal other
                // than the literal "0". For example, "12.5" shows "13" plus the rial label, while
                // "", "0" or "-5" show the included label.
                contractHolder.testEntryValueText.setText(entryPass);

                String sub = ((Plan) items.get(position)).getPassPrice().matches("\\d+(?:\\.\\d+)?") && !((Plan) items.get(position)).getPassPrice().equalsIgnoreCase("0") ?
                        String.format(Locale.ENGLISH,"%.0f",Double.parseDouble(((Plan) items.get(position)).getPassPrice())) + " " + context.getString(R.string.omaniRial) :
                        context.getString(R. string. included);
               // The pass price follows the same rule as the fail price.
               contractHolder.passSubValueText.setText(sub);

                // active contract switcher
                contractHolder.activateSwitch.setOnClickListener(new ContractToggleClickListener(this, contractHolder));

                contractHolder.activateSwitch.setOnTouchListener((v, event) -> {
                    if(event.getAction() == MotionEvent.ACTION_UP) {
                        AppUtils.playClick(context, false);
                    }
                    return false;
                });

                // delete button
                ContractDeleteClickListener contractDC = new ContractDeleteClickListener(this, contractHolder);
                // A new delete listener is created on each bind so it refers to this contract
                // holder.
                contractHolder.deleteImage.setOnClickListener(contractDC);
            break;
        }
    }

}
