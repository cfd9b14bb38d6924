// Adapter: R8 name of androidx Fragment -> real class androidx.fragment.app.Fragment (obfuscated accessors and lifecycle hooks)
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class r_2 extends Fragment {
    /** The arguments bundle, set from getArguments() just before v() runs. */
    public Bundle g;

    public final FragmentActivity f() {
        return getActivity();
    }

    public final Context i() {
        return requireContext();
    }

    public final LayoutInflater j() {
        return getLayoutInflater();
    }

    public final Resources n() {
        return getResources();
    }

    public final String q(int resId) {
        return getString(resId);
    }

    public final boolean r() {
        return isAdded();
    }

    public final void N(Bundle args) {
        setArguments(args);
    }

    public final void O(Intent intent) {
        startActivity(intent);
    }

    public final void P(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    /** Hook of onCreate. */
    public void v(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /** Hook of onCreateView. */
    public View w(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /** Hook of onActivityResult. */
    public void t(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /** Hook of onResume, run after the real one. */
    public void B() {
    }

    /** Hook of onRequestPermissionsResult. */
    public void C(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        g = getArguments();
        v(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return w(inflater, container);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        t(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        B();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        C(requestCode, permissions, grantResults);
    }
}
