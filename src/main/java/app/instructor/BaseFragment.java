package app.instructor;

/**
 * A fragment the home screens tell about the back key; a fragment with a filter drawer closes it.
 */
public abstract class BaseFragment extends androidx.fragment.app.r_2 {

    public void closeFilterDrawer() {
    }

    public void onBackPressed() {
        closeFilterDrawer();
    }
}
