/*
 * Binds a list of instructors to card rows in a RecyclerView, showing a fixed number of shimmer
 * placeholder rows while the loading flag is set. After loading, each bind reads the instructor at
 * that position and fills in the text fields: experience, accepted gender, training type,
 * transmissions, rating, localized name and location, age and spoken languages. The same bind
 * loads the profile picture with Glide and attaches a fresh click listener to the card. The
 * interface language is read from AppPreferences on every bind.
 */
package app.adapters;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.listeners.InstructorListener;
import com.bumptech.glide.request.RequestOptions;
import om.digitalorbits.laisn.R;
import om.digitalorbits.laisn.models.Instructor;
import utils.AppPreferences;

public final class InstructorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public final InstructorListener listener;
    public final ArrayList instructors;
    public final int screenWidth;
    /**
     * Number of placeholder rows reported while loading is true; it does not depend on the size of
     * the instructors list.
     */
    public final int shimmerCount = 8;
    /**
     * While true, getItemCount returns shimmerCount and binding only starts the shimmer, so the
     * instructors list is not read at all.
     */
    public boolean loading = true;
    /**
     * Both drawables are resolved once here and reused as the picture source for every row without
     * a usable picture URL.
     */
    public final Drawable manDrawable;
    public final Drawable womanDrawable;
    /**
     * Rebuilt on each data bind with a placeholder and error image chosen by gender, then passed
     * to that same bind's Glide calls.
     */
    public RequestOptions requestOptions;
    public long lastClickTime = 0;

    public InstructorAdapter(Activity activity, ArrayList instructors, int screenWidth, InstructorListener listener) {
        this.activity = activity;
        this.instructors = instructors;
        this.screenWidth = screenWidth;
        this.listener = listener;
        AppPreferences sharedPreference = new AppPreferences(activity);
        manDrawable = ContextCompat.getDrawable(activity, R.drawable.ic_man);
        womanDrawable = ContextCompat.getDrawable(activity, R.drawable.ic_woman);

    }

    @Override
    public int getItemCount() {
        // With loading false and 3 instructors this returns 3; with loading true it returns 8,
        // even if the list is empty.
        return loading ? shimmerCount : instructors.size();
    }

    @Override
    public int getItemViewType(int position) {
        // There is only one view type, and onCreateViewHolder ignores viewType.
        return 1 ;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Every holder comes from onCreateViewHolder, which always builds an
        // InstructorViewHolder2, so the cast holds.
        InstructorViewHolder2 mHolder = (InstructorViewHolder2) holder;


        if (loading) {
            (mHolder).shimmerLayout.startShimmer();
        } else {
            (mHolder).shimmerLayout.stopShimmer();
            // Clearing the shimmer and hiding the overlay uncovers the real content that the data
            // bind fills in below.
            mHolder.shimmerLayout.setShimmer(null);
            mHolder.shimmerOverlay.setBackground(null);
            mHolder.shimmerOverlay.setVisibility(View.GONE);

            // A pin value of "0" hides the pin icon, and any other value shows it.
            if (((Instructor) instructors.get(position)).getPin().equalsIgnoreCase("0")) {
                ((InstructorViewHolder2) holder).pinnedImage.setVisibility(View.GONE);
            } else {
                ((InstructorViewHolder2) holder).pinnedImage.setVisibility(View.VISIBLE);
            }


            // Gender "f" (case-insensitive) selects the woman image as placeholder and error, and
            // every other value selects the man image.
            if (((Instructor) instructors.get(position)).getGender().equalsIgnoreCase("f")) requestOptions = new RequestOptions()
                    .centerCrop().placeholder(R.drawable.ic_woman).error(R.drawable.ic_woman).priority(com.bumptech.glide.Priority.HIGH);
            else requestOptions = new RequestOptions().centerCrop().placeholder(R.drawable.ic_man).error(R.drawable.ic_man).priority(com.bumptech.glide.Priority.HIGH);

            // The experience string must be an integer, or parseInt throws NumberFormatException.
            int experience = Integer.parseInt(((Instructor) instructors.get(position)).getExperience());
            // More than 10 uses the year string, 1 and 2 use their own strings, and everything
            // else (0, 3 to 10, negatives) uses years. For example, "5" becomes ", 5 " + years + "
            // " + experience.
            if (experience > 10)
                ((InstructorViewHolder2) holder).experienceText.setText(", " + ((experience)) + " " + activity.getString(R.string.year) + " " + activity.getString(R.string.experience));
            else if (experience == 1)
                ((InstructorViewHolder2) holder).experienceText.setText(", " + activity.getString(R.string.oneYear) + " " + activity.getString(R.string.experience));
            else if (experience == 2)
                ((InstructorViewHolder2) holder).experienceText.setText(", " + activity.getString(R.string.twoYears) + " " + activity.getString(R.string.experience));
            else ((InstructorViewHolder2) holder).experienceText.setText(", " + ((experience)) + " " + activity.getString(R.string.years) + " " + activity.getString(R.string.experience));


            // "m" shows male only and "b" shows both. "f" and any unmatched value fall through to
            // female only. Placing default before "b" does not stop "b" from matching.
            switch (((Instructor) instructors.get(position)).getAcceptGender()) {
                case "m":
                    ((InstructorViewHolder2) holder).acceptedGenderText.setText(activity.getString(R.string.accepts) + " " + activity.getString(R.string.male) + " " + activity.getString(R.string.only));
                    break;
                case "f":
                default:
                    ((InstructorViewHolder2) holder).acceptedGenderText.setText(activity.getString(R.string.accepts) + " " + activity.getString(R.string.female) + " " + activity.getString(R.string.only));
                    break;
                case "b":
                    ((InstructorViewHolder2) holder).acceptedGenderText.setText(activity.getString(R.string.accepts) + " " + activity.getString(R.string.both));
                    break;
            }

            // Price "0" with no plans shows not set. Plans with a non-zero price shows contract
            // plus hours. Plans alone shows contract only. A non-zero price with no plans shows
            // hourly only.
            if (((Instructor) instructors.get(position)).getPricePerHour().equalsIgnoreCase("0") && ((Instructor) instructors.get(position)).getPlans().size() == 0)
                ((InstructorViewHolder2) holder).trainingTypeText.setText(activity.getString(R.string.trainingNotSet));
            else if (((Instructor) instructors.get(position)).getPlans().size() > 0 && !((Instructor) instructors.get(position)).getPricePerHour().equalsIgnoreCase("0"))
                ((InstructorViewHolder2) holder).trainingTypeText.setText(activity.getString(R.string.trainingTypeContractHours));
            else if (((Instructor) instructors.get(position)).getPlans().size() > 0)
                ((InstructorViewHolder2) holder).trainingTypeText.setText(activity.getString(R.string.trainingTypeContract) + " " + activity.getString(R.string.only));
            else
                ((InstructorViewHolder2) holder).trainingTypeText.setText(activity.getString(R.string.trainingTypeHour) + " " + activity.getString(R.string.only));


            // Builds a comma-separated list holding each transmission kind once, in the order it
            // is first met. "m" counts as manual and any other value counts as auto.
            String transmissions = "";
            if (((Instructor) instructors.get(position)).getCars().size() > 0) {
                boolean isAuto = false, isManual = false;
                for (int x = 0; x < ((Instructor) instructors.get(position)).getCars().size(); x++) {
                    if (((Instructor) instructors.get(position)).getCars().get(x).getTransmission().equalsIgnoreCase("m")) {
                        if (!isManual && transmissions.length() == 0) {
                            transmissions = transmissions + activity.getString(R.string.transmissionManuel);
                            isManual = true;

                        } else if (!isManual && transmissions.length() > 0) {
                            transmissions = transmissions + ", " + activity.getString(R.string.transmissionManuel);
                            isManual = true;
                        }
                    } else {
                        if (!isAuto && transmissions.length() == 0) {
                            transmissions = transmissions + activity.getString(R.string.transmissionAuto);
                            isAuto = true;
                        } else if (!isAuto && transmissions.length() > 0) {
                            transmissions = transmissions + ", " + activity.getString(R.string.transmissionAuto);
                            isAuto = true;
                        }
                    }
                    // Once both kinds are found, the remaining cars cannot change the text.
                    if (isAuto && isManual) break;
                }
                // With only one kind found, " only" is appended. For example, cars [m, m] give
                // "Manual only", while [a, m] give "Auto, Manual".
                if (!isAuto || !isManual) {
                    transmissions = transmissions + " " + activity.getString(R.string.only);
                }
            } else transmissions = activity.getString(R.string.noCars);

            ((InstructorViewHolder2) holder).transmissionText.setText(transmissions);

            // The overall average must parse as a float, or NumberFormatException is thrown.
            float rate = Float.parseFloat(((Instructor) instructors.get(position)).getAverages().getOverAllAverage());
            ((InstructorViewHolder2) holder).ratingBar.setRating(rate);

            // Falls back to "EN" when no language is stored. Only "AR" switches to the Arabic
            // names, and the Arabic age text puts the label before the number.
            String lang = (String) AppPreferences.getOrDefault("EN", "lang");

            if (lang.equalsIgnoreCase("AR")) {
                ((InstructorViewHolder2) holder).nameText.setText(((Instructor) instructors.get(position)).getNameAr());
                ((InstructorViewHolder2) holder).trainingLocationText.setText(((Instructor) instructors.get(position)).getStateNameAr() + "،" + " " + ((Instructor) instructors.get(position)).getGovernorateNameAr());
                ((InstructorViewHolder2) holder).ageText.setText(activity.getString(R.string.yearsAge) + " " + ((Instructor) instructors.get(position)).getAge());
            } else {
                ((InstructorViewHolder2) holder).nameText.setText(((Instructor) instructors.get(position)).getNameEn());
                ((InstructorViewHolder2) holder).trainingLocationText.setText(((Instructor) instructors.get(position)).getStateNameEn() + ", " + ((Instructor) instructors.get(position)).getGovernorateNameEn());
                ((InstructorViewHolder2) holder).ageText.setText(((Instructor) instructors.get(position)).getAge() + " " + activity.getString(R.string.yearsAge));
            }

            // Each language is appended with a one-character separator (the Arabic comma in AR
            // mode) followed by a space.
            StringBuilder langs = new StringBuilder();
            if (((Instructor) instructors.get(position)).getLanguages().size() > 0) {
                int size = ((Instructor) instructors.get(position)).getLanguages().size();
                for (int i = 0; i < size; i++) {
                    if (((String) AppPreferences.getOrDefault("EN", "lang")).equalsIgnoreCase("AR"))
                        langs.append(((Instructor) instructors.get(position)).getLanguages().get(i).getLanguageNameAr() + "،" + " ");
                    else
                        langs.append(((Instructor) instructors.get(position)).getLanguages().get(i).getLanguageNameEn() + "," + " ");
                }
                // These two deletions drop the trailing separator and space, so "English, Arabic,
                // " becomes "English, Arabic". This is safe only because the list is non-empty.
                langs.deleteCharAt(langs.toString().length() - 1);
                langs.deleteCharAt(langs.toString().length() - 1);
                ((InstructorViewHolder2) holder).languagesText.setText(activity.getString(R.string.speaks) + " (" + langs + ")");
            } else
                ((InstructorViewHolder2) holder).languagesText.setText(activity.getString(R.string.noLanguages));

            // A picture string that is empty or the literal "null" (in any case) is treated as
            // absent, and the gendered drawable is loaded instead.
            if (!((Instructor) instructors.get(position)).getPersonalPicture().isEmpty() && !((Instructor) instructors.get(position)).getPersonalPicture().equalsIgnoreCase("null")) {
                com.bumptech.glide.Glide
                        .with(activity).setDefaultRequestOptions(requestOptions)
                        .load(((Instructor) instructors.get(position)).getPersonalPicture())
                        .into(((InstructorViewHolder2) holder).pictureView);
            } else if (((Instructor) instructors.get(position)).getGender().equalsIgnoreCase("f")) {
                com.bumptech.glide.Glide
                        .with(activity).setDefaultRequestOptions(requestOptions)
                        .load(womanDrawable)
                        .into(((InstructorViewHolder2) holder).pictureView);
            } else {
                com.bumptech.glide.Glide
                        .with(activity).setDefaultRequestOptions(requestOptions)
                        .load(manDrawable)
                        .into(((InstructorViewHolder2) holder).pictureView);
            }

            // A new listener is built on every data bind and holds this adapter and the holder.
            QuickSearchInstructorClickListener listener = new QuickSearchInstructorClickListener(this, mHolder);

            ((InstructorViewHolder2) holder).cardView.setOnClickListener(listener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = inflater.inflate(R.layout.grid_instructor_item, parent, false);
        return new InstructorViewHolder2(this, view);
    }

}
