/*
 * Reacts to picks in the instructors screen's filter popups. The constructor's type picks the
 * popup: 0 for gender, 1 for transmission, 2 for governorate, 3 for state in the side filter, and
 * any other value for the side states popup. Each branch dismisses its popup if one exists, writes
 * the choice into the fragment's filter fields and updates the button labels. Location labels use
 * Arabic names when the lang preference is AR and English names otherwise. The row index is used
 * as a position in the fragment's governorateList or states list.
 */
package app.instructor;

import android.view.View;
import android.widget.AdapterView;

import om.digitalorbits.laisn.R;
import om.digitalorbits.laisn.models.Governorate;
import om.digitalorbits.laisn.models.State;
import utils.AppPreferences;

public final class FilterItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Values above 3 all share the default branch.
     */
    public final int type;
    public final InstructorsFragment fragment;

    public FilterItemClickListener(InstructorsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int index, long id) {
        switch (this.type) {
            case 0: {
                if (fragment.genderPopup != null) {
                    fragment.genderPopup.dismiss();
                }
                InstructorsFragment.clearNearBy(fragment);
                // Both side checkboxes are cleared first, and each case then sets them again, so
                // at most one ends up checked. Row 0 leaves neither checked, row 1 checks male,
                // and any later row checks female.
                fragment.sideMaleCheckBox.setChecked(false);
                fragment.sideFemaleCheckBox.setChecked(false);
                // Rows map to gender codes: row 0 gives an empty string for no filter, row 1 gives
                // m, and row 2 or any higher row gives f.
                if (index == 0) {
                    fragment.gender = "";
                    fragment.genderButton.setText(fragment.getString(R.string.all));
                    fragment.sideFemaleCheckBox.setChecked(false);
                    fragment.sideMaleCheckBox.setChecked(false);
                } else if (index == 1) {
                    fragment.gender = "m";
                    fragment.genderButton.setText(fragment.getString(R.string.maleInstructor));
                    fragment.sideFemaleCheckBox.setChecked(false);
                    fragment.sideMaleCheckBox.setChecked(true);
                } else {
                    fragment.gender = "f";
                    fragment.genderButton.setText(fragment.getString(R.string.femaleInstructor));
                    fragment.sideFemaleCheckBox.setChecked(true);
                    fragment.sideMaleCheckBox.setChecked(false);
                }

                // Gender, transmission and side-state picks restart paging. They reset to page 1,
                // clear canLoadMore and the list, then reload. Governorate and state picks only
                // record the choice and do not reload here.
                fragment.page = 1;
                fragment.canLoadMore = false;
                fragment.instructors.clear();
                fragment.checkConnectionAndLoad();

                return;
            }

            case 1: {
                if (fragment.transmissionPopup != null) {
                    fragment.transmissionPopup.dismiss();
                }
                // Row 0 clears the transmission filter, row 1 sends a, and any later row sends m.
                // Here m goes with the transmissionManuel label, whereas in the gender branch m
                // goes with the male label.
                if (index == 0) {
                    fragment.transmission = "";
                    fragment.transmissionTopBtn.setText(fragment.getString(R.string.all));
                } else if (index == 1) {
                    fragment.transmission = "a";
                    fragment.transmissionTopBtn.setText(fragment.getString(R.string.transmissionAuto));
                } else {
                    fragment.transmission = "m";
                    fragment.transmissionTopBtn.setText(fragment.getString(R.string.transmissionManuel));
                }
                fragment.page = 1;
                fragment.canLoadMore = false;
                fragment.instructors.clear();
                fragment.checkConnectionAndLoad();
                return;
            }
            case 2: {
                if (fragment.governoratePopup != null) {
                    fragment.governoratePopup.dismiss();
                }
                // The states menu is rebuilt for the picked governorate's ID before the all check,
                // so the all row rebuilds it too. The side wilayat label and selectedCity are then
                // reset to All and empty.
                fragment.buildStatesMenu(((Governorate) fragment.governorateList.get(index)).getSid());
                fragment.sideWilayatButton.setText(fragment.getString(R.string.all));
                fragment.selectedCity = "";
                // selectedGovernorateIndex stores the row position, even for the all row, while
                // sideFilterGovernorate stores the ID.
                fragment.selectedGovernorateIndex = index;
                // An item whose ID is "all", compared without regard to case, sends an empty
                // sideFilterGovernorate instead of that ID.
                if (((Governorate) fragment.governorateList.get(index)).getSid().equalsIgnoreCase("all")) {
                    fragment.sideFilterGovernorate = "";
                    fragment.governorateSideFilterBtn.setText(fragment.getString(R.string.all));
                    return;
                }
                fragment.sideFilterGovernorate = ((Governorate) fragment.governorateList.get(index)).getSid();
                // A lang preference of AR in any case shows the Arabic name; any other value shows
                // the English one.
                if (((String) AppPreferences.getOrDefault("EN", "lang")).equalsIgnoreCase("AR")) {
                    fragment.governorateSideFilterBtn.setText(((Governorate) fragment.governorateList.get(index)).getNameAr());
                    return;
                } else {
                    fragment.governorateSideFilterBtn.setText(((Governorate) fragment.governorateList.get(index)).getNameEn());
                    return;
                }
            }
            case 3: {
                if (fragment.statesPopup != null) {
                    fragment.statesPopup.dismiss();
                }
                // The all row sets selectedCity to the localized All label instead of an empty
                // string. The governorate branch, by contrast, empties selectedCity.
                if (((State) fragment.states.get(index)).getSid().equalsIgnoreCase("all")) {
                    fragment.sideFilterState = "";
                    fragment.selectedCity = fragment.getString(R.string.all);
                    fragment.sideWilayatButton.setText(fragment.getString(R.string.all));
                    return;
                }
                // sideFilterState stores the state ID, while selectedCity below stores the name
                // shown in the current language.
                fragment.sideFilterState = ((State) fragment.states.get(index)).getSid();
                if (((String) AppPreferences.getOrDefault("EN", "lang")).equalsIgnoreCase("AR")) {
                    fragment.sideWilayatButton.setText(((State) fragment.states.get(index)).getNameAr());
                    fragment.selectedCity = ((State) fragment.states.get(index)).getNameAr();
                    return;
                }
                fragment.sideWilayatButton.setText(((State) fragment.states.get(index)).getNameEn());
                fragment.selectedCity = ((State) fragment.states.get(index)).getNameEn();
                return;
            }
            // Reads the same states list as case 3 but writes state instead of sideFilterState,
            // and sets both the top and side wilayat buttons.
            default: {
                if (fragment.sideStatesPopup != null) {
                    fragment.sideStatesPopup.dismiss();
                }
                // This popup fills state and updates both wilayat buttons, then reloads.
                InstructorsFragment.clearNearBy(fragment);
                if (((State) fragment.states.get(index)).getSid().equalsIgnoreCase("all")) {
                    fragment.state = "";
                    fragment.wilayatButton.setText(fragment.getString(R.string.all));
                    fragment.sideWilayatButton.setText(fragment.getString(R.string.all));
                } else {
                    fragment.state = ((State) fragment.states.get(index)).getSid();
                    if (((String) AppPreferences.getOrDefault("EN", "lang")).equalsIgnoreCase("AR")) {
                        fragment.wilayatButton.setText(((State) fragment.states.get(index)).getNameAr());
                        fragment.sideWilayatButton.setText(((State) fragment.states.get(index)).getNameAr());
                    } else {
                        fragment.wilayatButton.setText(((State) fragment.states.get(index)).getNameEn());
                        fragment.sideWilayatButton.setText(((State) fragment.states.get(index)).getNameEn());
                    }
                }

                fragment.page = 1;
                fragment.canLoadMore = false;
                fragment.instructors.clear();
                fragment.checkConnectionAndLoad();
            }
        }
    }
}
