// Adapter: R8 name of androidx BackStackRecord -> a real FragmentTransaction from FragmentManager.beginTransaction()
package androidx.fragment.app;

public final class a_2 {
    public final FragmentTransaction transaction;

    public a_2(FragmentManager fragmentManager) {
        this.transaction = fragmentManager.beginTransaction();
    }

    /** add(containerViewId, fragment, tag); op 1 is the add operation, the only one the app uses. */
    public final void e(int containerViewId, Fragment fragment, String tag, int op) {
        transaction.add(containerViewId, fragment, tag);
    }

    /** hide(fragment) */
    public final void i(Fragment fragment) {
        transaction.hide(fragment);
    }

    /** show(fragment) */
    public final void j(Fragment fragment) {
        transaction.show(fragment);
    }

    /** commitAllowingStateLoss() when allowStateLoss, else commit(). */
    public final int d(boolean allowStateLoss) {
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
