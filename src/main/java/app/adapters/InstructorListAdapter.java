/*
 * Feeds a RecyclerView of driving instructors with an ad slider header. Position 0 is always the
 * slider, and each later position maps to instructors at index position - 1. While loading is
 * true, the list shows 7 rows, the header plus six shimmer placeholders, and reads no instructor.
 * Once loading is false, each row is filled from its Instructor with texts built from string
 * resources, in Arabic or English according to the stored preference, and its photo is loaded with
 * Glide. layoutMode picks the linear or grid row layout and slightly changes the experience text.
 */
package app.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.instructor.PositionedCallback;
import com.bumptech.glide.request.RequestOptions;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import om.digitalorbits.laisn.R;
import om.digitalorbits.laisn.models.Car;
import om.digitalorbits.laisn.models.Instructor;
import om.digitalorbits.laisn.models.Language;
import utils.AppPreferences;

public final class InstructorListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public final RowMarker clickListener;
    /**
     * The row count shown while loading, header included.
     */
    public final int loadingCount = 7;
    public final Activity activity;
    public final ArrayList<Instructor> instructors;
    public final int screenWidth;
    public final ImageSliderAdapter sliderAdapter;

    /**
     * Rebuilt on every bind for the row's gender and then applied as the Glide defaults, so it
     * holds only the last bound row's options.
     */
    public RequestOptions glideOptions;
    /**
     * Starts true; while it is true, getItemCount returns loadingCount and rows only shimmer. Real
     * rows appear only after it is set false and RecyclerView is told to rebind.
     */
    public boolean loading = true;
    /**
     * 0 selects the linear row layout and any other value the grid layout; the grid layout also
     * prefixes the experience text with a comma.
     */
    public final int layoutMode;                            /*1 grid*/
    public long lastClickTime = 0;
    /**
     * Loaded once here so that rows without a picture reuse the same drawable.
     */
    public final Drawable maleDrawable;
    public final Drawable femaleDrawable;


    public InstructorListAdapter(androidx.fragment.app.FragmentActivity activity, ArrayList instructorArrayList,
                                 int screenWidth, int mode, PositionedCallback listener, ImageSliderAdapter adapter) {
        this.activity = activity;
        this.instructors = instructorArrayList;
        this.screenWidth = screenWidth;
        this.layoutMode = mode;
        this.clickListener = listener;
        this.sliderAdapter = adapter;
        new AppPreferences(activity);
        maleDrawable = ContextCompat.getDrawable(activity, R.drawable.ic_man);
        femaleDrawable = ContextCompat.getDrawable(activity, R.drawable.ic_woman);
    }

    // Return the size of your data set (invoked by the layout managers)
    @Override
    public int getItemCount() {
        // Example: with 4 instructors and loading false there are 5 rows, the header at 0 and
        // instructors 0 to 3 at positions 1 to 4. An empty list still shows the header.
        return loading ? loadingCount : instructors.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the slider header and type 1 is every instructor row; onCreateViewHolder
        // inflates according to these values.
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // - replace the contents of the view with that element
        if (holder instanceof AdsSliderViewHolder) {
            AdsSliderViewHolder sliderViewHolder = (AdsSliderViewHolder) holder;

            // The same sliderAdapter instance is set on every bind of the header.
            sliderViewHolder.adsSlider.setSliderAdapter(sliderAdapter);
            sliderViewHolder.adsSlider.setIndicatorAnimation(IndicatorAnimationType.WORM);
            sliderViewHolder.adsSlider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
            sliderViewHolder.adsSlider.setAutoCycleDirection(2);
            sliderViewHolder.adsSlider.setIndicatorSelectedColor(Color.WHITE);
            sliderViewHolder.adsSlider.setIndicatorUnselectedColor(Color.GRAY);
            sliderViewHolder.adsSlider.setScrollTimeInSec(3); //set scroll delay in seconds :
            sliderViewHolder.adsSlider.setAutoCycle(true);

            Handler handler = sliderViewHolder.adsSlider.handler;
            // Removing pending runs first keeps a single scheduled run of the slider; without it,
            // each rebind would queue one more.
            handler.removeCallbacks(sliderViewHolder.adsSlider);
            handler.postDelayed(sliderViewHolder.adsSlider, sliderViewHolder.adsSlider.scrollTimeInMillis);
        }
        else if (holder instanceof TrainerViewHolder) {
            TrainerViewHolder viewHolder = (TrainerViewHolder) holder;

            if (loading) {
                // Placeholder rows read no instructor, so instructors may still be empty here.
                viewHolder.shimmerContainer.startShimmer();
            }
            else {
                // Stopping the shimmer and hiding the overlay uncovers the real row content.
                viewHolder.shimmerContainer.stopShimmer();
                viewHolder.shimmerContainer.setShimmer(null);
                viewHolder.shimmerOverlay.setBackground(null);
                viewHolder.shimmerOverlay.setVisibility(View.GONE);

                // Skips the header: position 3 reads instructors index 2.
                int trainerPosition = position - 1;
                // The pin badge shows for any pin other than "0", an empty string or the text
                // "null", case ignored.
                if (instructors.get(trainerPosition).getPin().equalsIgnoreCase("0") ||
                        instructors.get(trainerPosition).getPin().equalsIgnoreCase("") ||
                        instructors.get(trainerPosition).getPin().equalsIgnoreCase("null")) {
                    viewHolder.pinnedImage.setVisibility(View.GONE);
                }
                else viewHolder.pinnedImage.setVisibility(View.VISIBLE);


                // Only "f", in either case, gets the woman image as placeholder and error image;
                // every other value gets the man image.
                if (instructors.get(trainerPosition).getGender().equalsIgnoreCase("f")){
                    glideOptions = new RequestOptions()
                            .centerCrop()
                            .placeholder(R.drawable.ic_woman)
                            .error(R.drawable.ic_woman)
                            .priority(com.bumptech.glide.Priority.HIGH);
                }
                else {
                    glideOptions = new RequestOptions()
                            .centerCrop()
                            .placeholder(R.drawable.ic_man)
                            .error(R.drawable.ic_man)
                            .priority(com.bumptech.glide.Priority.HIGH);
                }


                // Experience arrives as text; a value that is not an integer makes parseInt throw
                // NumberFormatException.
                int exp = Integer.parseInt(instructors.get(trainerPosition).getExperience());
                String exper = "";
                // Grid layouts prefix ", " so the text follows other text on the same line.
                if (layoutMode != 0){
                    // Counts 1 and 2 use their own strings; 0, negatives and 3 to 10 use the years
                    // string; above 10 uses the year string. Example: exp 5 in grid gives ", 5 "
                    // followed by the years text.
                    if (exp <= 10) {
                        switch (exp) {
                            case 1:
                                exper = ", " + activity.getString(R.string.oneYear);
                                break;
                            case 2:
                                exper = ", " + activity.getString(R.string.twoYears);
                                break;
                            default:
                                exper = ", " + exp + " " + activity.getString(R.string.years);
                                break;
                        }
                    } else
                        exper = ", " + exp + " " + activity.getString(R.string.year);
                }
                else {
                    if (exp <= 10) {
                        switch (exp) {
                            case 1:
                                exper = activity.getString(R.string.oneYear);
                                break;
                            case 2:
                                exper = activity.getString(R.string.twoYears);
                                break;
                            default:
                                exper = exp + " " + activity.getString(R.string.years);
                                break;
                        }
                    } else
                        exper = exp + " " + activity.getString(R.string.year);
                }


                // Example: linear layout with exp 1 gives the oneYear text, a space, then the
                // experience text.
                String expText = exper + " " + activity.getString(R.string.experience);
                viewHolder.experienceYears.setText(expText);



                String trainerAccepts = "";
                // "b" gives both, "m" gives male only, and every other value gives female only; a
                // null value makes this String switch throw NullPointerException.
                switch (instructors.get(trainerPosition).getAcceptGender()) {
                    case "b":
                        trainerAccepts = activity.getString(R.string.accepts)+" "+activity.getString(R.string.both);
                        break;
                    case "m":
                        trainerAccepts = activity.getString(R.string.accepts)+" "+activity.getString(R.string.male)+" "+activity.getString(R.string.only);
                        break;
                    default:
                        trainerAccepts = activity.getString(R.string.accepts)+" "+activity.getString(R.string.female)+" "+activity.getString(R.string.only);
                        break;
                }
                viewHolder.acceptedGender.setText(trainerAccepts);



                String trainerType = "";
                // There are four outcomes. Price "0" with no plans means not set; plans with a
                // non-zero price means contract and hours; plans with price "0" means contract
                // only; no plans with a non-zero price means hour only.
                if (instructors.get(trainerPosition).getPricePerHour().equalsIgnoreCase("0") && instructors.get(trainerPosition).getPlans().size() == 0) {
                    trainerType = activity.getString(R.string.trainingNotSet);
                } else if (instructors.get(trainerPosition).getPlans().size() > 0 && !instructors.get(trainerPosition).getPricePerHour().equalsIgnoreCase("0")) {
                    trainerType = activity.getString(R.string.trainingTypeContractHours);
                } else {
                    if (instructors.get(trainerPosition).getPlans().size() > 0) {
                        trainerType = activity.getString(R.string.trainingTypeContract) + " " + activity.getString(R.string.only);
                    } else {
                        trainerType = activity.getString(R.string.trainingTypeHour) + " " + activity.getString(R.string.only);
                    }
                }

                viewHolder.trainingType.setText(trainerType);


                CharSequence carTransmission = "";
                StringBuilder stringBuilder = new StringBuilder();
                boolean manualFound = false;
                boolean autoFound = false;
                // Lists each transmission kind once, in the order first met: "m", in either case,
                // is manual and any other value is automatic.
                if (instructors.get(trainerPosition).getCars().size() > 0) {
                    for (int i = 0; i < instructors.get(trainerPosition).getCars().size(); i++) {
                        if (((Car) instructors.get(trainerPosition).getCars().get(i)).getTransmission().equalsIgnoreCase("m")) {
                            // The builder's length decides whether a ", " separator goes first.
                            if (!manualFound && stringBuilder.length() == 0) {
                                stringBuilder.append(activity.getString(R.string.transmissionManuel));
                                manualFound = true;
                            } else if (!manualFound && stringBuilder.length() > 0) {
                                stringBuilder.append(", " + activity.getString(R.string.transmissionManuel));
                                manualFound = true;
                            }
                        } else {
                            if (!autoFound && stringBuilder.length() == 0) {
                                stringBuilder.append(activity.getString(R.string.transmissionAuto));
                                autoFound = true;
                            } else if (!autoFound && stringBuilder.length() > 0) {
                                stringBuilder.append(", " + activity.getString(R.string.transmissionAuto));
                                autoFound = true;
                            }
                        }
                        // Both kinds are found, so the remaining cars can add nothing.
                        if (autoFound && manualFound) break;
                    }
                    carTransmission = stringBuilder;
                    // Example: cars "m" and "m" give the manual text plus " only"; cars "a" and
                    // "m" give auto, then manual, with no " only".
                    if (!manualFound || !autoFound) {
                        carTransmission = carTransmission + " " + activity.getString(R.string.only);
                    }
                } else {
                    carTransmission = activity.getString(R.string.noCars);
                }
                viewHolder.transmission.setText(carTransmission);


                // The overall average arrives as text; non-numeric input makes parseFloat throw
                // NumberFormatException.
                float averageRating = Float.parseFloat(instructors.get(trainerPosition).getAverages().getOverAllAverage());
                viewHolder.ratingBar.setRating(averageRating);


                // AR, case ignored, selects Arabic and anything else selects English.
                boolean isArabic = ((String) AppPreferences.getOrDefault("EN", "lang")).equalsIgnoreCase("AR");
                String fullLocation = "";
                String trainerLangs = "";
                String age = "";

                if (isArabic) {

                    viewHolder.trainerName.setText(instructors.get(trainerPosition).getNameAr());
                    // State first, then governorate, joined by the Arabic comma and a space.
                    fullLocation = instructors.get(trainerPosition).getStateNameAr() + "، " + instructors.get(trainerPosition).getGovernorateNameAr();
                    // In Arabic the age word comes before the number; in English it follows it.
                    age = activity.getString(R.string.yearsAge) + " " + instructors.get(trainerPosition).getAge();
                    if (instructors.get(trainerPosition).getLanguages().size() > 0) {
                        StringBuilder langs;
                        StringBuilder langStringBuilder = new StringBuilder();
                        for (int i = 0; i < instructors.get(trainerPosition).getLanguages().size(); i++) {
                            langs = new StringBuilder();
                            // Every name is followed by the two-character separator "، ".
                            langs.append(((Language) instructors.get(trainerPosition).getLanguages().get(i)).getLanguageNameAr()).append("، ");
                            langStringBuilder.append(langs.toString());
                        }
                        // The two deletions strip exactly that trailing separator. Example: "A، B،
                        // " becomes "A، B".
                        langStringBuilder.deleteCharAt(langStringBuilder.toString().length() - 1);
                        langStringBuilder.deleteCharAt(langStringBuilder.toString().length() - 1);
                        trainerLangs = activity.getString(R.string.speaks) + " (" + langStringBuilder + ")";
                    } else {
                        trainerLangs = activity.getString(R.string.noLanguages);
                    }
                } else {
                    viewHolder.trainerName.setText(instructors.get(trainerPosition).getNameEn());
                    fullLocation = instructors.get(trainerPosition).getStateNameEn() + ", " + instructors.get(trainerPosition).getGovernorateNameEn();
                    age = instructors.get(trainerPosition).getAge() + " " + activity.getString(R.string.yearsAge);
                    if (instructors.get(trainerPosition).getLanguages().size() > 0) {
                        StringBuilder langs;
                        StringBuilder langStringBuilder = new StringBuilder();
                        for (int i = 0; i < instructors.get(trainerPosition).getLanguages().size(); i++) {
                            langs = new StringBuilder();
                            langs.append(((Language) instructors.get(trainerPosition).getLanguages().get(i)).getLanguageNameEn()).append(", ");
                            langStringBuilder.append(langs.toString());
                        }
                        // The same trimming with ", ": "English, French, " becomes "English,
                        // French".
                        langStringBuilder.deleteCharAt(langStringBuilder.toString().length() - 1);
                        langStringBuilder.deleteCharAt(langStringBuilder.toString().length() - 1);
                        trainerLangs = activity.getString(R.string.speaks) + " (" + langStringBuilder + ")";
                    } else {
                        trainerLangs = activity.getString(R.string.noLanguages);
                    }
                }

                viewHolder.age.setText(age);
                viewHolder.trainingLocation.setText(fullLocation);
                viewHolder.trainerLanguages.setText(trainerLangs);


                // A picture string that is empty or the text "null" counts as missing, and the row
                // falls back to the gender drawable.
                if (!instructors.get(trainerPosition).getPersonalPicture().isEmpty() && !instructors.get(trainerPosition).getPersonalPicture().equalsIgnoreCase("null")) {
                    com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(activity);
                    // Makes this row's glideOptions (center crop, gender placeholder and error
                    // image, high priority) the defaults of the activity's request manager before
                    // the load.
                    requestManager.setDefaultRequestOptions(glideOptions);
                    requestManager.load(instructors.get(trainerPosition).getPersonalPicture())
                            .into(viewHolder.photo);
                }

                else {
                    if (instructors.get(trainerPosition).getGender().equalsIgnoreCase("f")){
                        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(activity);
                        requestManager.setDefaultRequestOptions(glideOptions);
                        requestManager.load(femaleDrawable)
                                .into(viewHolder.photo);
                    }
                    else {
                        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(activity);
                        requestManager.setDefaultRequestOptions(glideOptions);
                        requestManager.load(maleDrawable)
                                .into(viewHolder.photo);
                    }
                }


                // A new listener is built on every bind, holding this adapter and this holder.
                InstructorClickListener clickListener = new InstructorClickListener(InstructorListAdapter.this, viewHolder);
                viewHolder.cardView.setOnClickListener(clickListener);
            }
        }
    }


    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Create a new view, which defines the UI of the list item
        View view;
        // Type 1 rows use the linear layout when layoutMode is 0 and the grid layout otherwise;
        // both use TrainerViewHolder, so binding does not differ.
        if (type == 1) {


            if (layoutMode == 0){
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.linear_instructor_item, viewGroup, false);
                TrainerViewHolder trainerViewHolder = new TrainerViewHolder(InstructorListAdapter.this, view);

                return trainerViewHolder;
            }
            else {
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.grid_instructor_item, viewGroup, false);
                TrainerViewHolder trainerViewHolder = new TrainerViewHolder(InstructorListAdapter.this, view);

                return trainerViewHolder;
            }
        }
        else if (type == 0) {
            // The header row that holds the ad slider.
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.header_item, viewGroup, false);
            return new AdsSliderViewHolder(view);
        }
        else
            return null;
    }
}
