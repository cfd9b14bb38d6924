package app.instructor;

import android.view.View;

import androidx.core.view.GravityCompat;

import om.digitalorbits.laisn.R;

import app.adapters.MultiTypeSelectionAdapter;

// Applies the side-drawer filters, reloads the list from the first page and closes the drawer.
public final class ApplyFiltersListener implements View.OnClickListener {
    public final InstructorsFragment fragment;

    public ApplyFiltersListener(InstructorsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The age slider value is stored in sideFilterAge and then copied to age; the float
        // value is cut to an int before it becomes text.
        fragment.sideFilterAge = String.valueOf((int) fragment.ageSlider.getValue());
        String experience = String.valueOf((int) fragment.expSlider.getValue());
        fragment.age = fragment.sideFilterAge;
        fragment.experience = experience;
        fragment.governorate = fragment.sideFilterGovernorate;
        fragment.state = fragment.sideFilterState;

        fragment.wilayatButton.setText(fragment.selectedCity);

        // Both boxes checked gives an empty gender with an "all" label; neither checked also gives
        // an empty gender, but with an empty label.
        if (fragment.sideMaleCheckBox.isChecked() && fragment.sideFemaleCheckBox.isChecked()) {
            fragment.gender = "";
            fragment.genderButton.setText(fragment.getString(R.string.all));
        } else if (fragment.sideMaleCheckBox.isChecked()) {
            fragment.gender = "m";
            fragment.genderButton.setText(fragment.getString(R.string.maleInstructor));
        } else if (!fragment.sideFemaleCheckBox.isChecked()) {
            fragment.gender = "";
            fragment.genderButton.setText("");
        } else {
            fragment.gender = "f";
            fragment.genderButton.setText(fragment.getString(R.string.femaleInstructor));
        }

        String state = fragment.governorate;
        // An empty governorate is passed on as "all".
        fragment.buildSideStatesMenu(state.equalsIgnoreCase("") ? "all" : state);

        StringBuilder builder = new StringBuilder();
        int langCount = fragment.selectedLanguages.size();
        // Joins the selected languages with commas, for example ["ar","en"] gives "ar,en"; an
        // empty list gives "".
        for (int i = 0; i < langCount; i++) {
            if (i == 0) {
                builder = new StringBuilder((String) fragment.selectedLanguages.get(i));
            } else {
                builder.append(",");
                builder.append((String) fragment.selectedLanguages.get(i));
            }
        }

        MultiTypeSelectionAdapter governoratesAdapter = fragment.governorateAdapter;
        governoratesAdapter.selectedPosition = fragment.selectedGovernorateIndex;
        governoratesAdapter.notifyDataSetChanged();
        fragment.govsRV.scrollToPosition(fragment.selectedGovernorateIndex);
        fragment.languagesFilter = builder.toString();

        // Goes back to page 1 and clears canLoadMore before the load, so the scroll listener
        // does not ask for more pages until it is set again.
        fragment.page = 1;
        fragment.canLoadMore = false;
        fragment.instructors.clear();
        fragment.checkConnectionAndLoad();
        fragment.sideFiltersApplied = true;
        fragment.drawerFilter.closeDrawer(GravityCompat.END);
    }
}
