package app.listeners;

/**
 * Holds the screen and the instructor list a row click opens from.
 */
public class InstructorListener {
    public final Object activity;
    public final Object instructors;
    public final int type;

    /**
     * All three values are stored as given and never read within this class.
     */
    public InstructorListener(Object activity, Object instructors, int type) {
        this.activity = activity;
        this.instructors = instructors;
        this.type = type;
    }
}
