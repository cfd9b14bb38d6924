package om.digitalorbits.laisn.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that shows its text one character at a time. The caller sets text and index and
 * posts characterAdder on handler.
 */
public class Typewriter extends AppCompatTextView {
    /**
     * This is kept apart from the displayed text; setText only changes what is shown.
     */
    public CharSequence text = "";
    public int index;
    /**
     * The pause between characters, in milliseconds.
     */
    public long delay = 500;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable characterAdder = new Runnable() {
        @Override
        public void run() {
            // Shows the first index characters, then advances. index must be 0 to text.length()
            // when posted, or subSequence throws. From index 0, "abc" runs four times: "", "a",
            // "ab", "abc".
            setText(text.subSequence(0, index++));
            // Posts itself again until the whole text is shown.
            if (index <= text.length()) {
                handler.postDelayed(characterAdder, delay);
            }
        }
    };

    public Typewriter(Context context) {
        super(context);
    }

    public Typewriter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCharacterDelay(long ms) {
        delay = ms;
    }
}
