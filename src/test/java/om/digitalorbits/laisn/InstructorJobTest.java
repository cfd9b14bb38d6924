package om.digitalorbits.laisn;

import android.widget.TextView;

/** Base of the signed-in instructor's job tests: the seed login through LoginActivity. */
public abstract class InstructorJobTest extends JobTest {

    /** Signs in with the seed login; the instructor's home opens on the profile. */
    protected void signIn() {
        device.launch(LoginActivity.class);
        device.type("phoneET", "91234567");
        device.type("passwordET", "test1234");
        device.tap("loginBtn", 0);
    }

    /** The text of the index-th shown view with this id name. */
    protected String text(String idName, int index) {
        return ((TextView) device.find(idName, index)).getText().toString();
    }

    /** Whether there are more than index shown views with this id name. */
    protected boolean shown(String idName, int index) {
        try {
            device.find(idName, index);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
