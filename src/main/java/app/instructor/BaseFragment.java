package app.instructor;

import androidx.fragment.app.Fragment;

/**
 * A fragment the home screens tell about the back key; a fragment with a filter drawer closes it.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Does nothing by default. A fragment with a filter drawer overrides it.
     */
    public void closeFilterDrawer() {
    }

    public void onBackPressed() {
        closeFilterDrawer();
    }
}
